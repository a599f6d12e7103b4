/*
 * Fetches the access list for one training and routes the answer by HTTP status: 200 goes to
 * Response, 401 to SetLogOut, any other code to onServerFailure, and a thrown error to onFailure.
 * Every path first calls removeWait, which pairs with the showWait made before the request.
 */
package garvidor.companyapp.training.Base_Partion.Introduce.Activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Introduce.Model.Ser_Introduce;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Loads the people given access to a training (200 result, 401 logout, else server failure) and logs out. */
public class IntroducePresenter extends UnauthorizedPresenter {
    public IntroduceView introduceView;

    public IntroducePresenter(RetrofitApiInterface retrofitApiInterface, IntroduceView introduceView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        logout_on_401 = true;
        this.introduceView = introduceView;
    }

    public void Get_List(String api_token, String uuid, String product_uuid) {
        introduceView.showWait();
        // The request runs on the io scheduler and its callbacks are delivered on the main thread,
        // so the view methods can touch views.
        retrofitApiInterface.introduce_list(api_token, uuid, product_uuid, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Introduce>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Collected in the inherited disposable so that onDestroy can reach it.
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Introduce> response) {
                introduceView.removeWait();
                // Only exactly 200 counts as success; any other 2xx code goes to onServerFailure.
                if (response.code() == 200) {
                    introduceView.Response(response.body());
                } else if (response.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    // Retrofit's body() is null for non-2xx codes, so the view usually gets null
                    // here.
                    introduceView.onServerFailure(response.body());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing errors arrive here instead of onNext.
                introduceView.removeWait();
                introduceView.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
