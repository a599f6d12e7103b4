/*
 * Gson model of one page of channels: data holds the rows and meta the paging values, which
 * Act_List_All_Channel passes on through items and meta.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;

/** One page of channels. */
public class Ser_Channel {

    @Expose
    @SerializedName("data")
    private List<Obj_Channel> data;

    @Expose
    @SerializedName("meta")
    private Obj_Meta meta;

    public List<Obj_Channel> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }
}
