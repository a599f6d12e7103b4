package garvidor.companyapp.training.Base_Partion.Category;

import garvidor.companyapp.training.BaseModel.Ser_Products;

public interface CategoryView {
    void showWait();

    void removeWait();

    void Response(Ser_Products ser_products);

    void onServerFailure(Ser_Products ser_products);

    void onFailure(String appErrorMessage);
}
