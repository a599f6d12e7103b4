/*
 * Holds one reminder as plain mutable fields, each with a getter and setter pair, and gives Gson
 * each field's JSON key through @SerializedName, so the same object can be filled from JSON or
 * written to it. No setter checks its value, so the ranges and formats in the class comment hold
 * only if whoever fills the object keeps them.
 */
package garvidor.companyapp.training.Offline_Reminder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reminder of a training, a row of the reminder_product table: id_reminder is the row's _id,
 * day_push its day_update column. time is "h:mm", day 0 (Saturday) to 6 (Friday), repeat "week"
 * for a weekly reminder, sound 1 to ring.
 */
public class Obj_reminder {

    @Expose
    @SerializedName("id_reminder")
    private int id_reminder;

    @Expose
    @SerializedName("id_user")
    private String id_user;

    @Expose
    @SerializedName("id_train")
    private String id_train;

    @Expose
    @SerializedName("name_train")
    private String name_train;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("content")
    private String content;

    @Expose
    @SerializedName("time")
    private String time;

    /**
     * Gson leaves a field whose key is missing from the JSON at its Java default, so an object
     * read without "day" has day 0, which the class comment reads as Saturday.
     */
    @Expose
    @SerializedName("day")
    private int day;

    @Expose
    @SerializedName("sound")
    private int sound;

    @Expose
    @SerializedName("repeat")
    private String repeat;

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("day_push")
    private int day_push;

    public int getId_reminder() {
        return id_reminder;
    }

    public void setId_reminder(int id_reminder) {
        this.id_reminder = id_reminder;
    }

    public String getId_user() {
        return id_user;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public String getId_train() {
        return id_train;
    }

    public void setId_train(String id_train) {
        this.id_train = id_train;
    }

    public String getName_train() {
        return name_train;
    }

    public void setName_train(String name_train) {
        this.name_train = name_train;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    /**
     * Stored as given; a value that is not in "h:mm" form is not caught here.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDay_push() {
        return day_push;
    }

    public void setDay_push(int day_push) {
        this.day_push = day_push;
    }
}
