/*
 * Wraps one page of product comments as Gson reads it: the data array becomes Obj_CommentProduct
 * objects, and meta carries an Obj_Meta alongside.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Comment.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;

/** A page of a shop product's comments, newest first. */
public class Ser_CommentProduct {

    /**
     * Gson leaves this null when the JSON has no data key, so check it before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<Obj_CommentProduct> data;

    @Expose
    @SerializedName("meta")
    private Obj_Meta meta;

    public List<Obj_CommentProduct> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }
}
