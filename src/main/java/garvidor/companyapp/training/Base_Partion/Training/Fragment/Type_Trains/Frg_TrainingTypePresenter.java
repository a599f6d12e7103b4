/*
 * Runs three server calls for the training-type screen (a page of courses, a batch of watched-file
 * records, and logout) and passes each reply to a view callback. Each request runs on the io
 * scheduler and delivers on the Android main thread. Its Disposable goes into one shared
 * CompositeDisposable that onDestroy disposes. Replies are split by HTTP status: the expected
 * success code goes to a response callback, 401 goes to UnauthorizedView.SetLogOut, and any other
 * code goes to a server-failure callback. Network errors reach an onFailure callback after the
 * wait indicator is removed.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_TrainingTypePresenter {

    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Holds every request from all three methods. Once onDestroy disposes it, RxJava disposes any
     * Disposable added later at once, so a call made after onDestroy is cancelled as it
     * subscribes.
     */
    public CompositeDisposable disposable;
    /**
     * Receives the course-list and watched-file callbacks; the logout callbacks go to
     * unauthorizedView instead.
     */
    public Frg_TrainingTypeView courseInformationView;
    public Context contInst;
    public UnauthorizedView unauthorizedView;
    public ClsSharedPreference sharedPreference;

    public Frg_TrainingTypePresenter(RetrofitApiInterface retrofitApiInterface, Frg_TrainingTypeView courseInformationView, Context contInst, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.courseInformationView = courseInformationView;
        this.unauthorizedView = unauthorizedView;
        sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        disposable = new CompositeDisposable();
    }

    /**
     * Requests one page of courses, where pagination is the page number the caller tracks,
     * starting at 1. showWait runs before the request so the view can choose its loader from its
     * own page counter.
     */
    public void get_list_course(String api_token, String uuid, String cat_uuid, int pagination, int type_product, int order_type) {
        courseInformationView.showWait();
        retrofitApiInterface.get_course(api_token, uuid, cat_uuid, pagination, type_product, order_type, 12)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Products_Single>>() {
            @Override
            public void onError(Throwable e) {
                courseInformationView.removeWait();
                courseInformationView.onFailure(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Products_Single> response) {
                courseInformationView.removeWait();
                // Only 200 counts as success for the list, while Logout and file_watch expect 201.
                if (response.code() == 200) {
                    courseInformationView.Response(response.body());
                } else if (response.code() == 401) {
                    // A 401 from any of the three calls goes through the same UnauthorizedView
                    // hook instead of a view-specific error callback.
                    unauthorizedView.SetLogOut();
                } else {
                    courseInformationView.onServerFailure(response.body());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends a logout request with the given ui, at, di, mac and platform values. Every outcome,
     * including a network error, goes to unauthorizedView's logout callbacks, so the view decides
     * what each one does.
     */
    public void Logout(final String ui, final String at, String di, String mac, int platform) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(ui, at, di, mac, platform, 12)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Status_Change>>() {
            @Override
            public void onError(Throwable e) {
                unauthorizedView.removeWait_logout();
                unauthorizedView.onFailure_logout(e.getMessage());
            }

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
            public void onComplete() {

            }
        });
    }

    /**
     * Uploads file_data, a JSON array string of watched-file records built by the fragment, so the
     * view can delete those records locally once Response_setwatch sees a true status.
     */
    public void file_watch(String api_token, String uuid, String file_data, int platform) {
        courseInformationView.showWait_setwatch();
        retrofitApiInterface.setfile_watch(api_token, uuid, file_data, platform, 12)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Status_Change>>() {
            @Override
            public void onError(Throwable e) {
                courseInformationView.removeWait_setwatch();
                courseInformationView.onFailure_setwatch(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Status_Change> response) {
                courseInformationView.removeWait_setwatch();
                if (response.code() == 201) {
                    courseInformationView.Response_setwatch(response.body());
                } else if (response.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    courseInformationView.onServerFailure_setwatch(response.body());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Cancels every request still in flight, so none of their callbacks reaches the views
     * afterwards.
     */
    public void onDestroy() {
        disposable.dispose();
    }
}
