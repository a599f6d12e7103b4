/*
 * Plays a training video full screen with ExoPlayer, and picks the source from the launching
 * intent's "type" extra. Type 6 is an HLS stream, type 1 a remote file read through a caching
 * local proxy, and type 2 a plain file in the channel folder. Every other type is a downloaded
 * file decrypted with AES/CTR as it is read. onCreate binds the views and applies a remote config
 * flag, then asks whether to stop a running audio PlayerService before initi builds the player.
 * onPause, onResume, onBackPressed and onDestroy share the player, savedPosition and pause_video
 * to record progress, log a viewing row and resume paused at the saved position. A background task
 * can decrypt the stored file into the public Downloads folder and shows percent progress in a
 * dialog.
 */
package garvidor.companyapp.training.Base_Partion;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.Base_Partion.Fav_File.Dialog.Dialog_FavFile;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.ZoomableExoPlayerView;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.utils.EncryptedFileDataSourceFactory;

/**
 * Acts as its own player listener, but only the type 6 and type 1 branches of initi register it.
 * For type 2 and offline playback the loading-bar callbacks below therefore never run.
 */
public class Act_VideoPlayer extends AppCompatActivity implements Player.EventListener, VideoListener {

    /**
     * Shown only when the intent's "watermarkable" extra is non-zero; it defaults to 0, which
     * hides it.
     */
    @BindView(R.id.rlSizeWaterMark)
    public RelativeLayout rlSizeWaterMark;

    /**
     * Hidden by setConfigs when config entry 19 has type 20 and status 0.
     */
    @BindView(R.id.rl_favfile)
    public RelativeLayout rl_favfile;
    @BindView(R.id.tvWait)
    public TextView tvWait;
    /**
     * Made visible or hidden by onLoadingChanged and onPlayerStateChanged.
     */
    @BindView(R.id.pb_loading)
    public ProgressBar pb_loading;

    /**
     * Built only when PlayerService is found running. Its two actions either stop the service and
     * start playback, or close this screen.
     */
    public Dialog_Custom Dialog_CustomeInst;

    /**
     * Passed as the token to handler.removeCallbacksAndMessages in onResume. While it is null,
     * that call drops every pending callback and message on handler.
     */
    public Runnable pendingCallback;
    public TrackSelector trackSelector;
    /**
     * Stays null until one branch of initi or playVideoWithDecrypteOffline creates it, and is set
     * back to null in onDestroy.
     */
    public SimpleExoPlayer player;
    @BindView(R.id.tv_favfile)
    public TextView tv_favfile;
    /**
     * Filled from intent extras in initi and passed on to the favourites screen. time_file holds a
     * position in milliseconds as text; selectById uses it once, and tv_favfile overwrites it with
     * the current position.
     */
    public String time_file, name_file, name_train, name_course, id_file, id_train, id_course, img_file, img_train, img_course;
    /**
     * Opened and closed around each read or write, so no connection stays open between calls.
     */
    public DbAdapter dbAdapter;
    /**
     * Created by the download task's onPreExecute; the task then reaches it through the static
     * getProgressDialog.
     */
    public ProgressDialog mProgressDialog;
    public ExoTrackSelection.Factory trackSelectionFactory;
    public List<Obj_Configs> configs;

    /**
     * Reads every intent extra, registers the call listener, lays out the UI, then builds the
     * player for the chosen type. Each branch that succeeds returns early. A streamed type with no
     * file_name, or an encrypted file that is not on disk, falls through to finish with a toast.
     * It uses ButterKnife-bound views, so it must run after bind; onCreate ensures this by calling
     * it only through checkRunningAudioPlayer.
     */
    private void initi() {
        bandwidthMeter = new DefaultBandwidthMeter();
        trackSelectionFactory= new AdaptiveTrackSelection.Factory();
        trackSelector =
                new DefaultTrackSelector(DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT, trackSelectionFactory);
        // The HTTP user agent is built from the app name. Types 1 and 2 use this factory; type 6
        // replaces it with its own.
        dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSourceFactory(Util.getUserAgent(this, getResources().getString(R.string.app_name)), bandwidthMeter));

        // The full-screen icon lives inside the controller layout, so it is looked up there and
        // hidden.
        PlaybackControlView controlView = videoplay.findViewById(R.id.exo_controller);

        mFullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);

        mFullScreenIcon.setVisibility(View.GONE);

        // Must be set before any path that reads the auto-play preference: selectById here, and
        // onPause, onResume, onBackPressed and onDestroy later.
        sharedPreference = new ClsSharedPreference(contInst);
        Intent i = getIntent();
        time_file = i.getStringExtra("time_file");

        name_file = i.getStringExtra("name_file");
        name_train = i.getStringExtra("name_train");
        name_course = i.getStringExtra("name_course");
        id_file = i.getStringExtra("id_file");
        id_train = i.getStringExtra("id_train");
        id_course = i.getStringExtra("id_course");
        img_file = i.getStringExtra("img_file");
        img_course = i.getStringExtra("course_img");
        img_train = i.getStringExtra("train_img");


        // Pauses by setting playWhenReady to false, so the buffer and position are kept and the
        // user can resume from the controller.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    //Incoming call: pause playback (the listener hears the state at once, before the player is made)

                    if (player != null) player.setPlayWhenReady(false);
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    //Not in call: playback is left as it is
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    //A call is dialing, active or on hold
                    if (player != null) player.setPlayWhenReady(false);
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        // Registered for call-state changes; onDestroy unregisters it by listening again with
        // LISTEN_NONE.
        TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        Boolean value = i.getBooleanExtra("favVisibility",false);
        //the caller decides whether the favourite button is shown
        if (value) {
            tv_favfile.setVisibility(View.VISIBLE);
        }
        else {
            tv_favfile.setVisibility(View.GONE);
        }

        // The bottom margin is one fifth of Global.getSizeScreen. For example, 1920 gives 1920 / 5
        // = 384 pixels.
        ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) tvWait.getLayoutParams();
        int TopBottom = Global.getSizeScreen(contInst) / 5;
        mlp2.setMargins(0, 0, 0, TopBottom);

        tvWait.setLayoutParams(mlp2);


        // Permissions the player needs.
        final String[] REQUIREMENTS = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK,
        };

        // The request runs asynchronously, and initi goes on building the player without waiting
        // for the answer. Request code 1 identifies the result.
        if (!hasPermissions(Act_VideoPlayer.this, REQUIREMENTS)) {
            ActivityCompat.requestPermissions(Act_VideoPlayer.this, REQUIREMENTS, 1);
        }


        // A missing "type" extra defaults to 0, which takes the encrypted-offline branch. A
        // missing "file_name" is null.
        i = getIntent();
        file_name = i.getStringExtra("file_name");
        type = i.getIntExtra("type", 0);
        videoplay.requestFocus();

         if(getIntent().getIntExtra("watermarkable",0)==0) {

            rlSizeWaterMark.setVisibility(View.GONE);
        }else {
            rlSizeWaterMark.setVisibility(View.VISIBLE);
        }
        // The download icon appears only for encrypted offline files (type 0) whose intent sets
        // "downloadable" to a non-zero value.
        findViewById(R.id.iv_download).setVisibility(type == 0 && i.getIntExtra("downloadable", 0) != 0 ? View.VISIBLE : View.GONE);
        if (type == 6) {
            proxy = getProxy(contInst);
            if (file_name != null) {
                proxy.getProxyUrl(file_name);

                // A new bandwidth meter and data source factory with a fixed user-agent label
                // replace those built at the top of initi for this stream.
                String userAgent = Util.getUserAgent(this, "ExoPlayerDemo");
                bandwidthMeter = new DefaultBandwidthMeter();
                dataSourceFactory =
                        new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));


                DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
                ExoTrackSelection.Factory adaptiveTrackSelectionFactory =
                        new AdaptiveTrackSelection.Factory();


                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
                DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(
                        DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT,
                        adaptiveTrackSelectionFactory);
                LoadControl loadControl = new DefaultLoadControl();

                // Uses its own renderers factory and track selector; the shared trackSelector from
                // the top of initi is not used by this branch.
                player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, defaultTrackSelector, loadControl);

                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(file_name.replace("http://", "https://")));
                videoplay.setPlayer(player);
                videoplay.setControllerHideOnTouch(true);
                videoplay.setControllerAutoShow(true);
                videoplay.setUseController(true);
                // The video listener is added as well, so the VideoListener overrides below
                // receive events in this branch only.
                player.addListener(this);
                player.addVideoListener(this);
                // The two false arguments keep the current position and state instead of resetting
                // them.
                player.prepare(mediaSource, false, false);
                player.setPlayWhenReady(true);
                return;
            }

        } else if (type == 1) {
            proxy = getProxy(contInst);
            if (file_name != null) {
                // HttpProxyCacheServer returns a local URL that serves the remote file while
                // caching it, so the player reads through the proxy instead of the origin.
                String proxyUrl = proxy.getProxyUrl(file_name);
                Uri uri = Uri.parse(proxyUrl);

                // No event listener is passed with handler, so this media source reports no load
                // events.
                mediaSource = new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), handler, null);

                player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, new DefaultLoadControl());
                videoplay.setPlayer(player);
                videoplay.setControllerHideOnTouch(true);
                videoplay.setControllerAutoShow(true);
                videoplay.setUseController(true);
                player.addListener(this);
                player.prepare(mediaSource, false, false);
                player.setPlayWhenReady(true);
                return;
            }

        } else if (type == 2) {
            // Unencrypted files sit under the channel directory and are built with the shared
            // dataSourceFactory through buildMediaSource.
            String inp = Global.GET_DIRECTORY_FILE_CHANNEL + "/" + file_name;
            mediaSource = buildMediaSource(Uri.fromFile(new File(inp)));

            player = ExoPlayerFactory.newSimpleInstance(contInst, trackSelector, new DefaultLoadControl());
            videoplay.setPlayer(player);
            videoplay.setControllerHideOnTouch(true);
            videoplay.setControllerAutoShow(true);
            // Setting playWhenReady before prepare is allowed: playback starts on its own once the
            // source is ready.
            player.setPlayWhenReady(true);
            player.prepare(mediaSource);
            return;

        } else {
            // Covers type 0 and any type not matched above.
            if (!hasPermissions(Act_VideoPlayer.this, REQUIREMENTS)) {
                ActivityCompat.requestPermissions(Act_VideoPlayer.this, REQUIREMENTS, 1);
            }

            String orginalPath = Global.GET_DIRECTORY_FILE_VIDEO + "/";

            // The on-disk name comes from file_name through Global.namefileEncrtput. onResume and
            // the download task derive it the same way, so all three must stay in step.
            String nm = Global.namefileEncrtput(file_name);

            File des = new File(orginalPath, nm);

            if (des.exists() ) {

                // Loads savedPosition from the database or the bookmark before
                // playVideoWithDecrypteOffline seeks to it.
                if (sharedPreference.get_auto_play()) {
                    selectById();
                }
                playVideoWithDecrypteOffline(des);
                return;
            }
        }

        // streamed file without an address, or a downloaded file that is gone
        finish();
        Toast.makeText(contInst, "خطا در محتوای فایل", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {

        // Runs the dispatcher first, then saves the position while the player still exists, then
        // finishes with the scale animation.
        getOnBackPressedDispatcher().onBackPressed();
        if (sharedPreference.get_auto_play()) {
            savePosition();
        }
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

    }

    /**
     * Builds an AES decrypting cipher and hands the cipher, key and IV to
     * EncryptedFileDataSourceFactory, so the extractor reads plaintext from the encrypted file. It
     * seeks to savedPosition, which is 0 unless selectById or an earlier onPause set it.
     */
    public void playVideoWithDecrypteOffline(File file) {
        // downloaded files are AES/CTR encrypted with an all-zero counter block
        byte[] ivCounterBytes = "0000000000000000".getBytes();
        // Uses the bytes of Global.key_file in the platform charset; an AES key must be 16, 24 or
        // 32 bytes long, or init throws.
        SecretKeySpec aesKeySpec = new SecretKeySpec(Global.key_file.getBytes(), "AES");
        IvParameterSpec iv = new IvParameterSpec(ivCounterBytes);
        try {

            // CTR mode turns AES into a stream cipher whose output is exactly as long as its
            // input, which is why no padding is used.
            mCipher = Cipher.getInstance(AES_TRANSFORMATION);

            mCipher.init(Cipher.DECRYPT_MODE, aesKeySpec, iv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        ExoTrackSelection.Factory adaptiveTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        // This player gets no event listener, so pb_loading is not driven by playback events for
        // offline files.
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT, adaptiveTrackSelectionFactory), new DefaultLoadControl());
        videoplay.setPlayer(player);
        videoplay.setControllerHideOnTouch(true);
        videoplay.setControllerAutoShow(true);


        DataSource.Factory ecncryptFilDataSourceFactory =
                new EncryptedFileDataSourceFactory(
                        mCipher,
                        aesKeySpec,
                        iv,
                        bandwidthMeter);

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        try {
            Uri lastUri = Uri.fromFile(file);
            ExtractorMediaSource videoSource = new ExtractorMediaSource(lastUri, ecncryptFilDataSourceFactory, extractorsFactory, null, null);
            player.prepare(videoSource);
            // Seeks while still paused, so playback begins at the restored position rather than at
            // 0.
            player.seekTo(savedPosition);
            player.setPlayWhenReady(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground on a worker thread.
     * Progress travels from the worker to the dialog as decimal percent strings through
     * publishProgress.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        public DownloadFileAsync() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(Act_VideoPlayer.this);
            mProgressDialog.setMessage("در حال آماده سازی دانلود فایل تصویری ...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(true);
            // set cancel button on progress dialog
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "توقف آماده سازی", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancels the task through downloadTask, set by iv_download.
                    cancel_asyntask();
                }
            });
            // show progress bar at 0/100
            mProgressDialog.show();

        }

        @Override
        public String doInBackground(String... params) {

            // decrypt the stored video into the public downloads folder
            String path = Global.GET_DIRECTORY_FILE_VIDEO + "/";


            // Recomputes the encrypted on-disk name from file_name the same way initi does.
            String nm = Global.namefileEncrtput(Act_VideoPlayer.getFileName(Act_VideoPlayer.this));
            String nameF = nm;
            File file2 =
                    new File(path + nameF);

            // The output is name_file plus ".mp4" in the public Downloads folder, and
            // FileOutputStream overwrites any file with that name. String concatenation turns a
            // null name_file into "null.mp4".
            File fileo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getNameFile(Act_VideoPlayer.this) + "." + "mp4");
            FileOutputStream fos = null;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file2);
                fos = new FileOutputStream(fileo);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                // decrypting cipher with the all-zero counter block
                byte[] ivCounterBytes = "0000000000000000".getBytes();

                IvParameterSpec iv = new IvParameterSpec(ivCounterBytes);
                SecretKeySpec aesKeySpec = new SecretKeySpec(Global.key_file.getBytes(), "AES");
                Cipher mCipher = Cipher.getInstance(AES_TRANSFORMATION);
                mCipher.init(Cipher.DECRYPT_MODE, aesKeySpec, iv);
                // CipherInputStream decrypts as it reads, so plaintext goes straight into the
                // output stream without a whole copy in memory.
                CipherInputStream cis = new CipherInputStream(fis,
                        mCipher);
                // CTR output is as long as its input, so bytes read against the encrypted file
                // length gives the percent. For example, after 1,048,576 bytes of a
                // 52,428,800-byte file: 1048576 * 100 / 52428800 = 2.
                int lenghtOfFile = (int) file2.length();
                try {
                    int bytesRead;
                    int bufflen;

                    // Reads up to 1 MiB per call, so progress is published once per chunk actually
                    // read.
                    bufflen = 1024 * 1024;


                    byte[] buf = new byte[bufflen];
                    long total = 0;

                    while ((bytesRead = cis.read(buf)) != -1) {

                        total = total + bytesRead;
                        // total is a long, so total * 100 is computed in 64 bits before the
                        // division.
                        int progress_temp = (int) (total * 100 / lenghtOfFile);
                        String temp_send = "" + progress_temp;
                        publishProgress(temp_send);
                        fos.write(buf, 0, bytesRead);


                    }

                } finally {
                    // Closes both streams whether or not the copy finished.
                    cis.close();
                    fos.close();
                }

            } catch (Exception e) {
            }

            // No result is passed on; onPostExecute judges success by checking for the output
            // file.
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            getProgressDialog(Act_VideoPlayer.this).dismiss();

            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), getNameFile(Act_VideoPlayer.this) + "." + "mp4");
            // The success toast depends only on whether the output file exists, not on whether the
            // copy finished.
            if (file.exists()) {
                Toast.makeText(Act_VideoPlayer.this, R.string.download, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Act_VideoPlayer.this, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            // Parses the percent string published by doInBackground into the dialog's 0 to 100
            // range.
            getProgressDialog(Act_VideoPlayer.this).setProgress(Integer.parseInt(progress[0]));
        }
    }


    /**
     * Static accessors let the inner task read and replace the activity's dialog and names.
     */
    public static ProgressDialog getProgressDialog(Act_VideoPlayer activity) {
        return activity.mProgressDialog;
    }

    /**
     * This method will set mProgressDialog value
     */
    public static ProgressDialog setProgressDialog(Act_VideoPlayer activity, ProgressDialog pd) {
        activity.mProgressDialog = pd;
        return pd;
    }

    public static String getFileName(Act_VideoPlayer activity) {

        return activity.file_name;
    }


    public DefaultBandwidthMeter bandwidthMeter;
    public DataSource.Factory dataSourceFactory;
    public HttpProxyCacheServer proxy;

    public Handler handler = new Handler();
    public MediaSource mediaSource;

    /**
     * Wraps the shared dataSourceFactory, so initi must build that factory before the type 2
     * branch calls this.
     */
    private MediaSource buildMediaSource(@NonNull Uri uri) {
        return new ExtractorMediaSource
                .Factory(dataSourceFactory)
                .createMediaSource(uri);
    }

    public ImageView mFullScreenIcon;
    public static int PAUSE_TIME_OUT = 5000;

    public static final String AES_ALGORITHM = "AES";

    /**
     * The transformation string used both for playback and for the download copy.
     */
    public static final String AES_TRANSFORMATION = "AES/CTR/NoPadding";

    public Cipher mCipher;
    /**
     * Position in milliseconds. onPause and selectById write it; playVideoWithDecrypteOffline and
     * onResume seek to it.
     */
    public long savedPosition = 0;
    public PhoneStateListener phoneStateListener;
    public int type;
    public String file_name;

    public DownloadFileAsync downloadTask;
    public static String getNameFile(Act_VideoPlayer activity) {

        return activity.name_file;
    }

    /**
     * Does nothing if no download has started. cancel(true) also interrupts the worker thread.
     */
    public void cancel_asyntask() {

        if (downloadTask != null) {

            downloadTask.cancel(true);

        }

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the context with ViewPump, so inflated views pass through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The only caller of initi, so no player exists until this check passes or the user answers
     * the dialog. The dialog cannot be dismissed by touch or back, which leaves exactly two ways
     * out.
     */
    private void checkRunningAudioPlayer() {

        if (isMyServiceRunning(PlayerService.class)) {

            Dialog_CustomeInst = new Dialog_Custom(
                    contInst,
                    view -> {
                        Dialog_CustomeInst.dismiss();
                        Intent playerService=new Intent(contInst, PlayerService.class);
                        // Sends the service a stop action string before playback starts.
                        playerService.setAction("garvidor.company.training.component.action.stopservicep");

                        startService(playerService);
                        initi();
                    },
                    view -> {
                        Dialog_CustomeInst.dismiss();
                        finish();


                    });
            Dialog_CustomeInst.setCanceledOnTouchOutside(false);
            Dialog_CustomeInst.setCancelable(false);
            Dialog_CustomeInst.setTitle("توقف پخش");
            Dialog_CustomeInst.setMessag("پخش فایل صوتی متوقف شود؟");
            Dialog_CustomeInst.setOkText("بلی");
            Dialog_CustomeInst.setCancelText("نه،ادامه بده");
            Dialog_CustomeInst.show();
        } else {
            initi();

        }
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // On newer Android versions getRunningServices reports only the caller's own services,
        // which is enough to detect the app's PlayerService.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns true below API 23, where permissions are granted at install, and also when context
     * or permissions is null. Otherwise it returns false at the first permission not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Passes 512 to the builder's maxCacheSize.
     */
    public static com.danikula.videocache.HttpProxyCacheServer newProxy(Context context) {
        return new com.danikula.videocache.HttpProxyCacheServer.Builder(context)
                .maxCacheSize(512)
                .build();
    }

    public com.danikula.videocache.HttpProxyCacheServer getProxy(Context cnt1) {
        // Creates the proxy on first use and reuses it, so repeated calls share one cache server.
        return proxy == null ? (proxy = newProxy(cnt1)) : proxy;
    }


    /**
     * Starts false, so the first onResume after creation does nothing to playback. onPause sets it
     * to true and nothing shown here clears it.
     */
    public boolean pause_video = false;
    public Context contInst;


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording, and keeps the window off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        setContentView(R.layout.activity_video_player);
        // Binding must happen before setConfigs and checkRunningAudioPlayer, which both touch
        // bound views.
        ButterKnife.bind(this);
        contInst = Act_VideoPlayer.this;
        dbAdapter = new DbAdapter(Act_VideoPlayer.this);
        Act_VideoPlayer.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setConfigs();


        checkRunningAudioPlayer();
    }

    /**
     * Expects Splash.CONFIGS to hold at least 20 entries. A null or shorter list throws, and the
     * error is printed with the favourites container left visible.
     */
    private void setConfigs() {
        try {
            configs = Splash.CONFIGS;
            if(configs.get(19).getType()==20) {
                if (configs.get(19).getStatus() == 0) {
                    rl_favfile.setVisibility(View.GONE);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears the cache, optionally saves the position, stops listening for calls, and releases the
     * player. Any exception stops the remaining steps and is only printed, for example when player
     * was never created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Global.clearCache();

            if (sharedPreference.get_auto_play()) {
                savePosition();
            }
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            player.stop();
            player.release();
            player = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records the start time for the next viewing row. After a pause it restores the stored
     * position and leaves playback paused. For type 0 it first checks that the encrypted file is
     * still on disk; if it is missing it releases the player and closes the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        start_date = getCurrentTimeUsingCalendar();
        File des = null;
        try {
            // Any exception from deriving the name leaves des null, which the type 0 check treats
            // as a missing file.
            des = new File(Global.GET_DIRECTORY_FILE_VIDEO + "/", Global.namefileEncrtput(file_name));
        } catch (Exception e) {
        }
        if (pause_video) {
            handler.removeCallbacksAndMessages(pendingCallback);
            if (type == 0) {
                if (des == null || !des.exists()) {
                    if (player != null) {
                        if (player.getPlayWhenReady()) {
                            player.release();
                        }
                        finish();
                    }
                    return;
                }

                if (sharedPreference.get_auto_play()) {
                    selectById();
                }
            }
            // Seeks while playWhenReady is false, so the user presses play to continue.
            player.seekTo(savedPosition);
            player.setPlayWhenReady(false);

        }
    }

    /**
     * Captures the position, logs a viewing row and optionally saves the position to the database
     * before pausing. The player is kept, so onResume can seek it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        pause_video = true;
        if (player != null) {
            savedPosition = player.getCurrentPosition();
            time_video = String.valueOf(player.getCurrentPosition());
            insert_watched_file();

            if (sharedPreference.get_auto_play()) {
                savePosition();
            }
            player.setPlayWhenReady(false);
            Global.clearCache();
        }
    }

    /**
     * Keyed by file_name, the same key selectById reads back.
     */
    private void savePosition() {
        dbAdapter.open();
        try {
            dbAdapter.UPDATE_Final_Time(file_name, String.valueOf(player.getCurrentPosition()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbAdapter.close();

    }


    public ClsSharedPreference sharedPreference;
    /**
     * Sets savedPosition to 0 unless the database holds a non-empty position for file_name. In
     * that case a pending bookmark wins over the stored value and is used once. For example,
     * stored "120000" with time_file "45000" gives 45000, and the next call gets the stored value.
     * Both must be decimal milliseconds, because Long.valueOf throws on any other text.
     */
    private void selectById() {
        dbAdapter.open();
        long result = 0;
        if (dbAdapter.Select_Pos_By_Id(file_name) != null && !dbAdapter.Select_Pos_By_Id(file_name).equals("")) {

            if (time_file==null){
                result = Long.valueOf(dbAdapter.Select_Pos_By_Id(file_name));
            }else {
                result = Long.valueOf(time_file);
                // the bookmark is where the video starts; a resume goes on from where it paused
                time_file = null;
            }

        }
        savedPosition = result;

        dbAdapter.close();
    }


    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Shows the spinner while the source is loading data and hides it when loading stops.
        if (isLoading) {
            pb_loading.setVisibility(View.VISIBLE);
        } else {
            pb_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering and idle show the spinner, and ready and ended hide it; any other state leaves
        // it as it is.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
            case Player.STATE_IDLE:
                pb_loading.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
            case Player.STATE_ENDED:
                pb_loading.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onRenderedFirstFrame() {
        // These overrides only delegate to the interface defaults.
        VideoListener.super.onRenderedFirstFrame();
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        VideoListener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        VideoListener.super.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @OnClick(R.id.iv_download)
    public void iv_download() {
        // Creates a new task on each tap, because an AsyncTask can run only once; downloadTask
        // keeps the latest one for cancellation.
        downloadTask = new DownloadFileAsync();
        downloadTask.execute("");
    }


    @OnClick(R.id.tv_favfile)
    public void tv_favfile() {
        // Pauses and captures the position and duration in milliseconds as text. The pause
        // triggers onPause, and when auto-play is on, the next onResume uses time_file through
        // selectById, so playback returns to this exact point.
        player.setPlayWhenReady(false);
        time_file = String.valueOf(player.getCurrentPosition());
        String time_f_val = String.valueOf(player.getDuration());
        Intent in_audio = new Intent(contInst, Dialog_FavFile.class);
        in_audio.putExtra("time_file", time_file);
        in_audio.putExtra("final_time_file", time_f_val);
        in_audio.putExtra("link_file", file_name);
        in_audio.putExtra("name_file", name_file);
        in_audio.putExtra("id_file", id_file);
        in_audio.putExtra("course_name", name_course);
        in_audio.putExtra("id_course", id_course);
        in_audio.putExtra("train_name", name_train);
        in_audio.putExtra("id_train", id_train);
        in_audio.putExtra("train_img", img_train);
        in_audio.putExtra("course_img", img_course);
        in_audio.putExtra("img_file", img_file);
        in_audio.putExtra("type_file", "video");
        startActivity(in_audio);
    }

    @OnClick(R.id.iv_screen_size)
    public void screen_rotate() {
        // Only sensor portrait switches to sensor landscape. Any other current request, including
        // none, switches to sensor portrait.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }


    /**
     * Timestamps for the viewing row. onResume sets start_date and insert_watched_file sets
     * end_date.
     */
    public String start_date = "", end_date = "";
    @BindView(R.id.exo_player_view)
    public ZoomableExoPlayerView videoplay;
    public String time_video = "";
    public String times;


    /**
     * Writes one viewing row with the file id, the user id, the position in time_video, type "1",
     * and the start and end times. It then clears the three course-list flags in preferences. Any
     * failure is printed, and a failure before close leaves the database open.
     */
    public void insert_watched_file() {
        try {
            dbAdapter.open();
            Obj_ViewFile objViewFile = new Obj_ViewFile();
            end_date = getCurrentTimeUsingCalendar();
            objViewFile.setId_file(id_file);
            objViewFile.setId_user(sharedPreference.get_uuid());
            objViewFile.setTime(time_video);
            objViewFile.setType_file("1");
            objViewFile.setStart_date(start_date);
            objViewFile.setEnd_date(end_date);
            dbAdapter.INSERT_ViewFile(objViewFile);
            dbAdapter.close();
            sharedPreference.set_list_course_all(false);
            sharedPreference.set_list_course_doing(false);
            sharedPreference.set_list_course_complete(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCurrentTimeUsingCalendar() {
        Date date = Calendar.getInstance().getTime();
        // Uses a 24-hour year-month-day hour:minute:second pattern. Locale.US keeps the digits
        // ASCII whatever the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);
        return dateFormat.format(date);
    }
}
