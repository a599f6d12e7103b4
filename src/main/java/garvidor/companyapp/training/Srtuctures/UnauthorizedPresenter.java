package garvidor.companyapp.training.Srtuctures;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.common.util.helper.ImageListHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * What the presenters of the screens with a session share: the server, the screen's
 * UnauthorizedView, the calls disposed with the screen, and the logout call (201 →
 * Responce_logout, 401 → SetLogOut where logout_on_401, another code → onServerFailure_logout, a
 * transport error → onFailure_logout). The static methods are the screens' side of it.
 */
public class UnauthorizedPresenter {
    public RetrofitApiInterface retrofitApiInterface;
    public UnauthorizedView unauthorizedView;
    public CompositeDisposable disposable = new CompositeDisposable();
    /** A 401 to the logout call goes to SetLogOut (else to onServerFailure_logout). */
    public boolean logout_on_401;
    /** The logout call is not disposed with the screen, so the server still hears it. */
    public boolean keep_logout;

    public UnauthorizedPresenter(RetrofitApiInterface retrofitApiInterface, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.unauthorizedView = unauthorizedView;
    }

    public void Logout(String uuid, String api_token, String device_id, String mac, int type) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid, api_token, device_id, mac, type, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!keep_logout) disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {
                        unauthorizedView.removeWait_logout();
                        if (value.code() == 201) {
                            unauthorizedView.Responce_logout(value.body());
                        } else if (value.code() == 401 && logout_on_401) {
                            unauthorizedView.SetLogOut();
                        } else unauthorizedView.onServerFailure_logout(value.body());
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

    public void onDestroy() {
        disposable.dispose();
    }

    /** A screen's SetLogOut (the server answered 401): tells the server, ends the session, starts again from Splash. */
    public static void SetLogOut(Activity activity, ClsSharedPreference sharedPreference, UnauthorizedPresenter presenter) {
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
        session_ended(activity, sharedPreference);
    }

    /** The rest of SetLogOut, after the screen's own presenter has sent the logout call. */
    public static void session_ended(Activity activity, ClsSharedPreference sharedPreference) {
        ImageListHelper.logout(sharedPreference, activity, Splash.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        activity.finish();
    }

    /** A screen's answer to the end of the logout call: ends the session and starts again from Splash, unless SetLogOut has already done so. */
    public static void logged_out(Activity activity, ClsSharedPreference sharedPreference) {
        if (!sharedPreference.isLoggedIn()) return;
        ImageListHelper.logout(sharedPreference, activity, Splash.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Toast.makeText(activity, "خارج شدید", Toast.LENGTH_SHORT).show();
    }
}
