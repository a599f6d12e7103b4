package garvidor.companyapp.training.Base_Partion.Bascket.Single_Order;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Model.Ser_Order;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** One order of the user, and logout. 200 → order, 401 → logout, else server failure. */
public class Single_orderPresenter {
    public RetrofitApiInterface retrofitApiInterface;
    public Single_orderView single_orderView;
    public UnauthorizedView unauthorizedView;
    public CompositeDisposable disposable;

    public Single_orderPresenter(RetrofitApiInterface retrofitApiInterface, Single_orderView single_orderView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.single_orderView = single_orderView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    public void Get_Order(String api_token, String uuid, String order_uuid) {
        single_orderView.showWait();
        retrofitApiInterface.get_single_order(api_token, uuid, order_uuid, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Order>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Order> response) {
                        single_orderView.removeWait();
                        if (response.code() == 200) {
                            single_orderView.Get_Order(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else single_orderView.onServerFailure(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        single_orderView.removeWait();
                        single_orderView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void Logout(String uuid, String api_token, String device_id, String mac_address, int type) {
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
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else unauthorizedView.onServerFailure_logout(response.body());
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
}
