/*
 * Gson model of one channel; each field is read from the JSON key named in its @SerializedName and
 * is only read through its getter.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A channel of posts. */
public class Obj_Channel {

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    /** Path relative to the file URL. */
    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Gson leaves this at 0 when the key is missing.
     */
    @Expose
    @SerializedName("count_post")
    private int count_post;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getCount_post() {
        return count_post;
    }
}
