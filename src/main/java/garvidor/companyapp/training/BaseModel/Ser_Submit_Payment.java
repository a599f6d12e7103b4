/*
 * Gson model of a payment answer. Besides status and message it may carry url and wallet, and each
 * stays null when its key is absent.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Result of a payment request: the gateway address, or the wallet balance after paying. */
public class Ser_Submit_Payment {

    /**
     * As in Ser_Status_Change, false covers both an explicit false and a missing key.
     */
    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Kept as the server's text, so any arithmetic on the balance needs parsing first.
     */
    @Expose
    @SerializedName("wallet")
    private String wallet;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
