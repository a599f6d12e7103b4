/*
 * Fetches the delivery address with RxJava: the request runs on the io scheduler and results come
 * back on the main thread, where the HTTP code picks the view callback. Each subscription's
 * Disposable is added to the container inherited from UnauthorizedPresenter.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Model.Ser_Address;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** The user's delivery address for checkout, and logout. 200 → address, 401 → logout, else server failure. */
public class CompeleteInfoPresenter extends UnauthorizedPresenter {
    public CompeleteInfoView compeleteInfoView;

    public CompeleteInfoPresenter(RetrofitApiInterface retrofitApiInterface, CompeleteInfoView compeleteInfoView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        this.compeleteInfoView = compeleteInfoView;
    }

    public void Get_Address(String api_token, String uuid) {
        compeleteInfoView.showWait();
        // The constant 12 is sent as the last argument with this request.
        retrofitApiInterface.get_address(api_token, uuid, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Address>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Address> response) {
                        // removeWait runs before the branch, so the loading panel hides on every
                        // HTTP result, 401 included.
                        compeleteInfoView.removeWait();
                        // 200 passes the body on and 401 goes to the UnauthorizedView; any other
                        // code, e.g. 500, reaches onServerFailure with body(), which Retrofit
                        // leaves null for non-2xx responses.
                        if (response.code() == 200) {
                            compeleteInfoView.Get_Address(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else compeleteInfoView.onServerFailure(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures arrive here instead of onNext; the message is
                        // passed on, though the activity shows a fixed string.
                        compeleteInfoView.removeWait();
                        compeleteInfoView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
