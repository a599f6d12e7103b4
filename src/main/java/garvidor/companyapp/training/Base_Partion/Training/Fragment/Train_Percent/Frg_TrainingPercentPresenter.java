/*
 * Drives the training-progress screen. It sends logout, favorite and course-list requests through
 * retrofitApiInterface and reports each outcome to a view, and it builds the screen's three tabbed
 * pages. Every request follows one pattern: show a wait indicator, run the call on the io
 * scheduler, deliver the result on the main thread, hide the indicator, then branch on the HTTP
 * code. A 401 always goes to unauthorizedView.SetLogOut. All subscriptions share one
 * CompositeDisposable, so onDestroy must be called when the screen goes away, which cancels
 * pending calls before their callbacks touch views.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains.Frg_Training_Type;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_TrainingPercentPresenter  {


    /**
     * Shared by every request. Once onDestroy disposes it, any later add disposes the new
     * subscription at once, so calls made after onDestroy never report back.
     */
    public CompositeDisposable disposable ;
    public Frg_TrainingPercentView courseInformationView;
    public UnauthorizedView unauthorizedView;
    public RetrofitApiInterface retrofitApiInterface;
    public ClsSharedPreference sharedPreference;
    public Context contInst;
    public Intent intent;

    /**
     * The Context is kept and is also used to build the ClsSharedPreference that
     * forumViewPagerModels reads for the login state, so it must stay valid as long as this
     * presenter is used.
     */
    public Frg_TrainingPercentPresenter(RetrofitApiInterface retrofitApiInterface, Frg_TrainingPercentView courseInformationView
            , Context contInst, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.courseInformationView = courseInformationView;
        this.unauthorizedView = unauthorizedView;
        sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        this.disposable = new CompositeDisposable() ;
    }

    public void Logout(String user_id, String access_token, String deviceID, String lang, int product_id) {

        // The wait indicator is shown before the call, and both onNext and onError remove it; any
        // new branch must also remove it or the indicator stays on screen.
        unauthorizedView.showWait_logout();

        // subscribeOn moves the network call to the io scheduler wherever it sits in the chain,
        // while observeOn makes the Observer callbacks run on the main thread, where touching
        // views is allowed.
        retrofitApiInterface.logout(user_id, access_token, deviceID, lang, product_id , 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<Ser_Status_Change> result) {
                        unauthorizedView.removeWait_logout();

                        // Success here is 201, not 200 as in the other requests. For a non-2xx
                        // code Retrofit leaves body() null, so onServerFailure_logout can receive
                        // null.
                        if(result.code() == 201){
                            unauthorizedView.Responce_logout(result.body());
                        }else if(result.code() == 401){
                            unauthorizedView.SetLogOut();
                        }else {
                            unauthorizedView.onServerFailure_logout(result.body());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // onError covers failures such as no network or a parse error; only the
                        // message text reaches the view, and that message may be null.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void set_favotite(String token, String language, String device_id, int product_id, int product_type) {
        courseInformationView.showWaitFav();

        retrofitApiInterface.favorite_store(token,language,device_id,product_id,"",product_type,12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<Ser_Favorite_Store> ser) {
                        courseInformationView.removeWaitFav();
                        // Only 200 counts as success here, so a 201 reply falls through to
                        // onServerFailureFav.
                        if(ser.code()==200){
                            courseInformationView.Favorite_Store(ser.body());
                        }else if(ser.code() == 401){
                            unauthorizedView.SetLogOut();
                        }else {
                            courseInformationView.onServerFailureFav(ser.body());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        courseInformationView.removeWaitFav();
                        courseInformationView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
    public void get_list_course(String request_type, String current_page, String item_per_page,
                                int token, int user_id, int sort_type) {
        courseInformationView.showWait();

        retrofitApiInterface.get_course(request_type,current_page,item_per_page,token,user_id,sort_type
                , 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products_Single>>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<Ser_Products_Single> ser) {
                        courseInformationView.removeWait();
                        // 200 renders the page through Response, 401 logs the user out, and any
                        // other code goes to onServerFailure with a body that may be null.
                        if(ser.code()==200){
                            courseInformationView.Response(ser.body());
                        }else if(ser.code() == 401){
                            unauthorizedView.SetLogOut();
                        }else {
                            courseInformationView.onServerFailure(ser.body());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        courseInformationView.removeWait();
                        courseInformationView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    public void OnCreateOrders(int product_id, String date_code, String courseTitle, String courseType) {
        // Observable.just receives a list that is already built, so forumViewPagerModels,
        // including creating its fragments, runs on the calling thread right here. The schedulers
        // below only move the single onNext delivery to the main thread.
        Observable.just(forumViewPagerModels(product_id, date_code, courseTitle, courseType))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<ForumViewPagerModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(List<ForumViewPagerModel> models) {
                        courseInformationView.OnCreateFrags(models);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Set as a side effect of each OnCreateOrders call. Each call replaces them with new
     * instances, so references taken from an earlier call point at fragments no longer in the tab
     * list.
     */
    public Frg_Training_Type completedFragment, trainingFragment, allLessonsFragment;

    /**
     * Always returns exactly three pages in fixed order: completed, training, all lessons.
     * courseTitle and courseType must not be null, because equals is called on them.
     */
    private List<ForumViewPagerModel> forumViewPagerModels(int product_id, String date_code, String courseTitle,
                                                           String courseType) {
        List<ForumViewPagerModel> forumViewPagerModels = new ArrayList<>();


        ForumViewPagerModel forumViewPagerModel = new ForumViewPagerModel();
        forumViewPagerModel.setTitle(contInst.getResources().getString(R.string.completed));
        completedFragment = new Frg_Training_Type();
        forumViewPagerModel.setFragment(completedFragment);
        forumViewPagerModels.add(forumViewPagerModel);

        forumViewPagerModel = new ForumViewPagerModel();
        // The training title appears only when the user is logged in and courseTitle is exactly
        // "-2". For example, a logged-in user with courseTitle "5" sees training_login.
        forumViewPagerModel.setTitle(sharedPreference.isLoggedIn() && courseTitle.equals("-2") ?
                contInst.getResources().getString(R.string.training) : contInst.getResources().getString(R.string.training_login));

        trainingFragment = new Frg_Training_Type();
        forumViewPagerModel.setFragment(trainingFragment);
        forumViewPagerModels.add(forumViewPagerModel);


        forumViewPagerModel = new ForumViewPagerModel();
        // Only the exact value "course" selects all_lessons; any other value, including "Course",
        // shows all_classs.
        forumViewPagerModel.setTitle(courseType.equals("course") ?
                contInst.getResources().getString(R.string.all_lessons) : contInst.getResources().getString(R.string.all_classs));

        allLessonsFragment = new Frg_Training_Type();
        forumViewPagerModel.setFragment(allLessonsFragment);
        forumViewPagerModels.add(forumViewPagerModel);


        return forumViewPagerModels;
    }

    /**
     * Cancels every pending subscription so no callback reaches a destroyed view; the composite
     * cannot be reused afterwards.
     */
    public void onDestroy() {
        disposable.dispose();
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }


}
