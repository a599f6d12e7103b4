package garvidor.companyapp.training.Base_Partion.Bascket.Order_List;

import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Model.Ser_Orders;

public interface OrderListView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Orders response);

    void Get_Orders(Ser_Orders response);
}
