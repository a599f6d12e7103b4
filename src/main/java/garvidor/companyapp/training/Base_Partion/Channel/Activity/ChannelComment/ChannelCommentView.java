package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;

/** The comments of a channel post, page by page, and sending one. */
public interface ChannelCommentView {
    void showWait();

    void removeWait();

    void Response(Ser_Message ser_message);

    void onServerFailure(String message);

    void onFailure(String message);

    void showWaitSend();

    void removeWaitSend();

    void ResponseSend(Ser_Status_Change ser_status_change);

    void onServerFailureSend(String message);

    void onFailureSend(String message);
}
