package garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The user's delivery addresses, the latest saved first. */
public class Ser_Address {

    @Expose
    @SerializedName("data")
    private List<Obj_Address> data;

    public List<Obj_Address> getData() {
        return data;
    }
}
