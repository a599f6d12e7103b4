/*
 * Gson model for calls that answer only with a status flag and a message, such as saving an
 * address in Add_new_address_Presenter.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Plain result of a call: status and the server's message. */
public class Ser_Status_Change {

    /**
     * False both when the server sends false and when the key is missing.
     */
    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("message")
    private String message;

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
}
