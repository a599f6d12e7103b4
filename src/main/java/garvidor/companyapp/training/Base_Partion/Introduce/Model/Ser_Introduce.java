package garvidor.companyapp.training.Base_Partion.Introduce.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The people given access to a training, how many the training allows and how many are left. */
public class Ser_Introduce {

    @Expose
    @SerializedName("count")
    private int count;

    @Expose
    @SerializedName("remaining")
    private int remaining;

    @Expose
    @SerializedName("data")
    private List<Obj_Introduce> data;

    public int getCount() {
        return count;
    }

    public int getRemaining() {
        return remaining;
    }

    public List<Obj_Introduce> getData() {
        return data;
    }
}
