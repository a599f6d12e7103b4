/*
 * Adds the profile request to UnauthorizedPresenter, which supplies retrofitApiInterface,
 * unauthorizedView, the disposable container and logout_on_401. get_profile turns on the wait
 * indicator, sends the request on the io scheduler and delivers the answer on the main thread. It
 * sorts the answer by HTTP code: 200 goes to Response, 401 to SetLogOut, and any other code to
 * onServerFailure. Network or parsing errors go to onFailure.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.Profile;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Loads the user's profile (name, mobile, wallet) and logs out. */
public class ProfilePresenter extends UnauthorizedPresenter {
    public ProfileView profileView;

    public ProfilePresenter(RetrofitApiInterface retrofitApiInterface, ProfileView profileView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        logout_on_401 = true;
        this.profileView = profileView;
    }

    public void get_profile(String API_TOKEN, String FOREIGN_KEY) {
        profileView.showWait();
        retrofitApiInterface.get_profile(API_TOKEN, FOREIGN_KEY, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_User>>() {
            // Each subscription is kept in disposable so it can be disposed with the presenter.
            @Override public void onSubscribe(Disposable d) { disposable.add(d); }

            @Override public void onNext(Response<Ser_User> value) {
                // removeWait runs first in both onNext and onError, so the indicator is turned off
                // whatever the outcome.
                profileView.removeWait();
                if (value.code() == 200) {
                    profileView.Response(value.body());
                } else if (value.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    // Retrofit's body() is null for a non-2xx answer, so this usually passes null;
                    // Frg_Profile does not read it.
                    profileView.onServerFailure(value.body());
                }
            }

            @Override public void onError(Throwable e) {
                profileView.removeWait();
                profileView.onFailure(e.getMessage());
            }

            @Override public void onComplete() { }
        });
    }
}
