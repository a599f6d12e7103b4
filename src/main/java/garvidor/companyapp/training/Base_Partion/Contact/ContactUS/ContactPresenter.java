/*
 * Fetches the about-us data over Retrofit and passes the outcome to a ContactView. A wait
 * indicator is shown before the request and removed when a response or an error arrives. The body
 * goes to Response on HTTP 200 and to onServerFailure otherwise. The request runs on the io
 * scheduler with callbacks on the main thread, and each subscription is added to the presenter's
 * CompositeDisposable.
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_AboutUs;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class ContactPresenter {

    public RetrofitApiInterface retrofitApiInterface;
    public ContactView contactView;
    public ClsSharedPreference sharedPreference;
    public Context contInst;
    public CompositeDisposable disposable;

    /**
     * The shared-preference helper is built from the same context that is stored in contInst, so
     * both always refer to one context.
     */
    public ContactPresenter(RetrofitApiInterface retrofitApiInterface, ContactView contactView, Context contInst) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.contactView = contactView;
        this.sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        this.disposable = new CompositeDisposable();
    }

    public void getAboutUs() {
        // Both onNext and onError call removeWait before they report, so this indicator is taken
        // down whether the call succeeds, gets a server error or fails outright.
        this.contactView.showWait();

        try {
            retrofitApiInterface.Get_AboutUS(0, 12)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_AboutUs>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Holds the subscription in the shared CompositeDisposable so that
                            // every pending request made here can be disposed together.
                            disposable.add(d);

                        }

                        @Override
                        public void onNext(Response<Ser_AboutUs> response) {
                            contactView.removeWait();
                            // Only an exact 200 counts as success. Any other code, including
                            // another 2xx such as 201, goes to onServerFailure. For non-2xx codes
                            // Retrofit's body() is null, so the view receives null there.
                            if (response.code() == 200) {
                                contactView.Response(response.body());
                            } else
                                contactView.onServerFailure(response.body());
                        }

                        @Override
                        public void onError(Throwable e) {
                            contactView.removeWait();
                            // Transport and parsing failures arrive here rather than in onNext,
                            // and only the message text is passed on.
                            contactView.onFailure(e.getMessage());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }


    }
}
