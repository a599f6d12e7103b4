package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;

public interface CategorySingleView {
    void showWait();

    void removeWait();

    void Response(Ser_Products_Single ser_products_single);

    void onServerFailure(Ser_Products_Single ser_products_single);

    void onFailure(String appErrorMessage);
}
