/*
 * Fetches one page of the teachers list over Retrofit with RxJava and reports it to a
 * MoreTeacherView: 200 goes to Response, any other code to onServerFailure, a transport error to
 * onFailure. The list needs no login, so there is no logout path.
 */
package garvidor.companyapp.training.Base_Partion.Teachers.Activity.Teacher;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Teachers.Model.Ser_Teachers;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class MoreTeacherPresenter {

    public RetrofitApiInterface retrofitApiInterface;
    public MoreTeacherView moreTeacherView;
    public CompositeDisposable disposable;

    public MoreTeacherPresenter(RetrofitApiInterface retrofitApiInterface, MoreTeacherView moreTeacherView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.moreTeacherView = moreTeacherView;
        disposable = new CompositeDisposable();
    }

    public void Get_Teachers(int page) {
        moreTeacherView.showWait();
        retrofitApiInterface.teacherslist(page, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Teachers>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Teachers> response) {
                        moreTeacherView.removeWait();
                        if (response.code() == 200) {
                            moreTeacherView.Response(response.body());
                        } else {
                            moreTeacherView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        moreTeacherView.removeWait();
                        moreTeacherView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onDestroy() {
        disposable.dispose();
    }
}
