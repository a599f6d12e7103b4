/*
 * Mutable Gson model of one teacher: uuid, display name, image path, description and product
 * count. Each is read from the JSON key named in its @SerializedName and can be changed through
 * its setter.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A teacher as the lists show it. */
public class Obj_Teacher {

    @Expose
    @SerializedName("uuid")
    private String uuid;

    /**
     * These JSON keys are camelCase (fullName, productCount); a server field spelled any other way
     * leaves the value null or 0.
     */
    @Expose
    @SerializedName("fullName")
    private String fullName;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * An absent productCount stays 0, so a missing count cannot be told apart from a teacher with
     * no products.
     */
    @Expose
    @SerializedName("productCount")
    private int productCount;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }
}
