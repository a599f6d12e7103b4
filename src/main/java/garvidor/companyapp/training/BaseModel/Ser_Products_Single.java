/*
 * Models a nested JSON response. Gson fills the root from the data and max_size keys, and data
 * holds one Obj_Product whose config, information, list, meta and parent keys feed the nested
 * types. Code reads it top-down, as getData() followed by getInformation(), getList() and so on.
 * Any level can be null when its key is missing, so each step needs a null check. list and parent
 * reuse Obj_Data, tying this response to the shared item model. The nested classes are non-static
 * inner classes, so building one by hand needs an outer instance, as in response.new
 * Obj_Product().
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;

/**
 * The root object Gson builds; it holds no state besides data and max_size.
 */
public class Ser_Products_Single {

    @Expose
    @SerializedName("data")
    public Obj_Product data;

    /**
     * An int, so a response without max_size reads 0 and cannot be told apart from an explicit 0.
     */
    @Expose
    @SerializedName("max_size")
    public int max_size;

    /**
     * Returns null when the response lacked data, so a chain such as getData().getList() needs a
     * guard first.
     */
    public Obj_Product getData() {
        return this.data;
    }

    public int getMax_size() {
        return this.max_size;
    }

    public void setData(Obj_Product data) {
        this.data = data;
    }

    public void setMax_size(int max_size) {
        this.max_size = max_size;
    }

    /**
     * Three int flags from the config object. This class does not interpret their values, and each
     * reads 0 when its key is absent.
     */
    public class Obj_Config {

        @Expose
        @SerializedName("bookmark_able")
        public int bookmark_able;

        @Expose
        @SerializedName("comment_able")
        public int comment_able;

        @Expose
        @SerializedName("discuss_able")
        public int discuss_able;

        public int getBookmark_able() {
            return this.bookmark_able;
        }

        public int getComment_able() {
            return this.comment_able;
        }

        public int getDiscuss_able() {
            return this.discuss_able;
        }

        public void setBookmark_able(int bookmark_able) {
            this.bookmark_able = bookmark_able;
        }

        public void setComment_able(int comment_able) {
            this.comment_able = comment_able;
        }

        public void setDiscuss_able(int discuss_able) {
            this.discuss_able = discuss_able;
        }
    }

    public class Obj_Information {

        @Expose
        @SerializedName("bookmark")
        public int bookmark;

        @Expose
        @SerializedName("continuous")
        public int continuous;

        @Expose
        @SerializedName("description")
        public String description;

        @Expose
        @SerializedName("image")
        public String image;

        @Expose
        @SerializedName("introduce_count")
        public int introduce_count;

        @Expose
        @SerializedName("introduce_status")
        public int introduce_status;

        /**
         * The Java name link_share differs from the key share_link. Renaming the field is
         * harmless, but the key string must stay as the server sends it.
         */
        @Expose
        @SerializedName("share_link")
        public String link_share;

        @Expose
        @SerializedName("next_level")
        public int next_level;

        /**
         * Text here as in Obj_Data, so a JSON number arrives in its string form.
         */
        @Expose
        @SerializedName("price")
        public String price;

        @Expose
        @SerializedName("remember_status")
        public int remember_status;

        /**
         * slider and tags are null, not empty, when their keys are missing.
         */
        @Expose
        @SerializedName("slider")
        public List<Obj_Slider> slider = null;

        @Expose
        @SerializedName("tags")
        public List<Obj_Carets> tags = null;

        @Expose
        @SerializedName("title")
        public String title;

        /**
         * Key and field share the camel-case name userAccessCount, unlike the snake_case keys
         * around it, and Gson matches the key case-sensitively.
         */
        @Expose
        @SerializedName("userAccessCount")
        public int userAccessCount;

        @Expose
        @SerializedName("uuid")
        public String uuid;

        public int getBookmark() {
            return this.bookmark;
        }

        public int getContinuous() {
            return this.continuous;
        }

        public String getDescription() {
            return this.description;
        }

        public String getImage() {
            return this.image;
        }

        public int getIntroduce_count() {
            return this.introduce_count;
        }

        public int getIntroduce_status() {
            return this.introduce_status;
        }

        public String getLink_share() {
            return this.link_share;
        }

        public int getNext_level() {
            return this.next_level;
        }

        public String getPrice() {
            return this.price;
        }

        public int getRemember_status() {
            return this.remember_status;
        }

        public List<Obj_Slider> getSlider() {
            return this.slider;
        }

        public List<Obj_Carets> getTags() {
            return this.tags;
        }

        public String getTitle() {
            return this.title;
        }

        public int getUserAccessCount() {
            return this.userAccessCount;
        }

        public String getUuid() {
            return this.uuid;
        }

        public void setBookmark(int bookmark) {
            this.bookmark = bookmark;
        }

        public void setContinuous(int continuous) {
            this.continuous = continuous;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIntroduce_count(int introduce_count) {
            this.introduce_count = introduce_count;
        }

        public void setIntroduce_status(int introduce_status) {
            this.introduce_status = introduce_status;
        }

        public void setLink_share(String link_share) {
            this.link_share = link_share;
        }

        public void setNext_level(int next_level) {
            this.next_level = next_level;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRemember_status(int remember_status) {
            this.remember_status = remember_status;
        }

        public void setSlider(List<Obj_Slider> slider) {
            this.slider = slider;
        }

        public void setTags(List<Obj_Carets> tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserAccessCount(int userAccessCount) {
            this.userAccessCount = userAccessCount;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * The payload under data. Its getters hand back stored references, so changes to a returned
     * list alter this object.
     */
    public class Obj_Product {

        @Expose
        @SerializedName("config")
        public Obj_Config config;

        @Expose
        @SerializedName("information")
        public Obj_Information information;

        /**
         * Each entry is a full Obj_Data, with its own nested lists and file, not a reduced summary
         * type.
         */
        @Expose
        @SerializedName("list")
        public List<Obj_Data> list;

        @Expose
        @SerializedName("meta")
        public Obj_Meta meta;

        /**
         * Also an Obj_Data, so the parent record is read through the same accessors as the list
         * items.
         */
        @Expose
        @SerializedName("parent")
        public Obj_Data parent;

        public Obj_Config getConfig() {
            return this.config;
        }

        public Obj_Information getInformation() {
            return this.information;
        }

        public List<Obj_Data> getList() {
            return this.list;
        }

        public Obj_Meta getMeta() {
            return this.meta;
        }

        public Obj_Data getParent() {
            return this.parent;
        }

        /**
         * Setters store the reference passed in, null included.
         */
        public void setConfig(Obj_Config config) {
            this.config = config;
        }

        public void setInformation(Obj_Information information) {
            this.information = information;
        }

        public void setList(List<Obj_Data> list) {
            this.list = list;
        }

        public void setMeta(Obj_Meta meta) {
            this.meta = meta;
        }

        public void setParent(Obj_Data parent) {
            this.parent = parent;
        }
    }
}
