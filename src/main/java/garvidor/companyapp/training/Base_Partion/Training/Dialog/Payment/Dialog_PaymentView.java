/*
 * Three request groups share one shape: a wait pair, a result, a server failure that receives the
 * reply object, and a failure that receives a message string. The payment group alone has two
 * result methods, chosen by the reply code.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;

/** Callbacks of Dialog_PaymentOnlinePresenter: discount code, online payment, wallet payment. */
public interface Dialog_PaymentView {

    void showWait_OkOff();

    void removeWait_OkOff();

    /**
     * priceNew in the discount reply holds the new price as a string.
     */
    void submit_payment_OkOff(Ser_applyDiscountCode ser_applyDiscountCode);

    void onServerFailure_OkOff(Ser_applyDiscountCode ser_applyDiscountCode);

    void onFailure_OkOff(String str);

    void showWait_payment();

    void removeWait_payment();

    /** 200: the gateway address to open. */
    void submit_payment(Ser_Submit_Payment ser_Submit_payment);

    /** 201: settled without the gateway (or refused, status false). */
    void submit_payment_code(Ser_Submit_Payment ser_Submit_payment);

    void onServerFailure_payment(Ser_Submit_Payment ser_Submit_payment);

    void onFailure_payment(String str);

    void showWait_wallet();

    void removeWait_wallet();

    void show_price_wallet(Ser_Submit_Payment ser_Submit_payment);

    void onServerFailure_wallet(Ser_Submit_Payment ser_Submit_payment);

    void onFailure_wallet(String str);
}
