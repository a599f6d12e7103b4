/*
 * Gson model of a hashtag list answer: the "data" array maps to Obj_Carets items and "meta" to
 * paging info, each by its SerializedName key. A key missing from the answer leaves its field
 * null.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;

/** All hashtags. */
public class Ser_Carets {

    @Expose
    @SerializedName("data")
    private List<Obj_Carets> data;

    @Expose
    @SerializedName("meta")
    private Obj_Meta meta;

    public List<Obj_Carets> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }
}
