package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;

/** Callbacks of CommentsPresenter: one page of a product's comments. */
public interface CommentsView {

    void showWait();

    void removeWait();

    void Response(Ser_Message ser_message);

    void onServerFailure(Ser_Message ser_message);

    void onFailure(String appErrorMessage);
}
