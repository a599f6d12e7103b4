/*
 * Asks the server for one page of a product's comments on an io thread and delivers it on the main
 * thread to CommentsView. On a 401 it calls SetLogOut on the UnauthorizedView instead, and the
 * logout request comes from UnauthorizedPresenter.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Loads a product's comments page by page (200 result, 401 logout, else server failure) and logs out. */
public class CommentsPresenter extends UnauthorizedPresenter {
    public CommentsView commentsView;

    public CommentsPresenter(RetrofitApiInterface retrofitApiInterface, CommentsView commentsView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        logout_on_401 = true;
        this.commentsView = commentsView;
    }

    public void Get_List(String api_token, String uuid, String product_uuid, int page) {
        // Runs before the request, and Frg_Comments reads current_paging there to pick the
        // full-screen loader or the bottom one.
        commentsView.showWait();
        // page starts at 1; Frg_Comments sends 1 on a fresh load and 2, 3 and so on as the user
        // scrolls.
        retrofitApiInterface.get_comments(api_token, uuid, product_uuid, page, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Message>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Message> response) {
                commentsView.removeWait();
                // Only 200 counts as success here, unlike the upload, which expects 201.
                if (response.code() == 200) {
                    commentsView.Response(response.body());
                } else if (response.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    // Retrofit gives a null body for non-2xx codes, so the view receives null.
                    commentsView.onServerFailure(response.body());
                }
            }

            @Override
            public void onError(Throwable e) {
                commentsView.removeWait();
                commentsView.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
