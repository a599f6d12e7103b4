package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment;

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

/** Loads the comments of a channel post and sends new ones. */
public class ChannelCommentPresenter {
    public RetrofitApiInterface retrofitApiInterface;
    public ChannelCommentView channelCommentView;
    public UnauthorizedView unauthorizedView;
    public CompositeDisposable disposable;

    public ChannelCommentPresenter(RetrofitApiInterface retrofitApiInterface, ChannelCommentView channelCommentView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.channelCommentView = channelCommentView;
        this.unauthorizedView = unauthorizedView;
        this.disposable = new CompositeDisposable();
    }

    public void GetList(String api_token, String uuid, String message_uuid, int page) {
        channelCommentView.showWait();
        retrofitApiInterface.get_channel_comments(api_token, uuid, message_uuid, page, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message> value) {
                        channelCommentView.removeWait();
                        if (value.code() == 200) {
                            channelCommentView.Response(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else channelCommentView.onServerFailure(value.message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        channelCommentView.removeWait();
                        channelCommentView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void Send(String api_token, String uuid, String message_uuid, String description) {
        channelCommentView.showWaitSend();
        retrofitApiInterface.add_channel_comment(api_token, uuid, message_uuid, description, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {
                        channelCommentView.removeWaitSend();
                        if (value.code() == 201) {
                            channelCommentView.ResponseSend(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else channelCommentView.onServerFailureSend(value.message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        channelCommentView.removeWaitSend();
                        channelCommentView.onFailureSend(e.getMessage());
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
