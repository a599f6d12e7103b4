/*
 * Loads one blog post (blogsingle) and toggles its bookmark (blog_bookmark) for Act_BlogSingle,
 * which is both the Single_BlogView and the UnauthorizedView. Success is 200 for both calls, 401
 * asks the screen to log out, any other code goes to the server-failure callback and a transport
 * error to the failure callback. Logout treats 201 as success like the other presenters.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;

/**
 * Relies on UnauthorizedPresenter for retrofitApiInterface, the disposable container and
 * unauthorizedView used by both calls.
 */
public class Single_blogPresenter extends UnauthorizedPresenter {

    public Single_BlogView single_blogView;
    public Context contInst;

    /**
     * Takes the concrete Act_BlogSingle because the same object serves as the unauthorized view
     * for the parent and as the blog view here.
     */
    public Single_blogPresenter(RetrofitApiInterface retrofitApiInterface, Act_BlogSingle act_blogSingle, Context contInst) {
        super(retrofitApiInterface, act_blogSingle);
        this.single_blogView = act_blogSingle;
        this.contInst = contInst;
    }

    /**
     * Shows the wait, then fetches the post; onNext and onError each remove the wait before
     * reporting, and onComplete has nothing to do since the Retrofit observable emits a single
     * response.
     */
    public void get_single(String api_token, String uuid, String blog_uuid, int lang) {
        single_blogView.showWait();
        // subscribeOn(io) runs the request on a background thread wherever it sits in the chain,
        // and observeOn(mainThread) brings the callbacks to the UI thread so they can touch views.
        retrofitApiInterface.blogsingle(api_token, uuid, blog_uuid, lang, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Single_blog>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Joining the shared container lets the request be cancelled along with
                        // the presenter's other subscriptions.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Single_blog> response) {
                        single_blogView.removeWait();
                        // Only 200 is success here; a 201 would go to onServerFailure, though the
                        // comment presenter treats 201 as success.
                        if (response.code() == 200) {
                            single_blogView.Response(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            // Retrofit's body() is null for a non-2xx code, so onServerFailure
                            // usually receives null.
                            single_blogView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        single_blogView.removeWait();
                        // getMessage() can be null for exceptions created without a message.
                        single_blogView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as get_single but with the Fav-suffixed callbacks, so a bookmark toggle and a post
     * load show and clear separate waits; type and status go to blog_bookmark unchanged.
     */
    public void set_favotite(String api_token, String uuid, String blog_uuid, int type, int status) {
        single_blogView.showWaitFav();
        retrofitApiInterface.blog_bookmark(api_token, uuid, blog_uuid, type, status, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        single_blogView.removeWaitFav();
                        if (response.code() == 200) {
                            single_blogView.Favorite_Store(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            single_blogView.onServerFailureFav(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        single_blogView.removeWaitFav();
                        single_blogView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
