/*
 * Runs the startup screen. It builds the dependency graph and checks Google Play services, then
 * asks a fixed endpoint for the application config. It rebuilds the graph against the API URL that
 * config returns, then loads the sort configs and opens the main screen after a short delay. Calls
 * run in the order getConfig, getSortConfigs, then Act_Main, and each step starts only from the
 * previous step's callback. A 401 or 409 from the sort-config call clears local tables and files
 * and ends in a logout that restarts this screen. The fetched configs sit in static fields, so
 * they outlive this activity.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_Setting;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_ApplicationConfig;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.ApplicationModule;
import garvidor.companyapp.training.Network.DaggerApplicationComponent;
import garvidor.companyapp.training.Network.DaggerNetComponent;
import garvidor.companyapp.training.Network.NetComponent;
import garvidor.companyapp.training.Network.NetModule;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Activity that also serves as the UnauthorizedView, so the logout callbacks below finish on this
 * screen by restarting it in a fresh task.
 */
public class Splash extends AppCompatActivity implements UnauthorizedView{
    /**
     * Base address used only by createRetrofit, which in turn serves only the first config
     * request. Later calls go through the injected apiInterface.
     */
    public final String BASE_URL="http://panel.training-host.example/api/";
    /**
     * Request codes for the two storage permission prompts. onRequestPermissionsResult does not
     * compare them and reacts only to whether the first result was granted.
     */
    public final int PERMISSION_WRITE_REQUEST_CODE = 1;
    public final int PERMISSION_READ_REQUEST_CODE = 3;
    @Inject
    public RetrofitApiInterface apiInterface;

    /**
     * One background tile scrolls past in this many milliseconds, and the timer in setupAnimation
     * adds a new tile at the same period.
     */
    public static final int ANIMATION_DURATION = 20000; // ms
    public static final int ANIMATION_COUNT = 10000;

    /**
     * Delay before Act_Main opens after the sort configs load successfully. It is static and not
     * final, so any code can change it for later launches.
     */
    public static int SPLASH_TIME_OUT = 2000;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    public Context context;
    @BindView(R.id.cl_main)
    public LinearLayout clmain;
    /**
     * Collects every Rx subscription this screen makes, the config and logout calls included.
     */
    public CompositeDisposable disposable;
    public ClsSharedPreference sharedPreference;
    @BindView(R.id.tv_version)
    public TextView tv_version;
    /**
     * Holds the last successful sort-config response. Being static, it keeps its value after this
     * activity finishes.
     */
    public static Ser_SortConfigs ser_sortConfigs;
    public DbAdapter dbAdapter;
    public Dialog_Custom Dialog_CustomeInst;
    /**
     * Always replaced as a whole: cleared and then refilled from the server, or refilled with 25
     * default entries when the config call fails.
     */
    public static final List<Obj_Configs> CONFIGS = new ArrayList<>();
    public NetComponent mNetComponent;
    public RetrofitApiInterface apiService;
    public Timer timer;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    /**
     * Posts the delayed move to Act_Main. onDestroy clears it so a destroyed splash does not start
     * the next screen.
     */
    private final Handler splashHandler = new Handler();
    /**
     * Kept apart from the composite so onDestroy can dispose the sort-config call directly.
     */
    private Disposable sortConfigDisposable;

    // Refresh display of background.
    private void refreshDisplay(){
        // Appends one full-screen-height tile with the splash background to the tall layout. Each
        // call makes the scrolling strip one window height longer.
        AppCompatImageView appCompatImageView=new AppCompatImageView(Splash.this,null,0);
        appCompatImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Splash.getWindowHpx(Splash.this)));
        appCompatImageView.setBackgroundResource(R.drawable.bg_splash);
        clmain.addView(appCompatImageView);
    }


    /**
     * Runs as a chain: ask for read access first, then write access, and only when both are
     * granted delete the three cached directories. A denial at either step ends the chain with
     * nothing deleted.
     */
    private void Permission(){
        if (!checkPermissionReadEx()) {
            requestPermissionReadEx();
        }else {
            if (!checkPermissionWriteEx()) {

                requestPermissionWriteEx();
            }else {
                // These deletions run only after both permissions are confirmed.
                Act_Setting.deleteDirectory(new File(Global.GET_DIRECTORY_FILE_DELETE));
                Act_Setting.deleteDirectory(new File(Global.GET_DIRECTORY_FILE_VIDEO));
                Act_Setting.deleteDirectory(new File(Global.GET_DIRECTORY_FILE_CHANNEL));
            }
        }
    }
    /**
     * Granting a prompt calls Permission again, which moves to the next prompt or to the
     * deletions. This is why read and write are asked one after the other, not together.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Permission();
        }
    }
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }
    /**
     * Returns the default display height in pixels. It sets the tile height and the scroll
     * distance, so tiles and movement stay in step.
     */
    public static int getWindowHpx(Activity activity){
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return height;
    }
    /**
     * Returns true only for ConnectionResult.SUCCESS. A recoverable error shows the Play services
     * dialog with request code 1 and still returns false, so onCreate never starts the config
     * request in that case.
     */
    private boolean checkGooglePlayServicesAvailable() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (status != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                Dialog GpDialog = GooglePlayServicesUtil.getErrorDialog(status, this, 1);
                if (GpDialog != null) {
                    GpDialog.show();
                }
                return false;
            }
            return false;
        }
        return true;
    }

    private boolean checkPermissionReadEx() {
        int result = ContextCompat.checkSelfPermission(Splash.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    private boolean checkPermissionWriteEx() {
        int result = ContextCompat.checkSelfPermission(Splash.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    /**
     * Entry point of the network chain, and also what the retry buttons call. Without a connection
     * it never reaches getSortConfigs and closes this screen.
     */
    private void getConfig() {
        try {
            if (Global.NetworkConnection()) {
                rlNoWifi.setVisibility(View.GONE);
                rlRetry.setVisibility(View.GONE);
                rlLoading.setVisibility(View.VISIBLE);
                // Uses apiService, the plain Retrofit instance built from BASE_URL, because the
                // injected client is not yet pointed at the server's API URL at this stage.
                Call<Ser_ApplicationConfig> call = apiService.getConfig("YOUR_APPLICATION_ID", 12);
                call.enqueue(new Callback<Ser_ApplicationConfig>() {
                    @Override
                    public void onResponse(Call<Ser_ApplicationConfig> call, Response<Ser_ApplicationConfig> response) {
                        // Only 200 counts as a real answer. Any other HTTP code takes the same
                        // defaults as a transport failure.
                        if (response.code()==200) {
                            if (response.body().getStatus() == 1) {
                                // Rebuilds the component graph against the API URL from the
                                // response, saves that URL, and injects again. From here
                                // apiInterface, used by getSortConfigs and the logout calls, talks
                                // to the returned URL rather than the one used in onCreate.
                                mNetComponent = DaggerNetComponent.builder()
                                        .appModule(Global.appModule)
                                        .netModule(new NetModule(response.body().getApiUrl()))
                                        .build();
                                sharedPreference.setApiUrl(response.body().getApiUrl());
                                Global.applicationComponent = DaggerApplicationComponent.builder()
                                        .netComponent(mNetComponent)
                                        .applicationModule(new ApplicationModule())
                                        .build();
                                ((Global) Splash.this.getApplication()).getGitHubComponent().inject_splash(Splash.this);
                                // Index 24 is the 25th entry. The percent flag is set only when
                                // that entry has type 25, and otherwise it keeps its stored value.
                                // The defaults below also put type 25 at index 24.
                                if (response.body().getConfigs().get(24).getType() == 25) {
                                    if (response.body().getConfigs().get(24).getStatus() == 1) {
                                        sharedPreference.set_Percent_Active(true);
                                    } else {
                                        sharedPreference.set_Percent_Active(false);
                                    }
                                }
                                // Status 1 replaces CONFIGS with the server list. Any other status
                                // shows the server message and closes the screen without loading
                                // sort configs.
                                CONFIGS.clear();
                                CONFIGS.addAll(response.body().getConfigs());
                                Log.e("db => ", "db");
                            }else {
                                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                Splash.this.finish();
                                return;
                            }
                        } else {
                            // Defaults: 25 entries with types 1 to 25 and status 0, so index i
                            // holds type i + 1, and the percent flag is forced off. Writing the
                            // flag on every pass has the same result as writing it once.
                            CONFIGS.clear();
                            for (int i = 0; i < 25; i++) {
                                Obj_Configs obj_configs = new Obj_Configs();
                                obj_configs.setStatus(0);
                                sharedPreference.set_Percent_Active(false);
                                obj_configs.setType(i + 1);
                                CONFIGS.add(obj_configs);
                            }
                        }
                        getSortConfigs();
                    }

                    @Override
                    public void onFailure(Call<Ser_ApplicationConfig> call, Throwable t) {
                        // Transport failures build the same defaults as a non-200 response, so
                        // startup continues to the sort configs with everything off.
                        CONFIGS.clear();
                        for (int i = 0; i < 25; i++) {
                            Obj_Configs obj_configs = new Obj_Configs();
                            obj_configs.setStatus(0);
                            sharedPreference.set_Percent_Active(false);
                            obj_configs.setType(i + 1);
                            CONFIGS.add(obj_configs);
                        }
                        getSortConfigs();
                    }
                });
            } else {

                // Offline without a login only shows a message. Offline with a login opens the
                // offline training screen with type "train". Both cases close this screen.
                if (!sharedPreference.isLoggedIn()) {
                    Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent_offline = new Intent(context, Act_Offline_Train.class);
                    intent_offline.putExtra("type", "train");
                    context.startActivity(intent_offline);
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeWait() {
        rlLoading.setVisibility(View.GONE);
    }

    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_CODE);

    }
    private void requestPermissionWriteEx() {
        ActivityCompat.requestPermissions(Splash.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_REQUEST_CODE);
    }

    /**
     * Moves the layout up by window height times ANIMATION_COUNT over ANIMATION_DURATION times
     * ANIMATION_COUNT ms. On a 1920 px screen that is 19,200,000 px over 200,000,000 ms, one
     * window height every 20,000 ms.
     */
    private void setupAnimation() {
        int translate = 0 - getWindowHpx(Splash.this) * ANIMATION_COUNT;
        Animation animation = new TranslateAnimation(
                0,
                0,
                0,
                translate);


        // 20000 × 10000 = 200,000,000 stays below the int limit. Raising either constant much
        // further would overflow.
        animation.setDuration(ANIMATION_DURATION * ANIMATION_COUNT);
        animation.setInterpolator(new LinearInterpolator());

        clmain.startAnimation(animation);
        timer = new Timer();
        // First run is at once, then one run every ANIMATION_DURATION. TimerTask runs on a
        // background thread, so the view change is posted to the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshDisplay();
                    }
                });
            }
        }, 0, ANIMATION_DURATION);
    }

    // prepare linear height base on animation count.
    private void setupDisplay(){
        // Sizes the layout to hold ANIMATION_COUNT tiles in a row, then adds the first tile, so
        // the strip has room for the full scroll distance in setupAnimation.
        ViewGroup.LayoutParams lp=clmain.getLayoutParams();
        // ANIMATION_COUNT times.
        lp.height=getWindowHpx(Splash.this)*ANIMATION_COUNT;
        clmain.setLayoutParams(lp);
        refreshDisplay();
    }

    /**
     * Wraps the base context with ViewPump so view inflation in this activity goes through its
     * interceptors.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Both retry views restart from getConfig, so the application config and API URL are loaded
     * again before the sort configs.
     */
    @OnClick({R.id.tvAll_tryagain, R.id.tv_try_connection})
    public void clicktvAll_tryconnection() {
        getConfig();
    }
    /**
     * 60-second read and connect timeouts. The lenient Gson accepts JSON that strict parsing would
     * reject.
     */
    public Retrofit createRetrofit() {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }
    /**
     * Needs the injected apiInterface from onCreate or from the reinjection in getConfig, and
     * needs sharedPreference and dbAdapter set up. It shows the loading view before checking the
     * network.
     */
    public void getSortConfigs() {
        try {
            rlNoWifi.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
            if (Global.NetworkConnection()) {
                try {
                    // The request runs on the io scheduler and the results are handled on the main
                    // thread, so the view and Toast calls below are made on the UI thread.
                    apiInterface.getSort_Config(0, 12)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Observer<Response<Ser_SortConfigs>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Added to the composite and also kept on its own, so
                                    // onDestroy can dispose it.
                                    disposable.add(d);
                                    sortConfigDisposable = d;
                                }

                                @Override
                                public void onNext(Response<Ser_SortConfigs> response) {
                                    // 200 leads to the main screen. 401 and 409 wipe local data.
                                    // Any other code asks the user to retry.
                                    if (response.code() == 200) {
                                        ser_sortConfigs = response.body();
                                        // The value passed to setRulesUrl is the privacy status
                                        // field of the general settings, as the response gives it.
                                        sharedPreference.setRulesUrl(ser_sortConfigs.getSettings().getGeneral().getPrivacy_status());
                                        Log.e("sortconfig => ", ser_sortConfigs.toString());
                                        // Opens Act_Main after SPLASH_TIME_OUT ms and forwards the
                                        // value_link and type_link extras that started this
                                        // activity. A missing extra is passed on as null.
                                        splashHandler.postDelayed(() -> {
                                            Intent intent = new Intent(context, Act_Main.class);
                                            intent.putExtra("value_link",getIntent().getStringExtra("value_link"));
                                            intent.putExtra("type_link",getIntent().getStringExtra("type_link"));
                                            startActivity(intent);
                                            finish();
                                        }, SPLASH_TIME_OUT);

                                    } else if (response.code() == 401) {
                                        // 401: run the permission chain, which ends in deleting
                                        // cached directories. Then clear the five content tables
                                        // and show the blocking dialog, whose button starts the
                                        // logout.
                                        removeWait();
                                        Permission();
                                        dbAdapter.open();
                                        dbAdapter.DELETE_ALL_DATA_TABLE("files");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("fav_file");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("story");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("channel");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("view_file");
                                        dbAdapter.close();
                                        showdialogSingle();
                                    } else if (response.code() == 409) {
                                        removeWait();
                                        Permission();
                                        dbAdapter.open();
                                        dbAdapter.DELETE_ALL_DATA_TABLE("files");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("fav_file");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("story");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("channel");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("view_file");
                                        dbAdapter.close();
                                        SetLogOut();
                                        Toast.makeText(context, "دستگاه شما حذف شده است", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Other codes keep the loading view and add the retry view
                                        // on top.
                                        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                                        rlRetry.setVisibility(View.VISIBLE);
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Hides loading and offers retry. The retry restarts from
                                    // getConfig.
                                    removeWait();
                                    Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
                                    rlRetry.setVisibility(View.VISIBLE);

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } catch (NumberFormatException ex) {
                    // Logs with an empty message and no retry view.
                    Log.i("numberformat", "");
                }
            } else {
                rlNoWifi.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        context = this;
        // First graph uses Global.BASE_URL. The injection fills apiInterface before any request
        // runs, and getConfig may replace it after its own call succeeds.
        mNetComponent = DaggerNetComponent.builder()
                .appModule(Global.appModule)
                .netModule(new NetModule(Global.BASE_URL))
                .build();
        Global.applicationComponent = DaggerApplicationComponent.builder()
                .netComponent(mNetComponent)
                .applicationModule(new ApplicationModule())
                .build();
        ((Global) getApplication()).getGitHubComponent().inject_splash(this);
        // A separate client built from this class's BASE_URL, used only by getConfig.
        apiService=createRetrofit().create(RetrofitApiInterface.class);
        disposable = new CompositeDisposable();
        sharedPreference = new ClsSharedPreference(context);
        tv_version.setText("V 1.2.8_b 12");
        // The database is created before any request, so the 401 and 409 branches can open it.
        dbAdapter = new DbAdapter(context);
        dbAdapter.createDatabase();
        // With Play services missing, no request is made and the screen stays as laid out.
        if (checkGooglePlayServicesAvailable()) {
            getConfig();
        }

    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending post, including the delayed start of Act_Main.
        splashHandler.removeCallbacksAndMessages(null);
        if (sortConfigDisposable != null) {
            sortConfigDisposable.dispose();
        }
        super.onDestroy();
    }
    private void showdialogSingle() {
        // Mode 2 is passed to Dialog_Custom as given. The button dismisses the dialog, sends a
        // logout with the stored credentials and type 0, and then finishes this activity with the
        // scale transition.
        Dialog_CustomeInst = new Dialog_Custom(context, v1 -> {
            Dialog_CustomeInst.dismiss();
            Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
            // finish runs right after the logout request is subscribed, so the logout result
            // arrives after this screen has begun finishing. The result then starts a new Splash
            // through context.
            finish();
            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        }, 2);
        Dialog_CustomeInst.setMessag("حساب کاربری شما مسدود شده است");
        Dialog_CustomeInst.setOkText("\u062e\u064c\u0628");
        Dialog_CustomeInst.setTitle("محدودیت دسترسی");
        // Not cancelable, so the button is the only way to leave the dialog.
        Dialog_CustomeInst.setCancelable(false);
        Dialog_CustomeInst.show();
    }

    public void Logout(String uuid, String apiToken, String deviceId, String macAddress, int type) {
        // 201 goes to Responce_logout and 401 goes to SetLogOut, which sends a second logout. Any
        // other code or an error goes to the failure handlers. Each path clears the session and
        // restarts Splash.
        apiInterface.logout(uuid, apiToken, deviceId, macAddress, type, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> model) {
                        if (model.code() == 201) {
                            Responce_logout(model.body());
                        } else if (model.code() == 401) {
                            SetLogOut();
                        } else {
                            onServerFailure_logout(model.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both wait hooks from UnauthorizedView do nothing here. The logout flows use showWait and
     * removeWait.
     */
    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * All three logout handlers do the same work: clear the stored session, start Splash in a new
     * task, and show a message. The response model and error message are not read.
     */
    @Override
    public void onFailure_logout(String message) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so the restarted splash runs
        // alone with a cleared session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change model) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change model) {
        sharedPreference.logoutUser();

        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        // Shows loading, then sends a logout with the credentials from preferences. Every outcome
        // ends with the session cleared and Splash restarted.
        showWait();
        apiInterface.logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> model) {
                        removeWait();
                        // A 401 here goes straight to onServerFailure_logout, so SetLogOut never
                        // sends another request. This ends the chain started by Logout's 401
                        // branch.
                        if (model.code() == 201) {
                            Responce_logout(model.body());
                        } else if (model.code() == 401) {
                            onServerFailure_logout(model.body());
                        } else {
                            // The else branch does the same work as the three logout handlers.
                            sharedPreference.logoutUser();
                            Intent intent = new Intent(context, Splash.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                            Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A network error still clears the session locally, so the user is logged out
                    // even when the server was not reached.
                    @Override
                    public void onError(Throwable e) {
                        removeWait();
                        sharedPreference.logoutUser();
                        Intent intent = new Intent(context, Splash.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
