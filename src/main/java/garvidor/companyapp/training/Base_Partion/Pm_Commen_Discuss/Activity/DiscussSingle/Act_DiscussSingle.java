package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import javax.inject.Inject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * One question of a course with the support's answer (extra "message_uuid"; "img_color" 0/1/2 picks
 * the stripe colour of the row it was opened from). The user's attached voice or video plays, and
 * others' questions take a like or a dislike. Its views are bound by Act_DiscussSingle_ViewBinding.
 */
public class Act_DiscussSingle extends AppCompatActivity implements DiscussSingleView, UnauthorizedView {
    public RelativeLayout rlNoWifi, rlRetry, rl_item, rlLoading;
    public ImageView iv_admin, iv_user_image;
    public ScrollView sv_Main;
    public TextView tv_user_name, tv_name, tv_date, tv_content, tv_date_question_user, tv_content_question_user, tv_title, tv_dislike, tv_like;
    public ConstraintLayout cl_play_video_user, cl_play_voice_user, cl_play_video_admin, cl_play_voice_admin, cl_play_video_adminclick, cl_play_voice_adminclick;
    public View v_color;
    public AVLoadingIndicatorView progress_like, progress_dislike;
    @Inject
    RetrofitApiInterface retrofitApiInterface;
    public Context contInst;
    public ClsSharedPreference sharedPreference;
    public DiscussSinglePresenter discussSinglePresenter;
    public Dialog_Custom Dialog_CustomeInst;
    public String message_uuid;
    /** The question shown, once loaded. */
    public Obj_Message question;
    public AVLoadingIndicatorView progressVote;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_single);
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_single_question(this);
        discussSinglePresenter = new DiscussSinglePresenter(retrofitApiInterface, this, this);
        message_uuid = getIntent().getStringExtra("message_uuid");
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
        tv_title.setText("پرسش و پاسخ");
        initi_single();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        discussSinglePresenter.onDestroy();
    }

    public void initi_single() {
        if (Global.NetworkConnection()) {
            discussSinglePresenter.GetSingle(sharedPreference.get_api_token(), sharedPreference.get_uuid(), message_uuid);
        } else {
            sv_Main.setVisibility(View.GONE);
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void Response(Ser_Message_Single ser_message_single) {
        question = ser_message_single.getData();
        Glide.with(contInst).load(sharedPreference.get_file_url() + question.getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().placeholder(R.drawable.ic_user_placeholder).dontAnimate().into(iv_user_image);
        tv_user_name.setText(question.getUser().getName() + " " + question.getUser().getFamily());
        tv_date_question_user.setText(question.getCreated_at());
        tv_content_question_user.setText(question.getDescription());
        setFile(question, cl_play_video_user, cl_play_voice_user);
        setVote(question);

        Obj_Message answer = ser_message_single.getAnswer();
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
            cl_play_video_adminclick.setOnClickListener(v -> playVideo(answer));
            cl_play_voice_adminclick.setOnClickListener(v -> playVoice(answer));
        }
    }

    /** Shows the video or the voice block for a message's attachment (file type 1 video, 2 voice). */
    private void setFile(Obj_Message message, ConstraintLayout video, ConstraintLayout voice) {
        video.setVisibility(message.getFile().getType() == 1 ? View.VISIBLE : View.GONE);
        voice.setVisibility(message.getFile().getType() == 2 ? View.VISIBLE : View.GONE);
    }

    /** Like and dislike counts, the user's own vote in colour (as Adapter_Discuss shows them). */
    private void setVote(Obj_Message message) {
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
        tv_like.setText(message.getLikes_count() + "");
        tv_dislike.setText(message.getDisLikes_count() + "");
    }

    public void cl_play_voice_userclick() {
        if (question != null) playVoice(question);
    }

    public void cl_play_video_userclick() {
        if (question != null) playVideo(question);
    }

    private void playVideo(Obj_Message message) {
        Intent in = new Intent(contInst, Act_VideoPlayer.class);
        in.putExtra("file_name", sharedPreference.get_file_url() + message.getFile().getPath());
        in.putExtra("type", 1);
        startActivity(in);
    }

    /** Plays a voice as Adapter_Discuss does: a running file player is closed first, if the user agrees. */
    private void playVoice(Obj_Message message) {
        if (!isMyServiceRunning(PlayerService.class)) {
            sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + message.getFile().getPath());
            startActivity(new Intent(contInst, Dialog_Play_Voice.class));
        } else {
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
        if (question == null || progressVote != null) return;
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else if (question.getUser().getUuid().equals(sharedPreference.get_uuid())) {
            Toast.makeText(contInst, "امکان رای دادن به پرسش خودتان وجود ندارد", Toast.LENGTH_SHORT).show();
        } else {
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
        progressVote.setVisibility(View.GONE);
        progressVote = null;
    }

    @Override
    public void ResponseVote(Ser_Message_Single ser_message_single) {
        question.setVote_status(ser_message_single.getData().getVote_status());
        question.setLikes_count(ser_message_single.getData().getLikes_count());
        question.setDisLikes_count(ser_message_single.getData().getDisLikes_count());
        setVote(question);
    }

    @Override
    public void onServerFailureVote(String message) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureVote(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    public void iv_back() {
        finish();
    }

    public void tvAll_tryconnection(View v) {
        initi_single();
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        sv_Main.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        sv_Main.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(String message) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        sv_Main.setVisibility(View.GONE);
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        sv_Main.setVisibility(View.GONE);
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetLogOut() {
        discussSinglePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                Global.getDeviceId_2(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
    }

    @Override
    public void onFailure_logout(String message) {
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
    }
}
