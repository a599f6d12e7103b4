/*
 * Read-only Gson model of an invoice: values arrive only by parsing JSON into the @SerializedName
 * fields, since there are no setters.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Obj_Basket_List;

/**
 * An invoice (factor): its uuid, lines, total price (integer string, toman) and the delivery
 * address as text.
 */
public class Obj_Order {

    @Expose
    @SerializedName("uuid")
    private String uuid;

    /**
     * Lines reuse the basket line model, so an invoice line carries the same fields as a basket
     * line.
     */
    @Expose
    @SerializedName("list")
    private List<Obj_Basket_List> list;

    /**
     * Kept as text, so any arithmetic on the total needs a parse first.
     */
    @Expose
    @SerializedName("total_price")
    private String total_price;

    @Expose
    @SerializedName("address")
    private String address;

    public String getUuid() {
        return uuid;
    }

    public List<Obj_Basket_List> getList() {
        return list;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getAddress() {
        return address;
    }
}
