package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;

/** One question with its answer, and the votes cast on it. */
public interface DiscussSingleView {
    void showWait();

    void removeWait();

    void Response(Ser_Message_Single ser_message_single);

    void onServerFailure(String message);

    void onFailure(String message);

    void removeWaitVote();

    void ResponseVote(Ser_Message_Single ser_message_single);

    void onServerFailureVote(String message);

    void onFailureVote(String message);
}
