/*
 * Fetches one page of a list that needs no login (teachers, blog posts, categories, tutorials) for
 * a PagedListView: 200 goes to Response, any other code to onServerFailure, a transport error to
 * onFailure.
 */
package garvidor.companyapp.training.Base_Partion.Category;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class PagedListPresenter<S> {

    public PagedListView<S> pagedListView;
    public CompositeDisposable disposable;

    public PagedListPresenter(PagedListView<S> pagedListView) {
        this.pagedListView = pagedListView;
        disposable = new CompositeDisposable();
    }

    public void Get_Page(Observable<Response<S>> call) {
        pagedListView.showWait();
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<S>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<S> response) {
                        pagedListView.removeWait();
                        if (response.code() == 200) {
                            pagedListView.Response(response.body());
                        } else {
                            pagedListView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        pagedListView.removeWait();
                        pagedListView.onFailure(e.getMessage());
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
