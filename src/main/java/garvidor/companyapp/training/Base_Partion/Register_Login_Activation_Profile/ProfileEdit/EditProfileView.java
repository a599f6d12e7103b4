/*
 * Same shape as ProfileView but carrying Ser_User_Update, the status-and-message answer an update
 * returns, in place of Ser_User.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.ProfileEdit;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;

/** Callbacks of EditProfilePresenter.edit. */
public interface EditProfileView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_User_Update response);

    void Response(Ser_User_Update result);
}
