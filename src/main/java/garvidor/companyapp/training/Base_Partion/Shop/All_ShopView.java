package garvidor.companyapp.training.Base_Partion.Shop;

import garvidor.companyapp.training.BaseModel.Ser_Products;

public interface All_ShopView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Products response);

    void Get_List(Ser_Products response);
}
