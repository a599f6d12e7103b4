/*
 * Fetches one page of the training categories (categorylist) for a CategoryView: 200 goes to
 * Response, any other code to onServerFailure, a transport error to onFailure.
 */
package garvidor.companyapp.training.Base_Partion.Category;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class CategoryPresenter {

    public RetrofitApiInterface retrofitApiInterface;
    public CategoryView categoryView;
    public CompositeDisposable disposable;

    public CategoryPresenter(RetrofitApiInterface retrofitApiInterface, CategoryView categoryView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.categoryView = categoryView;
        disposable = new CompositeDisposable();
    }

    public void Get_Categories(int page) {
        categoryView.showWait();
        retrofitApiInterface.categorylist(page, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products> response) {
                        categoryView.removeWait();
                        if (response.code() == 200) {
                            categoryView.Response(response.body());
                        } else {
                            categoryView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        categoryView.removeWait();
                        categoryView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onDestroy() {
        disposable.dispose();
    }
}
