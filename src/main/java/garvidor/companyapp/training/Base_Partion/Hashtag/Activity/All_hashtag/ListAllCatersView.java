/*
 * showWait precedes the request; removeWait comes before whichever result follows: Response,
 * onServerFailure, onFailure, or none on a 401.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag;

import garvidor.companyapp.training.Base_Partion.Hashtag.Model.Ser_Carets;

/** Callbacks of ListAllCatersPresenter.GetList. */
public interface ListAllCatersView {
    void showWait();

    void removeWait();

    void Response(Ser_Carets ser_carets);

    void onFailure(String appErrorMessage);

    void onServerFailure(String message);
}
