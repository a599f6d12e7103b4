/*
 * Shows one channel post found through a hashtag. onCreate reads the post's uuid from the intent,
 * builds the screen through Act_Single and starts loading; load() asks the server for that post,
 * and Response fills the title, the rich text, one attachment and the tag strip. Taps on the rich
 * text's media, the picture and the play button each start a viewer or player activity. A voice
 * first goes through playVoice, which checks whether PlayerService is running before it opens the
 * voice dialog.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Act_Single_Post_Hashtag;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Act_Single;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;

/**
 * One channel post opened from the hashtag results (extra "message_uuid"): its title, text, picture
 * or video/voice to play, and its hashtags.
 */
public class Act_Single_post_Hashtag extends Act_Single<Ser_Message_Single> {

    @BindView(R.id.tv_post_title)
    public TextView tv_post_title;
    @BindView(R.id.iv_post)
    public ImageView iv_post;
    @BindView(R.id.tv_play)
    public TextView tv_play;
    @BindView(R.id.tv_description)
    public RichText tv_description;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;

    /**
     * Kept as a field so the dialog's own button handlers can dismiss it; a local variable could
     * not be referenced inside its own initializer.
     */
    public Dialog_Custom Dialog_CustomeInst;
    public String message_uuid;
    public Obj_Message post;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_Single_Post_Hashtag(this);
        // Read before initi_single, since load() sends this uuid to the server.
        message_uuid = getIntent().getStringExtra("message_uuid");
        create_single(R.layout.activity_single_post_hashtag, getResources().getString(R.string.hashtag_post));
        // Set on the presenter before initi_single, so it already holds for the first request.
        singlePresenter.logout_on_401 = true;
        initi_single();
    }

    @Override
    public void load() {
        // Asks for the post by message_uuid, with the user's uuid and API token taken from the
        // preferences in that order; the trailing 12 is fixed.
        singlePresenter.Get_Page(retrofitApiInterface.hashtagPostSingle(sharedPreference.get_uuid(), sharedPreference.get_api_token(), message_uuid, 12));
    }

    @Override
    public void logout_done() {
        // Ends the session on this device through the shared logout helper.
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void Response(Ser_Message_Single ser_message_single) {
        post = ser_message_single.getData();
        tv_post_title.setText(post.getTitle());
        tv_description.setRichText("" + post.getDescription(), new RichText.OnRichTextImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int clickedIndex) {
                // A URL containing ThisIsVideo is treated as a video: the marker is removed, so
                // "a.mp4ThisIsVideo" reaches the player as "a.mp4", with type 1.
                if (imageUrls.get(clickedIndex).contains("ThisIsVideo")) {
                    Intent intent = new Intent(contInst, Act_VideoPlayer.class);
                    intent.putExtra("file_name", imageUrls.get(clickedIndex).replace("ThisIsVideo", ""));
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    // Any other URL opens the picture viewer on all of the text's images, starting
                    // at the tapped one; tapping the 2nd of 3 gives img_count 3 and img_position
                    // 1.
                    Intent intent = new Intent(contInst, Act_ShowPic_adpter.class);
                    intent.putExtra("img_count", imageUrls.size());
                    intent.putExtra("img_position", clickedIndex);
                    intent.putStringArrayListExtra("img_url", new ArrayList<>(imageUrls));
                    startActivity(intent);
                }
            }
        });

        // The attachment: none (path null), 0 picture, 1 video, 2 voice.
        iv_post.setVisibility(View.GONE);
        // Both views start hidden, so only the case below that matches the attachment shows one;
        // an unknown type or a missing file leaves both hidden.
        tv_play.setVisibility(View.GONE);
        if (post.getFile() != null && post.getFile().getPath() != null) {
            // Server paths are relative, so the file base URL from the preferences is prefixed.
            // The result is final so the click lambdas can capture it.
            final String link = sharedPreference.get_file_url() + post.getFile().getPath();
            switch (post.getFile().getType()) {
                case 0:
                    iv_post.setVisibility(View.VISIBLE);
                    Glide.with(contInst).load(link).placeholder(R.drawable.ic_placholder).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(iv_post);
                    // The single picture opens in the same viewer as the rich text, as a one-item
                    // list at position 0.
                    iv_post.setOnClickListener(v -> {
                        ArrayList<String> image_list = new ArrayList<>();
                        image_list.add(link);
                        Intent intent = new Intent(contInst, Act_ShowPic_adpter.class);
                        intent.putExtra("img_count", 1);
                        intent.putExtra("img_position", 0);
                        intent.putStringArrayListExtra("img_url", image_list);
                        startActivity(intent);
                    });
                    break;
                case 1:
                    // A video shows its cover only when one is given; the play button appears
                    // either way.
                    if (post.getFile().getCover() != null && !post.getFile().getCover().isEmpty()) {
                        iv_post.setVisibility(View.VISIBLE);
                        Glide.with(contInst).load(sharedPreference.get_file_url() + post.getFile().getCover()).placeholder(R.drawable.ic_placholder).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(iv_post);
                    }
                    tv_play.setVisibility(View.VISIBLE);
                    tv_play.setText(getResources().getString(R.string.hashtag_play_video));
                    tv_play.setOnClickListener(v -> {
                        Intent intent = new Intent(contInst, Act_VideoPlayer.class);
                        // Unlike the rich-text video, this passes the full URL with the base
                        // prefix already added.
                        intent.putExtra("file_name", link);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    });
                    break;
                case 2:
                    tv_play.setVisibility(View.VISIBLE);
                    tv_play.setText(getResources().getString(R.string.hashtag_play_voice));
                    // Voice playback goes through playVoice, which may ask the user to close the
                    // file player first.
                    tv_play.setOnClickListener(v -> playVoice(link));
                    break;
            }
        }

        // Tags fill a horizontal one-row grid, copied into a new list for the adapter. A null or
        // empty tag list hides the strip.
        if (post.getTags() != null && post.getTags().size() > 0) {
            rv_list.setVisibility(View.VISIBLE);
            Adapter_Carets adapter_carets = new Adapter_Carets(contInst, "file");
            adapter_carets.setData(new ArrayList<>(post.getTags()));
            rv_list.setLayoutManager(new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.HORIZONTAL, false));
            rv_list.setAdapter(adapter_carets);
        } else rv_list.setVisibility(View.GONE);
    }

    /** Plays the voice as the discussion screens do: a running file player is closed first, if the user agrees. */
    private void playVoice(final String link) {
        // With no PlayerService running, the link is handed over through the preferences and the
        // voice dialog activity starts at once.
        if (!isMyServiceRunning(PlayerService.class)) {
            sharedPreference.setLinkVoiceComment(link);
            startActivity(new Intent(contInst, Dialog_Play_Voice.class));
        } else {
            Dialog_CustomeInst = new Dialog_Custom(contInst, view -> {
                Dialog_CustomeInst.dismiss();
                // Confirming sends PlayerService the stop action, then stores the link and opens
                // the voice dialog as the branch above does; cancelling only closes the dialog.
                Intent stop_service = new Intent(contInst, PlayerService.class);
                stop_service.setAction("garvidor.company.training.component.action.stopservicep");
                startService(stop_service);
                sharedPreference.setLinkVoiceComment(link);
                startActivity(new Intent(contInst, Dialog_Play_Voice.class));
            }, view -> Dialog_CustomeInst.dismiss());
            Dialog_CustomeInst.setMessag("برای پخش صوت ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
            Dialog_CustomeInst.setOkText("بلی");
            Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
            Dialog_CustomeInst.setCancelText("فعلا نه");
            Dialog_CustomeInst.show();
        }
    }

    /**
     * Compares the class name of each running service with serviceClass; Integer.MAX_VALUE asks
     * for the whole list rather than a capped number.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
