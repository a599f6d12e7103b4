/*
 * Models one item from a JSON response, mapped by Gson through each @SerializedName key. A field's
 * Java name can change freely, but the quoted key must match the server's key exactly. One class
 * covers several shapes: text and pricing fields, a nested media record (the inner Obj_File),
 * parent links, and child lists that reuse Obj_Data itself for shop and suggested entries. No
 * method does more than read or write a single field, and nothing validates input. Absent keys
 * therefore leave Java defaults or the field initializers below.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Obj_Attributes;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Obj_Color;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Obj_Size;

/**
 * Has an implicit no-argument constructor, which Gson uses when it is available, so the
 * initializers for active_percent and status run before Gson overwrites any field whose key is
 * present.
 */
public class Obj_Data {

    @Expose
    @SerializedName("bookmark")
    public int bookmark;

    @Expose
    @SerializedName("category_title")
    public String category_title;
    /**
     * Boxed Integer rather than int, so a response without count leaves null here. Unboxing
     * getCount() into an int then throws NullPointerException, while int fields such as
     * count_children fall back to 0.
     */
    @Expose
    @SerializedName("count")
    public Integer count;

    @Expose
    @SerializedName("count_children")
    public int count_children;

    @Expose
    @SerializedName("description")
    public String description;

    /**
     * discount, discount_price and price are Strings, and Gson's string reading also accepts a
     * JSON number, so 15000 arrives as "15000" and any arithmetic must parse it first.
     */
    @Expose
    @SerializedName("discount")
    public String discount;

    @Expose
    @SerializedName("discount_percent")
    public int discount_percent;

    @Expose
    @SerializedName("discount_price")
    public String discount_price;

    /**
     * Resolves to the inner Obj_Data.Obj_File declared below, not the top-level Obj_File in this
     * package, because inside Obj_Data the member class shadows the package type.
     */
    @Expose
    @SerializedName("file")
    public Obj_File file;

    /**
     * The Java name differs from the JSON key image; the key string, not imagePath, decides what
     * Gson fills.
     */
    @Expose
    @SerializedName("image")
    public String imagePath;

    /**
     * The key is matched exactly as spelled. The field is typed String, so the value must be a
     * JSON string; a JSON array or object under this key makes Gson's string reading throw instead
     * of filling the field.
     */
    @Expose
    @SerializedName("jsonArray_attributte")
    public String json_attribute;

    @Expose
    @SerializedName("message")
    public String msg;
    /**
     * Carries no annotations. A Gson built with excludeFieldsWithoutExposeAnnotation neither reads
     * nor writes it; otherwise it maps from a key spelled subCourseUUid. Either way,
     * setSubCourseUUid can fill it locally.
     */
    public String subCourseUUid;

    @Expose
    @SerializedName("parent")
    public String parent;

    @Expose
    @SerializedName("parent_image")
    public String parent_image;

    @Expose
    @SerializedName("parent_title")
    public String parent_title;

    @Expose
    @SerializedName("parent_uuid")
    public String parent_uuid;

    /**
     * Filled from progress_percent, not from a key named percent.
     */
    @Expose
    @SerializedName("progress_percent")
    public int percent;

    @Expose
    @SerializedName("price")
    public String price;

    /**
     * Integer like count, so an absent rate reads as null rather than 0.
     */
    @Expose
    @SerializedName("rate")
    public Integer rate;

    @Expose
    @SerializedName("sort")
    public int sort;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("user_uuid")
    public String user_uuid;

    @Expose
    @SerializedName("uuid")
    public String uuid;

    @Expose
    @SerializedName("tags")
    public List<Obj_Carets> tags = null;

    /**
     * Same type as the enclosing class, so each shopProduct entry is a full Obj_Data that may
     * itself carry shop and suggested_list children. The field is null, not an empty list, when
     * the key is missing.
     */
    @Expose
    @SerializedName("shopProduct")
    public List<Obj_Data> shop = null;

    @Expose
    @SerializedName("alert")
    public boolean alert;

    @Expose
    @SerializedName("api_token")
    public String api_token;

    /**
     * Defaults to true through the initializer, so a response without active_percent reads as
     * true, not false.
     */
    @Expose
    @SerializedName("active_percent")
    public boolean active_percent = true;

    @Expose
    @SerializedName("colors")
    public List<Obj_Color> colors = null;

    @Expose
    @SerializedName("sizes")
    public List<Obj_Size> sizes = null;

    /**
     * Another self-typed list like shop; code iterating it must guard for null when the key is
     * absent.
     */
    @Expose
    @SerializedName("suggested_list")
    public List<Obj_Data> suggestedList = null;

    @Expose
    @SerializedName("attributes")
    public List<Obj_Attributes> attributes = null;

    @Expose
    @SerializedName("slider")
    public List<Obj_Slider> slider = null;
    public int status = -1;

    /**
     * Non-static inner class, so code outside Obj_Data must create it as data.new Obj_File(). Gson
     * fills it from the object under the file key using the keys below.
     */
    public class Obj_File {
        @Expose
        @SerializedName("downloadable")
        public int downloadable;

        @Expose
        @SerializedName("online_path")
        public String online_path;

        @Expose
        @SerializedName("path")
        public String path;

        @Expose
        @SerializedName("size")
        public String size;

        @Expose
        @SerializedName("time")
        public String time;

        @Expose
        @SerializedName("type")
        public int type;

        @Expose
        @SerializedName("watermarkable")
        public int watermarkable;

        /**
         * The empty-string default applies only when the object is built through a constructor; an
         * explicit JSON null under hls_path still sets this field to null.
         */
        @Expose
        @SerializedName("hls_path")
        public String hls_path = "";

        public int getDownloadable() {
            return this.downloadable;
        }

        public String getHls_path() {
            return this.hls_path;
        }

        public String getOnline_path() {
            return this.online_path;
        }

        public String getPath() {
            return this.path;
        }

        public String getSize() {
            return this.size;
        }

        public String getTime() {
            return this.time;
        }

        public int getType() {
            return this.type;
        }

        public int getWatermarkable() {
            return this.watermarkable;
        }

        public void setDownloadable(int downloadable) {
            this.downloadable = downloadable;
        }

        public void setHls_path(String hls_path) {
            this.hls_path = hls_path;
        }

        public void setOnline_path(String online_path) {
            this.online_path = online_path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWatermarkable(int watermarkable) {
            this.watermarkable = watermarkable;
        }
    }

    /**
     * The accessors below only read or assign their field. Lists and nested objects are returned
     * as stored, so changes made through a returned list show in this object.
     */
    public String getApi_token() {
        return this.api_token;
    }

    public List<Obj_Attributes> getAttributes() {
        return this.attributes;
    }

    public int getBookmark() {
        return this.bookmark;
    }

    public String getCategory_title() {
        return this.category_title;
    }

    public List<Obj_Color> getColors() {
        return this.colors;
    }

    public Integer getCount() {
        return this.count;
    }

    public int getCount_children() {
        return this.count_children;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDiscount() {
        return this.discount;
    }

    public int getDiscount_percent() {
        return this.discount_percent;
    }

    public String getDiscount_price() {
        return this.discount_price;
    }

    public Obj_File getFile() {
        return this.file;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public String getJson_attribute() {
        return this.json_attribute;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getParent() {
        return this.parent;
    }

    public String getParent_image() {
        return this.parent_image;
    }

    public String getParent_title() {
        return this.parent_title;
    }

    public String getParent_uuid() {
        return this.parent_uuid;
    }

    public int getPercent() {
        return this.percent;
    }

    public String getPrice() {
        return this.price;
    }

    public Integer getRate() {
        return this.rate;
    }

    public List<Obj_Data> getShop() {
        return this.shop;
    }

    public List<Obj_Size> getSizes() {
        return this.sizes;
    }

    public List<Obj_Slider> getSlider() {
        return this.slider;
    }

    public int getSort() {
        return this.sort;
    }

    public int getStatus() {
        return this.status;
    }

    public String getSubCourseUUid() {
        return this.subCourseUUid;
    }

    public List<Obj_Data> getSuggestedList() {
        return this.suggestedList;
    }

    public List<Obj_Carets> getTags() {
        return this.tags;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public String getUser_uuid() {
        return this.user_uuid;
    }

    public String getUuid() {
        return this.uuid;
    }

    public boolean isActive_percent() {
        return this.active_percent;
    }

    public boolean isAlert() {
        return this.alert;
    }

    /**
     * Setters replace the field outright with whatever is passed, null included, and check
     * nothing.
     */
    public void setActive_percent(boolean active_percent) {
        this.active_percent = active_percent;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public void setAttributes(List<Obj_Attributes> attributes) {
        this.attributes = attributes;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }

    public void setColors(List<Obj_Color> colors) {
        this.colors = colors;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCount_children(int count_children) {
        this.count_children = count_children;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscount_percent(int discount_percent) {
        this.discount_percent = discount_percent;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setFile(Obj_File file) {
        this.file = file;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setJson_attribute(String json_attribute) {
        this.json_attribute = json_attribute;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setParent_image(String parent_image) {
        this.parent_image = parent_image;
    }

    public void setParent_title(String parent_title) {
        this.parent_title = parent_title;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public void setShop(List<Obj_Data> shop) {
        this.shop = shop;
    }

    public void setSizes(List<Obj_Size> sizes) {
        this.sizes = sizes;
    }

    public void setSlider(List<Obj_Slider> slider) {
        this.slider = slider;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Overwrites the -1 starting value; no range is enforced.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubCourseUUid(String subCourseUUid) {
        this.subCourseUUid = subCourseUUid;
    }

    public void setSuggestedList(List<Obj_Data> suggestedList) {
        this.suggestedList = suggestedList;
    }

    public void setTags(List<Obj_Carets> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
