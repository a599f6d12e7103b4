/*
 * Callbacks that CompeleteInfoPresenter makes on the main thread: loading on and off, transport or
 * server failure, and the loaded addresses.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Activity;

import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Model.Ser_Address;

public interface CompeleteInfoView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Address response);

    void Get_Address(Ser_Address response);
}
