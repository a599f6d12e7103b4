package garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians;

import garvidor.companyapp.training.BaseModel.Ser_Products;

/** Callbacks of MyTrainsPresenter: one page of the user's trainings. */
public interface MyTrainsView {

    void showWait();

    void removeWait();

    void Response(Ser_Products ser_products);

    void onServerFailure(Ser_Products ser_products);

    void onFailure(String appErrorMessage);
}
