/*
 * Gson target for the discount-code reply; a missing key leaves status false and message and
 * priceNew null. priceNew stays a string, so code that does arithmetic with it must parse it and
 * handle a null or non-numeric value.
 */
package garvidor.companyapp.training.Base_Partion.Training.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Result of a discount code check: status, message and the new price. */
public class Ser_applyDiscountCode {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("priceNew")
    private String priceNew;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPriceNew() {
        return priceNew;
    }

    public void setPriceNew(String priceNew) {
        this.priceNew = priceNew;
    }
}
