/*
 * Declares two parallel callback sets a course description screen implements: course loading
 * (wait, result, server failure, network failure) and, with the Fav suffix, storing a bookmark, so
 * each has its own indicator.
 */
package garvidor.companyapp.training.Base_Partion.Course.Fragment.Description;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/** Callbacks of the course description presenter: the course request and the bookmark request. */
public interface Frg_DescriptionView {
    void showWait();

    void removeWait();

    void GetCourse(Ser_Products_Single body);

    void onServerFailure(Ser_Products_Single body);

    void onFailure(String msg);

    void showWaitFav();

    void removeWaitFav();

    void SetFavorite(Ser_Favorite_Store body);

    void onServerFailureFav(Ser_Favorite_Store body);

    void onFailureFav(String msg);
}
