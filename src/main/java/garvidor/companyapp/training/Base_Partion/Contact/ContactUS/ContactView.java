/*
 * Callbacks that ContactPresenter gives Act_contact for the about-us request: wait, result, server
 * failure and transport failure.
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_AboutUs;

public interface ContactView {
    void showWait();

    void removeWait();

    void Response(Ser_AboutUs ser_aboutUs);

    void onServerFailure(Ser_AboutUs ser_aboutUs);

    void onFailure(String appErrorMessage);
}
