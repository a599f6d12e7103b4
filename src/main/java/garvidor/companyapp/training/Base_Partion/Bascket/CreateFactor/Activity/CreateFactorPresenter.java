/*
 * Runs the two checkout requests, invoice creation and payment, the same way: network on the io
 * scheduler, callbacks on the main thread, and each Disposable added to the inherited container.
 * Each request has its own wait and failure callbacks on CreateFactorView, so invoice errors can
 * show the retry panel while payment errors leave the invoice in place. In both, a 200 goes to the
 * result method, a 401 to the UnauthorizedView's SetLogOut, and any other code to the matching
 * server-failure method.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Model.Ser_Order;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Makes the invoice from the checked basket and the address, and asks the payment gateway's
 * address for it; logout. 200 → result, 401 → logout, else server failure.
 */
public class CreateFactorPresenter extends UnauthorizedPresenter {
    public CreateFactorView createFactorView;

    public CreateFactorPresenter(RetrofitApiInterface retrofitApiInterface, CreateFactorView createFactorView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        this.createFactorView = createFactorView;
    }

    public void Create_Factor(String api_token, String uuid, String basket, String communication_uuid) {
        createFactorView.showWait();
        // basket is the raw string from the earlier screen, sent unchanged; 12 is the same
        // constant last argument as in the other requests.
        retrofitApiInterface.create_factor(api_token, uuid, basket, communication_uuid, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Order>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Order> response) {
                        // Hides the loading panel on every HTTP result before choosing a callback.
                        createFactorView.removeWait();
                        // A status of false inside a 200 is not checked here; the view's
                        // Create_Factor handles it.
                        if (response.code() == 200) {
                            createFactorView.Create_Factor(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else createFactorView.onServerFailure(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parse failures take this path; removeWait still runs first,
                        // so the content and retry panel can both be shown.
                        createFactorView.removeWait();
                        createFactorView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void Factor_Payment(String api_token, String uuid, String factor_uuid) {
        createFactorView.showWaitPayment();
        // Only factor_uuid names the invoice here; the basket and the address are not sent again.
        retrofitApiInterface.factor_payment(api_token, uuid, factor_uuid, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Submit_Payment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Submit_Payment> response) {
                        // Restores the pay button on every HTTP result before choosing a callback.
                        createFactorView.removeWaitPayment();
                        // For codes other than 200 and 401, Retrofit's body() is null, so
                        // onServerFailurePayment receives null.
                        if (response.code() == 200) {
                            createFactorView.submit_payment(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else createFactorView.onServerFailurePayment(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is removed here too, so pay can be tapped again after a
                        // network error.
                        createFactorView.removeWaitPayment();
                        createFactorView.onFailurePayment(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
