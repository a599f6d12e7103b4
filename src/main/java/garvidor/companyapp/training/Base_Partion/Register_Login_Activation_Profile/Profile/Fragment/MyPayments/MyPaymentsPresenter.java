package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.MyPayments;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Loads the user's payments page by page, and logs out on 401. */
public class MyPaymentsPresenter {
    public RetrofitApiInterface retrofitApiInterface;
    public MyPaymentsView myPaymentsView;
    public UnauthorizedView unauthorizedView;
    public CompositeDisposable disposable;

    public MyPaymentsPresenter(RetrofitApiInterface retrofitApiInterface, MyPaymentsView myPaymentsView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.myPaymentsView = myPaymentsView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    public void get_payments(String API_TOKEN, String FOREIGN_KEY, int page) {
        myPaymentsView.showWait();
        retrofitApiInterface.get_payments(API_TOKEN, FOREIGN_KEY, page, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Products>>() {
            @Override public void onSubscribe(Disposable d) { disposable.add(d); }

            @Override public void onNext(Response<Ser_Products> value) {
                myPaymentsView.removeWait();
                if (value.code() == 200) {
                    myPaymentsView.Response(value.body());
                } else if (value.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    myPaymentsView.onServerFailure(value.body());
                }
            }

            @Override public void onError(Throwable e) {
                myPaymentsView.removeWait();
                myPaymentsView.onFailure(e.getMessage());
            }

            @Override public void onComplete() { }
        });
    }

    public void Logout(String FOREIGN_KEY, String API_TOKEN, String DEVICE_ID, String MAC_ADRRESS, int LOCATION_ID) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(FOREIGN_KEY, API_TOKEN, DEVICE_ID, MAC_ADRRESS, LOCATION_ID, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Status_Change>>() {
            @Override public void onSubscribe(Disposable d) { disposable.add(d); }

            @Override public void onNext(Response<Ser_Status_Change> value) {
                unauthorizedView.removeWait_logout();
                if (value.code() == 201) {
                    unauthorizedView.Responce_logout(value.body());
                } else if (value.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    unauthorizedView.onServerFailure_logout(value.body());
                }
            }

            @Override public void onError(Throwable e) {
                unauthorizedView.removeWait_logout();
                unauthorizedView.onFailure_logout(e.getMessage());
            }

            @Override public void onComplete() { }
        });
    }

    public void onDestroy() {
        disposable.dispose();
    }
}
