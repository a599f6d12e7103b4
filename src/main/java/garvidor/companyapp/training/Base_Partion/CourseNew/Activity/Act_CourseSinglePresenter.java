/*
 * Drives a single-course screen by sending four kinds of REST calls: the course file list, all its
 * files, logout, and favorite toggling. Each call runs on an IO thread, and its results arrive on
 * the Android main thread. Every method first tells its view to show a progress indicator. When a
 * response comes in, it removes that indicator and routes by HTTP status: the success code goes to
 * the data callback, 401 goes to the shared UnauthorizedView logout, and anything else goes to the
 * server-failure callback. All subscriptions collect in one CompositeDisposable, which onDestroy
 * disposes.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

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

public class Act_CourseSinglePresenter {

    public ClsSharedPreference sharedPreference;
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Receives progress and result callbacks for the file-list, all-files and favorite requests.
     * Logout results go to unauthorizedView instead.
     */
    public Act_CourseSingleView act_courseView;
    /**
     * Shared by every request. Its SetLogOut is called on any 401, and it also receives every
     * callback of the logout call.
     */
    public UnauthorizedView unauthorizedView;
    /**
     * Holds every in-flight subscription so onDestroy can cancel them together. Once disposed, a
     * CompositeDisposable disposes anything added later at once.
     */
    public CompositeDisposable disposable;
    public Context contInst;

    public Act_CourseSinglePresenter(RetrofitApiInterface retrofitApiInterface, Act_CourseSingleView act_courseView, Context contInst, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.act_courseView = act_courseView;
        this.unauthorizedView = unauthorizedView;
        sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        disposable = new CompositeDisposable();
    }

    /**
     * Fetches the file list for one product, type and store. The wait shown here is removed in
     * both onNext and onError, so it never stays up after a reply or a transport error.
     */
    public void Get_List(String token, String lang_code, String chanel_cod, int product_id, int type_id, int store_id) {
        act_courseView.showWait();
        // subscribeOn puts the network call on the IO scheduler wherever it sits in the chain.
        // observeOn makes the Observer callbacks below run on the main thread, where the view may
        // be touched.
        retrofitApiInterface.get_files(token, lang_code, chanel_cod, product_id, type_id, store_id, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products_Single> value) {
                        act_courseView.removeWait();
                        // Only exactly 200 counts as success. A 201 or 204 falls to
                        // onServerFailure with a non-null body, but for non-2xx codes Retrofit's
                        // body() is null, so onServerFailure must accept null.
                        if (value.code() == 200) {
                            act_courseView.Get_List(value.body());
                        } else if (value.code() == 401) {
                            // A 401 calls no view failure callback. The wait indicator has already
                            // been removed above.
                            unauthorizedView.SetLogOut();
                        } else {
                            act_courseView.onServerFailure(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        act_courseView.removeWait();
                        act_courseView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Same flow as Get_List but for the complete file set and without a store id. It drives the
     * separate _all_files indicator and callbacks, so both requests can be pending at once without
     * clobbering each other's progress state.
     */
    public void Get_all_file(String token, String lang_code, String chanel_cod, int product_id, int type_id) {
        act_courseView.showWait_all_files();
        retrofitApiInterface.get_allfile(token, lang_code, chanel_cod, product_id, type_id,12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_all_file>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_all_file> value) {
                        act_courseView.removeWait_all_files();
                        if (value.code() == 200) {
                            act_courseView.Get_List_File_all_filess(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            act_courseView.onServerFailure_all_files(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        act_courseView.removeWait_all_files();
                        act_courseView.onFailure_all_files(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reports everything to unauthorizedView rather than act_courseView, and treats only 201 as
     * success. A 200 reply would go to onServerFailure_logout, and a 401 here still ends in
     * SetLogOut.
     */
    public void Logout(String token, String lang, String channel, String app_os, int app_version) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(token, lang, channel, app_os, app_version, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {
                        unauthorizedView.removeWait_logout();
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

    /**
     * Cancels every pending request so no callback reaches a destroyed view. Because the container
     * stays disposed, any request this presenter starts afterwards is cancelled as soon as it
     * subscribes.
     */
    public void onDestroy() {
        disposable.dispose();
    }

    /**
     * Sends favorite_store for a product in a store. set_favotite_class sends the identical
     * request and differs only in which progress and result callbacks it drives, so two favorite
     * controls can each show their own state.
     */
    public void set_favotite(String token, String lang_code, String chanel_cod, int store_id, int product_id) {
        act_courseView.showWaitFav();
        retrofitApiInterface.favorite_store(token, lang_code, chanel_cod, store_id, "", product_id, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> value) {
                        act_courseView.removeWaitFav();
                        if (value.code() == 200) {
                            act_courseView.Favorite_Store(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            act_courseView.onServerFailureFav(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        act_courseView.removeWaitFav();
                        act_courseView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request as set_favotite, with results routed to the Favclass callbacks.
     */
    public void set_favotite_class(String token, String lang_code, String chanel_cod, int store_id, int product_id) {
        act_courseView.showWaitFavclass();
        retrofitApiInterface.favorite_store(token, lang_code, chanel_cod, store_id, "", product_id, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> value) {
                        act_courseView.removeWaitFavclass();
                        if (value.code() == 200) {
                            act_courseView.Favorite_Storeclass(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            act_courseView.onServerFailureFavclass(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        act_courseView.removeWaitFavclass();
                        act_courseView.onFailureFavclass(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
