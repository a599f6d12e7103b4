package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;

/** One page of messages (questions, forum topics, channel comments, the user's messages). */
public class Ser_Message {

    @Expose
    @SerializedName("data")
    private List<Obj_Message> data;

    @Expose
    @SerializedName("meta")
    private Obj_Meta meta;

    public List<Obj_Message> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }
}
