/*
 * Runs the basket-check and logout requests through Retrofit with RxJava. Each request runs on the
 * IO scheduler and delivers its result on the main thread. The HTTP code decides which view
 * callback is called. Every subscription goes into one CompositeDisposable, and onDestroy disposes
 * it, so results arriving after the screen closes are not delivered.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Check_BascketList;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Holds the two view interfaces separately: basket results go to listBuyPacketView, and
 * session-related outcomes go to unauthorizedView.
 */
public class Act_List_Buy_PacketPresenter {
    public UnauthorizedView unauthorizedView;
    public Act_List_Buy_PacketView listBuyPacketView;
    public CompositeDisposable disposable;
    public RetrofitApiInterface retrofitApiInterface;

    public Act_List_Buy_PacketPresenter(RetrofitApiInterface retrofitApiInterface, Act_List_Buy_PacketView listBuyPacketView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.listBuyPacketView = listBuyPacketView;
        disposable = new CompositeDisposable();
        this.unauthorizedView = unauthorizedView;
    }

    /**
     * Disposes the check and logout subscriptions held in the composite.
     */
    public void onDestroy() {
        // Once the composite is disposed, RxJava disposes any subscription added to it later, so
        // requests started afterward deliver nothing.
        disposable.dispose();
    }

    public void Check_Packet_List(String api_token, String user_uuid, String JSONCheckBasket, int status) {

        // The wait state is shown before the request starts. Every outcome calls removeWait first.
        listBuyPacketView.showWait();

        retrofitApiInterface.check_packet(api_token, user_uuid, JSONCheckBasket, status, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Check_BascketList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here lets onDestroy cancel the request before its result
                        // reaches a destroyed view.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Check_BascketList> value) {
                        listBuyPacketView.removeWait();
                        // 200 passes the body on as the check result. 203 is treated as an invalid
                        // session and triggers logout. Any other code goes to the server-failure
                        // callback; for non-2xx codes Retrofit's body() is null, so that callback
                        // receives null.
                        if (value.code() == 200) {
                            listBuyPacketView.Get_CheckPacket_Response(value.body());

                        } else if (value.code() == 203) {
                            unauthorizedView.SetLogOut();
                        } else listBuyPacketView.onCheckPacketServerFailure(value.body());

                    }
                    @Override
                    public void onError(Throwable e) {
                        listBuyPacketView.removeWait();
                        // Covers transport and parsing errors. The message passed on can be null.
                        listBuyPacketView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    public void Logout(String api_token, String user_uuid, String device_id, String android_id, int status) {
        // Logout uses the unauthorized view's own wait callbacks, which the activity leaves empty.
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(api_token, user_uuid, device_id, android_id, status, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> ser_status_changeResponse) {
                        unauthorizedView.removeWait_logout();

                        // Only 201 counts as a successful logout. 401 calls SetLogOut, which in
                        // the activity starts another Logout request.
                        if (ser_status_changeResponse.code() == 201) {
                            unauthorizedView.Responce_logout(ser_status_changeResponse.body());
                        } else if (ser_status_changeResponse.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else unauthorizedView.onServerFailure_logout(ser_status_changeResponse.body());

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
