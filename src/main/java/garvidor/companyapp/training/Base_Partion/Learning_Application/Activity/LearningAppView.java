package garvidor.companyapp.training.Base_Partion.Learning_Application.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Products;

public interface LearningAppView {
    void showWait();

    void removeWait();

    void Response(Ser_Products ser_products);

    void onServerFailure(Ser_Products ser_products);

    void onFailure(String appErrorMessage);
}
