/*
 * Holds one product comment as Gson reads it from JSON, each field filled from the key named in
 * its @SerializedName. Getters only, no setters, so a comment is read-only once parsed.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Comment.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One comment on a shop product: who wrote it, when, and its text. */
public class Obj_CommentProduct {

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("user_name")
    private String user_name;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * created_at stays the server's string as given; nothing here parses it into a date.
     */
    @Expose
    @SerializedName("created_at")
    private String created_at;

    public String getUuid() {
        return uuid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated_at() {
        return created_at;
    }
}
