/*
 * Posts a comment on a channel post through add_channel_comment and routes the answer to
 * ChannelCommentView: 201 is success, 401 goes to the unauthorized view's logout, any other code
 * passes Retrofit's status text to the server-failure callback, and a transport error passes the
 * exception message to the failure callback. The request runs on an I/O thread, callbacks arrive
 * on the main thread, and the subscription joins the inherited disposable container.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Sends a comment on a channel post. */
public class ChannelCommentPresenter extends UnauthorizedPresenter {
    public ChannelCommentView channelCommentView;

    public ChannelCommentPresenter(RetrofitApiInterface retrofitApiInterface, ChannelCommentView channelCommentView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        this.channelCommentView = channelCommentView;
    }

    /**
     * showWaitSend runs before the request starts, and onNext and onError each call removeWaitSend
     * before any other callback.
     */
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
                        // Only 201 counts as success; a 200 would be reported as a server failure,
                        // the reverse of the blog presenter's rule.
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
}
