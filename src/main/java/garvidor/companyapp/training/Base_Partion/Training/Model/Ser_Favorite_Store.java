/*
 * Gson target for the bookmark reply. Keys that are missing leave status false, bookmark 0 and
 * message null, so a body without "status" reads as a failure and one without "bookmark" reads as
 * off.
 */
package garvidor.companyapp.training.Base_Partion.Training.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Result of a bookmark call: status, the new bookmark state (1 on) and the message. */
public class Ser_Favorite_Store {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("bookmark")
    private int bookmark;

    @Expose
    @SerializedName("message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
