package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/** Sending a comment on a channel post (the comments themselves are a PagedList). */
public interface ChannelCommentView {
    void showWaitSend();

    void removeWaitSend();

    void ResponseSend(Ser_Status_Change ser_status_change);

    void onServerFailureSend(String message);

    void onFailureSend(String message);
}
