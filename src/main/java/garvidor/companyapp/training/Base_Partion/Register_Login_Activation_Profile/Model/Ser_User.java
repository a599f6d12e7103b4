package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of login, register, activation and get_profile: status and message; is_register (login:
 * 1 when the mobile number has an account, 0 when it must register first); data, the user (activation,
 * get_profile).
 */
public class Ser_User {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("is_register")
    private int is_register;

    @Expose
    @SerializedName("data")
    private Obj_User data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getIs_register() {
        return is_register;
    }

    public Obj_User getData() {
        return data;
    }
}
