package garvidor.companyapp.training.Base_Partion.Bascket.Single_Order;

import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Model.Ser_Order;

public interface Single_orderView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Order response);

    void Get_Order(Ser_Order response);
}
