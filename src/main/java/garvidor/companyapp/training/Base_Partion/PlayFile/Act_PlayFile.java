/*
 * Audio player screen that never plays anything itself: each control sends PlayerService an intent
 * whose action is ACTION plus a verb, and the screen draws whatever Par_Music the service
 * broadcasts locally. The playlist comes from the database for the course id held in
 * ClsSharedPreference, and one list instance feeds both the bottom-sheet list and the top pager.
 * The repeat mode lives in three shared-preference flags that the service reads. The receiver is
 * registered in onCreate and unregistered in onDestroy, and the static act_playFile points to the
 * live screen in between.
 */
package garvidor.companyapp.training.Base_Partion.PlayFile;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Fav_File.Dialog.Dialog_FavFile;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Data.Par_Music;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/**
 * The audio player screen of PlayerService: the playing voice file with its position, play/pause,
 * previous/next in the course order, seek and 10-second steps, the repeat mode PlayerService reads
 * at the end of a file, bookmarking the moment, export to Downloads when the file allows it, and
 * the list of the course's downloaded voice files. It sends the service intent actions and shows
 * what the service broadcasts (player_string, pause_string, state_string, delete_string).
 */
public class Act_PlayFile extends AppCompatActivity {

    /**
     * A prefix joined to verbs such as "play", "init", "seek", "next" and "statusid"; the service
     * must compare against these full strings.
     */
    public static final String ACTION = "garvidor.company.training.component.action.";
    /** Step of the backward/forward buttons, in ms. */
    public static final int SEEK_STEP = 10000;

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this instance. A
     * newer screen created before an older one is destroyed keeps its reference.
     */
    public static Act_PlayFile act_playFile;

    @BindView(R.id.rvPlayeFile_media)
    public RecyclerView rv_media;
    @BindView(R.id.rl_fav_list)
    public RelativeLayout rl_fav_list;
    @BindView(R.id.tv_name1)
    public CustomTextView tv_name1;
    @BindView(R.id.ll_top)
    public LinearLayout ll_top;
    @BindView(R.id.tvPlayeFile_close)
    public CustomTextView tv_close;
    @BindView(R.id.tvPlayeFile_finalTime)
    public CustomTextView tv_finaltime;
    @BindView(R.id.tvPlayeFile_finalTime1)
    public CustomTextView tv_finaltime1;
    @BindView(R.id.tvPlayeFile_firstTime)
    public CustomTextView tv_currenttime;
    @BindView(R.id.tvPlayeFile_firstTime1)
    public CustomTextView tv_currenttime1;
    @BindView(R.id.ivPlayeFile_back)
    public ImageView img_close;
    @BindView(R.id.img_playstop)
    public ImageView img_playstop;
    @BindView(R.id.img_playstop1)
    public ImageView img_playstop1;
    @BindView(R.id.ivback)
    public ImageView ivback;
    @BindView(R.id.tvPauseRepeat)
    public CustomTextView tvPauseRepeat;
    @BindView(R.id.tvSinglePlay)
    public CustomTextView tvSinglePlay;
    @BindView(R.id.rl_bottomSheet)
    public RelativeLayout rl_bottomSheet;
    @BindView(R.id.ll_bottomSheet)
    public LinearLayout ll_bottomSheet;
    @BindView(R.id.tvAllPlay)
    public CustomTextView tvAllPlay;
    @BindView(R.id.viewpagerTop)
    public ViewPager viewpagerTop;
    @BindView(R.id.tv_show_list)
    public CustomTextView tv_show_list;
    @BindView(R.id.rlHorizontal)
    public RelativeLayout rlHorizontal;
    @BindView(R.id.sbPlayeFile_media)
    public SeekBar seek_all;
    @BindView(R.id.sbPlayeFile_media1)
    public SeekBar seek_all1;
    @BindView(R.id.iv_file_img)
    public ImageView iv_file_img;
    @BindView(R.id.iv_download)
    public ImageView iv_download;

    public ClsSharedPreference sharedPreference;
    public DbAdapter dbAdapter;
    /**
     * A value from the intent: nonzero shows the export button and lets iv_download run, and the
     * default of 0 hides it.
     */
    public int downloadable;
    /** "favfile" when the service plays a bookmarked file (set by the notification's intent). */
    public String type_player, id_file_fav;
    public String course_uuid, course_img, train_img;
    /**
     * The last state the service broadcast. It is null until the first broadcast, and the seek,
     * bookmark and export handlers do nothing while it is null.
     */
    public Par_Music current;
    /**
     * seeking is true while a finger is on a seek bar, so that broadcasts don't move the thumb.
     * userSwipe is true only during a user's drag of the top pager, which tells that drag apart
     * from the code's own setCurrentItem calls.
     */
    public boolean seeking = false, userSwipe = false;
    /**
     * The course's voice files, shared by reference with both adapters, so they always list the
     * same files at the same positions.
     */
    public List<Obj_File> playList = new ArrayList<>();
    public Adapter_PlayFile adapter;
    public Adapter_PlayFile_Pager pagerAdapter;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_file);
        ButterKnife.bind(this);
        act_playFile = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sharedPreference = new ClsSharedPreference(this);
        dbAdapter = new DbAdapter(this);
        Intent intent = getIntent();
        downloadable = intent.getIntExtra("downloadable", 0);
        type_player = intent.getStringExtra("type_player");
        id_file_fav = intent.getStringExtra("id_file_fav");
        course_img = intent.getStringExtra("course_img");
        train_img = intent.getStringExtra("train_img");
        // The course comes from the shared preference rather than the intent, so it is whichever
        // class was last stored as current.
        course_uuid = sharedPreference.getIdClassCurrent();

        // Hides both the icon and its parent container when exporting is not allowed, so no empty
        // slot stays on screen.
        iv_download.setVisibility(downloadable != 0 ? View.VISIBLE : View.GONE);
        ((View) iv_download.getParent()).setVisibility(downloadable != 0 ? View.VISIBLE : View.GONE);
        setConfigs();
        showRepeat();
        // initList needs course_uuid, which must already be set by this point.
        initList();
        // One listener serves both seek bars. During a drag it only updates the time labels, and
        // the single seek intent goes out when the finger lifts, not on every step of the drag.
        SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    showTime(progress, seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                seekTo(seekBar.getProgress());
            }
        };
        seek_all.setOnSeekBarChangeListener(seekListener);
        seek_all1.setOnSeekBarChangeListener(seekListener);
        tv_show_list.setOnClickListener(view -> showList(true));

        // Listens for four broadcasts: a new or playing file, a pause, a state report and a
        // deleted file.
        IntentFilter filter = new IntentFilter();
        filter.addAction("player_string");
        filter.addAction("pause_string");
        filter.addAction("state_string");
        filter.addAction("delete_string");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    /** Hides bookmarking when the configs turn it off (type 20), as the video player does. */
    private void setConfigs() {
        try {
            List<Obj_Configs> configs = Splash.CONFIGS;
            // Looks only at entry 19 of Splash.CONFIGS. Any exception, such as null configs or a
            // list with fewer than twenty entries, leaves the bookmark row visible.
            if (configs.get(19).getType() == 20 && configs.get(19).getStatus() == 0) {
                rl_fav_list.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The course's downloaded voice files, in the order PlayerService steps through them. */
    private void initList() {
        playList.clear();
        // With no stored course, the list stays empty, but the adapters are still built so the
        // views have something to show.
        if (course_uuid != null) {
            dbAdapter.open();
            for (Obj_File file : dbAdapter.SELECT_LISTMEDIA(course_uuid)) {
                // Keeps type 2 (voice) rows with status 2.
                if (file.getType() == 2 && file.getStatus() == 2) {
                    playList.add(file);
                }
            }
            dbAdapter.close();
            // Sorts ascending by getSort; for example, sorts 3, 1, 2 become 1, 2, 3.
            // Integer.compare avoids the overflow a subtraction could hit.
            Collections.sort(playList, (a, b) -> Integer.compare(a.getSort(), b.getSort()));
        }
        // A tap on a row sends that file's id to the service through playFile.
        adapter = new Adapter_PlayFile(this, playList, position -> playFile(playList.get(position).getId()));
        rv_media.setLayoutManager(new LinearLayoutManager(this));
        rv_media.setAdapter(adapter);
        pagerAdapter = new Adapter_PlayFile_Pager(this, playList);
        viewpagerTop.setAdapter(pagerAdapter);
        viewpagerTop.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag raises userSwipe, and the idle state lowers it. onPageSelected fires
                // between the two, so only a page the user dragged to starts playback.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    userSwipe = true;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    userSwipe = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // When showMusic moves the pager, userSwipe is false, so the service is not told
                // to play the file it already plays.
                if (userSwipe) {
                    userSwipe = false;
                    playFile(playList.get(position).getId());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for a status report only when the service already runs, because startService would
        // otherwise create the service just to query it.
        if (isMyServiceRunning(PlayerService.class)) {
            sendAction("statusid");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (act_playFile == this) {
            act_playFile = null;
        }
    }

    @Override
    public void onBackPressed() {
        // While the file list is open, back only closes the list, and a second back leaves the
        // screen with the scale animation.
        if (rl_bottomSheet.getVisibility() == View.VISIBLE) {
            showList(false);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        }
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "player_string":
                    // "player_string" is always drawn as playing, while "state_string" takes the
                    // play state from Global.isplaying.
                    showMusic(intent.getParcelableExtra("musicpl"), true);
                    break;
                case "state_string":
                    showMusic(intent.getParcelableExtra("musicpl"), Global.isplaying);
                    break;
                case "pause_string":
                    showPlaying(false);
                    break;
                case "delete_string":
                    // Shows a toast, then closes the screen when the service reports that the file
                    // is gone.
                    Toast.makeText(Act_PlayFile.this, "فایل مورد نظر یافت نشد", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }
    };

    /** Shows the file the service plays, its position and length, and whether it plays. */
    public void showMusic(Par_Music music, boolean playing) {
        if (music == null) {
            return;
        }
        // True for the first broadcast or a new file id. Only then are the title, image, list
        // highlight and pager position updated, while every broadcast refreshes the bars, times
        // and play icon.
        boolean changed = current == null || current.getId_current_file() == null
                || !current.getId_current_file().equals(music.getId_current_file());
        current = music;
        // A total of zero or less becomes a max of 0, so the bars never get a negative length.
        int total = music.getTotalTime() > 0 ? (int) music.getTotalTime() : 0;
        seek_all.setMax(total);
        seek_all1.setMax(total);
        // The thumb is left alone while the user drags, so a broadcast cannot yank it back
        // mid-drag.
        if (!seeking) {
            seek_all.setProgress(music.getProgress());
            seek_all1.setProgress(music.getProgress());
            showTime(music.getProgress(), total);
        }
        showPlaying(playing);
        if (changed) {
            tv_name1.setText(music.getFile_name());
            // Picks the first non-null image in this order: the file's image, the broadcast course
            // image, the course_img extra, the broadcast training image, then the train_img extra.
            // For example, if only the course_img extra is set, that extra is used. The chosen
            // name is then appended to the file URL from the preferences.
            String img = music.getFile_img() != null ? music.getFile_img()
                    : music.getCourse_img() != null ? music.getCourse_img()
                    : course_img != null ? course_img : music.getTrain_img() != null ? music.getTrain_img() : train_img;
            Glide.with(this).load(sharedPreference.get_file_url() + img).placeholder(R.drawable.ic_placholder)
                    .dontAnimate().into(iv_file_img);
            adapter.setId_current_file(music.getId_current_file());
            // Moves the pager and list to the playing file's position in playList; if the file is
            // not in the list, neither one moves.
            for (int i = 0; i < playList.size(); i++) {
                if (playList.get(i).getId().equals(music.getId_current_file())) {
                    viewpagerTop.setCurrentItem(i, false);
                    rv_media.scrollToPosition(i);
                }
            }
        }
    }

    public void showTime(int position, int total) {
        tv_currenttime.setText(formatTime(position));
        tv_currenttime1.setText(formatTime(position));
        tv_finaltime.setText(formatTime(total));
        tv_finaltime1.setText(formatTime(total));
    }

    /**
     * Negative input counts as 0. Under an hour the result is mm:ss, so 65000 ms gives "01:05";
     * from an hour up it is h:mm:ss, so 3725000 ms gives "1:02:05". Locale.US keeps Latin digits
     * whatever the device locale.
     */
    public static String formatTime(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void showPlaying(boolean playing) {
        int icon = playing ? R.drawable.ic_pause_bar : R.drawable.ic_play_bar;
        img_playstop.setImageResource(icon);
        img_playstop1.setImageResource(icon);
    }

    /** Highlights the repeat mode PlayerService will apply; none set means play all. */
    public void showRepeat() {
        // "off" outranks "one", and when neither flag is set, "all" is lit, so exactly one button
        // is highlighted.
        boolean off = sharedPreference.get_repeat_off();
        boolean one = !off && sharedPreference.get_repeat_one();
        tvPauseRepeat.setBackgroundResource(off ? R.drawable.bg_btn_blue_new : R.drawable.bg_btn_gray_new);
        tvSinglePlay.setBackgroundResource(one ? R.drawable.bg_btn_blue_new : R.drawable.bg_btn_gray_new);
        tvAllPlay.setBackgroundResource(!off && !one ? R.drawable.bg_btn_blue_new : R.drawable.bg_btn_gray_new);
    }

    public void showList(boolean show) {
        // The file list sheet and the top area swap places; onBackPressed and the close icon use
        // this to return.
        rl_bottomSheet.setVisibility(show ? View.VISIBLE : View.GONE);
        ll_top.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void sendAction(String action) {
        // Each command starts the service with an action, and no extras are added here.
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction(ACTION + action);
        startService(intent);
    }

    /** Switches the service to another voice file of the course. */
    public void playFile(String id_file) {
        // Clears bookmark mode, so later next/prev steps move through the course rather than
        // resending the bookmark.
        type_player = null;
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction(ACTION + "init");
        intent.putExtra("idfile", id_file);
        intent.putExtra("course_uuid", course_uuid);
        startService(intent);
    }

    /** Next or previous file of the course; for a bookmarked file, the bookmark again. */
    public void step(String action) {
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction(ACTION + action);
        intent.putExtra("course_uuid", course_uuid);
        // Only in bookmark mode does the intent also carry the bookmark's type and file id.
        if (type_player != null) {
            intent.putExtra("type_player", type_player);
            intent.putExtra("idfile", id_file_fav);
        }
        startService(intent);
    }

    /**
     * Besides telling the service, it updates current at once, so quick 10-second taps build on
     * each other before the next broadcast arrives. For example, at 30000 ms, two quick backward
     * taps seek to 20000 and then 10000.
     */
    public void seekTo(int position) {
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction(ACTION + "seek");
        intent.putExtra("seekchane", position);
        startService(intent);
        if (current != null) {
            current.setProgress(position);
            current.setCurrentTime(position);
        }
        seek_all.setProgress(position);
        seek_all1.setProgress(position);
        showTime(position, seek_all.getMax());
    }

    @OnClick(R.id.tvPlayeFile_close)
    public void closetv(View view) {
        sendAction("stopservicep");
        finish();
    }

    @OnClick(R.id.ivPlayeFile_back)
    public void close(View view) {
        showList(false);
    }

    @OnClick(R.id.ivback)
    public void back(View view) {
        onBackPressed();
    }

    @OnClick({R.id.img_playstop, R.id.img_playstop1})
    public void onClickPlay(View view) {
        sendAction("play");
    }

    @OnClick(R.id.tvPauseRepeat)
    public void tvPauseRepeat() {
        sharedPreference.set_repeat_off(true);
        sharedPreference.set_repeat_one(false);
        sharedPreference.set_repeat_all(false);
        showRepeat();
    }

    @OnClick(R.id.tvSinglePlay)
    public void tvSinglePlay() {
        sharedPreference.set_repeat_off(false);
        sharedPreference.set_repeat_one(true);
        sharedPreference.set_repeat_all(false);
        showRepeat();
    }

    @OnClick(R.id.tvAllPlay)
    public void tvAllPlay() {
        sharedPreference.set_repeat_off(false);
        sharedPreference.set_repeat_one(false);
        sharedPreference.set_repeat_all(true);
        showRepeat();
    }

    @OnClick({R.id.ivPlayeFile_next, R.id.ivPlayeFile_next1})
    public void onClickNext(View view) {
        step("next");
    }

    @OnClick({R.id.ivPlayeFile_preview, R.id.ivPlayeFile_preview1})
    public void onClickPreview(View view) {
        step("prev");
    }

    @OnClick(R.id.ivPlayeFile_backward)
    public void ivPlayeFile_backward() {
        if (current != null) {
            // Clamped at 0, so a backward tap at 4000 ms seeks to 0.
            seekTo((int) Math.max(0, current.getCurrentTime() - SEEK_STEP));
        }
    }

    @OnClick(R.id.ivPlayeFile_forward)
    public void ivPlayeFile_forward() {
        if (current != null) {
            // Clamped at the file's length (a negative length counts as 0); for example, at 55000
            // of 60000 ms, forward seeks to 60000.
            seekTo((int) Math.min(Math.max(0, current.getTotalTime()), current.getCurrentTime() + SEEK_STEP));
        }
    }

    /** Bookmarks the current moment of the voice file (Dialog_FavFile), pausing it first. */
    @OnClick(R.id.tv_fav_list)
    public void tv_fav_list() {
        if (current == null) {
            return;
        }
        // Pauses playback first, so the moment sent to the dialog does not drift while it is open.
        if (Global.isplaying) {
            sendAction("pause");
        }
        dbAdapter.open();
        // The download row supplies the course and training ids. If there is no row, those two
        // extras are simply left out.
        Obj_File file = dbAdapter.SELECT_ITEM_DOWNLOAD(current.getId_current_file());
        dbAdapter.close();
        Intent intent = new Intent(this, Dialog_FavFile.class);
        // Times are sent as strings of whole milliseconds.
        intent.putExtra("time_file", String.valueOf((long) current.getCurrentTime()));
        intent.putExtra("final_time_file", String.valueOf((long) current.getTotalTime()));
        intent.putExtra("link_file", current.getToken_file());
        intent.putExtra("name_file", current.getFile_name());
        intent.putExtra("id_file", current.getId_current_file());
        intent.putExtra("course_name", current.getFile_course());
        intent.putExtra("train_name", current.getName_train());
        intent.putExtra("train_img", current.getTrain_img());
        intent.putExtra("course_img", current.getCourse_img());
        intent.putExtra("img_file", current.getFile_img());
        if (file != null) {
            intent.putExtra("id_course", file.getId_course());
            intent.putExtra("id_train", file.getId_train());
        }
        intent.putExtra("type_file", "voice");
        startActivity(intent);
    }

    /** Decrypts the playing voice file into the public Downloads folder. */
    @OnClick(R.id.iv_download)
    public void iv_download() {
        if (current == null || downloadable == 0) {
            return;
        }
        // Token and name are copied before the thread starts, because later broadcasts may replace
        // current while the copy runs.
        final String token = current.getToken_file();
        final String name = current.getFile_name();
        Toast.makeText(this, "در حال آماده سازی فایل صوتی ...", Toast.LENGTH_SHORT).show();
        // The file work runs on a plain background thread, and only the closing toast goes back
        // through runOnUiThread.
        new Thread(() -> {
            boolean done;
            try {
                // Reads the stored voice file under the name Global.namefileEncrtput makes from
                // the token, and writes it to Downloads as the file name plus ".mp3", creating the
                // folder if needed.
                File source = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(token));
                File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name + ".mp3");
                target.getParentFile().mkdirs();
                // Uses PlayerService's transformation and algorithm constants, so the bytes are
                // decoded the same way the player reads them.
                Cipher cipher = Cipher.getInstance(PlayerService.AES_TRANSFORMATION);
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Global.key_file.getBytes(), PlayerService.AES_ALGORITHM),
                        new IvParameterSpec("0000000000000000".getBytes()));
                // try-with-resources closes both streams even when the read or write throws.
                try (CipherInputStream in = new CipherInputStream(new FileInputStream(source), cipher);
                     FileOutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                // Success means the target file exists once the copy loop ends; any exception
                // above reports a failure instead.
                done = target.exists();
            } catch (Exception e) {
                e.printStackTrace();
                done = false;
            }
            final boolean saved = done;
            runOnUiThread(() -> Toast.makeText(Act_PlayFile.this,
                    saved ? getString(R.string.download) : "اشکال در ذخیره فایل", Toast.LENGTH_SHORT).show());
        }).start();
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by class name against the running services the system reports for this app.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
