/*
 * Lets ProfilePresenter drive a screen without knowing its type: wait on and off around the
 * request, then Response, onServerFailure or onFailure depending on the outcome.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.Profile;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User;

/** Callbacks of ProfilePresenter.get_profile. */
public interface ProfileView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_User response);

    void Response(Ser_User result);
}
