package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** Loads a course's questions (all, or the user's own) and sends votes on them. */
public class DiscussListPresenter {
    public RetrofitApiInterface retrofitApiInterface;
    public DiscussListView discussListView;
    public UnauthorizedView unauthorizedView;
    public CompositeDisposable disposable;

    public DiscussListPresenter(RetrofitApiInterface retrofitApiInterface, DiscussListView discussListView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.discussListView = discussListView;
        this.unauthorizedView = unauthorizedView;
        this.disposable = new CompositeDisposable();
    }

    /** type 0 = the course's answered questions, 1 = the user's own questions of the course. */
    public void GetList(String api_token, String uuid, String product_uuid, int type, int page) {
        discussListView.showWait();
        retrofitApiInterface.get_questions(api_token, uuid, product_uuid, type, page, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message> value) {
                        discussListView.removeWait();
                        if (value.code() == 200) {
                            discussListView.Response(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else discussListView.onServerFailure(value.message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        discussListView.removeWait();
                        discussListView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** vote 1 = like, -1 = dislike. */
    public void Vote(String api_token, String uuid, String message_uuid, int vote) {
        retrofitApiInterface.vote_message(api_token, uuid, message_uuid, vote, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Single> value) {
                        discussListView.removeWaitVote();
                        if (value.code() == 200) {
                            discussListView.ResponseVote(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else discussListView.onServerFailureVote(value.message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        discussListView.removeWaitVote();
                        discussListView.onFailureVote(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void Logout(String str_api_id, String str_api_token, String str_device_id, String str_mac, int param) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(str_api_id, str_api_token, str_device_id, str_mac, param, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Not disposed with the screen, so the server still hears the logout.
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {
                        unauthorizedView.removeWait_logout();
                        if (value.code() == 201) {
                            unauthorizedView.Responce_logout(value.body());
                        } else unauthorizedView.onServerFailure_logout(value.body());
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

    public void onDestroy() {
        disposable.dispose();
    }
}
