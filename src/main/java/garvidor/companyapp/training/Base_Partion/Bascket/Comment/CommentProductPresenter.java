package garvidor.companyapp.training.Base_Partion.Bascket.Comment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Model.Ser_CommentProduct;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** A shop product's comments page by page, and logout. 200 → page, 401 → logout, else server failure. */
public class CommentProductPresenter {
    public RetrofitApiInterface retrofitApiInterface;
    public CommentProductView commentProductView;
    public UnauthorizedView unauthorizedView;
    public CompositeDisposable disposable;

    public CommentProductPresenter(RetrofitApiInterface retrofitApiInterface, CommentProductView commentProductView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.commentProductView = commentProductView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    public void Get_Comments(String api_token, String uuid, String product_uuid, int page) {
        commentProductView.showWait();
        retrofitApiInterface.get_product_comments(api_token, uuid, product_uuid, page, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_CommentProduct>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_CommentProduct> response) {
                        commentProductView.removeWait();
                        if (response.code() == 200) {
                            commentProductView.Get_Comments(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else commentProductView.onServerFailure(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        commentProductView.removeWait();
                        commentProductView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void Logout(String uuid, String api_token, String device_id, String mac_address, int type) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid, api_token, device_id, mac_address, type, 12)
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
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else unauthorizedView.onServerFailure_logout(response.body());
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
}
