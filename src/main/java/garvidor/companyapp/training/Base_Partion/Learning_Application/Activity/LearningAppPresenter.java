/*
 * Fetches one page of the app's tutorials (learning_app) for a LearningAppView: 200 goes to
 * Response, any other code to onServerFailure, a transport error to onFailure.
 */
package garvidor.companyapp.training.Base_Partion.Learning_Application.Activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class LearningAppPresenter {

    public RetrofitApiInterface retrofitApiInterface;
    public LearningAppView learningAppView;
    public CompositeDisposable disposable;

    public LearningAppPresenter(RetrofitApiInterface retrofitApiInterface, LearningAppView learningAppView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.learningAppView = learningAppView;
        disposable = new CompositeDisposable();
    }

    public void Get_Learning(int page) {
        learningAppView.showWait();
        retrofitApiInterface.learning_app(page, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products> response) {
                        learningAppView.removeWait();
                        if (response.code() == 200) {
                            learningAppView.Response(response.body());
                        } else {
                            learningAppView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        learningAppView.removeWait();
                        learningAppView.onFailure(e.getMessage());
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
