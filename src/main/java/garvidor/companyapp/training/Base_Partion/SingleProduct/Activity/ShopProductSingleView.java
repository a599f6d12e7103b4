/*
 * Callbacks the product screen implements for ShopProductSinglePresenter: one set for loading the
 * product and a parallel Fav set for the favourite toggle, each with wait on and off, success and
 * two kinds of failure.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

public interface ShopProductSingleView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_ShopProductSingle response);

    void Response(Ser_ShopProductSingle response);

    void showWaitFav();

    void removeWaitFav();

    void onFailureFav(String appErrorMessage);

    void onServerFailureFav(Ser_Favorite_Store response);

    void Favorite_Store(Ser_Favorite_Store response);
}
