package garvidor.companyapp.training.Base_Partion.Channel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;

/** One page of a channel's posts (newest first, a date row before each day), with the channel. */
public class Ser_Channel_Posts {

    @Expose
    @SerializedName("channel")
    private Obj_Channel channel;

    @Expose
    @SerializedName("data")
    private List<Obj_Message> data;

    @Expose
    @SerializedName("meta")
    private Obj_Meta meta;

    public Obj_Channel getChannel() {
        return channel;
    }

    public List<Obj_Message> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }
}
