/*
 * Runs a background audio player for downloaded course files, driven by the action string of each
 * start intent. onStartCommand picks the current Obj_File from the database (a course's starting
 * file, a given download, or a favourite). For actions that change the file, initPlayFile then
 * builds a new ExoPlayer, mostly over a decrypting data source, and hands off to
 * startPlayStopFile, which toggles between play and pause. While playing, updateSeekBarTime
 * reposts itself every 100 ms, broadcasting a Par_Music progress snapshot through
 * LocalBroadcastManager and refreshing a foreground notification whose buttons send the prev,
 * play, next and stop actions back to this service. Fields such as item_player_current,
 * class_id_intent and type_player carry state between commands, so a file must have been looked up
 * before anything that reads item_player_current runs.
 */
package garvidor.companyapp.training.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.UtilesPlayer;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Data.Par_Music;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.utils.EncryptedFileDataSourceFactory;

public class PlayerService extends Service implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Cipher transformation passed to Cipher.getInstance in playVideoWithDecrypteOffline; CTR is a
     * stream mode, so no padding is added and decrypted data has the same length as the stored
     * file.
     */
    public static final String AES_TRANSFORMATION = "AES/CTR/NoPadding";
    public static final String AES_ALGORITHM = "AES";
    /**
     * Position and duration of the current player in milliseconds, kept as doubles;
     * updateSeekBarTime and getDetailforSerMusic refresh both before each broadcast, and the
     * progress field gets the position cast to int.
     */
    public double timeElapsed = 0,
            finalTime = 0;
    /**
     * Created while the service object is built, which happens on the main thread, so
     * updateSeekBarTime runs there; every path that pauses or restarts the loop removes pending
     * callbacks first so that only one loop runs.
     */
    public Handler durationHandler = new Handler();
    /**
     * playbackActive is false only after an audio focus loss paused playback; AUDIOFOCUS_GAIN
     * resumes only in that state, and updateSeekBarTime stops reposting while it is false.
     * firstPlay true means the timeFile offset is applied on the next play and then cleared.
     */
    public boolean playbackActive = true,firstPlay = true;
    /**
     * id_file comes from prev and next intents and is put into the pre-O notification as the
     * favourite id; class_id_intent is the course key for course lookups; a non-null type_player
     * switches every lookup to the favourites table; timeFile is a start position in milliseconds,
     * kept as text and parsed with Integer.parseInt.
     */
    public String id_file, class_id_intent, train_img, course_img, type_player,timeFile;
    /**
     * File being played; each lookup helper replaces it, and initPlayFile, startPlayStopFile, the
     * notifications and both progress builders read it, so it must be set before any of them run.
     */
    public Obj_File item_player_current;
    /**
     * Null until initPlayFile prepares a file; the prev, next and init actions release a playing
     * instance and set it back to null, and playVideoWithDecrypteOffline releases any existing
     * instance before building the next.
     */
    public SimpleExoPlayer mPlayer;
    public DbAdapter dbInst;
    /**
     * Static and shared across instances; set true when a ringing call pauses a playing player,
     * and nothing in this class sets it back to false.
     */
    public static boolean isWasPlaying = false;

    public ClsSharedPreference sharedPreference;
    /**
     * Each tick refreshes the notification whenever a player exists, and while playbackActive also
     * sends a player_string broadcast and schedules the next tick; for a file of 60000 ms at
     * position 15000 ms the broadcast carries progress 15000, current 15000.0 and total 60000.0.
     */
    public Runnable updateSeekBarTime = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null) showNotification();
            if (mPlayer != null && playbackActive) {
                timeElapsed = mPlayer.getCurrentPosition();
                finalTime = mPlayer.getDuration();
                Par_Music send = new Par_Music();
                send.setProgress((int) timeElapsed);
                send.setTotalTime(finalTime);
                send.setCurrentTime(timeElapsed);
                send.setFile_id(item_player_current.getId());
                send.setId_current_file(item_player_current.getId());
                send.setFile_name(item_player_current.getName());
                send.setFile_img(item_player_current.getImg());
                send.setFile_course(item_player_current.getName_course());
                send.setSort(item_player_current.getSort());
                send.setToken_file(item_player_current.getToken());
                send.setName_train(item_player_current.getName_train());
                send.setTrain_img(train_img);
                send.setCourse_img(course_img);
                sendIntent(send);
                // Rescheduling inside the branch means the loop ends by itself once the player is
                // gone or playbackActive turns false, without needing removeCallbacks.
                durationHandler.postDelayed(this, 100);
            }
        }
    };

    public Notification notification;

    public AudioManager mAudioManager;
    /**
     * Stream volume saved before ducking; zero means there is nothing to restore when focus comes
     * back.
     */
    public int media_current_volume;
    /**
     * Listener registered by startPlayStopFile, kept so that it is registered only once and so
     * onDestroy can unregister it.
     */
    private PhoneStateListener mPhoneStateListener;
    /**
     * Cipher initialised for decryption in playVideoWithDecrypteOffline and handed to the
     * encrypted data source factory.
     */
    public Cipher mCipher;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreference = new ClsSharedPreference(this);
        class_id_intent = null;
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested as soon as the service exists, before any file is loaded; later focus
        // changes arrive in onAudioFocusChange.
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (mPlayer != null) {
            PhoneStateListener phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    // Every call state ends in a pause, and only a ringing call while playing sets
                    // isWasPlaying, so no call state resumes playback.
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        //Incoming call: Pause music
                        if (mPlayer.isPlaying()) {
                            Log.e("RINGING isWasPlaying", String.valueOf(isWasPlaying));
                            isWasPlaying = true;
                            mPlayer.setPlayWhenReady(false);
                        }
                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {

                        mPlayer.setPlayWhenReady(false);
                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        //A call is dialing, active or on hold
                        if (isWasPlaying) {
                            mPlayer.getCurrentPosition();
                        } else {
                            if (mPlayer != null) {
                                Log.e("idle isWasPlaying", String.valueOf(mPlayer));
                                mPlayer.setPlayWhenReady(false);
                            }

                        }
                    }
                    super.onCallStateChanged(state, incomingNumber);
                }
            };

            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new adapter is made per command; each lookup helper opens and closes it around a
        // single query.
        dbInst = new DbAdapter(this);
        // set to false by actions that must not load and start the selected file
        boolean b = true;
        // For startservicep the extras pick the file: a non-null type_player means a favourite by
        // id, otherwise a given id is a download and no id means the course's starting file; b
        // stays true so initPlayFile builds a new player for it.
        if (intent.getAction().equals("garvidor.company.training.component.action.startservicep")) {
            String str_file_id = intent.getStringExtra("idfile");
            class_id_intent = intent.getStringExtra("course_uuid");
            course_img = intent.getStringExtra("course_img");
            train_img = intent.getStringExtra("train_img");
            type_player = intent.getStringExtra("type_player");
            firstPlay = intent.getBooleanExtra("first_play",false);
            timeFile = intent.getStringExtra("time_file");
            class_id_intent = intent.getStringExtra("course_uuid");
            if (type_player != null) {
                getDoPlayeFilefav(str_file_id);
            } else if (str_file_id != null) {
                getDoPlayeFile(str_file_id);
            } else {
                getPlayeFile();
            }

        } else if (intent.getAction().equals("garvidor.company.training.component.action.prev")) {
            // Without type_player, the previous file is found from the current file's sort order
            // within its course, so item_player_current must already be set.
            class_id_intent = intent.getStringExtra("course_uuid");
            type_player = intent.getStringExtra("type_player");
            id_file = intent.getStringExtra("idfile");
            if (type_player != null) {
                getDoPlayeFilefav(id_file);
            } else {
                getPreviewFile();
            }
            // The lookup only replaced item_player_current, so the old player still holds the
            // previous file until it is released here; if it was paused it is left for
            // playVideoWithDecrypteOffline to release.
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.release();
                mPlayer = null;
            }
        } else if (intent.getAction().equals("garvidor.company.training.component.action.play")) {
            // Play and pause both call the same toggle; the choice depends on whether the player
            // is playing, not on which action arrived.
            b = false;
            startPlayStopFile();
        } else if (intent.getAction().equals("garvidor.company.training.component.action.pause")) {
            b = false;
            startPlayStopFile();
        } else if (intent.getAction().equals("garvidor.company.training.component.action.pause_channel")) {
            // Only ever pauses, so repeating this action on a paused player changes nothing.
            b = false;
            if (mPlayer.isPlaying()) {
                Global.isplaying = false;
                mPlayer.setPlayWhenReady(false);
                durationHandler.removeCallbacks(updateSeekBarTime);
                sendPauseIntent();
                showNotification();
            }
        } else if (intent.getAction().equals("garvidor.company.training.component.action.next")) {
            class_id_intent = intent.getStringExtra("course_uuid");

            type_player = intent.getStringExtra("type_player");
            id_file = intent.getStringExtra("idfile");
            // getNextFile falls back to a lookup by class_id_intent, so a missing course extra is
            // replaced by the course saved in shared preferences.
            if (class_id_intent == null) {
                class_id_intent = sharedPreference.getIdClassCurrent();
            }

            if (type_player != null) {
                getDoPlayeFilefav(id_file);
            } else {
                getNextFile();
            }
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.release();
                mPlayer = null;
            }
        } else if (intent.getAction().equals("garvidor.company.training.component.action.init")) {


            // Like startservicep, but without a file id it sets b false and builds nothing, and a
            // playing player is released before initPlayFile replaces it.
            String str_file_id = intent.getStringExtra("idfile");
            class_id_intent = intent.getStringExtra("course_uuid");
            type_player = intent.getStringExtra("type_player");
            timeFile = intent.getStringExtra("time_file");
            firstPlay = intent.getBooleanExtra("first_play",false);
            if (type_player != null) {
                getDoPlayeFilefav(str_file_id);
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.release();
                    mPlayer = null;
                }

            } else if (str_file_id != null) {
                getDoPlayeFile(str_file_id);
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.release();
                    mPlayer = null;
                }
            } else {
                b = false;
            }
        } else if (intent.getAction().equals("garvidor.company.training.component.action.checkplay")) {
            // Stops the service only when the id names the file loaded now; any other id, or no
            // id, leaves playback running.
            String str_file_id = intent.getStringExtra("idfile");
            class_id_intent = intent.getStringExtra("course_uuid");
            if (str_file_id != null) {
                if (str_file_id.equals(item_player_current.getId())) {
                    durationHandler.removeCallbacks(updateSeekBarTime);
                    stopForeground(true);
                    stopSelf();

                }
            }
            b = false;
        } else if (intent.getAction().equals("garvidor.company.training.component.action.seek")) {
            b = false;
            if (mPlayer != null) {
                // The extra is a position in milliseconds; when it is absent the default 0 seeks
                // to the start.
                mPlayer.seekTo(intent.getIntExtra("seekchane", 0));
            }
        } else if (intent.getAction().equals("garvidor.company.training.component.action.statusid")) {
            b = false;
            // Replies on state_string with a snapshot of the current file and position.
            if (mPlayer != null) sendStatusIntent(getDetailforSerMusic());
            // no player: the file was missing, and the screen that asks was not yet listening
            else LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("delete_string"));
        } else if (intent.getAction().equals("garvidor.company.training.component.action.stopservicep")) {
            // Ticks stop and the UI is told playback paused before the notification is removed and
            // the service stops; onDestroy then releases the player and unregisters listeners.
            durationHandler.removeCallbacks(updateSeekBarTime);
            sendPauseIntent();
            stopForeground(true);
            stopSelf();
            if (Act_PlayFile.act_playFile != null) {
                Act_PlayFile.act_playFile.finish();
            }
            b = false;
        } else {
            b = false;
        }


        // Only actions that chose a new file reach here; play, pause, seek, status and stop
        // actions set b to false.
        if (b) {

            initPlayFile();
        }

        // If the process is killed, the last intent is delivered again, so the same action runs
        // with the same extras.
        return START_REDELIVER_INTENT;
    }

    /**
     * Builds an undecrypted media source for a URI over the default data source, the same
     * construction as the "/dec/" branch of playVideoWithDecrypteOffline.
     */
    private MediaSource extractMediaSourceFromUri(Uri paramUri) {
        String userAgent = Util.getUserAgent(this, "Exo");

        ExtractorMediaSource.Factory mediaSourceFactory = new ExtractorMediaSource.Factory
                (new DefaultDataSourceFactory(this, userAgent, null))
                .setExtractorsFactory(new DefaultExtractorsFactory());

        return mediaSourceFactory.createMediaSource(paramUri);
    }

    private void initPlayFile() {
        // The stored file name is derived from the file's token by Global.namefileEncrtput inside
        // the voice directory; the same path is rebuilt in startPlayStopFile.
        File file = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(item_player_current.getToken()));

        if (file.exists()) {
            // Builds and prepares a fresh player; the listener below is attached to that new
            // instance each time.
            playVideoWithDecrypteOffline(file);
            mPlayer.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // When the player is ready with play requested, it just reasserts the play
                    // request; every other non-ended state is ignored.
                    if (playWhenReady && playbackState == Player.STATE_READY) {
                        mPlayer.setPlayWhenReady(true);
                    } else if (playbackState == Player.STATE_ENDED) {
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.stop();
                            mPlayer.release();
                            mPlayer = null;
                        }
                        // getNextFile may fall back to a course lookup by class_id_intent, so the
                        // saved course is restored first.
                        if (class_id_intent == null) {
                            class_id_intent = sharedPreference.getIdClassCurrent();
                        }

                        // With repeat off, playback stops after this one file and the preferences
                        // switch to repeat all, so the next session starts in repeat-all mode.
                        if (sharedPreference.get_repeat_off()) {
                            sharedPreference.set_repeat_all(true);
                            sharedPreference.set_repeat_one(false);
                            sharedPreference.set_repeat_off(false);
                            durationHandler.removeCallbacks(updateSeekBarTime);
                            stopForeground(true);
                            stopSelf();
                            if (Act_PlayFile.act_playFile != null) {
                                Act_PlayFile.act_playFile.finish();
                            }
                        } else {
                            // Repeat one reloads the same download by id; for favourites both
                            // branches reload the current favourite, so a favourite repeats itself
                            // whatever the mode.
                            if (sharedPreference.get_repeat_one()) {
                                if (PlayerService.this.type_player == null) {
                                    getCurrentFile();
                                } else {
                                    String curent_file_id = item_player_current.getId();
                                    getDoPlayeFilefav(curent_file_id);
                                }
                            } else {
                                if (PlayerService.this.type_player == null) {
                                    // Repeat all steps forward in course order; getNextFile falls
                                    // back to the course lookup when there is no next file.
                                    getNextFile();
                                } else {
                                    String curent_file_id = item_player_current.getId();
                                    getDoPlayeFilefav(curent_file_id);

                                }
                            }
                            // Recursive call: builds a new player for the chosen file, attaches a
                            // new listener and starts it through startPlayStopFile.
                            initPlayFile();
                        }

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
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }
            });

            // A freshly prepared player reports the position it starts from, which becomes the
            // first timeElapsed.
            timeElapsed = mPlayer.getCurrentPosition();
            showNotification();
            // The new player is not playing yet, so the toggle takes its play branch, applies
            // timeFile once if firstPlay is set, and starts the tick loop.
            startPlayStopFile();
        } else {
            // The stored file is missing: its download record is deleted and delete_string is
            // broadcast so the screen can react; no player is built.
            dbInst.open();
            dbInst.DELETE_BYID_DOWNLOAD(item_player_current.getId());
            dbInst.close();
            Intent intent = new Intent("delete_string");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

    }

    /**
     * Toggles playback for item_player_current, after first checking that its stored file still
     * exists.
     */
    private void startPlayStopFile() {
        File file = new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput(item_player_current.getToken()));

        if (file.exists()) {

            // Pause branch: stops the tick loop, tells the UI with pause_string and redraws the
            // notification so the button shows play.
            if (mPlayer != null && mPlayer.isPlaying()) {
                Global.isplaying = false;
                mPlayer.setPlayWhenReady(false);
                durationHandler.removeCallbacks(updateSeekBarTime);
                sendPauseIntent();
                showNotification();
                // Focus is requested again even while pausing, and the call listener below is
                // registered only on the first pause, because mPhoneStateListener stays set
                // afterwards.
                mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);

                if (mPlayer != null && mPhoneStateListener == null) {
                    PhoneStateListener phoneStateListener = new PhoneStateListener() {
                        @Override
                        public void onCallStateChanged(int state, String incomingNumber) {
                            // As in onCreate, every call state pauses the player and only a
                            // ringing call while playing sets isWasPlaying.
                            if (state == TelephonyManager.CALL_STATE_RINGING) {
                                //Incoming call: Pause music
                                if (mPlayer.isPlaying()) {
                                    Log.e("RINGING isWasPlaying", String.valueOf(isWasPlaying));
                                    isWasPlaying = true;
                                    mPlayer.setPlayWhenReady(false);
                                }
                            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                                mPlayer.setPlayWhenReady(false);
                            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                                //A call is dialing, active or on hold
                                if (isWasPlaying) {
                                    mPlayer.getCurrentPosition();
                                    mPlayer.setPlayWhenReady(false);
                                } else {
                                    if (mPlayer != null) {
                                        Log.e("idle isWasPlaying", String.valueOf(mPlayer));
                                        mPlayer.setPlayWhenReady(false);
                                    }

                                }
                            }
                            super.onCallStateChanged(state, incomingNumber);
                        }
                    };

                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                        // Kept only when registration succeeded, so onDestroy unregisters exactly
                        // what was registered.
                        mPhoneStateListener = phoneStateListener;
                    }
                }
            } else {
                Global.isplaying = true;
                // With no player, initPlayFile builds one and then calls this method again, which
                // then takes the branch below.
                if (mPlayer == null) {
                    Intent playIntent = new Intent(this, PlayerService.class);
                    playIntent.setAction("garvidor.company.training.component.action.startservicep");
                    PendingIntent.getService(this, 0,
                            playIntent, PendingIntent.FLAG_IMMUTABLE);
                    initPlayFile();
                } else {
                    Global.isplaying = true;
                    playbackActive = true;
                    mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);
                    // The saved position is applied once; for example timeFile "45000" seeks to 45
                    // s, then firstPlay turns false so later play presses resume where the player
                    // paused. A non-numeric timeFile makes Integer.parseInt throw.
                    if(timeFile!=null && firstPlay){
                        mPlayer.seekTo(Integer.parseInt(timeFile));
                        firstPlay=false;
                    }
                    mPlayer.setPlayWhenReady(true);
                    // An immediate snapshot goes out before the first tick so the UI updates
                    // without waiting.
                    sendIntent(getDetailforSerMusic());
                    // Removing pending ticks before posting keeps a single 100 ms loop even when
                    // play is pressed twice.
                    durationHandler.removeCallbacks(updateSeekBarTime);
                    durationHandler.postDelayed(updateSeekBarTime, 0);
                    showNotification();
                }
            }
        } else {

            // Same missing-file handling as initPlayFile: the download record is deleted and
            // delete_string broadcast.
            dbInst.open();
            dbInst.DELETE_BYID_DOWNLOAD(item_player_current.getId());
            dbInst.close();
            Intent intent = new Intent("delete_string");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                mPlayer.setVolume((float) 5);
                // After a duck the saved stream volume is restored and the saved value cleared, so
                // a later gain does not restore it twice.
                if (media_current_volume > 0) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, media_current_volume, 0);
                    media_current_volume = 0;
                }
                // resume only if playback was paused by a focus loss
                if (!mPlayer.isPlaying() && !playbackActive) {
                    mPlayer.setPlayWhenReady(true);
                    playbackActive = true;
                    sendIntent(getDetailforSerMusic());
                    durationHandler.postDelayed(updateSeekBarTime, 0);
                    showNotification();
                }
                break;
            // Ducking saves the current stream volume, lowers the stream one step and keeps the
            // player at volume 1; playback continues.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                media_current_volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mPlayer.setVolume(1f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Pause playback
                if (mPlayer.isPlaying()) {
                    mPlayer.setPlayWhenReady(false);
                    playbackActive = false;
                    sendPauseIntent();
                    showNotification();
                } else {
                    playbackActive = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // A permanent loss gives focus up; if playing, the player pauses with
                // playbackActive false, so a later gain would resume it.
                mAudioManager.abandonAudioFocus(this);
                if(!mPlayer.isPlaying()){
                    return;
                }
                mPlayer.setPlayWhenReady(false);
                sendPauseIntent();
                playbackActive = false;
                showNotification();

                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String id,String name) {
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel mChannel = new NotificationChannel(id,
                name, NotificationManager.IMPORTANCE_LOW);

        // Configure the notification channel.

        mChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this
        // channel, if the device supports this feature.
        mChannel.setLightColor(Color.RED);

        notificationManager.createNotificationChannel(mChannel);
    }

    private void showNotification() {

        // From API 26 the notification goes through channel "4" and postNotification; older
        // versions build the same views here with the compat builder and no channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel("4","my_chanel");
            postNotification("4");

        }else {
            RemoteViews statusBarView = new RemoteViews(getPackageName(), R.layout.status_bar);
            RemoteViews statusBarLargeView = new RemoteViews(getPackageName(), R.layout.status_bar_expanded);

            statusBarView.setImageViewBitmap(R.id.status_bar_album_art, UtilesPlayer.getDefaultAlbumArt(this));
            statusBarLargeView.setImageViewBitmap(R.id.status_bar_album_art, UtilesPlayer.getDefaultAlbumArt(this));


            Intent openplayerIntent = new Intent(this, Act_PlayFile.class);
            // Only the pre-O path passes favourite extras to the player screen, using id_file from
            // the last prev or next intent.
            if (type_player != null) {
                openplayerIntent.putExtra("id_file_fav", id_file);
                openplayerIntent.putExtra("type_player", "favfile");
                openplayerIntent.putExtra("type_play_img", "all");
            }
            openplayerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Every PendingIntent uses request code 0, but each targets a different component or
            // action, so the platform keeps them distinct.
            PendingIntent sstartpendingIntent = PendingIntent.getActivity(this, 0, openplayerIntent, PendingIntent.FLAG_IMMUTABLE);
            //Previous Trigger
            Intent previousIntent = new Intent(this, PlayerService.class);
            previousIntent.setAction("garvidor.company.training.component.action.prev");
            PendingIntent ppreviousIntent = PendingIntent.getService(this, 0,
                    previousIntent, PendingIntent.FLAG_IMMUTABLE);
            //Play and pause Trigger
            Intent playIntent = new Intent(this, PlayerService.class);
            playIntent.setAction("garvidor.company.training.component.action.play");
            PendingIntent pplayIntent = PendingIntent.getService(this, 0,
                    playIntent, PendingIntent.FLAG_IMMUTABLE);
            //Next Trigger
            Intent nextIntent = new Intent(this, PlayerService.class);
            nextIntent.setAction("garvidor.company.training.component.action.next");
            PendingIntent pnextIntent = PendingIntent.getService(this, 0,
                    nextIntent, PendingIntent.FLAG_IMMUTABLE);



            //Stop service
            Intent stop_sstopIntent = new Intent(this, PlayerService.class);
            stop_sstopIntent.setAction("garvidor.company.training.component.action.stopservicep");
            PendingIntent pstop_stopIntent = PendingIntent.getService(this, 0,
                    stop_sstopIntent, PendingIntent.FLAG_IMMUTABLE);
            statusBarView.setOnClickPendingIntent(R.id.status_bar_play, pplayIntent);
            statusBarLargeView.setOnClickPendingIntent(R.id.status_bar_play, pplayIntent);

            statusBarView.setOnClickPendingIntent(R.id.status_bar_next, pnextIntent);
            statusBarLargeView.setOnClickPendingIntent(R.id.status_bar_next, pnextIntent);

            statusBarView.setOnClickPendingIntent(R.id.status_bar_prev, ppreviousIntent);
            statusBarLargeView.setOnClickPendingIntent(R.id.status_bar_prev, ppreviousIntent);

            statusBarView.setOnClickPendingIntent(R.id.status_bar_collapse, pstop_stopIntent);
            statusBarLargeView.setOnClickPendingIntent(R.id.status_bar_collapse, pstop_stopIntent);


            // The button shows pause while playing and play otherwise; the play action toggles in
            // either case.
            int playButtonResId = mPlayer.isPlaying()
                    ? R.drawable.ic_pause_bar
                    : R.drawable.ic_play_bar;
            statusBarView.setImageViewResource(R.id.status_bar_play, playButtonResId);
            statusBarLargeView.setImageViewResource(R.id.status_bar_play, playButtonResId);

            statusBarView.setTextViewText(R.id.status_bar_artist_name, item_player_current.getName());

            statusBarLargeView.setTextViewText(R.id.status_bar_artist_name, item_player_current.getName());


            notification = new NotificationCompat.Builder(this, null)
                    .setCustomBigContentView(statusBarLargeView)
                    .setPriority(Notification.PRIORITY_MAX).build();

            notification.contentView = statusBarView;
            notification.bigContentView = statusBarLargeView;
            // Assigning the flags replaces any set by the builder, leaving the notification
            // ongoing so it cannot be swiped away.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notification.icon = R.drawable.ic_music_noti;
            notification.contentIntent = sstartpendingIntent;
            // The fixed id 101 means each call replaces the foreground notification rather than
            // adding another.
            startForeground(101, notification);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void postNotification(String id_channel) {
        RemoteViews statusBarView = new RemoteViews(getPackageName(), R.layout.status_bar);
        RemoteViews statusBarLargeView = new RemoteViews(getPackageName(), R.layout.status_bar_expanded);

        statusBarView.setImageViewBitmap(R.id.status_bar_album_art, UtilesPlayer.getDefaultAlbumArt(this));
        statusBarLargeView.setImageViewBitmap(R.id.status_bar_album_art, UtilesPlayer.getDefaultAlbumArt(this));


        Intent openplayerIntent = new Intent(this, Act_PlayFile.class);
        openplayerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent sstartpendingIntent = PendingIntent.getActivity(this, 0, openplayerIntent, PendingIntent.FLAG_IMMUTABLE);
        //Previous Trigger
        Intent previousIntent = new Intent(this, PlayerService.class);
        previousIntent.setAction("garvidor.company.training.component.action.prev");
        PendingIntent ppreviousIntent = PendingIntent.getService(this, 0,
                previousIntent, PendingIntent.FLAG_IMMUTABLE);
        //Play and pause Trigger
        Intent playIntent = new Intent(this, PlayerService.class);
        playIntent.setAction("garvidor.company.training.component.action.play");
        PendingIntent pplayIntent = PendingIntent.getService(this, 0,
                playIntent, PendingIntent.FLAG_IMMUTABLE);
        //Next Trigger
        Intent nextIntent = new Intent(this, PlayerService.class);
        nextIntent.setAction("garvidor.company.training.component.action.next");
        PendingIntent pnextIntent = PendingIntent.getService(this, 0,
                nextIntent, PendingIntent.FLAG_IMMUTABLE);



        //Stop service
        Intent stop_sstopIntent = new Intent(this, PlayerService.class);
        stop_sstopIntent.setAction("garvidor.company.training.component.action.stopservicep");
        PendingIntent pstop_stopIntent = PendingIntent.getService(this, 0,
                stop_sstopIntent, PendingIntent.FLAG_IMMUTABLE);


        statusBarView.setOnClickPendingIntent(R.id.status_bar_play, pplayIntent);
        statusBarLargeView.setOnClickPendingIntent(R.id.status_bar_play, pplayIntent);

        statusBarView.setOnClickPendingIntent(R.id.status_bar_next, pnextIntent);
        statusBarLargeView.setOnClickPendingIntent(R.id.status_bar_next, pnextIntent);

        statusBarView.setOnClickPendingIntent(R.id.status_bar_prev, ppreviousIntent);
        statusBarLargeView.setOnClickPendingIntent(R.id.status_bar_prev, ppreviousIntent);

        statusBarView.setOnClickPendingIntent(R.id.status_bar_collapse, pstop_stopIntent);
        statusBarLargeView.setOnClickPendingIntent(R.id.status_bar_collapse, pstop_stopIntent);


        int playButtonResId = mPlayer.isPlaying()
                ? R.drawable.ic_pause_bar
                : R.drawable.ic_play_bar;
        statusBarView.setImageViewResource(R.id.status_bar_play, playButtonResId);
        statusBarLargeView.setImageViewResource(R.id.status_bar_play, playButtonResId);

        statusBarView.setTextViewText(R.id.status_bar_artist_name, item_player_current.getName());

        statusBarLargeView.setTextViewText(R.id.status_bar_artist_name, item_player_current.getName());


        notification = new Notification.Builder(Global.context, id_channel)
                .setCustomBigContentView(statusBarLargeView)
                .build();

        notification.contentView = statusBarView;
        notification.bigContentView = statusBarLargeView;
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.icon = R.drawable.ic_music_noti;
        notification.contentIntent = sstartpendingIntent;
        startForeground(101, notification);
    }


    private void sendPauseIntent() {
        // Carries no extras; receivers only learn that playback paused.
        Intent intent = new Intent("pause_string");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendIntent(Par_Music send) {
        // Sent on each tick and on play; the payload travels under the extra key musicpl.
        Intent i = new Intent("player_string");
        i.putExtra("musicpl", send);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    private void sendStatusIntent(Par_Music send) {
        // Same payload as sendIntent under a separate action, used only to answer the statusid
        // action.
        Intent i = new Intent("state_string");
        i.putExtra("musicpl", send);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    private Par_Music getDetailforSerMusic() {
        // Same fields as a tick of updateSeekBarTime, built on demand; it also updates timeElapsed
        // and finalTime as a side effect.
        timeElapsed = mPlayer.getCurrentPosition();
        finalTime = mPlayer.getDuration();
        Par_Music send = new Par_Music();
        send.setProgress((int) timeElapsed);
        send.setTotalTime(finalTime);
        send.setCurrentTime(timeElapsed);
        send.setFile_id(item_player_current.getId());
        send.setId_current_file(item_player_current.getId());
        send.setFile_name(item_player_current.getName());
        send.setFile_img(item_player_current.getImg());
        send.setFile_course(item_player_current.getName_course());
        send.setSort(item_player_current.getSort());
        send.setName_train(item_player_current.getName_train());
        send.setTrain_img(train_img);
        send.setCourse_img(course_img);
        send.setToken_file(item_player_current.getToken());
        return send;
    }

    private void getPlayeFile() {
        // Course lookup by class_id_intent, used when no file id is given and as the fallback of
        // getNextFile.
        dbInst.open();
        item_player_current = dbInst.Select_Item_Play_File(class_id_intent);
        dbInst.close();
    }

    private void getDoPlayeFile(String str_file_id) {
        dbInst.open();
        item_player_current = dbInst.SELECT_ITEM_DOWNLOAD(str_file_id);
        dbInst.close();
    }

    private void getPreviewFile() {
        dbInst.open();
        // Looks up the file before the current one by sort within the current file's course; when
        // there is none, falls back to Select_Item_Play_File_ASC for that course.
        String pref_file_id = dbInst.Player_BeforeFile(item_player_current.getId(), item_player_current.getSort(), item_player_current.getId_course());
        if (pref_file_id != null) {
            item_player_current = dbInst.SELECT_ITEM_DOWNLOAD(pref_file_id);
        } else {
            item_player_current = dbInst.Select_Item_Play_File_ASC(item_player_current.getId_course());

        }
        dbInst.close();
    }

    private void getNextFile() {
        dbInst.open();
        // Looks up the file after the current one by sort within the course; when there is none,
        // falls back to the course lookup by class_id_intent.
        String next_file_id = dbInst.Player_NextFile(item_player_current.getId(), item_player_current.getSort(), item_player_current.getId_course());
        if (next_file_id != null) {
            item_player_current = dbInst.SELECT_ITEM_DOWNLOAD(next_file_id);
        } else {
            item_player_current = dbInst.Select_Item_Play_File(class_id_intent);
        }
        dbInst.close();
    }

    private void getCurrentFile() {
        dbInst.open();

        // Reloads the current file's record by its own id, used by repeat one.
        String pref_file_id = item_player_current.getId();
        item_player_current = dbInst.SELECT_ITEM_DOWNLOAD(pref_file_id);

        dbInst.close();
    }

    private void getDoPlayeFilefav(String file_id) {
        dbInst.open();

        // Favourites are keyed by the user uuid from shared preferences and the file id.
        item_player_current = dbInst.SELECT_FavFile(sharedPreference.get_uuid(), file_id);

        dbInst.close();
    }


    @Override
    public void onDestroy() {
        // Releases the player, gives up audio focus and stops call-state callbacks with
        // LISTEN_NONE.
        super.onDestroy();
        if (mPlayer != null) mPlayer.release();
        mAudioManager.abandonAudioFocus(this);
        if (mPhoneStateListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (telephonyManager != null) telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Builds the decrypting cipher and a new player, then prepares it with an encrypted-file
     * source, or with a plain source for tokens containing "/dec/". Exceptions are only printed,
     * so a failure leaves the player built but not prepared.
     */
    public void playVideoWithDecrypteOffline(File file) {


        byte[] iv = "0000000000000000".getBytes();
        // The key bytes come from Global.key_file; the same key spec and IV go both to mCipher and
        // to the data source factory.
        SecretKeySpec skeySpec = new SecretKeySpec(Global.key_file.getBytes(), AES_ALGORITHM);

        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        try {
            mCipher = Cipher.getInstance(AES_TRANSFORMATION);
            mCipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);

        } catch (Exception e) {
            e.printStackTrace();
        }
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        // Releasing first means only one player holds decoder and audio resources at a time.
        if (mPlayer != null) mPlayer.release();
        mPlayer = new SimpleExoPlayer.Builder(Global.context).build();

        // The factory gets the cipher, key, IV and a bandwidth meter, and supplies the bytes the
        // extractor reads.
        DataSource.Factory encryptedFactory = new EncryptedFileDataSourceFactory(mCipher, skeySpec, ivParameterSpec, bandwidthMeter);
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        MediaSource enoded_mediaSource = null;
        try {

            Uri uri = Uri.fromFile(file);

            // Both the encrypted and the plain source are built from the same file URI; only the
            // token decides which one is prepared.
            enoded_mediaSource = new ExtractorMediaSource(uri, encryptedFactory, extractorsFactory, null, null);
            MediaSource det_media_source = enoded_mediaSource;
            // files stored under "/dec/" are played without decryption
            if (item_player_current.getToken().contains("/dec/")) {
                String userAgent = Util.getUserAgent(this, "Exo");

                ExtractorMediaSource.Factory mediaSourceFactory = new ExtractorMediaSource.Factory
                        (new DefaultDataSourceFactory(this, userAgent, null))
                        .setExtractorsFactory(new DefaultExtractorsFactory());
                MediaSource paramUri = mediaSourceFactory.createMediaSource(uri);
                det_media_source = paramUri;
            }
            // Prepare starts loading only; sound starts when startPlayStopFile sets
            // play-when-ready.
            mPlayer.prepare(det_media_source);

            // WAKE_MODE_LOCAL keeps the CPU awake during playback so audio goes on with the screen
            // off.
            mPlayer.setWakeMode(C.WAKE_MODE_LOCAL);


        } catch (Exception aa) {
            aa.printStackTrace();
        }


    }



}
