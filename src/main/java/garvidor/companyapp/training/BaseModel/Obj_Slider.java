/*
 * Gson model of one slider or ad entry. Every field is filled only from its JSON key, so a missing
 * key leaves the strings and color null and type 0.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A slider or ad item: picture or title, colours, and the action it opens. */
public class Obj_Slider {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Because type is an int, a missing key and an explicit 0 look the same.
     */
    @Expose
    @SerializedName("type")
    private int type;

    /**
     * A nested Obj_Color that is null when the entry has no color block, so readers must check it
     * before calling getBg or getBorder.
     */
    @Expose
    @SerializedName("color")
    private Obj_Color color;

    /**
     * action_type, target and action_uuid arrive as raw strings; this class neither checks nor
     * interprets them and leaves that to the code that reads them.
     */
    @Expose
    @SerializedName("action_type")
    private String action_type;

    @Expose
    @SerializedName("target")
    private String target;

    @Expose
    @SerializedName("action_uuid")
    private String action_uuid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Obj_Color getColor() {
        return color;
    }

    public void setColor(Obj_Color color) {
        this.color = color;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getAction_uuid() {
        return action_uuid;
    }

    public void setAction_uuid(String action_uuid) {
        this.action_uuid = action_uuid;
    }
}
