package garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One invoice (answer of create_factor). status false (with the
 * server's message) when the invoice could not be made, e.g. an item is no longer available.
 */
public class Ser_Order {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private Obj_Order data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Obj_Order getData() {
        return data;
    }
}
