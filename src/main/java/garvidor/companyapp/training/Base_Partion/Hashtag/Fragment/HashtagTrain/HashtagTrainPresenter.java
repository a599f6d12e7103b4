/*
 * Sends the hashtag search and logout requests through the Retrofit interface and reports each
 * outcome to the view callbacks it was given. Each request shows a wait state first and removes it
 * when a reply or error arrives. It then dispatches on the HTTP status: success goes to the data
 * callback, 401 to SetLogOut, and any other code to a failure callback. Work runs on the io
 * scheduler and callbacks run on the Android main thread. Each subscription is added to one shared
 * CompositeDisposable.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagTrain;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagView;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class HashtagTrainPresenter {
    public RetrofitApiInterface retrofitApiInterface;
    public UnauthorizedView unauthorizedView;
    public HashtagView hashtagView;
    public HashtagView.file FileView;
    /**
     * Collects the Disposable of each request made by this presenter.
     */
    public CompositeDisposable disposable;

    public HashtagTrainPresenter(RetrofitApiInterface retrofitApiInterface, HashtagView hashtagView, HashtagView.file fileView, UnauthorizedView cartistView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.hashtagView = hashtagView;
        this.unauthorizedView = cartistView;
        FileView = fileView;
        this.disposable = new CompositeDisposable();
    }

    public void SearchHashtag(String Str_user_id, String Str_api_token, String hashtag_title, int type, int page, int param) {
        // The wait state is shown before the request is sent. showWait reads the view's current
        // page to pick which loader to show.
        hashtagView.showWait();

        // subscribeOn places the network call on the io scheduler. observeOn delivers the
        // callbacks on the main thread, where the view may touch its widgets.
        retrofitApiInterface.hashtagFileSearch(Str_user_id, Str_api_token, hashtag_title, type, page, param, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products> value) {
                        hashtagView.removeWait();
                        // Only 200 counts as success here, and its body goes to Response. 401
                        // starts a full sign-out. Any other code shows the server-failure message
                        // with its status text.
                        if (value.code() == 200) {
                            FileView.Response(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else hashtagView.onServerFailure(value.message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        hashtagView.removeWait();
                        // Transport errors such as no connectivity or a timeout arrive here rather
                        // than in onNext.
                        hashtagView.onFailure(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void Logout(String str_api_id, String str_api_token, String str_device_id, String str_mac, int param) {
        // The fragment leaves showWait_logout and removeWait_logout empty, so a logout shows no
        // progress.
        unauthorizedView.showWait_logout();

        retrofitApiInterface.logout(str_api_id,
                str_api_token,
                str_device_id,
                str_mac,
                param,
                12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {
                        unauthorizedView.removeWait_logout();

                        // Logout counts 201 as success, while the search counts 200. A 401 again
                        // goes to SetLogOut.
                        if (value.code() == 201) {
                            unauthorizedView.Responce_logout(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else unauthorizedView.onServerFailure_logout(value.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        // Transport errors go to onFailure_logout, which signs out locally if a
                        // session still exists.
                        unauthorizedView.onFailure_logout(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
