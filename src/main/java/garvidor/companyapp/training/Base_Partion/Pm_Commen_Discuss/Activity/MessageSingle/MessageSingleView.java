package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;

/** One message to the user. */
public interface MessageSingleView {
    void showWait();

    void removeWait();

    void Response(Ser_Message_Single ser_message_single);

    void onServerFailure(String message);

    void onFailure(String message);
}
