/*
 * Sends one like or dislike for a message on an IO thread and reports the result to a
 * DiscussListView on the main thread. The view's wait state is cleared first in both onNext and
 * onError, so removeWaitVote always comes before ResponseVote, onServerFailureVote or
 * onFailureVote. A 401 goes to the inherited unauthorizedView as a logout, not as a failure. Each
 * subscription is added to the inherited disposable container.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Sends votes on a course's questions. */
public class DiscussListPresenter extends UnauthorizedPresenter {
    public DiscussListView discussListView;

    public DiscussListPresenter(RetrofitApiInterface retrofitApiInterface, DiscussListView discussListView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        this.discussListView = discussListView;
    }

    /** vote 1 = like, -1 = dislike. */
    public void Vote(String api_token, String uuid, String message_uuid, int vote) {
        // Because the stream carries Retrofit's Response wrapper, HTTP error codes arrive in
        // onNext with their status; onError gets only failures that produce no response, such as
        // no connection or an unreadable body.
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
                        // Cleared before the branch so the spinner hides for every status code,
                        // including 401.
                        discussListView.removeWaitVote();
                        if (value.code() == 200) {
                            discussListView.ResponseVote(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else discussListView.onServerFailureVote(value.message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        discussListView.removeWaitVote();
                        // The callback passes the throwable's text, which may be null for some
                        // exceptions.
                        discussListView.onFailureVote(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
