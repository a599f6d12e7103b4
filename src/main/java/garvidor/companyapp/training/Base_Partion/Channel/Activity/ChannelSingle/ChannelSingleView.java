package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;

/** The votes cast on a channel's posts (the posts themselves are a PagedList). */
public interface ChannelSingleView {
    void removeWaitVote();

    void ResponseVote(Ser_Message_Single ser_message_single);

    void onServerFailureVote(String message);

    void onFailureVote(String message);
}
