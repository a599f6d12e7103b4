/*
 * Callbacks FavoritePresenter drives for one favourites page: show and hide the wait, the page, a
 * failed status, and a network error.
 */
package garvidor.companyapp.training.Base_Partion.FavProduct;

import garvidor.companyapp.training.Base_Partion.FavProduct.models.Ser_Favorite_Product;

public interface FavoriteView {
    void showWait();

    void removeWait();

    void Get_favorite_list(Ser_Favorite_Product body);

    void onServerFailure(Ser_Favorite_Product body);

    void onFailure(String t);
}
