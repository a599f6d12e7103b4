package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One message: a question with its answer, a forum topic with its replies, a message to the user,
 * or a message after a vote (its counts and the user's vote).
 */
public class Ser_Message_Single {

    @Expose
    @SerializedName("data")
    private Obj_Message data;

    /** The support's answer to a question; null while there is none. */
    @Expose
    @SerializedName("answer")
    private Obj_Message answer;

    @Expose
    @SerializedName("replies")
    private List<Obj_Message> replies;

    public Obj_Message getData() {
        return data;
    }

    public Obj_Message getAnswer() {
        return answer;
    }

    public List<Obj_Message> getReplies() {
        return replies;
    }
}
