package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User;

/** Callbacks of LoginPresenter, shared by Act_Login, Act_Register and Act_Activation. */
public interface LoginView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_User response);

    void Response(Ser_User result);
}
