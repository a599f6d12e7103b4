/*
 * Sends one mobile number to the introduce_add endpoint and passes the HTTP outcome to the view. A
 * 201 goes to Response, a 401 to the unauthorized view's SetLogOut, any other status to
 * onServerFailure, and a transport error to onFailure. The wait indicator shown before the request
 * is removed on each of these paths.
 */
package garvidor.companyapp.training.Base_Partion.Introduce.Dialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Gives one more person access to a training by mobile number (201 result, 401 logout, else server failure) and logs out. */
public class SendPhonePresenter extends UnauthorizedPresenter {
    public SendPhoneView sendPhoneView;

    public SendPhonePresenter(RetrofitApiInterface retrofitApiInterface, SendPhoneView sendPhoneView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        // Set before any Send call. Note that onNext below also handles a 401 itself by calling
        // SetLogOut directly.
        logout_on_401 = true;
        this.sendPhoneView = sendPhoneView;
    }

    public void Send(String api_token, String uuid, String product_uuid, String mobile) {
        sendPhoneView.showWait();
        // The request runs on the io scheduler and its result arrives on the Android main thread,
        // so each view callback may touch the UI.
        retrofitApiInterface.introduce_add(api_token, uuid, product_uuid, mobile, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Status_Change>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept in the inherited container so this request is disposed together with the
                // presenter's other subscriptions.
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Status_Change> response) {
                sendPhoneView.removeWait();
                if (response.code() == 201) {
                    sendPhoneView.Response(response.body());
                } else if (response.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    // Retrofit's body() is null for any non-2xx status, so onServerFailure gets
                    // null there; only a 2xx other than 201, such as 200, passes a parsed body.
                    sendPhoneView.onServerFailure(response.body());
                }
            }

            @Override
            public void onError(Throwable e) {
                sendPhoneView.removeWait();
                // getMessage() may be null for an exception created without a message.
                sendPhoneView.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
