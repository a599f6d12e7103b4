package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle;

import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Channel_Posts;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;

/** A channel's posts, page by page, and the votes cast on them. */
public interface ChannelSingleView {
    void showWait();

    void removeWait();

    void Response(Ser_Channel_Posts ser_channel_posts);

    void onServerFailure(String message);

    void onFailure(String message);

    void removeWaitVote();

    void ResponseVote(Ser_Message_Single ser_message_single);

    void onServerFailureVote(String message);

    void onFailureVote(String message);
}
