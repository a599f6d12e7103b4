/*
 * Sends the three login requests through one path: each method builds its Retrofit Observable,
 * passing a trailing 12, and hands it to send. send shows the wait, runs the call on an IO thread,
 * and returns the outcome to the LoginView on the main thread. All subscriptions join one
 * CompositeDisposable, so onDestroy cancels every pending request. A CompositeDisposable that has
 * been disposed disposes anything added later, so a presenter cannot send again after onDestroy.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * The login flow's three calls: login (mobile number; the server sends a code to a known number),
 * register (a new number with its name; the server sends a code) and activation (the code; the
 * server opens the session). 200 goes to Response, any other code to onServerFailure.
 */
public class LoginPresenter {
    public RetrofitApiInterface retrofitApiInterface;
    public LoginView loginView;
    public CompositeDisposable disposable;

    public LoginPresenter(RetrofitApiInterface retrofitApiInterface, LoginView loginView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.loginView = loginView;
        disposable = new CompositeDisposable();
    }

    public void login(String mobile) {
        send(retrofitApiInterface.login(mobile, 12));
    }

    public void register(String mobile, String first_name, String last_name, int gender) {
        send(retrofitApiInterface.register(mobile, first_name, last_name, gender, 12));
    }

    public void activation(String mobile, String code, String DEVICE_ID, String MAC_ADRRESS) {
        send(retrofitApiInterface.activation(mobile, code, DEVICE_ID, MAC_ADRRESS, 12));
    }

    private void send(Observable<Response<Ser_User>> call) {
        // Called on the caller's thread before subscribing. Each outcome, onNext or onError, then
        // calls removeWait once.
        loginView.showWait();
        call.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_User>>() {
            @Override public void onSubscribe(Disposable d) { disposable.add(d); }

            @Override public void onNext(Response<Ser_User> value) {
                loginView.removeWait();
                if (value.code() == 200) {
                    loginView.Response(value.body());
                } else {
                    // Any 2xx code other than 200 lands here too. For codes outside 2xx, Retrofit
                    // leaves body() null, so the view receives null.
                    loginView.onServerFailure(value.body());
                }
            }

            // Only failures without an HTTP response reach this point, such as no connection, a
            // timeout or a body that cannot be parsed.
            @Override public void onError(Throwable e) {
                loginView.removeWait();
                loginView.onFailure(e.getMessage());
            }

            @Override public void onComplete() { }
        });
    }

    public void onDestroy() {
        // Stops delivery of any reply still pending, so no callback reaches a destroyed view.
        disposable.dispose();
    }
}
