package garvidor.companyapp.training.Base_Partion.Introduce.Dialog;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/** Callbacks of SendPhonePresenter: giving access to one more person. */
public interface SendPhoneView {

    void showWait();

    void removeWait();

    void Response(Ser_Status_Change ser_status_change);

    void onServerFailure(Ser_Status_Change ser_status_change);

    void onFailure(String appErrorMessage);
}
