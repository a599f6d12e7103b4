package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;

/** A list of a course's questions and the votes cast on them. */
public interface DiscussListView {
    void showWait();

    void removeWait();

    void Response(Ser_Message ser_message);

    void onServerFailure(String message);

    void onFailure(String message);

    void removeWaitVote();

    void ResponseVote(Ser_Message_Single ser_message_single);

    void onServerFailureVote(String message);

    void onFailureVote(String message);
}
