/*
 * Fetches every hashtag and sorts the answer by HTTP status: 200 goes to Response, 401 to the
 * unauthorizedView logout path, any other status to onServerFailure, and a thrown error to
 * onFailure.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Hashtag.Model.Ser_Carets;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Loads all hashtags (get_all_hashtags), and logs out. */
public class ListAllCatersPresenter extends UnauthorizedPresenter {
    public ListAllCatersView listAllCatersView;

    public ListAllCatersPresenter(RetrofitApiInterface retrofitApiInterface, ListAllCatersView listAllCatersView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        logout_on_401 = true;
        this.listAllCatersView = listAllCatersView;
    }

    public void GetList(String uuid, String api_token) {
        listAllCatersView.showWait();
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // callbacks may touch views; the trailing 12 is fixed.
        retrofitApiInterface.get_all_hashtags(uuid, api_token, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Carets>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the composite disposable held by the base class.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Carets> value) {
                        // The wait is removed before any branch, so every answer, success or not,
                        // ends the loading state.
                        listAllCatersView.removeWait();
                        if (value.code() == 200) {
                            listAllCatersView.Response(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else listAllCatersView.onServerFailure(value.message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listAllCatersView.removeWait();
                        // Reached when the call throws instead of returning a response, so no HTTP
                        // status is available.
                        listAllCatersView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
