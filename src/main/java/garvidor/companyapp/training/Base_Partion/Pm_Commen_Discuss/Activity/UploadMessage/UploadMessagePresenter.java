/*
 * Sends one conversation to the server on an io thread and reports back on the main thread through
 * UploadMessageView. On a 401 it asks the UnauthorizedView to log out instead, and the logout
 * request itself comes from UnauthorizedPresenter.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Sends a conversation (201 result, 401 logout, else server failure) and logs out. */
public class UploadMessagePresenter extends UnauthorizedPresenter {
    public UploadMessageView uploadMessageView;

    public UploadMessagePresenter(RetrofitApiInterface retrofitApiInterface, UploadMessageView uploadMessageView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        logout_on_401 = true;
        this.uploadMessageView = uploadMessageView;
    }

    /** file_data is the file's bytes in Base64 ("" for a text message). */
    public void Send(String api_token, String uuid, String product_uuid, int type_product, int type_message,
                     String description, String file_name, String file_data) {
        // showWait comes first, and each reply or error below calls removeWait before anything
        // else.
        uploadMessageView.showWait();
        retrofitApiInterface.upload_message(api_token, uuid, product_uuid, type_product, type_message, description, file_name, file_data, 12)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Status_Change>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Status_Change> response) {
                uploadMessageView.removeWait();
                // Only 201 counts as sent; a 200 reply falls through to onServerFailure like any
                // other code besides 401.
                if (response.code() == 201) {
                    uploadMessageView.Response(response.body());
                } else if (response.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    // For a non-2xx code Retrofit leaves body() null, so onServerFailure receives
                    // null here.
                    uploadMessageView.onServerFailure(response.body());
                }
            }

            @Override
            public void onError(Throwable e) {
                uploadMessageView.removeWait();
                // Reached for errors with no HTTP reply, such as no connection or a body that
                // could not be parsed.
                uploadMessageView.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
