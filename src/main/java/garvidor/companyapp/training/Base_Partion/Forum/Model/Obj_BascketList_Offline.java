package garvidor.companyapp.training.Base_Partion.Forum.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of the shop basket (bascket_list table): uuid is the shop product's uuid
 * (shop_product_uuid), item_uuid the line's own key, price an integer string, attributes a JSON
 * array string of {attribute_uuid, title, description}. status 0 marks a line the server refused;
 * title/description also serve as one attribute row of the line.
 */
public class Obj_BascketList_Offline {

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("item_uuid")
    private String item_uuid;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("count")
    private int count;

    @Expose
    @SerializedName("image_path")
    private String image_path;

    @Expose
    @SerializedName("attributes")
    private String attributes;

    @Expose
    @SerializedName("status")
    private int status;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getItem_uuid() {
        return item_uuid;
    }

    public void setItem_uuid(String item_uuid) {
        this.item_uuid = item_uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
