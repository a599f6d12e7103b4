/*
 * Gson-mapped watch record: file and user ids, time, type, start and end, view count and source.
 * Every field is a string except count_view. Each @SerializedName key equals its field name, and
 * the annotation pins the JSON key, so renaming a Java field leaves the stored and sent keys
 * unchanged.
 */
package garvidor.companyapp.training.Base_Partion.Training.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One watch record of a file, kept in the view_file table until it is sent to the server. */
public class Obj_ViewFile {

    @Expose
    @SerializedName("id_file")
    private String id_file;

    @Expose
    @SerializedName("id_user")
    private String id_user;

    /**
     * Kept as text, as are start_date and end_date. Gson copies the JSON string unchanged and
     * parses no date, so the format is whatever the writer used.
     */
    @Expose
    @SerializedName("time")
    private String time;

    @Expose
    @SerializedName("type_file")
    private String type_file;

    @Expose
    @SerializedName("start_date")
    private String start_date;

    @Expose
    @SerializedName("end_date")
    private String end_date;

    /**
     * A primitive int, so a missing or null JSON value leaves it 0; a numeric string such as "5"
     * is read as 5, and a non-numeric one makes Gson fail.
     */
    @Expose
    @SerializedName("count_view")
    private int count_view;

    @Expose
    @SerializedName("source")
    private String source;

    public String getId_file() {
        return id_file;
    }

    public void setId_file(String id_file) {
        this.id_file = id_file;
    }

    public String getId_user() {
        return id_user;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType_file() {
        return type_file;
    }

    public void setType_file(String type_file) {
        this.type_file = type_file;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getCount_view() {
        return count_view;
    }

    public void setCount_view(int count_view) {
        this.count_view = count_view;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
