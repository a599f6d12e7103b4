/*
 * Fetches one page of categories with get_forum_categories and reports to SelectCategoryView. The
 * call runs on an io thread and reports on the main thread, and its subscription joins the
 * inherited disposable container. A 200 carries the page, a 401 goes to the UnauthorizedView, and
 * any other status goes to onServerFailure.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Dialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Loads the forum's categories. */
public class SelectCategoryPresenter extends UnauthorizedPresenter {
    public SelectCategoryView selectCategoryView;

    public SelectCategoryPresenter(RetrofitApiInterface retrofitApiInterface, SelectCategoryView selectCategoryView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        keep_logout = true;
        this.selectCategoryView = selectCategoryView;
    }

    public void GetList(String api_token, String uuid, int page) {
        // Called for every page, including the first; the dialog's showWait also hides its retry
        // link.
        selectCategoryView.showWait();
        retrofitApiInterface.get_forum_categories(api_token, uuid, page, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Category>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Category> value) {
                        // removeWait runs first on every answer, so the spinner disappears even
                        // when the status is a failure.
                        selectCategoryView.removeWait();
                        if (value.code() == 200) {
                            selectCategoryView.Response(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else selectCategoryView.onServerFailure(value.message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors with no HTTP answer, such as a lost connection, end here, and the
                        // dialog then shows its retry link.
                        selectCategoryView.removeWait();
                        selectCategoryView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
