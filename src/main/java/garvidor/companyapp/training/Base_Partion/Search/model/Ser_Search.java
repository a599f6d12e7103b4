/*
 * Gson fills data and meta from the response by their serialized names. Frg_File compares the size
 * of data with the per-page value in meta to decide whether to request another page.
 */
package garvidor.companyapp.training.Base_Partion.Search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;

/** One page of search hits. */
public class Ser_Search {

    @Expose
    @SerializedName("data")
    private List<Obj_Search> data;

    @Expose
    @SerializedName("meta")
    private Obj_Meta meta;

    public List<Obj_Search> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }
}
