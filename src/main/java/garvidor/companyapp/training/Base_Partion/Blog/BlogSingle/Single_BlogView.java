/*
 * Callbacks Single_blogPresenter drives on the blog page in two sets: wait, result and failure for
 * loading the post, and a Fav-suffixed set for the bookmark call, so each call keeps its own
 * spinner and errors.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

public interface Single_BlogView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Single_blog ser_single_blog);

    void Response(Ser_Single_blog ser_single_blog);

    void Favorite_Store(Ser_Favorite_Store ser_favorite_store);

    void showWaitFav();

    void removeWaitFav();

    void onFailureFav(String appErrorMessage);

    void onServerFailureFav(Ser_Favorite_Store ser_favorite_store);
}
