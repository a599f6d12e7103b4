/*
 * Implemented by Act_UploadMessage; the presenter calls showWait before the request and removeWait
 * before any result, error or logout.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/** Callbacks of UploadMessagePresenter: sending one conversation. */
public interface UploadMessageView {

    void showWait();

    void removeWait();

    void Response(Ser_Status_Change ser_status_change);

    void onServerFailure(Ser_Status_Change ser_status_change);

    void onFailure(String appErrorMessage);
}
