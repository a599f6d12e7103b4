/*
 * Two request groups, each with a wait pair, a result, a server failure receiving the reply object
 * and a failure receiving a message.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/** Callbacks of Frg_TrainingPercentPresenter: the training, the bookmark, and the three tab pages. */
public interface Frg_TrainingPercentView {

    void showWait();

    void removeWait();

    void Response(Ser_Products_Single data);

    void onServerFailure(Ser_Products_Single obj);

    void onFailure(String message);

    void showWaitFav();

    void removeWaitFav();

    void Favorite_Store(Ser_Favorite_Store string_Obj);

    void onServerFailureFav(Ser_Favorite_Store obj);

    void onFailureFav(String message);

    /**
     * Gets the tab pages as ForumViewPagerModel items. It has no wait or failure methods, unlike
     * the other two groups.
     */
    void OnCreateFrags(List<ForumViewPagerModel> data);
}
