/*
 * Holds one delivery address as Gson reads it; its getters feed both the checkout screen's display
 * and the prefill extras sent to the address editor.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A delivery address of the user: its uuid (communication_uuid), text, postcode, city and province. */
public class Obj_Address {

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("postal_code")
    private String postal_code;

    /**
     * city_id and province_id are ints, so a missing key reads as 0 rather than null.
     */
    @Expose
    @SerializedName("city_id")
    private int city_id;

    @Expose
    @SerializedName("city_name")
    private String city_name;

    @Expose
    @SerializedName("province_id")
    private int province_id;

    /**
     * The names are joined for display, while the ids are what the editor receives.
     */
    @Expose
    @SerializedName("province_name")
    private String province_name;

    public String getUuid() {
        return uuid;
    }

    public String getAddress() {
        return address;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }
}
