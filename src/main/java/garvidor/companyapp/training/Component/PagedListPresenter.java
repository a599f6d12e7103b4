/*
 * Fetches one page of a list (or the one item of an Act_Single) for a PagedListView: 200 goes to
 * Response, 401 to the screen's SetLogOut where the call needs a login (unauthorizedView not
 * null), any other code to onServerFailure, a transport error to onFailure.
 */
package garvidor.companyapp.training.Component;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * The retrofit interface, the unauthorizedView and the disposable container used below come from
 * UnauthorizedPresenter.
 */
public class PagedListPresenter<S> extends UnauthorizedPresenter {

    public PagedListView<S> pagedListView;

    public PagedListPresenter(PagedListView<S> pagedListView, RetrofitApiInterface retrofitApiInterface, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        this.pagedListView = pagedListView;
    }

    /**
     * Shows the wait state, then runs the call on the io scheduler and delivers its answer on the
     * main thread, where the view's panels can be changed.
     */
    public void Get_Page(Observable<Response<S>> call) {
        pagedListView.showWait();
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<S>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the inherited disposable container, which tracks this request's
                        // subscription.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<S> response) {
                        // The wait ends before any branch, so a 401 or an error code also leaves
                        // the loading panel hidden.
                        pagedListView.removeWait();
                        if (response.code() == 200) {
                            // Only 200 counts as success; other 2xx codes such as 204 fall to
                            // onServerFailure.
                            pagedListView.Response(response.body());
                        } else if (response.code() == 401 && unauthorizedView != null) {
                            // A 401 with a null unauthorizedView falls through to onServerFailure
                            // instead.
                            unauthorizedView.SetLogOut();
                        } else {
                            pagedListView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        pagedListView.removeWait();
                        // A transport error with no HTTP answer arrives here, not in onNext; its
                        // message may be null.
                        pagedListView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
