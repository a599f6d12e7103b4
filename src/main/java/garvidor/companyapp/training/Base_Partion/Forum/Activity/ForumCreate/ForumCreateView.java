/*
 * Callbacks driven by ForumCreatePresenter: showWait before the request, removeWait after every
 * outcome, then Response on 201, onServerFailure on other statuses, or onFailure.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCreate;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/** Sending a new forum topic. */
public interface ForumCreateView {
    void showWait();

    void removeWait();

    void Response(Ser_Status_Change ser_status_change);

    void onServerFailure(String message);

    void onFailure(String message);
}
