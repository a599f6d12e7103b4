/*
 * Connects the Retrofit API to the edit-profile and unauthorized views. Each request first tells
 * its view to show a wait state, runs on the io scheduler and delivers results on the Android main
 * thread. The HTTP status code then decides which view callback runs. Both requests add their
 * subscriptions to one CompositeDisposable, and onDestroy disposes it to stop later callbacks.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.ProfileEdit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class EditProfilePresenter {
    public RetrofitApiInterface retrofitApiInterface;
    public EditProfileView editProfileView;
    public UnauthorizedView unauthorizedView;
    public CompositeDisposable disposable;
    public EditProfilePresenter(RetrofitApiInterface retrofitApiInterface, EditProfileView view,UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.editProfileView = view;
        this.unauthorizedView=unauthorizedView;
        // One container is shared by both requests, so a single dispose cancels whichever is in
        // flight.
        disposable=new CompositeDisposable();
    }

    public void edit(String API_TOKEN, String FOREIGN_KEY, String first_name, String last_name, int gender,int tag) {
        editProfileView.showWait();
        // Results are observed on the main thread, so every view callback below may touch UI
        // widgets directly.
        retrofitApiInterface.edit( API_TOKEN,  FOREIGN_KEY,  first_name,  last_name,  gender,  tag,  12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_User_Update>>() {
            @Override public void onSubscribe(Disposable d) {   disposable.add(d); }
            // The wait state is removed before dispatch for every status code.
            @Override public void onNext(Response<Ser_User_Update> value) { editProfileView.removeWait();
                // A 200 goes to Response, a 203 to onFailure with the HTTP message, a 401 to
                // SetLogOut, and anything else to onServerFailure. For a non-2xx code such as 500,
                // Retrofit's body() is null, so onServerFailure receives null.
                if (value.code() == 200) {
                    editProfileView.Response(value.body());
                } else if (value.code()==203) {
                    editProfileView.onFailure(value.message());
                }else if (value.code()==401) {
                    unauthorizedView.SetLogOut();
                }else {
                    editProfileView.onServerFailure(value.body());
                }
            }

            // Transport or conversion errors, such as no connection, arrive here instead of
            // onNext.
            @Override public void onError(Throwable e) {
                editProfileView.removeWait();
                editProfileView.onFailure(e.getMessage());
            }

            @Override public void onComplete() { }
        });
    }



    /**
     * The argument order differs from edit: the foreign key comes before the token.
     */
    public void Logout(String FOREIGN_KEY, String API_TOKEN, String DEVICE_ID, String MAC_ADRRESS, int LOCATION_ID) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout( FOREIGN_KEY,  API_TOKEN,  DEVICE_ID,  MAC_ADRRESS,LOCATION_ID,12).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Status_Change>>() {
            @Override public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override public void onNext(Response<Ser_Status_Change> value) {
                unauthorizedView.removeWait_logout();
                // Only 201 counts as a logout success; a 200 goes to onServerFailure_logout. A 401
                // routes back to the view's SetLogOut.
                if (value.code()==201){
                    unauthorizedView.Responce_logout(value.body());
                }else if (value.code()==401){
                    unauthorizedView.SetLogOut();
                } else {
                    unauthorizedView.onServerFailure_logout(value.body());
                }
            }

            @Override public void onError(Throwable e) {
                unauthorizedView.removeWait_logout();
                unauthorizedView.onFailure_logout(e.getMessage());
            }

            @Override public void onComplete() { }
        });
    }

    /**
     * After dispose, the container disposes any later subscription as soon as it is added, so edit
     * or Logout called afterwards never reaches its view.
     */
    public void onDestroy(){
        disposable.dispose();
    }
}
