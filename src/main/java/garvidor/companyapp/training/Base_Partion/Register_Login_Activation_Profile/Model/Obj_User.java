/*
 * Holds one user as Gson builds it from the server's JSON. Each field is filled from the key named
 * in its @SerializedName, and the class offers only getters, so values change only when Gson
 * creates the object. Ser_User carries it in data, and Frg_Profile copies the names, gender and
 * wallet into the preferences.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The logged-in user as the server sends it: the session (user_uuid, api_token) and the profile. */
public class Obj_User {

    @Expose
    @SerializedName("user_uuid")
    private String user_uuid;

    @Expose
    @SerializedName("api_token")
    private String api_token;

    @Expose
    @SerializedName("first_name")
    private String first_name;

    @Expose
    @SerializedName("last_name")
    private String last_name;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    /** 0 man, 1 woman (as Dialog_EditProfile sends it). */
    @Expose
    @SerializedName("gender")
    private int gender;

    @Expose
    @SerializedName("wallet")
    private String wallet;

    public String getUser_uuid() {
        return user_uuid;
    }

    public String getApi_token() {
        return api_token;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * If the answer has no gender key, the int stays 0, which reads as man.
     */
    public int getGender() {
        return gender;
    }

    /**
     * The wallet arrives as text; Frg_Profile stores it and formats it for display.
     */
    public String getWallet() {
        return wallet;
    }
}
