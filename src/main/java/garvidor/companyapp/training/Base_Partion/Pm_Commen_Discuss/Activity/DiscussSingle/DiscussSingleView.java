package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;

/** The votes cast on a question (the question itself is an Act_Single). */
public interface DiscussSingleView {
    void removeWaitVote();

    void ResponseVote(Ser_Message_Single ser_message_single);

    void onServerFailureVote(String message);

    void onFailureVote(String message);
}
