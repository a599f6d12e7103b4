package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;

/**
 * One message of the community screens: a course question, a forum topic or reply, a channel post
 * (or the date row between channel posts), a channel comment or a message to the user.
 */
public class Obj_Message {

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("created_at")
    private String created_at;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("time")
    private String time;

    /** The user's own vote: 1 like, -1 dislike, 0 none. */
    @Expose
    @SerializedName("vote_status")
    private int vote_status;

    /** Review state of a question (0 unread .. 5 unconnected); read state of a message (0 unread, 1 read). */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("likes_count")
    private int likes_count;

    @Expose
    @SerializedName("dislikes_count")
    private int dislikes_count;

    @Expose
    @SerializedName("seen_count")
    private int seen_count;

    @Expose
    @SerializedName("answer_count")
    private int answer_count;

    @Expose
    @SerializedName("tags")
    private List<Obj_Carets> tags;

    @Expose
    @SerializedName("user")
    private Obj_User user;

    @Expose
    @SerializedName("file")
    private Obj_File file;

    @Expose
    @SerializedName("detail")
    private Obj_Detail detail;

    /** Colour index of the row stripe (0 blue, 1 green, 2 red); set by the list, not sent by the server. */
    private int color;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCategory() {
        return category;
    }

    public String getTime() {
        return time;
    }

    public int getVote_status() {
        return vote_status;
    }

    public void setVote_status(int vote_status) {
        this.vote_status = vote_status;
    }

    public int getStatus() {
        return status;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getDisLikes_count() {
        return dislikes_count;
    }

    public void setDisLikes_count(int dislikes_count) {
        this.dislikes_count = dislikes_count;
    }

    public int getSeen_count() {
        return seen_count;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public List<Obj_Carets> getTags() {
        return tags;
    }

    public Obj_User getUser() {
        return user;
    }

    public Obj_File getFile() {
        return file;
    }

    public Obj_Detail getDetail() {
        return detail;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** The message's author. */
    public static class Obj_User {
        @Expose
        @SerializedName("uuid")
        private String uuid;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("family")
        private String family;

        /** Path relative to the file URL. */
        @Expose
        @SerializedName("avatar")
        private String avatar;

        public String getUuid() {
            return uuid;
        }

        public String getName() {
            return name;
        }

        public String getFamily() {
            return family;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * The message's attachment, always present: type 0 picture, 1 video, 2 voice (3 on channel date
     * rows); path null when the message is text only.
     */
    public static class Obj_File {
        @Expose
        @SerializedName("type")
        private int type;

        /** Path relative to the file URL. */
        @Expose
        @SerializedName("path")
        private String path;

        /** Bytes, as a number in a string. */
        @Expose
        @SerializedName("size")
        private String size;

        @Expose
        @SerializedName("time")
        private String time;

        /** Picture of a video, "" when the video has none. */
        @Expose
        @SerializedName("cover")
        private String cover;

        public int getType() {
            return type;
        }

        public String getPath() {
            return path;
        }

        public String getSize() {
            return size;
        }

        public String getTime() {
            return time;
        }

        public String getCover() {
            return cover;
        }
    }

    /** What a channel post allows: comment_status 1 = comments on; vote_status 2 = like and dislike, 1 = like only. */
    public static class Obj_Detail {
        @Expose
        @SerializedName("comment_status")
        private int comment_status;

        @Expose
        @SerializedName("vote_status")
        private int vote_status;

        public int getComment_status() {
            return comment_status;
        }

        public int getVote_status() {
            return vote_status;
        }
    }
}
