/*
 * Gson model of the about-us answer: the outer object holds one "data" object, and its five
 * strings are filled from the JSON keys named in their annotations. The @Expose marks only matter
 * when the Gson instance is built to skip fields without them. Any key missing from the JSON
 * leaves its field null, and a missing "data" leaves getData returning null.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The about-us page: an HTML text and the ways to reach the company. */
public class Ser_AboutUs {

    @Expose
    @SerializedName("data")
    public Obj_AboutUs data;

    public Obj_AboutUs getData() {
        return data;
    }

    public void setData(Obj_AboutUs data) {
        this.data = data;
    }

    /**
     * An inner rather than static class, so creating one outside of parsing needs an enclosing
     * Ser_AboutUs instance.
     */
    public class Obj_AboutUs {

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("description")
        public String description;

        @Expose
        @SerializedName("phone")
        public String phone;

        @Expose
        @SerializedName("email")
        public String email;

        @Expose
        @SerializedName("address")
        public String address;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }
    }
}
