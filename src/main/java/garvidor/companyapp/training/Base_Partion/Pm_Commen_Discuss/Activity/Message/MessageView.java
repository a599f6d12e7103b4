package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;

/** The user's messages, page by page. */
public interface MessageView {
    void showWait();

    void removeWait();

    void Response(Ser_Message ser_message);

    void onServerFailure(String message);

    void onFailure(String message);
}
