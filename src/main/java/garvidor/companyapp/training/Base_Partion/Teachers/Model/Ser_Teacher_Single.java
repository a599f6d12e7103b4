/*
 * Gson model that Act_Teachers_Single reads in one pass. body.getData().getInformation() feeds the
 * header, description and social icons, and body.getData().getList() feeds the trainings list.
 * Fields are public and also have getters; the profile part has getters only.
 */
package garvidor.companyapp.training.Base_Partion.Teachers.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;

/** One teacher: the profile under data.information and the teacher's trainings under data.list. */
public class Ser_Teacher_Single {

    @Expose
    @SerializedName("data")
    public Obj_Teacher_Data data;

    public Obj_Teacher_Data getData() {
        return data;
    }

    public void setData(Obj_Teacher_Data data) {
        this.data = data;
    }

    /**
     * Wrapper under data that pairs the profile with the trainings; either part is null when its
     * key is missing.
     */
    public class Obj_Teacher_Data {

        @Expose
        @SerializedName("information")
        public Obj_Information information;

        /**
         * Rows shown by Adapter_TrainsProduct_All on the teacher screen, which copies them into
         * its own listinfo.
         */
        @Expose
        @SerializedName("list")
        public List<Obj_Data> list;

        public Obj_Information getInformation() {
            return information;
        }

        public void setInformation(Obj_Information information) {
            this.information = information;
        }

        public List<Obj_Data> getList() {
            return list;
        }

        public void setList(List<Obj_Data> list) {
            this.list = list;
        }
    }

    /** The teacher's profile; a social link is "" when the teacher has none. */
    public class Obj_Information {

        @Expose
        @SerializedName("uuid")
        public String uuid;

        @Expose
        @SerializedName("fullName")
        public String fullName;

        /**
         * A path, not a full address; the teacher screen prefixes it with the stored file base
         * address.
         */
        @Expose
        @SerializedName("image")
        public String image;

        /**
         * Rich text handed to RichText; images in it can be tapped, and those marked as video open
         * the player.
         */
        @Expose
        @SerializedName("description")
        public String description;

        /**
         * Primitive, so a missing key reads as 0 and the screen then shows 0 courses.
         */
        @Expose
        @SerializedName("productCount")
        public int productCount;

        /**
         * The teacher screen also maps null to "", so a null link and an empty link both hide its
         * icon.
         */
        @Expose
        @SerializedName("telegram")
        public String telegram;

        @Expose
        @SerializedName("twitter")
        public String twitter;

        @Expose
        @SerializedName("instagram")
        public String instagram;

        @Expose
        @SerializedName("facebook")
        public String facebook;

        public String getUuid() {
            return uuid;
        }

        public String getFullName() {
            return fullName;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        public int getProductCount() {
            return productCount;
        }

        public String getTelegram() {
            return telegram;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getInstagram() {
            return instagram;
        }

        public String getFacebook() {
            return facebook;
        }
    }
}
