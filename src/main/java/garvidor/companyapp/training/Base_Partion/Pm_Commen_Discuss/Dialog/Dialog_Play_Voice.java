/*
 * Plays one voice with ExoPlayer on a small screen. onCreate picks the source from the
 * preferences, builds the player, starts playback at once and starts a 200 ms loop that copies the
 * position to the seek bar and time label. The player listener drives the buffering spinner and
 * the play/pause icon, and the seek bar seeks only on user drags. Pausing the screen pauses
 * playback, and onDestroy stops the loop and releases the player.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Plays one voice, as its callers leave it in the preferences: a comment's voice streamed from the
 * link in LinkVoiceComment, or (extra type_voice "chat") a channel voice already downloaded into
 * the channel folder under the name in LinkName.
 */
public class Dialog_Play_Voice extends AppCompatActivity {

    @BindView(R.id.iv_play_voice)
    public ImageView iv_play_voice;
    @BindView(R.id.sb_voice)
    public SeekBar sb_voice;
    @BindView(R.id.tv_time_voice)
    public TextView tv_time_voice;
    @BindView(R.id.pb_voice)
    public ProgressBar pb_voice;

    public ClsSharedPreference sharedPreference;
    public SimpleExoPlayer player;
    /**
     * Created with the activity on the main thread, so updateTime runs there and may touch views.
     */
    public Handler handler = new Handler();
    public Runnable updateTime = new Runnable() {
        @Override
        public void run() {
            showPosition();
            // Reschedules itself every 200 ms until onDestroy removes it.
            handler.postDelayed(this, 200);
        }
    };

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_voice);
        ButterKnife.bind(this);
        sharedPreference = new ClsSharedPreference(this);
        Uri uri;
        // Comparing from the literal side means a missing extra falls to the comment-voice branch.
        if ("chat".equals(getIntent().getStringExtra("type_voice"))) {
            uri = Uri.fromFile(new File(Global.GET_DIRECTORY_FILE_CHANNEL + "/" + sharedPreference.getLinkName()));
        } else {
            uri = Uri.parse(sharedPreference.getLinkVoiceComment());
        }
        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The spinner shows only while buffering and hides again on ready, idle or ended.
                pb_voice.setVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
                if (state == Player.STATE_ENDED) {
                    // At the end, playback stops and rewinds to the start, so the next tap on play
                    // replays from 0.
                    player.setPlayWhenReady(false);
                    player.seekTo(0);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                iv_play_voice.setImageResource(isPlaying ? R.drawable.ic_pause_bar : R.drawable.ic_play_bar);
            }
        });
        // One media source serves both cases, a local file uri or an http link, through
        // DefaultDataSourceFactory.
        player.prepare(new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, getString(R.string.app_name)))).createMediaSource(uri));
        player.setPlayWhenReady(true);
        sb_voice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; showPosition's own setProgress calls also fire this
                // listener and must not make the player jump.
                if (fromUser) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        handler.post(updateTime);
    }

    public void showPosition() {
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        // Before the length is known, getDuration returns C.TIME_UNSET, a negative value, so the
        // bar max stays 0 and the label shows 0. Positions are in milliseconds, so a 95-second
        // voice gives a max of 95000.
        sb_voice.setMax(duration > 0 ? (int) duration : 0);
        sb_voice.setProgress((int) position);
        tv_time_voice.setText(Act_PlayFile.formatTime(position) + " / " + Act_PlayFile.formatTime(Math.max(0, duration)));
    }

    @OnClick(R.id.iv_play_voice)
    public void iv_play_voice() {
        // Toggles the request to play rather than reading isPlaying, so a tap during buffering
        // also pauses.
        player.setPlayWhenReady(!player.getPlayWhenReady());
    }

    @OnClick(R.id.tv_close_voice)
    public void tv_close_voice() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground and stays paused on return until
        // the user taps play.
        player.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loop is removed before release so no later tick reads the released player.
        handler.removeCallbacks(updateTime);
        player.release();
    }
}
