/*
 * Runs the network calls behind the online payment dialog. Each public method shows a wait state,
 * starts one Retrofit call on the io scheduler, and on the Android main thread sends the HTTP
 * status to the right view callback. Every subscription goes into one shared CompositeDisposable,
 * so onDestroy cancels all pending requests together. A disposed CompositeDisposable disposes
 * anything added later, so requests started after onDestroy are cancelled as soon as they
 * subscribe. A 401 from any endpoint calls UnauthorizedView.SetLogOut rather than a dialog view
 * method.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Dialog_PaymentOnlinePresenter {
    public RetrofitApiInterface retrofitApiInterface;
    public Dialog_PaymentView dialog_paymentView;
    public UnauthorizedView unauthorizedView;
    public Dialog_PaymentOnlinePresenter(RetrofitApiInterface retrofitApiInterface, Dialog_PaymentView dialog_paymentView , UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.dialog_paymentView = dialog_paymentView;
        this.unauthorizedView  = unauthorizedView ;
        // The disposable is created here, before any request method can run, because every
        // onSubscribe adds to it even though the field is declared below.
        disposable = new CompositeDisposable();

    }

    public CompositeDisposable disposable;

    /**
     * Logout treats only 201 as success and passes its body to Responce_logout. A 401 ends the
     * session through SetLogOut, and any other status, for example 500, goes to
     * onServerFailure_logout.
     */
    public void Logout(String api_key, String secure_key, String Android_id, String Version, int lang_code) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(api_key, secure_key, Android_id, Version, lang_code, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Status_Change>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Status_Change> response) {
                // The wait indicator is removed before the status check, and onError removes it
                // too, so each showWait_logout is matched by one removeWait_logout whatever the
                // outcome.
                unauthorizedView.removeWait_logout();
                if (response.code() == 201) {
                    unauthorizedView.Responce_logout(response.body());
                } else if (response.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    unauthorizedView.onServerFailure_logout(response.body());
                }
            }

            @Override
            public void onError(Throwable e) {
                unauthorizedView.removeWait_logout();
                // onError handles failures that produce no HTTP response, such as a lost
                // connection or a body that can't be parsed. Only the exception message is passed
                // on, and getMessage may return null.
                unauthorizedView.onFailure_logout(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void onDestroy() {
        // Cancels every request still in flight so no callback reaches a view that is gone. After
        // this call the presenter can't start a working request.
        disposable.dispose();
    }

    /**
     * Applies a discount coupon to the product. Here 200 is the only success code, unlike logout,
     * so a 201 reply would reach onServerFailure_OkOff.
     */
    public void show_OkOff(String api_key, String sec_key, String product_UUID, String coupon , int lang_code) {
        dialog_paymentView .showWait_OkOff();
        retrofitApiInterface.applyDiscountCode(api_key, sec_key, product_UUID, coupon, lang_code, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_applyDiscountCode>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_applyDiscountCode> response) {
                dialog_paymentView .removeWait_OkOff();
                if (response.code() == 200) {
                    dialog_paymentView .submit_payment_OkOff(response.body());
                }else if(response.code()==401) {
                    unauthorizedView.SetLogOut();
                }  else {
                    dialog_paymentView .onServerFailure_OkOff(response.body());
                }
            }

            @Override
            public void onError(Throwable e) {
                dialog_paymentView .removeWait_OkOff();
                dialog_paymentView .onFailure_OkOff(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Two success statuses lead to different view methods: 200 goes to submit_payment and 201 goes
     * to submit_payment_code, both receiving a Ser_Submit_Payment body. An empty string is sent in
     * the slot between payment_type and payment_id.
     */
    public void submit_payment_online(String api_key, String sec_key, String product_UUID, String course_uuid, int lang_code, String coupon, String payment_type, int payment_id) {
        dialog_paymentView .showWait_payment();
        retrofitApiInterface.submit_payment_online(api_key, sec_key, product_UUID, course_uuid, lang_code, coupon, payment_type, "", payment_id, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Submit_Payment>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Submit_Payment> response) {
                dialog_paymentView .removeWait_payment();
                if (response.code() == 200) {
                    dialog_paymentView .submit_payment(response.body());
                } else if (response.code() == 201) {
                    dialog_paymentView .submit_payment_code(response.body());
                } else if (response.code() == 401) {
                    unauthorizedView.SetLogOut();
                }  else {
                    dialog_paymentView .onServerFailure_payment(response.body());
                }
            }

            @Override
            public void onError(Throwable e) {
                dialog_paymentView .removeWait_payment();
                dialog_paymentView .onFailure_payment(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The wallet payment treats 200 and 201 the same way, and both show the result through
     * show_price_wallet.
     */
    public void submit_payment_wallet(String api_key, String sec_key, String product_UUID, String course_uuid, String coupon, int lang_code) {
        dialog_paymentView .showWait_wallet();
        retrofitApiInterface.submit_payment_wallet(api_key, sec_key, product_UUID, course_uuid, coupon, lang_code, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Submit_Payment>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Submit_Payment> response) {
                dialog_paymentView .removeWait_wallet();
                if (response.code() == 200||response.code()==201) {
                    dialog_paymentView .show_price_wallet(response.body());
                }else if(response.code()==401) {
                    unauthorizedView.SetLogOut();
                }  else {
                    dialog_paymentView .onServerFailure_wallet(response.body());
                }
            }

            @Override
            public void onError(Throwable e) {
                dialog_paymentView .removeWait_wallet();
                dialog_paymentView .onFailure_wallet(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
