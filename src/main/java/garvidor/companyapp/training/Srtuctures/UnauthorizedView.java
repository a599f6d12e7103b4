package garvidor.companyapp.training.Srtuctures;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/**
 * Callbacks of the logout call that every screen with a session implements; SetLogOut is called
 * when the server answers 401 (session expired).
 */
public interface UnauthorizedView {
    void showWait_logout();

    void removeWait_logout();

    void onFailure_logout(String message);

    void onServerFailure_logout(Ser_Status_Change model);

    void Responce_logout(Ser_Status_Change model);

    void SetLogOut();
}
