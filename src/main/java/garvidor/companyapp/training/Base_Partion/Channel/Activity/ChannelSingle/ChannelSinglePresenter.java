package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Channel_Posts;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Loads a channel's posts and sends votes on them. */
public class ChannelSinglePresenter {
    public RetrofitApiInterface retrofitApiInterface;
    public ChannelSingleView channelSingleView;
    public UnauthorizedView unauthorizedView;
    public CompositeDisposable disposable;

    public ChannelSinglePresenter(RetrofitApiInterface retrofitApiInterface, ChannelSingleView channelSingleView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.channelSingleView = channelSingleView;
        this.unauthorizedView = unauthorizedView;
        this.disposable = new CompositeDisposable();
    }

    public void GetPosts(String api_token, String uuid, String channel_uuid, int page) {
        channelSingleView.showWait();
        retrofitApiInterface.get_channel_posts(api_token, uuid, channel_uuid, page, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Channel_Posts>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Channel_Posts> value) {
                        channelSingleView.removeWait();
                        if (value.code() == 200) {
                            channelSingleView.Response(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else channelSingleView.onServerFailure(value.message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        channelSingleView.removeWait();
                        channelSingleView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** vote 1 = like, -1 = dislike. */
    public void Vote(String api_token, String uuid, String message_uuid, int vote) {
        retrofitApiInterface.vote_message(api_token, uuid, message_uuid, vote, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Single> value) {
                        channelSingleView.removeWaitVote();
                        if (value.code() == 200) {
                            channelSingleView.ResponseVote(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else channelSingleView.onServerFailureVote(value.message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        channelSingleView.removeWaitVote();
                        channelSingleView.onFailureVote(e.getMessage());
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
                        // Not disposed with the screen, so the server still hears the logout.
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {
                        unauthorizedView.removeWait_logout();
                        if (value.code() == 201) {
                            unauthorizedView.Responce_logout(value.body());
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

    public void onDestroy() {
        disposable.dispose();
    }
}
