/*
 * Callbacks that CreateFactorPresenter makes on the main thread, in two independent sets: one for
 * creating the invoice and one, the Payment-named methods plus submit_payment, for the payment
 * request.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Model.Ser_Order;

public interface CreateFactorView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Order response);

    void Create_Factor(Ser_Order response);

    void showWaitPayment();

    void removeWaitPayment();

    void onFailurePayment(String appErrorMessage);

    void onServerFailurePayment(Ser_Submit_Payment response);

    void submit_payment(Ser_Submit_Payment response);
}
