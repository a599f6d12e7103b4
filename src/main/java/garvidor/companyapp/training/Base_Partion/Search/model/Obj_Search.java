package garvidor.companyapp.training.Base_Partion.Search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One search hit: a training ("product"), a course ("course"), a file ("file") or a shop product
 * ("shopProduct"), with its parent's title and uuid.
 */
public class Obj_Search {

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("parent_title")
    private String parentTitle;

    @Expose
    @SerializedName("parent_uuid")
    private String parent_uuid;

    /** Price code: "0" free, "-2" bought, "-1" not sold alone, "-3" buy earlier classes first, else a price. */
    @Expose
    @SerializedName("price")
    private String price;

    /** Path relative to the file URL. */
    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("type")
    private String type;

    /** Bytes of a file, as a number in a string. */
    @Expose
    @SerializedName("size")
    private String size;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public String getParent_uuid() {
        return parent_uuid;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getSize() {
        return size;
    }
}
