package garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;

/** A page of the user's orders, newest first. */
public class Ser_Orders {

    @Expose
    @SerializedName("data")
    private List<Obj_Order> data;

    @Expose
    @SerializedName("meta")
    private Obj_Meta meta;

    public List<Obj_Order> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }
}
