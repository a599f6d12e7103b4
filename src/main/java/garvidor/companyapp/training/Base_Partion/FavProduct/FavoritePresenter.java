/*
 * Loads one page of the user's favourite products and reports it to FavoriteView.
 * retrofitApiInterface, disposable and unauthorizedView come from UnauthorizedPresenter. As
 * elsewhere, the request runs on io, answers on the main thread, hides the wait first, then
 * dispatches by status code.
 */
package garvidor.companyapp.training.Base_Partion.FavProduct;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.FavProduct.models.Ser_Favorite_Product;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** The user's favourite shop products page by page, and logout. 200 → page, 401 → logout, else server failure. */
public class FavoritePresenter extends UnauthorizedPresenter {
    /**
     * Receives the wait and result callbacks of the favourites request; 401 goes to the inherited
     * unauthorizedView instead.
     */
    public FavoriteView favoriteView;

    public FavoritePresenter(RetrofitApiInterface retrofitApiInterface, FavoriteView favoriteView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, unauthorizedView);
        this.favoriteView = favoriteView;
    }

    /**
     * page and type are passed through unchanged, with the trailing constant 12 added to the
     * request.
     */
    public void Get_favorite_list(String api_token, String uuid, int page, int type) {
        favoriteView.showWait();
        retrofitApiInterface.get_favorite_product(api_token, uuid, page, type, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Product>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Product> response) {
                        // Hidden before the status check so every answer clears it.
                        favoriteView.removeWait();
                        if (response.code() == 200) {
                            favoriteView.Get_favorite_list(response.body());
                        } else if (response.code() == 401) {
                            // Any other code goes to onServerFailure, where a non-2xx answer gives
                            // a null body.
                            unauthorizedView.SetLogOut();
                        } else favoriteView.onServerFailure(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        favoriteView.removeWait();
                        // The message can be null for some exceptions.
                        favoriteView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
