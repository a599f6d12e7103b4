/*
 * Sends a like or dislike for a message through vote_message and reports the result to
 * DiscussSingleView. retrofitApiInterface, disposable and unauthorizedView are inherited from
 * UnauthorizedPresenter. Each reply first clears the view's waiting state. A 200 then passes the
 * body to ResponseVote, a 401 calls SetLogOut, and any other code sends the HTTP message to
 * onServerFailureVote. An error thrown by the call goes to onFailureVote with its message.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Loads one question with its answer and sends votes on it. */
public class DiscussSinglePresenter extends UnauthorizedPresenter {
    public DiscussSingleView discussSingleView;

    public DiscussSinglePresenter(RetrofitApiInterface retrofitApiInterface, DiscussSingleView discussSingleView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        this.discussSingleView = discussSingleView;
    }

    /** vote 1 = like, -1 = dislike. */
    public void Vote(String api_token, String uuid, String message_uuid, int vote) {
        // The request runs on the io scheduler, and its callbacks arrive on the main thread, where
        // the view methods may touch widgets.
        retrofitApiInterface.vote_message(api_token, uuid, message_uuid, vote, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription joins the inherited disposable, so it is ended whenever
                        // that disposable is.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Single> value) {
                        // Runs before the status check, so the spinner is cleared on every reply,
                        // including a 401.
                        discussSingleView.removeWaitVote();
                        if (value.code() == 200) {
                            discussSingleView.ResponseVote(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else discussSingleView.onServerFailureVote(value.message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        discussSingleView.removeWaitVote();
                        discussSingleView.onFailureVote(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
