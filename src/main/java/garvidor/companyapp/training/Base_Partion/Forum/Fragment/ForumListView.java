package garvidor.companyapp.training.Base_Partion.Forum.Fragment;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;

/** A page of forum topics. */
public interface ForumListView {
    void showWait();

    void removeWait();

    void Response(Ser_Message ser_message);

    void onServerFailure(String message);

    void onFailure(String message);
}
