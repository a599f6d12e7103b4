/*
 * Loads and updates a training product for the training fragment: its course list, a watched-file
 * record, a favorite toggle, and logout. Each method shows a wait state, runs one Retrofit call on
 * the io scheduler, and then on the main thread clears the wait state and dispatches by HTTP
 * status to Frg_TrainingView. A 401 always goes to UnauthorizedView.SetLogOut. All subscriptions
 * share one CompositeDisposable that onDestroy disposes, and any call made after that cancels
 * itself on subscribe. Each operation has its own wait and failure callbacks, so a favorite
 * request can finish without clearing the indicator of a list load running beside it.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_TrainingPresenter {
    public RetrofitApiInterface retrofitApiInterface;
    public Frg_TrainingView courseInformationView;
    public UnauthorizedView unauthorizedView;
    public ClsSharedPreference sharedPreference;
    public Context contInst;

    public Frg_TrainingPresenter(RetrofitApiInterface retrofitApiInterface, Frg_TrainingView courseInformationView, Context contInst, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.courseInformationView = courseInformationView;
        this.unauthorizedView = unauthorizedView;
        // The ClsSharedPreference is built from the passed Context at construction, and the
        // presenter keeps both for its whole lifetime.
        sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        disposable = new CompositeDisposable();

    }

    public CompositeDisposable disposable;

    /**
     * Logout uses the same status handling as the payment dialog: 201 is success, 401 forces
     * SetLogOut, and any other status is a server failure.
     */
    public void Logout(String api_key, String secure_key, String Android_id, String Version, int lang_code) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(api_key, secure_key, Android_id, Version, lang_code, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Status_Change>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Status_Change> response) {
                unauthorizedView.removeWait_logout();
                if (response.code() == 201) {
                    unauthorizedView.Responce_logout(response.body());
                } else if (response.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    unauthorizedView.onServerFailure_logout(response.body());
                }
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

    /**
     * Records a watch for product_code. Only 201 counts as success, so a 200 reply would be
     * reported through onServerFailure_setwatch.
     */
    public void file_watch(String api_key, String sec_key, String product_code, int lang_code) {
        courseInformationView.showWait_setwatch();
        retrofitApiInterface.setfile_watch(api_key, sec_key, product_code, lang_code, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Status_Change>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Status_Change> response) {
                courseInformationView.removeWait_setwatch();
                if (response.code() == 201) {
                    courseInformationView.Response_setwatch(response.body());
                } else {
                    if (response.code() == 401) {
                        unauthorizedView.SetLogOut();
                    } else {
                        courseInformationView.onServerFailure_setwatch(response.body());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                courseInformationView.removeWait_setwatch();
                courseInformationView.onFailure_setwatch(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads one page of courses for the product and category. page_index and cat_id are passed
     * through unchanged, so the caller tracks paging. Success here is 200, unlike file_watch and
     * Logout, which expect 201.
     */
    public void get_list_course(String api_key, String secure_key, String product_UUID, int cat_id, int page_index, int lang_code) {
        courseInformationView.showWait();
        retrofitApiInterface.get_course(api_key, secure_key, product_UUID, cat_id, page_index, lang_code, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Products_Single>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Products_Single> response) {
                // Clearing the wait state first means the loading UI is dismissed on every
                // outcome, including the 401 path that hands control to UnauthorizedView.
                courseInformationView.removeWait();
                if (response.code() == 200) {
                    courseInformationView.Response(response.body());
                } else {
                    if (response.code() == 401) {
                        unauthorizedView.SetLogOut();
                    } else {
                        courseInformationView.onServerFailure(response.body());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport or parsing error also clears the loading state before onFailure gets
                // the exception message, which may be null.
                courseInformationView.removeWait();
                courseInformationView.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Disposes every pending subscription so results from the list, watch, favorite or logout
     * calls are dropped once the fragment is gone.
     */
    public void onDestroy() {
        disposable.dispose();
    }

    /**
     * status is sent as given, with an empty string in the slot before it. The presenter doesn't
     * check its value, so the server decides what each status means. Success is 200.
     */
    public void set_favotite(String api_key, String sec_key, String product_UUID, int lang_code, int status) {
        courseInformationView.showWaitFav();
        retrofitApiInterface.favorite_store(api_key, sec_key, product_UUID, lang_code, "", status, 12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Favorite_Store>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Favorite_Store> response) {
                courseInformationView.removeWaitFav();
                if (response.code() == 200) {
                    // Only a 200 reply delivers the Ser_Favorite_Store body to the view. Any other
                    // non-401 status is reported through onServerFailureFav.
                    courseInformationView.Favorite_Store(response.body());
                } else {
                    if (response.code() == 401) {
                        unauthorizedView.SetLogOut();
                    } else {
                        courseInformationView.onServerFailureFav(response.body());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                courseInformationView.removeWaitFav();
                courseInformationView.onFailureFav(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
