/*
 * Each of the three groups has its own wait pair and failure methods, so the bookmark and
 * watched-file calls can run while the training load is still pending. Each server failure
 * receives an object of the same type as its group's success result.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/** Callbacks of Frg_TrainingPresenter: the training and its course list, the bookmark, the watched-file upload. */
public interface Frg_TrainingView {

    void showWait();

    void removeWait();

    void Response(Ser_Products_Single responseBody);

    void onServerFailure(Ser_Products_Single body);

    void onFailure(String localizedMessage);

    void showWaitFav();

    void removeWaitFav();

    void Favorite_Store(Ser_Favorite_Store responseBody);

    void onServerFailureFav(Ser_Favorite_Store body);

    void onFailureFav(String localizedMessage);

    void showWait_setwatch();

    void removeWait_setwatch();

    void Response_setwatch(Ser_Status_Change responseBody);

    void onServerFailure_setwatch(Ser_Status_Change body);

    void onFailure_setwatch(String localizedMessage);
}
