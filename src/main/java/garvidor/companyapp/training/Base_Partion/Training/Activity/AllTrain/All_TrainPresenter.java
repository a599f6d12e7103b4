/*
 * Turns each Retrofit reply into calls on All_TrainView: first a wait removal, then one of a
 * result, a logout or a failure. The category request and the trainings request are independent,
 * each with its own wait and failure callbacks, so both can be pending at once. Every subscription
 * goes into the inherited disposable collection. The 401 branches rely on the UnauthorizedView
 * passed to the constructor.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Presenter of the all-trainings screen: the category row, the trainings of one category and the
 * logout. Each request shows a wait state, runs on the io scheduler, reports on the main thread;
 * 200 is a result, 401 goes to unauthorizedView.SetLogOut, any other code is a server failure.
 */
public class All_TrainPresenter extends UnauthorizedPresenter {
    /**
     * Receives every callback; the observeOn step delivers all of them on the main thread.
     */
    public All_TrainView all_trainView;
    public Context contInst;

    public All_TrainPresenter(RetrofitApiInterface retrofitApiInterface, All_TrainView all_trainView, Context contInst, UnauthorizedView unauthorizedView) {
        // The parent takes the api interface and the UnauthorizedView that the request and 401
        // code below use.
        super(retrofitApiInterface, unauthorizedView);
        // Set right after super, so it is already true before any request can start.
        logout_on_401 = true;
        this.all_trainView = all_trainView;
        this.contInst = contInst;
    }

    /**
     * Loads one page of categories in lang_code; on success the whole Ser_Category body goes to
     * Responsecategory.
     */
    public void Get_Listcategory(int page, int lang_code) {
        // Shown on the caller's thread before subscribing, and cleared by whichever of onNext or
        // onError runs.
        all_trainView.showWaitcategory();
        retrofitApiInterface.get_category_list(page, lang_code, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Category>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept in the inherited collection so this request can be disposed along with the
                // presenter's others.
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Category> response) {
                // Cleared before branching, so the wait ends after a result, a logout and a
                // failure alike.
                all_trainView.removeWaitcategory();
                // Retrofit passes non-2xx replies here as a Response rather than to onError, so
                // codes are sorted in this branch. Only 200 counts as success: a 201 or 204, for
                // example, falls to the failure branch.
                if (response.code() == 200) {
                    all_trainView.Responsecategory(response.body());
                } else if (response.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    all_trainView.onServerFailurecategory(response.body());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Covers failures with no usable HTTP reply, such as no connection or a body that
                // cannot be parsed; the view gets only the message, which may be null.
                all_trainView.removeWaitcategory();
                all_trainView.onFailurecategory(e.getMessage());
            }

            // Nothing to do here: a Retrofit call emits one Response and then completes, and
            // onNext has already handled it.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow for the trainings of one category. The token, uuid, category, type, page and
     * lang_code are passed unchanged to get_category_products.
     */
    public void Get_List(String api_token, String uuid, String category_uuid, int type, int page, int lang_code) {
        all_trainView.showWait();
        retrofitApiInterface.get_category_products(api_token, uuid, category_uuid, type, page, lang_code, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Products_Single>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Products_Single> response) {
                all_trainView.removeWait();
                if (response.code() == 200) {
                    all_trainView.Get_List_Files(response.body());
                } else if (response.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    all_trainView.onServerFailure(response.body());
                }
            }

            @Override
            public void onError(Throwable e) {
                // As in the category request, the wait is cleared before the failure is reported.
                all_trainView.removeWait();
                all_trainView.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
