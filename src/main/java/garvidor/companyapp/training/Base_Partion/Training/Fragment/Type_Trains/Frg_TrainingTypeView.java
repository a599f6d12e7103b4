/*
 * Each group has its own wait pair, so the list load and the upload can be pending at once. A
 * server failure receives the same type as the group's result, and a transport failure receives
 * only a message string.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/** Callbacks of Frg_TrainingTypePresenter: one tab's course list and the watched-file upload. */
public interface Frg_TrainingTypeView {

    void showWait();

    void removeWait();

    void Response(Ser_Products_Single response);

    void onServerFailure(Ser_Products_Single response);

    void onFailure(String appErrorMessage);

    void showWait_setwatch();

    void removeWait_setwatch();

    void Response_setwatch(Ser_Status_Change response);

    void onServerFailure_setwatch(Ser_Status_Change response);

    void onFailure_setwatch(String appErrorMessage);
}
