package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;

/** One forum topic with its replies. */
public interface ForumSingleView {
    void showWait();

    void removeWait();

    void Response(Ser_Message_Single ser_message_single);

    void onServerFailure(String message);

    void onFailure(String message);
}
