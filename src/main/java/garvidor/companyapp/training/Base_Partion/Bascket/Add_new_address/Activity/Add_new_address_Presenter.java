/*
 * Runs three Retrofit calls through RxJava for the address screen and routes each outcome to
 * Add_new_addressView: the provinces, the cities of a chosen province, and saving the address.
 * Every call shows its own wait indicator first and removes it in both onNext and onError, so the
 * indicator clears whatever the outcome. Subscriptions go into the inherited disposable, and only
 * the save treats 401 as a lost session through unauthorizedView.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Model.Ser_Provinces_City;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Province and city lists, saving the address, and logout. 200 is a result, 401 (save only) a
 * rejected session, anything else a server failure.
 */
public class Add_new_address_Presenter extends UnauthorizedPresenter {
    /**
     * The screen that receives every result; retrofitApiInterface, disposable and unauthorizedView
     * are inherited from UnauthorizedPresenter.
     */
    public Add_new_addressView add_new_addressView;

    public Add_new_address_Presenter(RetrofitApiInterface retrofitApiInterface, Add_new_addressView add_new_addressView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        this.add_new_addressView = add_new_addressView;
    }

    public void GetProvinces() {
        add_new_addressView.showWaitProvinces();
        // subscribeOn(io) runs the request off the main thread wherever it sits in the chain, and
        // observeOn(mainThread) brings the callbacks back to the main thread so the view can be
        // touched.
        retrofitApiInterface.get_provinces(0, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Provinces_City>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Provinces_City> response) {
                        add_new_addressView.removeWaitProvinces();
                        // Only 200 counts as success. For any non-2xx code Retrofit leaves body()
                        // null, so onServerFailureProvinces then receives null, and a 401 here is
                        // handled like any other failure.
                        if (response.code() == 200) {
                            add_new_addressView.GetProvinces(response.body());
                        } else add_new_addressView.onServerFailureProvinces(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        add_new_addressView.removeWaitProvinces();
                        // Reached on network or parsing errors; getMessage can be null.
                        add_new_addressView.onFailureProvinces(e.getMessage());
                    }

                    // Nothing is left to do, because the single response was already handled in
                    // onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends province_id unchecked, so the -1 default id of an Obj_Provinces without an id would
     * reach the server as it is.
     */
    public void GetCities(int province_id) {
        add_new_addressView.showWaitCities();
        retrofitApiInterface.get_cities(province_id, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Provinces_City>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Provinces_City> response) {
                        add_new_addressView.removeWaitCities();
                        if (response.code() == 200) {
                            add_new_addressView.GetCities(response.body());
                        } else add_new_addressView.onServerFailureCities(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        add_new_addressView.removeWaitCities();
                        add_new_addressView.onFailureCities(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uses the plain showWait/removeWait pair, which is separate from the list indicators, so a
     * save does not clear a list's wait state.
     */
    public void set_address(String api_token, String uuid, String communication_uuid, String address, String postal_code, int city_id, int type) {
        add_new_addressView.showWait();
        retrofitApiInterface.set_address(api_token, uuid, communication_uuid, address, postal_code, city_id, type, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        add_new_addressView.removeWait();
                        if (response.code() == 200) {
                            add_new_addressView.Response(response.body());
                        } else if (response.code() == 401) {
                            // A 401 means the session was refused. The wait is already removed,
                            // and logout goes to unauthorizedView instead of a failure callback.
                            unauthorizedView.SetLogOut();
                        } else add_new_addressView.onServerFailure(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        add_new_addressView.removeWait();
                        add_new_addressView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
