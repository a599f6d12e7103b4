/*
 * Gson model of the sort-config answer: the server's settings object, two lists of slider items,
 * lists of trainings, tags and teachers, two banner strings and two counts, each read through a
 * plain getter and setter. A list whose key is missing from the JSON stays null, and each count
 * stays 0. The setters only replace references, so a caller that keeps a returned list shares it
 * with this object. toString gives a short summary for logging rather than the full contents.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Slider;

/** Answer of the sort-config call: the server's settings and the home screen's lists. */
public class Ser_SortConfigs {

    @Expose
    @SerializedName("settings")
    private Obj_Settings settings;

    /**
     * Slider and ads share the Obj_Slider element type, so code that draws sliders can take either
     * list.
     */
    @Expose
    @SerializedName("slider")
    private List<Obj_Slider> slider;

    @Expose
    @SerializedName("ads")
    private List<Obj_Slider> ads;

    @Expose
    @SerializedName("trainings")
    private List<Obj_Data> trainings;

    @Expose
    @SerializedName("tags")
    private List<Obj_Carets> tags;

    @Expose
    @SerializedName("teachers")
    private List<Obj_Teacher> teachers;

    /**
     * The two banner fields are plain strings from the JSON, with no shaping or checks applied
     * here.
     */
    @Expose
    @SerializedName("banner_top")
    private String banner_top;

    @Expose
    @SerializedName("banner_footer")
    private String banner_footer;

    /**
     * Both counts are primitive ints, so a missing key reads as 0 and cannot be told apart from a
     * real zero.
     */
    @Expose
    @SerializedName("count_forum")
    private int count_forum;

    @Expose
    @SerializedName("count_channel")
    private int count_channel;

    public Obj_Settings getSettings() {
        return settings;
    }

    public void setSettings(Obj_Settings settings) {
        this.settings = settings;
    }

    public List<Obj_Slider> getSlider() {
        return slider;
    }

    public void setSlider(List<Obj_Slider> slider) {
        this.slider = slider;
    }

    public List<Obj_Slider> getAds() {
        return ads;
    }

    public void setAds(List<Obj_Slider> ads) {
        this.ads = ads;
    }

    public List<Obj_Data> getTrainings() {
        return trainings;
    }

    public void setTrainings(List<Obj_Data> trainings) {
        this.trainings = trainings;
    }

    public List<Obj_Carets> getTags() {
        return tags;
    }

    public void setTags(List<Obj_Carets> tags) {
        this.tags = tags;
    }

    public List<Obj_Teacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<Obj_Teacher> teachers) {
        this.teachers = teachers;
    }

    public String getBanner_top() {
        return banner_top;
    }

    public void setBanner_top(String banner_top) {
        this.banner_top = banner_top;
    }

    public String getBanner_footer() {
        return banner_footer;
    }

    public void setBanner_footer(String banner_footer) {
        this.banner_footer = banner_footer;
    }

    public int getCount_forum() {
        return count_forum;
    }

    public void setCount_forum(int count_forum) {
        this.count_forum = count_forum;
    }

    public int getCount_channel() {
        return count_channel;
    }

    public void setCount_channel(int count_channel) {
        this.count_channel = count_channel;
    }

    /**
     * Lists only the settings and the sizes of slider and trainings. A null list counts as 0, so
     * logging is safe before or without those keys, and ads, tags, teachers, banners and counts
     * are left out.
     */
    @Override
    public String toString() {
        return "Ser_SortConfigs{settings=" + settings + ", slider=" + (slider == null ? 0 : slider.size())
                + ", trainings=" + (trainings == null ? 0 : trainings.size()) + "}";
    }
}
