/*
 * Runs a single-course screen: a header image slider, a four-page pager (description, video,
 * voice, PDF fragments) switched by tab buttons, and download, buy and online-play actions whose
 * labels and outcomes depend on the selected file's price code. The fragments call back into this
 * activity through change_view, get_slider, show_downloaded_ornot and play_video, and play_video
 * hands the online or offline link to a separate video player activity. An embedded ExoPlayer path
 * decrypts a stored video into a temp file on resume, plays it inline or in a fullscreen dialog,
 * and schedules the temp file for deletion a few seconds after the screen pauses. When a ready
 * player is stopped, its position and the start and end times are written to the local database as
 * a viewed-file record.
 */
package garvidor.companyapp.training.Base_Partion.Course.Course;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Description.Frg_Description;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File.Frg_Type_File;
import garvidor.companyapp.training.Base_Partion.Fav_File.Dialog.Dialog_FavFile;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Item_ViewPager_File;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.NonSwipeableViewPager;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.Slider.ImageSlideAdapter;

public class Act_Course_Single extends AppCompatActivity {
    /**
     * Milliseconds onPause waits before deleting the fully decrypted temp video, and onResume
     * cancels that deletion if the user returns sooner. With 5000, a return after 3 s keeps the
     * file and resumes it, while a return after 6 s finds it gone and decrypts again.
     */
    public static int PAUSE_TIME_OUT = 5000;
    /**
     * Set to the newest instance in onCreate and handed out by getInstance.
     */
    public static Act_Course_Single act_Course_Single;
    /**
     * Written only by setConfigs from the config list; being static, it keeps its last value
     * across instances when setConfigs hits an exception.
     */
    public static boolean isExistOnline = false;
    /**
     * Delay in milliseconds between automatic slider steps, used by the runnable built in
     * runnable().
     */
    public final long ANIM_VIEWPAGER_DELAY = 5000;
    public final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;
    /**
     * Keys read from the saved-state bundle in onCreate to restore the player window, position and
     * fullscreen flag.
     */
    public final String STATE_RESUME_WINDOW = "resumeWindow";
    public final String STATE_RESUME_POSITION = "resumePosition";
    public final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";
    @BindView(R.id.iv_screen_rotate)
    public ImageView iv_screen_rotate;
    @BindView(R.id.rl_voice_color)
    public RelativeLayout rl_voice_color;
    @BindView(R.id.rl_video_color)
    public RelativeLayout rl_video_color;
    @BindView(R.id.rl_pdf_color)
    public RelativeLayout rl_pdf_color;
    @BindView(R.id.rl_online_play)
    public RelativeLayout rl_online_play;
    public String courseImg;
    public String trainImg;
    public String courseId;
    public String trainId;
    public String fileId;
    public String fileName;
    public String fileImage;
    public String linkFile;
    /**
     * start_date is set by the offline branch of play_video and end_date by insert_watched_file,
     * both from getCurrentTimeUsingCalendar; each viewed-file record stores the pair, and
     * start_date stays empty until an offline play.
     */
    public String end_date = "";
    public String start_date = "";
    public String trainName;
    public String courseName;
    /**
     * Player position in milliseconds as a string, captured just before each insert_watched_file
     * call.
     */
    public String time_video = "";
    /**
     * Price code as a string: "-1" and "-3" lock the file, "-2" and "0" offer a download, and any
     * other value offers a purchase; change_view, tv_download and tv_online branch on it.
     */
    public String price;
    public String course_price;
    /**
     * When false together with a price of "-1" or "-3", change_view shows the locked layout and
     * returns early.
     */
    public boolean active_price;
    public boolean pause_videoplayer = false;
    /**
     * True while the user drags the slider; the auto-advance runnable stops reposting itself until
     * a touch-up clears it.
     */
    public boolean stopSliding = false;
    /**
     * True while the player view sits in mFullScreenDialog; it is restored from saved state and
     * checked by onPostExecute to reopen fullscreen.
     */
    public boolean mExoPlayerFullscreen = false;
    @BindView(R.id.rl_downloaded_voice)
    public RelativeLayout rl_downloaded_voice;
    @BindView(R.id.ll_not_download_voice)
    public LinearLayout ll_not_download_voice;
    @BindView(R.id.tv_download_voice)
    public CustomTextView tv_download_voice;
    @BindView(R.id.rl_downloaded_pdf)
    public RelativeLayout rl_downloaded_pdf;
    @BindView(R.id.ll_not_download_pdf)
    public LinearLayout ll_not_download_pdf;
    @BindView(R.id.tv_download_pdf)
    public CustomTextView tv_download_pdf;
    @BindView(R.id.view_Pdf)
    public View view_Pdf;
    @BindView(R.id.view_voice)
    public View view_voice;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    /**
     * Set in onPause so onResume knows to cancel the pending temp-file deletion and then resume or
     * rebuild the player.
     */
    public boolean pause_video = false;
    @BindView(R.id.view_video)
    public View view_video;
    @BindView(R.id.view_description)
    public View view_description;
    @BindView(R.id.tv_Pdf)
    public TextView tv_Pdf;
    @BindView(R.id.tv_voice)
    public TextView tv_voice;
    @BindView(R.id.tv_video)
    public TextView tv_video;
    @BindView(R.id.tv_description)
    public TextView tv_description;
    @BindView(R.id.rlPdf)
    public RelativeLayout rlPdf;
    @BindView(R.id.rlVideo)
    public RelativeLayout rlVideo;
    @BindView(R.id.rlVoice)
    public RelativeLayout rlVoice;
    @BindView(R.id.rl_dec)
    public RelativeLayout rl_dec;
    @BindView(R.id.viewpager)
    public NonSwipeableViewPager pager;
    @BindView(R.id.iv_cover)
    public ImageView iv_cover;
    @BindView(R.id.iv_cover_voice)
    public ImageView iv_cover_voice;
    @BindView(R.id.iv_cover_Pdf)
    public ImageView iv_cover_Pdf;
    @BindView(R.id.iv_shadowpdf)
    public ImageView iv_shadowpdf;
    @BindView(R.id.tv_download)
    public CustomTextView tv_download;
    @BindView(R.id.rl_online_play_dl)
    public RelativeLayout rl_online_play_dl;
    @BindView(R.id.rl_downloaded)
    public LinearLayout ll_downloaded;
    @BindView(R.id.ll_not_download)
    public LinearLayout ll_not_download;
    @BindView(R.id.view_pager_slider)
    public ViewPager mViewPager;
    @BindView(R.id.indicator)
    public CircleIndicator indicator;
    @BindView(R.id.rl_Main)
    public RelativeLayout rl_Main;
    @BindView(R.id.rlLp_slider)
    public RelativeLayout rlLp_slider;
    @BindView(R.id.rl_favfile)
    public RelativeLayout rl_favfile;
    @BindView(R.id.rl_favfile_fullScreen)
    public RelativeLayout rl_favfile_fullScreen;
    @BindView(R.id.main_media_frame)
    public FrameLayout main_media_frame;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbar_layout;
    /**
     * Slider entries from get_slider; its size decides whether each tab handler shows the
     * collapsing toolbar.
     */
    public List<Obj_Slider> listSlider = new ArrayList<>();
    public Context context;
    public ClsSharedPreference preferences;
    /**
     * Replaced by every runnable() call, so callers must remove animateViewPager from the old
     * handler before calling runnable() again.
     */
    public Handler handler_slider;
    public Runnable animateViewPager;
    public Dialog_Custom Dialog_CustomeInst;
    public ImageView exo_play;
    public String productUuid;
    public SimpleExoPlayer player;
    public Handler handler = new Handler();
    // Frgment Section
    public Frg_Description descriptionFragment = new Frg_Description();
    /**
     * The three file fragments share one class and are told apart by the type passed in
     * initiFragments: 1 video, 2 voice, 3 PDF. The same numbers appear in fileType, and the
     * fragments sit on pager pages 1 to 3.
     */
    public Frg_Type_File videoFragment = new Frg_Type_File();
    public Frg_Type_File voiceFragment = new Frg_Type_File();
    public Frg_Type_File pdfFragment = new Frg_Type_File();
    /**
     * Index and type of the file last accepted by change_view; tv_download and tv_online use them
     * to address the matching fragment entry.
     */
    public int fileIndex;
    public int fileType;
    //*******************videoplaer*******************

    public FrameLayout mFullScreenButton;
    public ImageView mFullScreenIcon;
    public Dialog mFullScreenDialog;
    public long mResumePosition;
    public int mResumeWindow;
    /**
     * Position in milliseconds saved in onPause, then used for seeking by onResume when the temp
     * file survived and by onPostExecute when a new player is built.
     */
    public long playbackPosition;
    public SimpleExoPlayerView mExoPlayerView;
    public MediaSource videoSource;
    public DefaultBandwidthMeter bandwidthMeter;
    public TrackSelector trackSelector;
    public com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory trackSelectionFactory;
    /**
     * Built in onCreate around an HTTP factory; DefaultDataSourceFactory also opens file URIs,
     * which is how onPostExecute plays the decrypted temp file.
     */
    public DataSource.Factory dataSourceFactory;
    //************sqlite***********
    public DbAdapter dbAdapter;
    public HttpProxyCacheServer proxy;
    public ProgressDialog mProgressDialog;
    /**
     * Replaced in setConfigs by Splash.CONFIGS; the entries at indexes 19 and 23 gate the
     * favourite buttons and the online-play buttons.
     */
    public List<Obj_Configs> configs;
    /**
     * File id stored in each viewed-file record; only the offline branch of play_video sets it.
     */
    public String offlineFileId;
    /**
     * Mode passed to play_video; openFullscreenDialog compares it with "offline" to decide whether
     * the fullscreen favourite button may show.
     */
    public String playMode;
    /**
     * Decryption task started by onResume; a tab switch that releases the player cancels it, and
     * so does the delayed temp-file deletion.
     */
    public DownloadFileAsync downloadTask;
    /**
     * Deletion runnable posted by onPause and removed again in onResume.
     */
    public Runnable pauseRunnable;

    /**
     * Static helpers that read or write a field of, or call a private method on, the given
     * instance; the inner decryption task and the player listeners reach the activity through
     * them.
     */
    public static ProgressDialog setProgressDialog(Act_Course_Single instance, ProgressDialog mProgressDialog) {
        instance.mProgressDialog = mProgressDialog;
        return mProgressDialog;
    }

    public static MediaSource setVideoSource(Act_Course_Single instance, MediaSource videoSource) {
        instance.videoSource = videoSource;
        return videoSource;
    }

    public static SimpleExoPlayerView setExoPlayerView(Act_Course_Single instance, SimpleExoPlayerView mExoPlayerView) {
        instance.mExoPlayerView = mExoPlayerView;
        return mExoPlayerView;
    }

    public static boolean isExoPlayerFullscreen(Act_Course_Single instance) {
        return instance.mExoPlayerFullscreen;
    }

    /**
     * Delegates to isMyServiceRunning, which needs the context field set in onCreate.
     */
    public static boolean checkServiceRunning(Act_Course_Single instance, Class serviceClass) {
        return instance.isMyServiceRunning(serviceClass);
    }

    public static void callInitFullscreenDialog(Act_Course_Single instance) {
        instance.initFullscreenDialog();
    }

    public static void callInitFullscreenButton(Act_Course_Single instance) {
        instance.initFullscreenButton();
    }

    public static MediaSource getVideoSource(Act_Course_Single instance) {
        return instance.videoSource;
    }

    public static int getResumeWindow(Act_Course_Single instance) {
        return instance.mResumeWindow;
    }

    public static Dialog getFullScreenDialog(Act_Course_Single instance) {
        return instance.mFullScreenDialog;
    }

    public static ImageView getFullScreenIcon(Act_Course_Single instance) {
        return instance.mFullScreenIcon;
    }

    /**
     * Returns the instance last stored by onCreate, or null before any onCreate has run.
     */
    public static Act_Course_Single getInstance() {
        return act_Course_Single;
    }

    public static void callCloseFullscreenDialog(Act_Course_Single instance) {
        instance.closeFullscreenDialog();
    }

    public static void callOpenFullscreenDialog(Act_Course_Single instance) {
        instance.openFullscreenDialog();
    }

    public static void callShowDialogStop(Act_Course_Single instance) {
        instance.showdialog_stop();
    }

    public static Dialog_Custom getDialogCustom(Act_Course_Single instance) {
        return instance.Dialog_CustomeInst;
    }

    public static ProgressDialog getProgressDialog(Act_Course_Single instance) {
        return instance.mProgressDialog;
    }

    public static List getConfigs(Act_Course_Single instance) {
        return instance.configs;
    }

    public static SimpleExoPlayerView getExoPlayerView(Act_Course_Single instance) {
        return instance.mExoPlayerView;
    }

    /**
     * Wraps the base context with ViewPumpContextWrapper so layout inflation in onCreate passes
     * through ViewPump.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * Order matters here: the bundle is read before binding, ButterKnife.bind precedes every view
     * access, context precedes preferences and fragments, and the player factories exist before
     * the fragments that may start playback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_single);
        // FLAG_SECURE keeps the activity window out of screenshots and off non-secure displays.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // On a fresh start there is no bundle and the three player fields keep their defaults of
        // 0, 0 and false.
        if (savedInstanceState != null) {
            mResumeWindow = savedInstanceState.getInt(STATE_RESUME_WINDOW);
            mResumePosition = savedInstanceState.getLong(STATE_RESUME_POSITION);
            mExoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN);
        }

        // All @BindView fields are null until this call, so setSize and every handler depend on it
        // having run.
        ButterKnife.bind(this);
        // Portrait is the default; screen_rotate and the fullscreen paths switch to landscape and
        // back.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        // The fragments and dialogs created later receive this context, and getInstance returns
        // this activity from now on.
        context = Act_Course_Single.this;
        act_Course_Single = this;
        preferences = new ClsSharedPreference(context);
        configs = new ArrayList<>();

        // Clearing the per-tab loaded flags makes each file fragment load its list the first time
        // its tab is tapped in this activity.
        preferences.SetStatusVideoFile(false);
        preferences.SetStatusVoiceFile(false);
        preferences.SetStatusPdfFile(false);

        // setSize reads rl_Main's layout params, which exist only after binding.
        setSize();

        dbAdapter = new DbAdapter(context);
        // productUuid must be read before initiFragments, which hands it to all four fragments.
        productUuid = getIntent().getStringExtra("product_uuid");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //******************videoplayer**************
        bandwidthMeter = new DefaultBandwidthMeter();
        // Adaptive track selection lets the player switch tracks as the bandwidth meter's estimate
        // changes.
        trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT, trackSelectionFactory);

        // The HTTP factory sends this user agent, uses the default connect and read timeouts, and
        // follows redirects between http and https.
        String userAgent = Util.getUserAgent(this, getString(R.string.app_name));
        DefaultHttpDataSourceFactory defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null /* listener */,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true /* allowCrossProtocolRedirects */);
        // Wrapping the HTTP factory in DefaultDataSourceFactory lets one factory open both local
        // files and network URLs, with transfers reported to bandwidthMeter.
        dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, defaultHttpDataSourceFactory);
        // setConfigs runs last and only toggles the online-play buttons, so a config failure
        // leaves the pager set up.
        initiFragments();
        setConfigs();
    }

    /**
     * Moves the player view out of the fullscreen dialog back into main_media_frame and restores
     * portrait, the secure flag and the expand icon. The rotate and fullscreen-favourite views are
     * only hidden and stay in the dialog.
     */
    private void closeFullscreenDialog() {
        try {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            // FLAG_SECURE is applied to the activity window again when leaving fullscreen.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
                Act_Course_Single.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            iv_screen_rotate.setVisibility(View.GONE);
            rl_favfile_fullScreen.setVisibility(View.GONE);

            ((ViewGroup) mExoPlayerView.getParent()).removeView(mExoPlayerView);
            ((FrameLayout) findViewById(R.id.main_media_frame)).addView(mExoPlayerView);
            // Cleared before dismissing so onPostExecute and the fullscreen button treat the
            // player as inline from here on.
            mExoPlayerFullscreen = false;
            mFullScreenDialog.dismiss();
            mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fullscreen_expand));


        } catch (Exception e) {
            // An exception, such as mExoPlayerView having no parent or the dialog not yet
            // existing, stops the remaining steps and is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Looks up the fullscreen and play controls inside the ExoPlayer controller, so mExoPlayerView
     * must be set first; onPostExecute does this just before calling here.
     */
    private void initFullscreenButton() {
        try {
            PlaybackControlView controlView = mExoPlayerView.findViewById(R.id.exo_controller);
            mFullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
            mFullScreenButton = controlView.findViewById(R.id.exo_fullscreen_button);

            exo_play = controlView.findViewById(R.id.exo_play);
            mFullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button toggles on the current fullscreen flag: it opens the dialog when
                    // inline and closes it when fullscreen.
                    if (!isExoPlayerFullscreen(Act_Course_Single.this))
                        callOpenFullscreenDialog(Act_Course_Single.this);
                    else
                        callCloseFullscreenDialog(Act_Course_Single.this);
                }
            });
            exo_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While PlayerService runs, pressing play asks the user to stop it first
                    // through showdialog_stop; otherwise playback starts if a player exists.
                    if (checkServiceRunning(Act_Course_Single.this, PlayerService.class))
                        callShowDialogStop(Act_Course_Single.this);
                    else {
                        if (player != null)
                            player.setPlayWhenReady(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFullscreenDialog() {
        // Uses a black fullscreen theme, and back first moves the player out before super
        // dismisses the dialog. onPostExecute calls initFullscreenDialog on every run, replacing
        // any earlier dialog.
        mFullScreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                if (isExoPlayerFullscreen(Act_Course_Single.this))
                    callCloseFullscreenDialog(Act_Course_Single.this);
                super.onBackPressed();
            }
        };
    }

    /**
     * Sets the slider height, wires touch handling that pauses auto-advance while the user drags,
     * attaches the adapter and indicator, and starts auto-advance after 5000 ms. get_slider calls
     * it only with a non-empty list.
     */
    private void initSlider(final List<Obj_Slider> result) {
        try {
            ViewGroup.LayoutParams layoutParams = rlLp_slider.getLayoutParams();
            // Half of the value Global.getSizeScreen returns, the same rule setSize applies to
            // rl_Main.
            layoutParams.height = Global.getSizeScreen(context) / 2;
            rlLp_slider.setLayoutParams(layoutParams);

            new ImageSlideAdapter(context, result).registerDataSetObserver(indicator.getDataSetObserver());
            mViewPager.setOnPageChangeListener(new PageChangeListener());
            mViewPager.setOnTouchListener((view, motionEvent) -> {
                // Stops parent views from taking the gesture, so horizontal drags reach the pager
                // inside the collapsing toolbar.
                view.getParent().requestDisallowInterceptTouchEvent(true);

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (result != null && result.size() != 0) {
                            stopSliding = false;
                            // runnable() replaces handler_slider, so the pending step is removed
                            // from the old handler first; without this, two auto-advance loops
                            // would run at once.
                            if (handler_slider != null) handler_slider.removeCallbacks(animateViewPager);
                            runnable(result.size());
                            // After a user swipe, the next automatic step waits 10000 ms instead
                            // of the initial 5000.
                            handler_slider.postDelayed(animateViewPager, 10000);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Only the first move event of a drag acts, because it sets stopSliding;
                        // the pending step is removed and the runnable also checks the flag before
                        // reposting.
                        if (handler_slider != null && !stopSliding) {
                            stopSliding = true;
                            handler_slider.removeCallbacks(animateViewPager);
                        }
                        break;
                }
                // Returning false leaves the event to the pager, so manual swiping still works.
                return false;
            });

            ImageSlideAdapter adapter = new ImageSlideAdapter(context, result);

            mViewPager.setAdapter(adapter);
            indicator.setViewPager(mViewPager);

            runnable(result.size());
            // runnable() only builds the handler and step, and posting here starts the loop.
            handler_slider.postDelayed(animateViewPager, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the class name with each entry returned by ActivityManager.getRunningServices and
     * returns false when nothing matches or the list is empty.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds and shows a confirm dialog. OK dismisses it, sends the stop action to PlayerService
     * if it is still running, and resumes the player; cancel only dismisses. The dialog is kept in
     * Dialog_CustomeInst so both listeners can reach it through getDialogCustom.
     */
    private void showdialog_stop() {
        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialogCustom(Act_Course_Single.this).dismiss();
                // Checked again at click time, since the service may have stopped while the dialog
                // was open.
                if (checkServiceRunning(Act_Course_Single.this, PlayerService.class)) {
                    Intent intent1 = new Intent(context, PlayerService.class);
                    intent1.setAction("garvidor.company.training.component.action.stopservicep");
                    startService(intent1);
                }
                if (player != null)
                    player.setPlayWhenReady(true);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialogCustom(Act_Course_Single.this).dismiss();
            }
        });
        // The message, button and title texts are fixed strings shown as given.
        Dialog_CustomeInst.setMessag("برای پخش ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * Pauses playback and opens Dialog_FavFile with the current position and duration in
     * milliseconds as strings, plus the file, course and training details. Without a player, the
     * first call throws, the exception is caught and nothing opens.
     */
    @OnClick({R.id.tv_favfile, R.id.tv_favfile_fullScreen})
    public void tv_favfile() {
        try {
            pause_videoplayer = true;
            player.setPlayWhenReady(false);
            String time_file = String.valueOf(player.getCurrentPosition());
            String final_time_file = String.valueOf(player.getDuration());
            Intent intent = new Intent(context, Dialog_FavFile.class);
            intent.putExtra("time_file", time_file);
            intent.putExtra("final_time_file", final_time_file);
            intent.putExtra("link_file", linkFile);
            intent.putExtra("name_file", fileName);
            intent.putExtra("id_file", fileId);
            intent.putExtra("course_name", courseName);
            intent.putExtra("id_course", courseId);
            intent.putExtra("train_name", trainName);
            intent.putExtra("id_train", trainId);
            // type_file is always 1 from this screen.
            intent.putExtra("type_file", 1);
            intent.putExtra("train_img", trainImg);
            intent.putExtra("course_img", courseImg);
            intent.putExtra("img_file", fileImage);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called when a file is selected. It stores the course, training and price details, sets the
     * three download labels from the price code, stops a ready player after recording it, and
     * loads the file image into the three cover views.
     */
    public void change_view(boolean playWhenReady, int fileIndex, int file_type, String course_img, String train_img,
                            String course_id, String train_id, String course_name, String train_name, String namefile,
                            String file_id, String file_name, String file_image, String file_price, boolean file_active, String course_coin, String file_discrip) {
        courseImg = course_img;
        trainImg = train_img;
        courseId = course_id;
        trainId = train_id;
        courseName = course_name;
        trainName = train_name;
        fileId = file_id;
        price = file_price;
        active_price = file_active;
        course_price = course_coin;
        try {
            // An inactive file with price "-1" or "-3" gets the not-downloaded layouts, lock icons
            // and covers, then returns before fileName, fileImage, fileIndex and fileType change.
            // tv_download and tv_online stop on these two prices before reading those fields.
            if ((!active_price && price.equals("-1")) || (!active_price && price.equals("-3"))) {
                ll_downloaded.setVisibility(View.GONE);
                ll_not_download.setVisibility(View.VISIBLE);
                ll_not_download_pdf.setVisibility(View.VISIBLE);
                ll_not_download_voice.setVisibility(View.VISIBLE);
                rl_downloaded_pdf.setVisibility(View.GONE);
                rl_downloaded_voice.setVisibility(View.GONE);

                tv_download.setText(getResources().getString(R.string.download_file));
                tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_white_14dp, 0);

                tv_download_pdf.setText(getResources().getString(R.string.download_file));
                tv_download_pdf.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_white_14dp, 0);

                tv_download_voice.setText(getResources().getString(R.string.download_file));
                tv_download_voice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_white_14dp, 0);

                Glide.with(context).load(preferences.get_file_url() + file_image).
                        placeholder(R.drawable.ic_placholder).dontAnimate().apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_cover);
                Glide.with(context).load(preferences.get_file_url() + file_image).
                        placeholder(R.drawable.ic_placholder).dontAnimate().apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_cover_voice);
                Glide.with(context).load(preferences.get_file_url() + file_image).
                        placeholder(R.drawable.ic_placholder).dontAnimate().apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_cover_Pdf);
                return;
            }

            // Label choice by price: "-1" or "-3" shows a locked label, "-2" or "0" shows
            // download, and any other code, for example "500", shows buy with a coin icon.
            if (price.equals("-1") || price.equals("-3")) {
                tv_download.setText("غیر قابل خرید");
                tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_white_14dp, 0);
                tv_download_pdf.setText("غیر قابل خرید");
                tv_download_pdf.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_white_14dp, 0);
                tv_download_voice.setText("غیر قابل خرید");
                tv_download_voice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_white_14dp, 0);
            } else if (price.equals("-2") || price.equals("0")) {
                tv_download.setText(getResources().getString(R.string.download_file));
                tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_download_new, 0);
                tv_download_pdf.setText(getResources().getString(R.string.download_file));
                tv_download_pdf.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_download_new, 0);
                tv_download_voice.setText(getResources().getString(R.string.download_file));
                tv_download_voice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_download_new, 0);
            } else {
                tv_download.setText(getResources().getString(R.string.buy_file));
                tv_download.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_coins_white_14dp, 0);
                tv_download_pdf.setText(getResources().getString(R.string.buy_file));
                tv_download_pdf.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_coins_white_14dp, 0);
                tv_download_voice.setText(getResources().getString(R.string.buy_file));
                tv_download_voice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_coins_white_14dp, 0);
            }


            this.fileName = file_name;
            this.fileImage = file_image;
            // A ready player is paused, its position recorded and the player rewound before the
            // switch, and the media frame is hidden when a player view exists.
            if (player != null && player.getPlaybackState() == Player.STATE_READY) {
                player.setPlayWhenReady(false);
                time_video = String.valueOf(player.getCurrentPosition());
                insert_watched_file();
                player.seekTo(0);
                if (mExoPlayerView != null)
                    main_media_frame.setVisibility(View.GONE);
            }
            // setPlayWhenReady(false) leaves the state READY, so this block also runs for that
            // player, and stop(true) resets it and drops the loaded media.
            if (player != null && player.getPlaybackState() == Player.STATE_READY) {
                player.seekTo(0);
                player.stop(true);
            }
            rl_favfile.setVisibility(View.GONE);
            this.fileIndex = fileIndex;
            fileType = file_type;
            Glide.with(context).load(preferences.get_file_url() + file_image).
                    placeholder(R.drawable.ic_placholder).dontAnimate().apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_cover);
            Glide.with(context).load(preferences.get_file_url() + file_image).
                    placeholder(R.drawable.ic_placholder).dontAnimate().apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_cover_voice);
            Glide.with(context).load(preferences.get_file_url() + file_image).
                    placeholder(R.drawable.ic_placholder).dontAnimate().apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_cover_Pdf);
            // Type 1 hides the inline player frame and shows the cover overlay until play_video
            // runs.
            if (file_type == 1) {
                main_media_frame.setVisibility(View.GONE);
                iv_shadowpdf.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Base64-decodes the link, decrypts it with AES/CBC/PKCS5Padding using the bytes of
     * Global.key_token as key, trims zero bytes by the rule below, and returns the text as UTF-8.
     * A Base64, key or padding failure throws, and play_video catches it.
     */
    public String decrypte_link(String link) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] str = link.getBytes();
        // AES accepts only 16, 24 or 32 byte keys, so a key_token of any other byte length throws
        // InvalidKeyException.
        byte[] key_aes = Global.key_token.getBytes();
        IvParameterSpec ivSpec = new IvParameterSpec("0000000000000000".getBytes());
        SecretKeySpec newKey = new SecretKeySpec(key_aes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, newKey, ivSpec);
        byte[] str1 = cipher.doFinal(android.util.Base64.decode(str, Base64.DEFAULT));

        // cut as many bytes off the end as there are zero bytes in the result
        if (str1.length > 0) {
            // Example: plain bytes "abc" followed by two zero bytes give nullCount 2, so the copy
            // keeps the first three bytes and "abc" is returned.
            int nullCount = 0;
            for (int index = str1.length - 1; index >= 0; --index) {
                if (str1[index] == 0)
                    ++nullCount;
            }
            if (nullCount > 0) {
                byte[] newData = new byte[str1.length - nullCount];
                System.arraycopy(str1, 0, newData, 0, str1.length - nullCount);
                str1 = newData;
            }
        }

        return new String(str1, "UTF-8");
    }

    public void get_slider(List<Obj_Slider> listSlider) {
        rlLoading.setVisibility(View.GONE);
        this.listSlider = listSlider;
        // An empty list hides the toolbar, and initSlider is skipped. A null list throws here.
        if (listSlider.size() == 0) {
            toolbar_layout.setVisibility(View.GONE);
        } else {
            toolbar_layout.setVisibility(View.VISIBLE);
            initSlider(listSlider);
        }
    }

    /**
     * Shared by the three download labels and their layouts. With price "-3" it shows a toast and
     * returns. With "-1" it picks one of two toasts from active_price and course_price, or none
     * when the file is inactive and course_price is not "-1". With any other price it asks the
     * fragment for fileType to insert entry fileIndex.
     */
    @OnClick({R.id.tv_download, R.id.tv_download_pdf, R.id.tv_download_voice, R.id.ll_not_download, R.id.ll_not_download_pdf, R.id.ll_not_download_voice})
    public void tv_download() {
        if (!price.equals("-1")) {
            if (price.equals("-3")) {
                Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                return;
            }
            // A fileType outside 1 to 3 matches no branch, and nothing is inserted.
            if (fileType == 1) {
                videoFragment.insertFile(null, fileIndex);
            } else if (fileType == 2) {
                voiceFragment.insertFile(null, fileIndex);
            } else if (fileType == 3)
                pdfFragment.insertFile(null, fileIndex);
        } else {
            if (!active_price) {
                if (this.course_price.equals("-1"))
                    Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uses the same price gate as tv_download. A permitted file plays online through videoFragment
     * whatever fileType is, unless PlayerService is running, in which case the stop dialog appears
     * instead.
     */
    @OnClick({R.id.tv_online, R.id.tv_online_dl})
    public void tv_online() {
        rl_favfile.setVisibility(View.GONE);
        if (!price.equals("-1")) {
            if (price.equals("-3")) {
                Toast.makeText(context, "ابتدا باید کلاس های قبلی را خریداری کنید", Toast.LENGTH_SHORT).show();
                return;
            }
            if (isMyServiceRunning(PlayerService.class))
                showdialog_stop();
            else
                videoFragment.play_online(null, fileIndex);
        } else {
            if (!active_price) {
                if (this.course_price.equals("-1"))
                    Toast.makeText(context, "آموزش به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "فایل به صورت تکی قابل خرید نیست", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the description page 0. A ready player is paused, recorded, released and set to null,
     * and a running decryption is cancelled; then the three file panels are hidden.
     */
    @OnClick(R.id.tv_description)
    public void tv_description(View view) {
        rl_favfile.setVisibility(View.GONE);
        if (player != null && player.getPlaybackState() == Player.STATE_READY) {
            player.setPlayWhenReady(false);
            time_video = String.valueOf(player.getCurrentPosition());
            insert_watched_file();
            player.seekTo(0);
            player.release();
            player = null;
            if (downloadTask != null)
                downloadTask.cancel(true);
        }
        ChangeBtn(tv_description);
        pager.setCurrentItem(0);
        rlVideo.setVisibility(View.GONE);
        rlPdf.setVisibility(View.GONE);
        rlVoice.setVisibility(View.GONE);

        if (player != null && player.getPlaybackState() == Player.STATE_READY) {
            player.setPlayWhenReady(false);
            time_video = String.valueOf(player.getCurrentPosition());
            insert_watched_file();
            player.seekTo(0);
            if (mExoPlayerView != null)
                main_media_frame.setVisibility(View.GONE);
        }
        // Repeated in every tab handler: the collapsing toolbar shows only when the slider has
        // entries.
        if (listSlider.size() == 0) {
            toolbar_layout.setVisibility(View.GONE);
        } else {
            toolbar_layout.setVisibility(View.VISIBLE);
            rlLp_slider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens video page 1 without touching the player and hides the voice and PDF panels.
     */
    @OnClick(R.id.tv_video)
    public void tv_video(View view) {
        ChangeBtn(tv_video);
        pager.setCurrentItem(1);
        // The flag makes the video list load once per activity, on the first visit to this tab.
        if (!preferences.getStatusVideoFile()) {
            preferences.SetStatusVideoFile(true);
            videoFragment.initi_fileList();
        }

        rlPdf.setVisibility(View.GONE);
        rlVoice.setVisibility(View.GONE);

        if (listSlider.size() == 0) {
            toolbar_layout.setVisibility(View.GONE);
        } else {
            toolbar_layout.setVisibility(View.VISIBLE);
            rlLp_slider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Voice page 2 uses the same player shutdown as tv_description, loads the voice list on the
     * first visit, and hides the video and PDF panels.
     */
    @OnClick(R.id.tv_voice)
    public void tv_voice(View view) {
        rl_favfile.setVisibility(View.GONE);
        if (player != null && player.getPlaybackState() == Player.STATE_READY) {
            player.setPlayWhenReady(false);
            time_video = String.valueOf(player.getCurrentPosition());
            insert_watched_file();
            player.seekTo(0);
            player.release();
            player = null;
            if (downloadTask != null)
                downloadTask.cancel(true);
        }
        ChangeBtn(tv_voice);
        pager.setCurrentItem(2);
        if (player != null && player.getPlaybackState() == Player.STATE_READY) {
            player.setPlayWhenReady(false);
            time_video = String.valueOf(player.getCurrentPosition());
            insert_watched_file();
            player.seekTo(0);
            if (mExoPlayerView != null)
                main_media_frame.setVisibility(View.GONE);
        }
        if (!preferences.getStatusVoiceFile()) {
            preferences.SetStatusVoiceFile(true);
            voiceFragment.initi_fileList();
        }
        rlVideo.setVisibility(View.GONE);
        rlPdf.setVisibility(View.GONE);

        if (listSlider.size() == 0) {
            toolbar_layout.setVisibility(View.GONE);
        } else {
            toolbar_layout.setVisibility(View.VISIBLE);
            rlLp_slider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * PDF page 3 follows the same shutdown and first-visit loading as tv_voice and hides the video
     * and voice panels.
     */
    @OnClick(R.id.tv_Pdf)
    public void tv_Pdf(View view) {
        rl_favfile.setVisibility(View.GONE);
        if (player != null && player.getPlaybackState() == Player.STATE_READY) {
            player.setPlayWhenReady(false);
            time_video = String.valueOf(player.getCurrentPosition());
            insert_watched_file();
            player.seekTo(0);
            player.release();
            player = null;
            if (downloadTask != null)
                downloadTask.cancel(true);
        }
        ChangeBtn(tv_Pdf);
        pager.setCurrentItem(3);
        if (!preferences.getStatusPdfFile()) {
            preferences.SetStatusPdfFile(true);
            pdfFragment.initi_fileList();
        }

        if (player != null && player.getPlaybackState() == Player.STATE_READY) {
            player.setPlayWhenReady(false);
            time_video = String.valueOf(player.getCurrentPosition());
            insert_watched_file();
            player.seekTo(0);
            if (mExoPlayerView != null)
                main_media_frame.setVisibility(View.GONE);
        }
        rlVideo.setVisibility(View.GONE);
        rlVoice.setVisibility(View.GONE);

        if (listSlider.size() == 0) {
            toolbar_layout.setVisibility(View.GONE);
        } else {
            toolbar_layout.setVisibility(View.VISIBLE);
            rlLp_slider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both retry buttons ask the description fragment to load again through initi.
     */
    @OnClick({R.id.tryconnection, R.id.tryconnection_1})
    public void clicktvAll_tryconnection() {
        descriptionFragment.initi();
    }

    /**
     * Creates a fresh handler and the auto-advance step for a slider of the given size but posts
     * nothing, so callers post animateViewPager themselves. Each step moves one page and reposts
     * itself after ANIM_VIEWPAGER_DELAY while stopSliding is false; with size 3 the pages go 0, 1,
     * 2, 0, and so on.
     */
    public void runnable(int size) {
        handler_slider = new Handler();
        animateViewPager = () -> {
            if (!stopSliding) {
                // The wrap from the last page back to 0 jumps without smooth scrolling, while
                // every other step animates.
                if (mViewPager.getCurrentItem() == size - 1) {
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                }
                // Reposting happens only inside the !stopSliding branch, so once a drag sets the
                // flag the loop ends until initSlider's touch-up starts a new one.
                handler_slider.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
            }
        };
    }

    /**
     * Highlights the chosen tab: its text and underline take colorPrimary, the others turn gray
     * and transparent, the matching color panel shows, and rl_dec is visible only for the
     * description tab. A view that is none of the four tabs changes nothing.
     */
    public void ChangeBtn(TextView view) {
        try {
            if (view == tv_description) {
                tv_description.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_video.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
                tv_voice.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
                tv_Pdf.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
                view_description.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                view_video.setBackgroundColor(getResources().getColor(R.color.transparent));
                view_voice.setBackgroundColor(getResources().getColor(R.color.transparent));
                view_Pdf.setBackgroundColor(getResources().getColor(R.color.transparent));
                view_description.setVisibility(View.VISIBLE);

                rl_pdf_color.setVisibility(View.GONE);
                rl_video_color.setVisibility(View.GONE);
                rl_voice_color.setVisibility(View.GONE);

                rl_dec.setVisibility(View.VISIBLE);

            } else if (view == tv_video) {
                tv_description.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
                tv_video.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_voice.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
                tv_Pdf.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
                view_description.setBackgroundColor(getResources().getColor(R.color.transparent));
                view_video.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                view_voice.setBackgroundColor(getResources().getColor(R.color.transparent));
                view_Pdf.setBackgroundColor(getResources().getColor(R.color.transparent));
                view_video.setVisibility(View.VISIBLE);

                rl_pdf_color.setVisibility(View.GONE);
                rl_video_color.setVisibility(View.VISIBLE);
                rl_voice_color.setVisibility(View.GONE);

                rl_dec.setVisibility(View.GONE);

            } else if (view == tv_voice) {
                tv_description.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
                tv_video.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
                tv_voice.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_Pdf.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
                view_description.setBackgroundColor(getResources().getColor(R.color.transparent));
                view_video.setBackgroundColor(getResources().getColor(R.color.transparent));
                view_voice.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                view_Pdf.setBackgroundColor(getResources().getColor(R.color.transparent));
                view_voice.setVisibility(View.VISIBLE);

                rl_pdf_color.setVisibility(View.GONE);
                rl_video_color.setVisibility(View.GONE);
                rl_voice_color.setVisibility(View.VISIBLE);

                rl_dec.setVisibility(View.GONE);

            } else if (view == tv_Pdf) {
                tv_description.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
                tv_video.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
                tv_voice.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
                tv_Pdf.setTextColor(getResources().getColor(R.color.colorPrimary));
                view_description.setBackgroundColor(getResources().getColor(R.color.transparent));
                view_video.setBackgroundColor(getResources().getColor(R.color.transparent));
                view_voice.setBackgroundColor(getResources().getColor(R.color.transparent));
                view_Pdf.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                view_Pdf.setVisibility(View.VISIBLE);

                rl_pdf_color.setVisibility(View.VISIBLE);
                rl_video_color.setVisibility(View.GONE);
                rl_voice_color.setVisibility(View.GONE);

                rl_dec.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records and pauses a ready player, saves playbackPosition, and schedules the temp-file
     * deletion after PAUSE_TIME_OUT when the decrypted file is complete. Leaving in landscape also
     * resets to portrait.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (player != null && player.getPlaybackState() == Player.STATE_READY) {
            player.setPlayWhenReady(false);
            time_video = String.valueOf(player.getCurrentPosition());
            insert_watched_file();
        }

        pause_video = true;
        // Saved for any non-null player, not only a ready one, so either resume path can seek
        // back.
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            player.setPlayWhenReady(false);
        }
        if (linkFile != null && !linkFile.equals("")) {

            // File Encrypt
            File file = new File(Global.GET_DIRECTORY_FILE_VIDEO + "/" + Global.namefileEncrtput(linkFile));
            File tempFile = new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/File" + ".vb");
            // CTR without padding writes as many bytes as it reads, so equal sizes mean the temp
            // file holds the whole decrypted video. Example: a 40000-byte encrypted file with a
            // 40000-byte temp file schedules deletion, while a 16384-byte temp file still being
            // written does not.
            if (tempFile.exists()) {
                long fileSize = file.length();
                long tempfileSize = tempFile.length();
                if (tempfileSize == fileSize) {
                    pauseRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread after the delay; deleting the file also
                            // cancels a decryption task that is still running.
                            if (tempFile.exists()) {
                                tempFile.delete();
                                if (downloadTask != null)
                                    downloadTask.cancel(true);
                            }
                        }
                    };
                    handler.postDelayed(pauseRunnable, PAUSE_TIME_OUT);
                }
            }
        }
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * After a pause, cancels the pending deletion. If the temp file survived, the player seeks to
     * playbackPosition and plays; if it was deleted and a player exists, that player is released
     * and a new DownloadFileAsync decrypts again, and its onPostExecute builds the new player. On
     * the first resume pause_video is false, so none of this runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        File tempFile = new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/File" + ".vb");
        if (pause_video) {
            // Removed before the checks so the deletion cannot fire under the resumed player.
            handler.removeCallbacks(pauseRunnable);
            if (tempFile.exists()) {
                if (player != null) {
                    player.seekTo(playbackPosition);
                    player.setPlayWhenReady(true);
                }
            } else {
                if (player != null) {
                    player.release();
                    downloadTask = new DownloadFileAsync();
                    downloadTask.execute("");
                }
            }
        }
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * super.onDestroy runs first; then slider auto-advance stops, a ready player's position is
     * recorded, and any player is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler_slider != null) handler_slider.removeCallbacks(animateViewPager);

        if (player != null && player.getPlaybackState() == Player.STATE_READY) {
            player.setPlayWhenReady(false);
            time_video = String.valueOf(player.getCurrentPosition());
            insert_watched_file();
        }
        if (player != null) player.release();
    }


    /**
     * Local time as "yyyy-MM-dd HH:mm:ss"; Locale.US keeps ASCII digits whatever the device
     * locale.
     */
    public String getCurrentTimeUsingCalendar() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);
        return dateFormat.format(date);
    }

    /**
     * Writes one viewed-file row from offlineFileId, the user uuid in preferences, time_video,
     * type "1", start_date and a fresh end_date, then resets the three course-list flags in
     * preferences. Callers set time_video just before calling, and exceptions are caught and
     * printed.
     */
    public void insert_watched_file() {
        try {
            dbAdapter.open();
            Obj_ViewFile newfile = new Obj_ViewFile();
            // end_date is taken at write time, so start_date and end_date bound the viewing.
            end_date = getCurrentTimeUsingCalendar();
            newfile.setId_file(offlineFileId);
            newfile.setId_user(preferences.get_uuid());
            newfile.setTime(time_video);
            newfile.setType_file("1");
            newfile.setStart_date(start_date);
            newfile.setEnd_date(end_date);
            dbAdapter.INSERT_ViewFile(newfile);
            dbAdapter.close();
            preferences.set_list_course_all(false);
            preferences.set_list_course_doing(false);
            preferences.set_list_course_complete(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Offline mode stores the link and file id read later by onPause, DownloadFileAsync and
     * insert_watched_file, sets start_date and shows the media frame. Any other mode first
     * decrypts the link with decrypte_link. Both paths open Act_VideoPlayer with the same extras,
     * the link going in as file_name.
     */
    public void play_video(String _linkFile, String _offlineFileId, String _playMode) {
        try {
            playMode = _playMode;
            if (_playMode.equals("offline")) {
                linkFile = _linkFile;
                offlineFileId = _offlineFileId;
                ll_downloaded.setVisibility(View.GONE);
                iv_shadowpdf.setVisibility(View.GONE);
                if (mExoPlayerView != null)
                    main_media_frame.setVisibility(View.VISIBLE);
                main_media_frame.setBackgroundColor(getResources().getColor(R.color.black));
                ll_not_download.setVisibility(View.GONE);
                // Marks when offline playback began; insert_watched_file pairs it with the end
                // time.
                start_date = getCurrentTimeUsingCalendar();
                Intent ii = new Intent(context, Act_VideoPlayer.class);
                ii.putExtra("file_name", _linkFile);
                ii.putExtra("name_course", courseName);
                ii.putExtra("name_train", trainName);
                ii.putExtra("name_file", fileName);
                ii.putExtra("id_file", fileId);
                ii.putExtra("id_train", trainId);
                ii.putExtra("id_course", courseId);
                ii.putExtra("train_img", trainImg);
                ii.putExtra("course_img", courseImg);
                ii.putExtra("img_file", fileImage);
                ii.putExtra("favVisibility", true);
                context.startActivity(ii);
            } else {
                // This local variable shadows the field, so in online mode the linkFile and
                // offlineFileId fields keep their previous values, and a decryption error skips
                // opening the player.
                String linkFile = decrypte_link(_linkFile);

                ll_downloaded.setVisibility(View.GONE);
                iv_shadowpdf.setVisibility(View.GONE);
                Intent ii = new Intent(context, Act_VideoPlayer.class);
                ii.putExtra("file_name", linkFile);
                ii.putExtra("name_course", courseName);
                ii.putExtra("name_train", trainName);
                ii.putExtra("name_file", fileName);
                ii.putExtra("id_file", fileId);
                ii.putExtra("id_train", trainId);
                ii.putExtra("id_course", courseId);
                ii.putExtra("train_img", trainImg);
                ii.putExtra("course_img", courseImg);
                ii.putExtra("img_file", fileImage);
                ii.putExtra("favVisibility", true);
                context.startActivity(ii);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers the fragments in pager order 0 description, 1 video, 2 voice, 3 PDF; each file
     * fragment gets productUuid, its type number and this activity.
     */
    public void initiFragments() {
        try {
            Item_ViewPager_File adapter = new Item_ViewPager_File(getSupportFragmentManager());
            adapter.addFragments(descriptionFragment);
            descriptionFragment.set_uuid_typefile(productUuid);

            adapter.addFragments(videoFragment);
            videoFragment.set_uuid_typefile(productUuid, 1, Act_Course_Single.this);

            adapter.addFragments(voiceFragment);
            voiceFragment.set_uuid_typefile(productUuid, 2, Act_Course_Single.this);

            adapter.addFragments(pdfFragment);
            pdfFragment.set_uuid_typefile(productUuid, 3, Act_Course_Single.this);

            pager.setAdapter(adapter);
            pager.setCurrentItem(0, false);
            // A limit of 3 keeps all four pages alive, so switching tabs does not destroy a
            // fragment or its loaded list.
            pager.setOffscreenPageLimit(3);

            ChangeBtn(tv_description);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets rl_Main to half of Global.getSizeScreen; onCreate calls it, and onPostExecute calls it
     * again before building the player.
     */
    public void setSize() {
        try {
            ViewGroup.LayoutParams layoutParams = rl_Main.getLayoutParams();
            layoutParams.height = Global.getSizeScreen(context) / 2;
            rl_Main.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the downloaded and not-downloaded layouts for type 1 video, 2 voice or 3 PDF; any
     * other type changes nothing.
     */
    public void show_downloaded_ornot(boolean file_download, int type) {
        try {
            if (type == 1) {
                if (!file_download) {
                    ll_downloaded.setVisibility(View.GONE);
                    ll_not_download.setVisibility(View.VISIBLE);
                } else {
                    ll_downloaded.setVisibility(View.VISIBLE);
                    ll_not_download.setVisibility(View.GONE);

                }
            } else if (type == 2) {
                if (!file_download) {
                    rl_downloaded_voice.setVisibility(View.GONE);
                    ll_not_download_voice.setVisibility(View.VISIBLE);
                } else {
                    rl_downloaded_voice.setVisibility(View.VISIBLE);
                    ll_not_download_voice.setVisibility(View.GONE);

                }
            }
            if (type == 3) {
                if (file_download) {
                    rl_downloaded_pdf.setVisibility(View.VISIBLE);
                    ll_not_download_pdf.setVisibility(View.GONE);

                } else {
                    rl_downloaded_pdf.setVisibility(View.GONE);
                    ll_not_download_pdf.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the requested orientation; any value other than sensor portrait, landscape included,
     * goes to sensor portrait.
     */
    @OnClick(R.id.iv_screen_rotate)
    public void screen_rotate() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

    }

    /**
     * While a player exists, back stops it instead of leaving: it records the position, releases
     * the player, hides the favourite button and media frame, shows the video panel and returns to
     * portrait. The next back, with player null, leaves normally.
     */
    @Override
    public void onBackPressed() {
        try {
            if (player != null) {
                rlVideo.setVisibility(View.VISIBLE);

                player.setPlayWhenReady(false);
                time_video = String.valueOf(player.getCurrentPosition());
                insert_watched_file();
                player.seekTo(0);
                rl_favfile.setVisibility(View.GONE);
                player.release();
                player=null;
                if (mExoPlayerView != null)
                    main_media_frame.setVisibility(View.GONE);

                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else
                super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the no-network panel when Global.NetworkConnection reports no connection, otherwise
     * the retry panel; remove_wait hides both.
     */
    public void try_again() {
        if (!Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.VISIBLE);
        } else {
            rlRetry.setVisibility(View.VISIBLE);
        }
    }

    public void show_wait() {
        rlLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the loading, retry and no-network panels together.
     */
    public void remove_wait() {
        rlLoading.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
    }

    /**
     * Moves the player view, rotate button and fullscreen favourite button into mFullScreenDialog,
     * switches the icon to shrink and shows the dialog. A null playMode or a config list shorter
     * than 20 entries throws before anything moves, and the catch leaves the screen unchanged.
     */
    private void openFullscreenDialog() {
        try {
            if (playMode.equals("offline")) {
                iv_screen_rotate.setVisibility(View.VISIBLE);
                // In offline mode the favourite button shows only when config entry 19 has type 20
                // and status 1.
                if (configs.get(19).getType() == 20 && configs.get(19).getStatus() == 1) {
                    rl_favfile_fullScreen.setVisibility(View.VISIBLE);
                }
            } else {
                iv_screen_rotate.setVisibility(View.VISIBLE);
                rl_favfile_fullScreen.setVisibility(View.GONE);
            }

            ((ViewGroup) mExoPlayerView.getParent()).removeView(mExoPlayerView);
            ((ViewGroup) iv_screen_rotate.getParent()).removeView(iv_screen_rotate);
            ((ViewGroup) rl_favfile_fullScreen.getParent()).removeView(rl_favfile_fullScreen);

            // A view must be removed from its current parent before addContentView, otherwise
            // adding it throws, so the three removals above come first.
            mFullScreenDialog.addContentView(mExoPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mFullScreenDialog.addContentView(iv_screen_rotate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mFullScreenDialog.addContentView(rl_favfile_fullScreen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // The dialog has its own window, so the activity's FLAG_SECURE does not cover it
                // and is set here as well.
                mFullScreenDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
            // Both overlay buttons get padding_medium margins on every side, with the rotate
            // button to the left and the favourite button to the right.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_screen_rotate.getLayoutParams();
            layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.padding_medium), (int) context.getResources().getDimension(R.dimen.padding_medium)
                    , (int) context.getResources().getDimension(R.dimen.padding_medium), (int) context.getResources().getDimension(R.dimen.padding_medium));
            layoutParams.gravity = Gravity.LEFT;
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) rl_favfile_fullScreen.getLayoutParams();
            layoutParams2.setMargins((int) context.getResources().getDimension(R.dimen.padding_medium), (int) context.getResources().getDimension(R.dimen.padding_medium)
                    , (int) context.getResources().getDimension(R.dimen.padding_medium), (int) context.getResources().getDimension(R.dimen.padding_medium));
            layoutParams2.gravity = Gravity.RIGHT;


            mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fullscreen_skrink));
            mExoPlayerFullscreen = true;
            mFullScreenDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads Splash.CONFIGS and hides both online-play buttons only when entry 23 has type 24 and
     * status 0; any other type or status shows them. A list shorter than 24 entries throws into
     * the catch, leaving the buttons as laid out.
     */
    private void setConfigs() {
        try {
            configs = Splash.CONFIGS;
            if (configs.get(23).getType() == 24 && configs.get(23).getStatus() == 0) {
                isExistOnline = false;

                rl_online_play.setVisibility(View.GONE);
                rl_online_play_dl.setVisibility(View.GONE);
            } else {
                isExistOnline = true;

                rl_online_play.setVisibility(View.VISIBLE);
                rl_online_play_dl.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Decrypts the stored video into the temp file in the background while a progress dialog shows
     * the percentage, then builds and starts ExoPlayer on that file. Only onResume starts it.
     * cancel(true) from the dialog, a tab switch or the pause deletion stops it, and AsyncTask
     * then calls onCancelled instead of onPostExecute, so no player is built.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {


        public DownloadFileAsync() {

        }

        @Override
        public String doInBackground(String... aurl) {
            try {
                File file = new File(Global.GET_DIRECTORY_FILE_VIDEO + "/" + Global.namefileEncrtput(linkFile));
                File file_save = new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/File" + ".vb");
                IvParameterSpec ivSpec = new IvParameterSpec("0000000000000000".getBytes());
                // CTR mode works as a stream cipher, so update can decrypt each chunk in order
                // without waiting for the end, and output size equals input size.
                SecretKeySpec newKey = new SecretKeySpec(Global.key_file.getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, newKey, ivSpec);

                int i = 0;
                int bytesRead;

                // For AES the block size is 16, so buf holds 16384 bytes, and plainBuf is also
                // 16384 because CTR outputs as many bytes as it receives.
                bytesRead = cipher.getBlockSize();
                // decrypt the file into the temp file in chunks of 1024 cipher blocks
                byte[] buf = new byte[bytesRead * 1024];
                byte[] plainBuf = new byte[cipher.getOutputSize(bytesRead) * 1024];

                boolean l_canRead = true;

                FileInputStream encryptedStream = new FileInputStream(file);
                long lon_total = 0;

                FileOutputStream fileOutput = new FileOutputStream(file_save);

                BufferedInputStream inputBite = new BufferedInputStream(encryptedStream);

                // Only full reads continue: i / 1024 equals the block size only when i is 16384.
                // For a 40000-byte file, two full reads are decrypted and progress reports 40 then
                // 81; a read of 7232 gives size 7 and ends the loop, leaving those bytes for
                // doFinal. At end of stream read returns -1, size is 0, and the loop also ends.
                while (l_canRead) {
                    i = inputBite.read(buf);
                    int size = i / 1024;
                    if (size == bytesRead) {
                        // count is the number of plain bytes produced, and only that many are
                        // written.
                        int count = cipher.update(buf, 0, buf.length, plainBuf);

                        lon_total += i;
                        publishProgress("" + (int) ((lon_total * 100) / file.length()));

                        fileOutput.write(plainBuf, 0, count);
                    } else {
                        l_canRead = false;
                    }
                }
                // Finalize the decryption if we have some left over.
                byte[] finalBuf;
                // i > 0 means the last read held a short tail that still needs decrypting; -1
                // after full chunks only finalizes the cipher.
                if (i > 0) {
                    finalBuf = cipher.doFinal(buf, 0, i);
                } else {
                    finalBuf = cipher.doFinal();
                }

                fileOutput.write(finalBuf);
                fileOutput.close();
                encryptedStream.close();

            } catch (Exception e) {

            }
            // Any exception is swallowed and null returned, so onPostExecute judges success only
            // by whether the temp file exists.
            return null;
        }


        /**
         * Dismisses the progress dialog, then either builds a player on the temp file or shows a
         * toast when the file is missing.
         */
        @Override
        public void onPostExecute(String unused) {
            getProgressDialog(Act_Course_Single.this).dismiss();
            File file = new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/File" + ".vb");
            if (file.exists()) {
                main_media_frame.setVisibility(View.VISIBLE);
                if (configs.get(19).getType() == 20 && configs.get(19).getStatus() == 1) {
                    rl_favfile.setVisibility(View.VISIBLE);
                }

                // The player view is looked up on the first run and reused after that.
                if (getExoPlayerView(Act_Course_Single.this) == null) {
                    setExoPlayerView(Act_Course_Single.this, (SimpleExoPlayerView) findViewById(R.id.video_player));
                }
                setSize();
                // Must follow setExoPlayerView, because initFullscreenButton searches the
                // controller inside mExoPlayerView, and the button's open path needs the dialog
                // created just before.
                callInitFullscreenDialog(Act_Course_Single.this);
                callInitFullscreenButton(Act_Course_Single.this);
                setVideoSource(Act_Course_Single.this, new ExtractorMediaSource(Uri.fromFile(file), dataSourceFactory
                        , new DefaultExtractorsFactory(), new Handler(), null));
                DefaultLoadControl loadControl = new DefaultLoadControl();
                player = ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl);
                getExoPlayerView(Act_Course_Single.this).setPlayer(player);
                player.prepare(getVideoSource(Act_Course_Single.this));
                player.setPlayWhenReady(true);               //auto play
                getResumeWindow(Act_Course_Single.this);
                // Seeks after prepare, so playback starts from playbackPosition, which is 0 on a
                // first play.
                player.seekTo(playbackPosition);

                // With the fullscreen flag still set, the newly created dialog receives the view,
                // so playback continues fullscreen.
                if (isExoPlayerFullscreen(Act_Course_Single.this)) {
                    ((ViewGroup) getExoPlayerView(Act_Course_Single.this).getParent()).removeView(getExoPlayerView(Act_Course_Single.this));
                    getFullScreenDialog(Act_Course_Single.this).addContentView(getExoPlayerView(Act_Course_Single.this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    getFullScreenIcon(Act_Course_Single.this).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fullscreen_skrink));
                    getFullScreenDialog(Act_Course_Single.this).show();
                }


            } else {
                Toast.makeText(context, "مشکل در تجزیه فایل", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onProgressUpdate(String... values) {
            // values[0] is the percentage string from publishProgress, parsed back to an int for
            // the 0 to 100 bar.
            Log.d("ANDRO_ASYNC", values[0]);
            getProgressDialog(Act_Course_Single.this).setProgress(Integer.parseInt(values[0]));
        }

        /**
         * Creates the non-cancelable progress dialog here so onProgressUpdate and onPostExecute
         * find it through getProgressDialog.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("در حال آماده سازی پخش ویدئو ...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "توقف آماده سازی", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel(true);
                    // The stop button cancels decryption and also closes the whole screen.
                    finish();
                }
            });
            mProgressDialog.show();
        }
    }

    /**
     * Set on the slider pager in initSlider; its three callbacks take no action.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
