/*
 * Gson wrapper for both the province answer and the city answer; the JSON key data maps to
 * list_data.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The provinces, or the cities of one province. */
public class Ser_Provinces_City {

    /**
     * Null when the answer lacks a data key.
     */
    @Expose
    @SerializedName("data")
    private List<Obj_Provinces> list_data;

    public List<Obj_Provinces> getList_data() {
        return list_data;
    }

    public void setList_data(List<Obj_Provinces> list_data) {
        this.list_data = list_data;
    }
}
