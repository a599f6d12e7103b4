/*
 * Gson model pairing a list of Obj_Data items with their Obj_Meta paging block.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of items with its paging data. */
public class Ser_Products {

    /**
     * Null, not empty, when the answer has no data key.
     */
    @Expose
    @SerializedName("data")
    private List<Obj_Data> data;

    /**
     * Likewise null when there is no meta key.
     */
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
