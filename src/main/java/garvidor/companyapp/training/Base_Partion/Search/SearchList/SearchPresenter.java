/*
 * Runs two network calls for the search screen through RetrofitApiInterface: fetching one page of
 * search results, and logging the user out. Each call first shows a wait state. It then runs the
 * request on an io thread, gets the Retrofit Response back on the Android main thread and routes
 * it by HTTP status to SearchView or UnauthorizedView. Both calls add their subscription to the
 * compositeDisposable created in the constructor. A 401 from either call ends in
 * unauthorizedView.SetLogOut().
 */
package garvidor.companyapp.training.Base_Partion.Search.SearchList;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Search.model.Ser_Search;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class SearchPresenter {
    public SearchView searchView;
    public RetrofitApiInterface retrofitApiInterface;
    public Context context;


    /**
     * Collects the Disposable of every request started by GetSearchList and Logout, so all of them
     * can be cancelled together by whoever disposes it.
     */
    public CompositeDisposable compositeDisposable;
    public UnauthorizedView unauthorizedView;

    public SearchPresenter(RetrofitApiInterface retrofitApiInterface,
                           SearchView searchView, Context context, UnauthorizedView unauthorizedView) {
        this.searchView = searchView;
        this.retrofitApiInterface = retrofitApiInterface;
        this.context = context;
        this.unauthorizedView = unauthorizedView;
        compositeDisposable = new CompositeDisposable();
    }


    public void GetSearchList(String term, String category, String type, int page, int filter, int weblogId) {
        searchView.ShowWait();
        // subscribeOn puts the request on the io scheduler and observeOn moves every callback to
        // the main thread, so the view methods below can update widgets; the order of these two
        // calls does not change that.
        retrofitApiInterface.get_search(term, category, type, page, filter, weblogId, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Search>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Search> value) {
                        // The wait state is removed before the status check, so it ends in all
                        // three branches, including the 401 logout.
                        searchView.RemoveWait();
                        // Only exactly 200 counts as success; a 201 or 204 falls to OnServerFailur
                        // with whatever body Retrofit parsed.
                        if (value.code() == 200) {
                            searchView.Response(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();

                        } else {
                            searchView.OnServerFailur(value.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        searchView.RemoveWait();
                        // Network and parsing exceptions arrive here; getMessage() may be null,
                        // and the view receives it as is.
                        searchView.OnFailure(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Every outcome of this call, including the wait state, goes to unauthorizedView and none to
     * searchView.
     */
    public void Logout(String authorization, String wsCode, String device_id, String push_token, int weblogId) {

        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(authorization, wsCode, device_id, push_token, weblogId, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {
                        unauthorizedView.removeWait_logout();

                        // Logout treats 201 as success, unlike the 200 checked in GetSearchList; a
                        // 200 reply here goes to onServerFailure_logout.
                        if (value.code() == 201) {
                            unauthorizedView.Responce_logout(value.body());

                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();

                        } else {
                            unauthorizedView.onServerFailure_logout(value.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());


                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
