/*
 * Gson model of one province or city, used as the item type of both spinner adapters.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A province or a city: its id and name. */
public class Obj_Provinces {

    /**
     * Starts at -1. Gson builds the object through its default constructor, so -1 remains when the
     * JSON has no id.
     */
    @Expose
    @SerializedName("id")
    private int id = -1;

    @Expose
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
