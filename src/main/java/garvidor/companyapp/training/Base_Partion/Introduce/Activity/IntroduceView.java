package garvidor.companyapp.training.Base_Partion.Introduce.Activity;

import garvidor.companyapp.training.Base_Partion.Introduce.Model.Ser_Introduce;

/** Callbacks of IntroducePresenter: the people given access to a training. */
public interface IntroduceView {

    void showWait();

    void removeWait();

    void Response(Ser_Introduce ser_introduce);

    void onServerFailure(Ser_Introduce ser_introduce);

    void onFailure(String appErrorMessage);
}
