/*
 * Shows one question and its answer. The inherited single presenter loads them through load(), and
 * Response fills the asker's block, then either the answer block or fallback texts when the reply
 * has no answer. Votes go through a separate DiscussSinglePresenter. progressVote acts as the only
 * lock on voting: vote() sets it and shows that spinner, and removeWaitVote, which the presenter
 * calls on every reply and every error, clears it again. ResponseVote copies the server's vote
 * status and counts into question, then redraws. Voice playback passes its link through shared
 * preferences to Dialog_Play_Voice, after stopping PlayerService if that service is running.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Act_Single;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/**
 * One question of a course with the support's answer (extra "message_uuid"; "img_color" 0/1/2 picks
 * the stripe colour of the row it was opened from). The user's attached voice or video plays, and
 * others' questions take a like or a dislike. Its views are bound by Act_DiscussSingle_ViewBinding.
 */
public class Act_DiscussSingle extends Act_Single<Ser_Message_Single> implements DiscussSingleView {
    public RelativeLayout rl_item;
    public ImageView iv_admin, iv_user_image;
    public TextView tv_user_name, tv_name, tv_date, tv_content, tv_date_question_user, tv_content_question_user, tv_dislike, tv_like;
    public ConstraintLayout cl_play_video_user, cl_play_voice_user, cl_play_video_admin, cl_play_voice_admin, cl_play_video_adminclick, cl_play_voice_adminclick;
    public View v_color;
    public AVLoadingIndicatorView progress_like, progress_dislike;
    public DiscussSinglePresenter discussSinglePresenter;
    public Dialog_Custom Dialog_CustomeInst;
    /**
     * Uuid of the question taken from the intent; used both to load the question and to vote on
     * it.
     */
    public String message_uuid;
    /** The question shown, once loaded. */
    public Obj_Message question;
    /**
     * The spinner of the vote in flight, or null when no vote is pending; while it is set, further
     * like or dislike taps are ignored.
     */
    public AVLoadingIndicatorView progressVote;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_single_question(this);
        message_uuid = getIntent().getStringExtra("message_uuid");
        // The switch below sets v_color's background, so v_color has to be bound by the time this
        // call returns.
        create_single(R.layout.activity_discuss_single, "پرسش و پاسخ");
        // Not disposed with the screen, so the server still hears the logout.
        singlePresenter.keep_logout = true;
        // The activity is passed twice: once to receive vote results and once as the
        // UnauthorizedView that handles logout on a 401.
        discussSinglePresenter = new DiscussSinglePresenter(retrofitApiInterface, this, this);
        // Any value other than 1 or 2 gives blue, including a missing extra, which reads as 0.
        switch (getIntent().getIntExtra("img_color", 0)) {
            case 1:
                v_color.setBackgroundResource(R.drawable.shape_right_green);
                break;
            case 2:
                v_color.setBackgroundResource(R.drawable.shape_right_red);
                break;
            default:
                v_color.setBackgroundResource(R.drawable.shape_right_blue);
        }
        initi_single();
    }

    @Override
    public void load() {
        // The stored api token and user uuid go with the question's uuid in the request.
        singlePresenter.Get_Page(retrofitApiInterface.get_question_single(sharedPreference.get_api_token(), sharedPreference.get_uuid(), message_uuid, 12));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        discussSinglePresenter.onDestroy();
    }

    @Override
    public void Response(Ser_Message_Single ser_message_single) {
        // Kept so that later taps on the asker's media and the vote buttons have a message to work
        // on; until then those taps do nothing.
        question = ser_message_single.getData();
        // Avatar URL is the stored file prefix plus the avatar path, cached on disk and cropped to
        // a circle.
        Glide.with(contInst).load(sharedPreference.get_file_url() + question.getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().placeholder(R.drawable.ic_user_placeholder).dontAnimate().into(iv_user_image);
        tv_user_name.setText(question.getUser().getName() + " " + question.getUser().getFamily());
        tv_date_question_user.setText(question.getCreated_at());
        tv_content_question_user.setText(question.getDescription());
        setFile(question, cl_play_video_user, cl_play_voice_user);
        setVote(question);

        Obj_Message answer = ser_message_single.getAnswer();
        // With no answer, both admin media blocks are hidden and no click listeners are set on
        // them.
        if (answer == null) {
            tv_name.setText("پشتیبان");
            tv_date.setText("");
            tv_content.setText("هنوز پاسخی داده نشده است");
            cl_play_video_admin.setVisibility(View.GONE);
            cl_play_voice_admin.setVisibility(View.GONE);
        } else {
            Glide.with(contInst).load(sharedPreference.get_file_url() + answer.getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().placeholder(R.drawable.ic_user_placeholder).dontAnimate().into(iv_admin);
            tv_name.setText(answer.getUser().getName() + " " + answer.getUser().getFamily());
            tv_date.setText(answer.getCreated_at());
            tv_content.setText(answer.getDescription());
            setFile(answer, cl_play_video_admin, cl_play_voice_admin);
            // Each lambda captures this particular answer; a later Response replaces both
            // listeners.
            cl_play_video_adminclick.setOnClickListener(v -> playVideo(answer));
            cl_play_voice_adminclick.setOnClickListener(v -> playVoice(answer));
        }
    }

    /** Shows the video or the voice block for a message's attachment (file type 1 video, 2 voice). */
    private void setFile(Obj_Message message, ConstraintLayout video, ConstraintLayout voice) {
        // A file type other than 1 or 2 hides both blocks.
        video.setVisibility(message.getFile().getType() == 1 ? View.VISIBLE : View.GONE);
        voice.setVisibility(message.getFile().getType() == 2 ? View.VISIBLE : View.GONE);
    }

    /** Like and dislike counts, the user's own vote in colour (as Adapter_Discuss shows them). */
    private void setVote(Obj_Message message) {
        // Vote status -1 means disliked and 1 means liked; any other value, such as 0, shows both
        // buttons grey.
        if (message.getVote_status() == -1) {
            tv_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_red_18dp, 0, 0, 0);
            tv_dislike.setTextColor(getResources().getColor(R.color.red_fd5759));
            tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            tv_like.setTextColor(getResources().getColor(R.color.gray_d6d6d6));
        } else if (message.getVote_status() == 1) {
            tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_green, 0, 0, 0);
            tv_like.setTextColor(getResources().getColor(R.color.green_049901));
            tv_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
            tv_dislike.setTextColor(getResources().getColor(R.color.gray_d6d6d6));
        } else {
            tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            tv_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike, 0, 0, 0);
            tv_like.setTextColor(getResources().getColor(R.color.gray_d6d6d6));
            tv_dislike.setTextColor(getResources().getColor(R.color.gray_d6d6d6));
        }
        // Appending "" turns the count into text; setText with a bare int would treat it as a
        // string resource id.
        tv_like.setText(message.getLikes_count() + "");
        tv_dislike.setText(message.getDisLikes_count() + "");
    }

    public void cl_play_voice_userclick() {
        // Taps made before the question has loaded are ignored.
        if (question != null) playVoice(question);
    }

    public void cl_play_video_userclick() {
        if (question != null) playVideo(question);
    }

    private void playVideo(Obj_Message message) {
        Intent in = new Intent(contInst, Act_VideoPlayer.class);
        // The player receives the full URL (file prefix plus path) and type 1.
        in.putExtra("file_name", sharedPreference.get_file_url() + message.getFile().getPath());
        in.putExtra("type", 1);
        startActivity(in);
    }

    /** Plays a voice as Adapter_Discuss does: a running file player is closed first, if the user agrees. */
    private void playVoice(Obj_Message message) {
        // Looks for PlayerService among the running services by comparing full class names.
        if (!isMyServiceRunning(PlayerService.class)) {
            // The link is stored in preferences before the dialog opens.
            sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + message.getFile().getPath());
            startActivity(new Intent(contInst, Dialog_Play_Voice.class));
        } else {
            // On OK: dismiss the dialog, send the stop action to PlayerService, then store the
            // link and open the voice dialog, in that order. Cancel only dismisses.
            Dialog_CustomeInst = new Dialog_Custom(contInst, view -> {
                Dialog_CustomeInst.dismiss();
                Intent stop_service = new Intent(contInst, PlayerService.class);
                stop_service.setAction("garvidor.company.training.component.action.stopservicep");
                startService(stop_service);
                sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + message.getFile().getPath());
                startActivity(new Intent(contInst, Dialog_Play_Voice.class));
            }, view -> Dialog_CustomeInst.dismiss());
            Dialog_CustomeInst.setMessag("برای پخش صوت ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
            Dialog_CustomeInst.setOkText("بلی");
            Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
            Dialog_CustomeInst.setCancelText("فعلا نه");
            Dialog_CustomeInst.show();
        }
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void OnclickLike() {
        vote(progress_like, 1);
    }

    public void OnclickDisLike() {
        vote(progress_dislike, -1);
    }

    /** Logged-in users vote on others' questions only. */
    private void vote(AVLoadingIndicatorView progress, int vote) {
        // Does nothing before the question has loaded, or while an earlier vote is still waiting
        // for its reply.
        if (question == null || progressVote != null) return;
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else if (question.getUser().getUuid().equals(sharedPreference.get_uuid())) {
            Toast.makeText(contInst, "امکان رای دادن به پرسش خودتان وجود ندارد", Toast.LENGTH_SHORT).show();
        } else {
            // Set before the request goes out, so a second tap during the call hits the guard
            // above.
            progressVote = progress;
            progressVote.setVisibility(View.VISIBLE);
            discussSinglePresenter.Vote(sharedPreference.get_api_token(), sharedPreference.get_uuid(), message_uuid, vote);
        }
    }

    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(contInst, view -> {
            Dialog_CustomeInst.dismiss();
            startActivity(new Intent(contInst, Act_Login.class));
        }, view -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    @Override
    public void removeWaitVote() {
        // Only ever reached after vote() has set progressVote; clearing it opens voting again.
        progressVote.setVisibility(View.GONE);
        progressVote = null;
    }

    @Override
    public void ResponseVote(Ser_Message_Single ser_message_single) {
        // Only the vote status and the two counts are taken from the reply; all other fields of
        // question stay as first loaded.
        question.setVote_status(ser_message_single.getData().getVote_status());
        question.setLikes_count(ser_message_single.getData().getLikes_count());
        question.setDisLikes_count(ser_message_single.getData().getDisLikes_count());
        setVote(question);
    }

    @Override
    public void onServerFailureVote(String message) {
        // HTTP replies other than 200 or 401 end here; the server's message is dropped and a fixed
        // string is shown instead.
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureVote(String message) {
        // Errors thrown by the call, such as network or parsing failures, end here, also with a
        // fixed string.
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    /** The back button (Act_DiscussSingle_ViewBinding calls it). */
    public void iv_back() {
        finish();
    }
}
