/*
 * Read-only Gson model, one item of Ser_Introduce's data list, filled from the JSON keys named in
 * @SerializedName.
 */
package garvidor.companyapp.training.Base_Partion.Introduce.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A person the user gave access to a training: name, mobile and when. */
public class Obj_Introduce {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("family")
    private String family;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    /**
     * Kept as the raw server string; nothing here parses it into a date.
     */
    @Expose
    @SerializedName("created_at")
    private String created_at;

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreated_at() {
        return created_at;
    }
}
