package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Loads the forum topics (type 1) or channel posts (type 2) that carry a hashtag, and logs out, for
 * the forum and channel tabs of the hashtag screen.
 */
public class HashtagMessagePresenter {
    public RetrofitApiInterface retrofitApiInterface;
    public UnauthorizedView unauthorizedView;
    public HashtagView hashtagView;
    public HashtagView.message messageView;
    public CompositeDisposable disposable;

    public HashtagMessagePresenter(RetrofitApiInterface retrofitApiInterface, HashtagView hashtagView, HashtagView.message messageView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.hashtagView = hashtagView;
        this.messageView = messageView;
        this.unauthorizedView = unauthorizedView;
        this.disposable = new CompositeDisposable();
    }

    public void SearchHashtag(String Str_user_id, String Str_api_token, String hashtag_title, int type, int page) {
        hashtagView.showWait();

        retrofitApiInterface.hashtagMessageSearch(Str_user_id, Str_api_token, hashtag_title, type, page, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message> value) {
                        hashtagView.removeWait();
                        if (value.code() == 200) {
                            messageView.Response(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else hashtagView.onServerFailure(value.message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        hashtagView.removeWait();
                        hashtagView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void Logout(String str_api_id, String str_api_token, String str_device_id, String str_mac, int param) {
        unauthorizedView.showWait_logout();

        retrofitApiInterface.logout(str_api_id, str_api_token, str_device_id, str_mac, param, 12)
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
                        if (value.code() == 201) {
                            unauthorizedView.Responce_logout(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else unauthorizedView.onServerFailure_logout(value.body());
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
