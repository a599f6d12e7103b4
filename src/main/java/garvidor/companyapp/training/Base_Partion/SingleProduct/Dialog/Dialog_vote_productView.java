package garvidor.companyapp.training.Base_Partion.SingleProduct.Dialog;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

public interface Dialog_vote_productView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Status_Change response);

    void Response(Ser_Status_Change response);
}
