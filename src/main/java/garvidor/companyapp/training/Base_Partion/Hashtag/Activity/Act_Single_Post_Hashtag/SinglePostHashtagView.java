package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Act_Single_Post_Hashtag;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;

/** Callbacks of SinglePostHashtagPresenter.GetPost. */
public interface SinglePostHashtagView {
    void showWait();

    void removeWait();

    void Response(Ser_Message_Single ser_message_single);

    void onFailure(String appErrorMessage);

    void onServerFailure(String message);
}
