/*
 * Gson target for a paged teachers reply: the "data" array fills the list of Obj_Teacher and
 * "meta" the Obj_Meta block. A key missing from the JSON leaves its field null, so callers check
 * both before reading a page.
 */
package garvidor.companyapp.training.Base_Partion.Teachers.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Teacher;

/** A page of teachers with its paging data. */
public class Ser_Teachers {

    @Expose
    @SerializedName("data")
    public List<Obj_Teacher> data;

    @Expose
    @SerializedName("meta")
    public Obj_Meta meta;

    public List<Obj_Teacher> getData() {
        return data;
    }

    public void setData(List<Obj_Teacher> data) {
        this.data = data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }

    public void setMeta(Obj_Meta meta) {
        this.meta = meta;
    }
}
