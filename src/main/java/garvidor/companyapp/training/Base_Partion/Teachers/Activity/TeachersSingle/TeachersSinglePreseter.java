/*
 * Fetches a single teacher's data and performs logout over Retrofit with RxJava, reporting results
 * through two view interfaces. Each call shows a wait state and runs the request on the io
 * scheduler. On the main thread it removes the wait and routes by HTTP status: success goes to the
 * screen, 401 goes to UnauthorizedView.SetLogOut, and any other status or a transport error goes
 * to the failure callbacks. All subscriptions collect in one CompositeDisposable, which
 * onDestroy() disposes.
 */
package garvidor.companyapp.training.Base_Partion.Teachers.Activity.TeachersSingle;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Teachers.Model.Ser_Teacher_Single;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class TeachersSinglePreseter {

    public RetrofitApiInterface retrofitApiInterface;
    public TeachersSingleView teachersSingleView;
    public UnauthorizedView unauthorizedView;
    public CompositeDisposable disposable;



    public TeachersSinglePreseter(RetrofitApiInterface retrofitApiInterface, TeachersSingleView teachersSingleView, UnauthorizedView unauthorizedView)
    {
        this.retrofitApiInterface = retrofitApiInterface;
        this.teachersSingleView = teachersSingleView;
        this.unauthorizedView = unauthorizedView;
        // One composite per presenter, so onDestroy() can cancel every request still in flight
        // from either method.
        disposable = new CompositeDisposable();
    }

    public void Logout(String Token,String PlatformName, String Version, String Language,int CompanyId) {

        unauthorizedView.showWait_logout();
      // observeOn before subscribeOn still runs the request on io: subscribeOn affects the
      // upstream source wherever it appears, while observeOn moves onNext and onError to the main
      // thread.
      retrofitApiInterface.logout(Token,PlatformName,Version,Language, CompanyId,12)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Observer<Response<Ser_Status_Change>>() {
                  @Override
                  public void onSubscribe(Disposable d) {
                      disposable.add(d);
                  }

                  @Override
                  public void onNext(Response<Ser_Status_Change> response) {
                      unauthorizedView.removeWait_logout();
                      // Logout treats only 201 as success, whereas get_Teacher expects 200; a 200
                      // here lands in onServerFailure_logout.
                      if (response.code() == 201) {
                          unauthorizedView.Responce_logout(response.body());
                      } else if (response.code() == 401) {
                          unauthorizedView.SetLogOut();
                      } else {
                          // For status codes outside 200–299, Retrofit's body() returns null, so
                          // this callback must accept a null argument.
                          unauthorizedView.onServerFailure_logout(response.body());
                      }
                  }

                  @Override
                  public void onError(Throwable e) {
                      // Network or parsing errors arrive here instead of onNext, so the wait
                      // indicator is removed on this path too.
                      unauthorizedView.removeWait_logout();
                      unauthorizedView.onFailure_logout(e.getMessage());
                  }

                  @Override
                  public void onComplete() {

                  }
              });
    }

    public void get_Teacher(String Token,int CompanyId,String uuid) {

        teachersSingleView.showWait();
        retrofitApiInterface.teachersingle(Token,CompanyId,uuid,12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Teacher_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Teacher_Single> response) {
                        teachersSingleView.removeWait();
                        if (response.code() == 200) {
                            teachersSingleView.Responce(response.body());
                        } else if (response.code() == 401) {
                            // A rejected token on this screen is handed to the unauthorized view,
                            // not to teachersSingleView.
                            unauthorizedView.SetLogOut();
                        } else {
                            teachersSingleView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        teachersSingleView.removeWait();
                        teachersSingleView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onDestroy() {
        // Once disposed, the composite also disposes anything added later, so a request started
        // after onDestroy() is cancelled as it subscribes and the presenter cannot be reused.
        disposable.dispose();
    }

}
