/*
 * Runs four Retrofit requests on the io scheduler and delivers each answer on the Android main
 * thread. Every method follows the same order: show its own wait indicator, send the request with
 * a trailing constant 12, hide that indicator on any outcome, then pick a callback by HTTP status.
 * Transport errors go to the matching onFailure callback with the exception message. Each
 * subscription's Disposable joins the shared CompositeDisposable, so every pending request can be
 * cancelled through that one field. The file list, full list and bookmark report to
 * Frg_Type_FileView; logout reports to UnauthorizedView, which also receives every 401.
 */
package garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Course.Model.Ser_all_file;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Presenter of one file tab of the old course page: a page of the course's files of one type
 * (get_files), all of them (get_allfile), a file bookmark (favorite_store) and logout. 200 (201 for
 * logout) is success, 401 goes to SetLogOut, other codes to the server-failure callback.
 */
public class Frg_Type_FilePresenter {
    /**
     * Source of the Observables for get_files, get_allfile, favorite_store and logout; each
     * request must run through this interface.
     */
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Receives the wait, result and failure callbacks of the file-list, full-list and bookmark
     * requests.
     */
    public Frg_Type_FileView typeFileView;
    /**
     * Receives the logout callbacks and SetLogOut whenever any of the four requests answers 401.
     */
    public UnauthorizedView unauthorizedView;
    public ClsSharedPreference sharedPreference;
    public Context contInst;
    /**
     * Created once in the constructor and shared by all four methods; a caller can dispose it when
     * the screen goes away to stop callbacks into the view.
     */
    public CompositeDisposable disposable;

    /**
     * The shared-preference helper is built from the context given here, so the context must be
     * valid when the presenter is created.
     */
    public Frg_Type_FilePresenter(RetrofitApiInterface retrofitApiInterface, Frg_Type_FileView typeFileView, Context contInst, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.typeFileView = typeFileView;
        this.unauthorizedView = unauthorizedView;
        sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        disposable = new CompositeDisposable();
    }

    /**
     * Fetches one page of files of the given type and order; page is passed through unchanged, and
     * the result replaces nothing here, so the view decides whether to append or reset.
     */
    public void Get_List(String api_token, String uuid, String product_uuid, int type, int page, int order_type) {
        typeFileView.showWait();
        // subscribeOn puts the network call on the io pool and observeOn moves onNext and onError
        // to the main thread, where touching the view is allowed.
        retrofitApiInterface.get_files(api_token, uuid, product_uuid, type, page, order_type, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products_Single> response) {
                        // The indicator is hidden before the status check, so it disappears for
                        // 200, 401 and every other code alike.
                        typeFileView.removeWait();
                        if (response.code() == 200) {
                            typeFileView.Get_List_Files(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            // Retrofit's body() is null for non-2xx codes, so onServerFailure must
                            // accept null, for example on a 500 answer.
                            typeFileView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        typeFileView.removeWait();
                        // getMessage() can be null for some exceptions, so onFailure must accept a
                        // null message.
                        typeFileView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as Get_List without a page argument, using the _all_files callbacks so its
     * indicator and errors stay separate from the paged list when both run at once.
     */
    public void Get_all_file(String api_token, String uuid, String product_uuid, int type, int order_type) {
        typeFileView.showWait_all_files();
        retrofitApiInterface.get_allfile(api_token, uuid, product_uuid, type, order_type, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_all_file>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_all_file> response) {
                        // Hides only the full-list indicator; the paged list's indicator is
                        // untouched.
                        typeFileView.removeWait_all_files();
                        if (response.code() == 200) {
                            typeFileView.Get_List_File_all_filess(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            // Any code other than 200 and 401 lands here, with a null body for
                            // non-2xx codes.
                            typeFileView.onServerFailure_all_files(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        typeFileView.removeWait_all_files();
                        typeFileView.onFailure_all_files(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the bookmark request with status passed through unchanged; the outcome goes only to
     * the Fav callbacks.
     */
    public void set_favotite(String api_token, String uuid, String product_uuid, int type, int status) {
        typeFileView.showWaitFav();
        retrofitApiInterface.favorite_store(api_token, uuid, product_uuid, type, "", status, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        // Hides the bookmark indicator before dispatching, matching the other
                        // requests.
                        typeFileView.removeWaitFav();
                        if (response.code() == 200) {
                            typeFileView.Favorite_Store(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            typeFileView.onServerFailureFav(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        typeFileView.removeWaitFav();
                        typeFileView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Parameter order differs from the other methods, with uuid before api_token, so callers must
     * pass them in this order.
     */
    public void Logout(String uuid, String api_token, String device_id, String mac_address, int type) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid, api_token, device_id, mac_address, type, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();
                        // Logout succeeds only on 201; a 200 answer goes to
                        // onServerFailure_logout.
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else if (response.code() == 401) {
                            // A 401 while logging out still ends in SetLogOut, so the session is
                            // treated as ended either way.
                            unauthorizedView.SetLogOut();
                        } else {
                            unauthorizedView.onServerFailure_logout(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure leaves the logout callbacks to decide what to show;
                        // nothing else is changed here.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
