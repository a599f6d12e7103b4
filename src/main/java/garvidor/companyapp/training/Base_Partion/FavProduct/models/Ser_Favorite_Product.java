/*
 * Gson model of a response with a "data" list of Obj_Data and a "meta" object. @Expose marks both
 * fields for a Gson that skips unexposed fields, and @SerializedName binds each one to its JSON
 * key.
 */
package garvidor.companyapp.training.Base_Partion.FavProduct.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Meta;

/** A page of the user's favourite shop products. */
public class Ser_Favorite_Product {

    @Expose
    @SerializedName("data")
    private List<Obj_Data> data;

    @Expose
    @SerializedName("meta")
    private Obj_Meta meta;

    public List<Obj_Data> getData() {
        return data;
    }

    public void setData(List<Obj_Data> data) {
        this.data = data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }

    public void setMeta(Obj_Meta meta) {
        this.meta = meta;
    }
}
