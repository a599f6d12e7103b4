/*
 * Runs three Retrofit calls that share one pattern. Each shows a wait state, subscribes on io,
 * observes on the main thread and adds its subscription to the shared CompositeDisposable. On a
 * reply it clears the wait state and then branches on the HTTP code. Course and bookmark results
 * go to Frg_DescriptionView and logout results go to UnauthorizedView, each with separate wait and
 * failure callbacks so the three requests show independently. Disposing `disposable` drops all
 * pending replies.
 */
package garvidor.companyapp.training.Base_Partion.Course.Fragment.Description;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Presenter of the course description tab: the course (get_course), its bookmark (favorite_store)
 * and logout. 200 (201 for logout) is success, 401 goes to SetLogOut, other codes to the
 * server-failure callback, transport errors to onFailure.
 */
public class Frg_DescriptionPresenter {
    public RetrofitApiInterface retrofitApiInterface;
    public Frg_DescriptionView descriptionView;
    public UnauthorizedView unauthorizedView;
    public ClsSharedPreference sharedPreference;
    public Context contInst;
    /**
     * Holds every subscription this presenter makes; it is created once in the constructor.
     */
    public CompositeDisposable disposable;

    public Frg_DescriptionPresenter(RetrofitApiInterface retrofitApiInterface, Frg_DescriptionView descriptionView, Context contInst, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.descriptionView = descriptionView;
        this.unauthorizedView = unauthorizedView;
        sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        disposable = new CompositeDisposable();
    }

    public void get_list_course(String api_token, String uuid, String product_uuid, int list_type, int page, int order_type) {
        // The wait state is shown before subscribing because the reply arrives later on the main
        // thread.
        descriptionView.showWait();
        // list_type, page and order_type are passed through unchanged.
        retrofitApiInterface.get_course(api_token, uuid, product_uuid, list_type, page, order_type, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products_Single> response) {
                        // Cleared before branching so the wait state ends on every status code.
                        descriptionView.removeWait();
                        if (response.code() == 200) {
                            descriptionView.GetCourse(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            // For non-2xx codes Retrofit's body() is null, so this callback
                            // receives null.
                            descriptionView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        descriptionView.removeWait();
                        // Network or parsing errors arrive here instead of in onNext.
                        descriptionView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void set_favotite(String api_token, String uuid, String product_uuid, int type, int status) {
        // Bookmark calls use their own wait callbacks, so they do not touch the course loading
        // state.
        descriptionView.showWaitFav();
        // product_uuid, type and status are passed through with an empty string in the following
        // slot.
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
                        // Cleared before branching, as in get_list_course.
                        descriptionView.removeWaitFav();
                        if (response.code() == 200) {
                            descriptionView.SetFavorite(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            // Non-2xx replies give a null body here as well.
                            descriptionView.onServerFailureFav(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        descriptionView.removeWaitFav();
                        descriptionView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void Logout(String uuid, String api_token, String device_id, String mac_address, int type) {
        // Logout drives the wait and result callbacks on unauthorizedView, not on the description
        // view.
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
                        // A 200 reply here goes to onServerFailure_logout, because only 201 counts
                        // as success for logout.
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else if (response.code() == 401) {
                            // A 401 during logout still goes to SetLogOut.
                            unauthorizedView.SetLogOut();
                        } else {
                            unauthorizedView.onServerFailure_logout(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        // Transport errors clear the logout wait and report the error message.
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
