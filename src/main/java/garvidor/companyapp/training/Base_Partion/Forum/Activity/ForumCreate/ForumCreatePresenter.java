/*
 * Sends a new topic with create_forum and reports the result to the view. The request runs on an
 * io thread and its callbacks on the main thread, so the view can touch widgets. Its subscription
 * goes into the disposable container inherited from UnauthorizedPresenter. A 401 goes to the
 * UnauthorizedView rather than the ForumCreateView.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCreate;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Sends a new forum topic; the server answers 201 when it is stored. */
public class ForumCreatePresenter extends UnauthorizedPresenter {
    public ForumCreateView forumCreateView;

    public ForumCreatePresenter(RetrofitApiInterface retrofitApiInterface, ForumCreateView forumCreateView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        keep_logout = true;
        this.forumCreateView = forumCreateView;
    }

    public void Create(String api_token, String uuid, String category_uuid, String title, String description) {
        // showWait comes first, and both onNext and onError call removeWait, so the waiting state
        // ends however the call finishes.
        forumCreateView.showWait();
        retrofitApiInterface.create_forum(api_token, uuid, category_uuid, title, description, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {
                        forumCreateView.removeWait();
                        if (value.code() == 201) {
                            forumCreateView.Response(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else forumCreateView.onServerFailure(value.message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        forumCreateView.removeWait();
                        forumCreateView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
