package garvidor.companyapp.training.Base_Partion.Bascket.CreateComment;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

public interface AddCommentView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Status_Change response);

    void Response(Ser_Status_Change response);
}
