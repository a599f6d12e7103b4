package garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Obj_Basket_List;

/**
 * An invoice (factor) / order: its uuid, date, lines, total price (integer string, toman), the
 * delivery address as text, and its state (status 0 awaiting payment, 1 paid; status_title the
 * server's label).
 */
public class Obj_Order {

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("created_at")
    private String created_at;

    @Expose
    @SerializedName("list")
    private List<Obj_Basket_List> list;

    @Expose
    @SerializedName("total_price")
    private String total_price;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("status_title")
    private String status_title;

    public String getUuid() {
        return uuid;
    }

    public String getCreated_at() {
        return created_at;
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

    public int getStatus() {
        return status;
    }

    public String getStatus_title() {
        return status_title;
    }
}
