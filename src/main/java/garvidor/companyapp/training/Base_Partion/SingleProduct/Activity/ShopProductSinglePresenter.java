/*
 * Fetches one shop product and sends favourite changes for it. Each is an RxJava call that runs on
 * an IO thread and reports to ShopProductSingleView on the Android main thread. The two calls have
 * separate wait and failure callbacks, so a favourite request never touches the product load's
 * indicator. Both register their subscriptions in the inherited disposable and send a 401 to the
 * UnauthorizedView, not to the product view.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * One shop product, its favourite toggle (the same favorite_store call as the trainings), and
 * logout. 200 → result, 401 → logout, else server failure.
 */
public class ShopProductSinglePresenter extends UnauthorizedPresenter {
    public ShopProductSingleView shopProductSingleView;

    public ShopProductSinglePresenter(RetrofitApiInterface retrofitApiInterface, ShopProductSingleView shopProductSingleView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        this.shopProductSingleView = shopProductSingleView;
    }

    public void Get_Product(String api_token, String uuid, String product_uuid) {
        shopProductSingleView.showWait();
        // subscribeOn puts the request on an IO thread wherever it sits in the chain, while
        // observeOn delivers onNext and onError on the main thread so the view may touch widgets.
        retrofitApiInterface.get_shop_product(api_token, uuid, product_uuid, 0, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_ShopProductSingle>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_ShopProductSingle> response) {
                        shopProductSingleView.removeWait();
                        // A 200 reaches Response with the parsed product, and a 401 goes to the
                        // UnauthorizedView. Anything else, say 500, goes to onServerFailure;
                        // Retrofit's body() is null for non-2xx codes, so that callback then
                        // receives null.
                        if (response.code() == 200) {
                            shopProductSingleView.Response(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else shopProductSingleView.onServerFailure(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        shopProductSingleView.removeWait();
                        // Reached when no HTTP answer arrives or the answer cannot be converted;
                        // getMessage() may be null.
                        shopProductSingleView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the favourite change for product_uuid with the caller's type and status, while the
     * empty string and 12 are fixed here. The result goes through the Fav callbacks only.
     */
    public void set_favotite(String api_token, String uuid, String product_uuid, int type, int status) {
        shopProductSingleView.showWaitFav();
        retrofitApiInterface.favorite_store(api_token, uuid, product_uuid, type, "", status, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        shopProductSingleView.removeWaitFav();
                        if (response.code() == 200) {
                            shopProductSingleView.Favorite_Store(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else shopProductSingleView.onServerFailureFav(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        shopProductSingleView.removeWaitFav();
                        shopProductSingleView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
