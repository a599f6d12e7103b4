/*
 * Gson model of a single-post answer nested in three levels: data holds an Obj_Blog whose
 * information holds uuid, title, image path, HTML description and bookmark flag. Readers go
 * through getData().getInformation() and must allow for null at either step when the server omits
 * a key.
 */
package garvidor.companyapp.training.Base_Partion.Blog.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One blog post under data.information; its description is the HTML body. */
public class Ser_Single_blog {

    /**
     * Public and also behind accessors, so callers may read it either way.
     */
    @Expose
    @SerializedName("data")
    public Obj_Blog data;

    public Obj_Blog getData() {
        return data;
    }

    public void setData(Obj_Blog data) {
        this.data = data;
    }

    public class Obj_Blog {

        @Expose
        @SerializedName("information")
        public Obj_Information information;

        public Obj_Information getInformation() {
            return information;
        }

        public void setInformation(Obj_Information information) {
            this.information = information;
        }
    }

    public class Obj_Information {

        @Expose
        @SerializedName("uuid")
        public String uuid;

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("image")
        public String image;

        @Expose
        @SerializedName("description")
        public String description;

        /** 1 when the user has bookmarked the post, else 0. */
        @Expose
        @SerializedName("bookmark")
        public int bookmark;

        public String getUuid() {
            return uuid;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        /**
         * An int, so a missing bookmark key reads as 0, the not-bookmarked value.
         */
        public int getBookmark() {
            return bookmark;
        }
    }
}
