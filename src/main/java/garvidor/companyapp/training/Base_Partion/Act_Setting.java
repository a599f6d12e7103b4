/*
 * Settings screen that stores the auto-play toggle and the font size in ClsSharedPreference, and
 * offers buttons that wipe downloaded content by category. Each wipe first checks whether
 * PlayerService is running. If it is, a dialog offers to stop playback before the delete
 * confirmation appears. Confirming clears the matching DbAdapter rows and Global directories,
 * closes the screen and shows a toast. A new font size takes effect only after Submit, which
 * relaunches the app. The channel section can be hidden by an entry in Splash.CONFIGS.
 */
package garvidor.companyapp.training.Base_Partion;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

public class Act_Setting extends AppCompatActivity {
    public Context contInst;
    public ClsSharedPreference sharedPreference;
    /**
     * Holds whichever dialog was built last. Both listeners dismiss through this field, so each
     * new dialog replaces the one stored before.
     */
    public Dialog_Custom Dialog_CustomeInst;
    public DbAdapter dbInst;
    public List<Obj_Configs> configs;
    @BindView(R.id.swType_autoplay)
    public Switch swType_autoplay;

    @BindView(R.id.rb_small)
    public RadioButton rb_small;

    @BindView(R.id.rb_medium)
    public RadioButton rb_medium;

    @BindView(R.id.rb_large)
    public RadioButton rb_large;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.cl_chanal)
    public ConstraintLayout cl_chanal;

    /**
     * Wraps the base context with ViewPump so every view inflated for this screen passes through
     * the ViewPump interceptors.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);
        ButterKnife.bind(this);
        contInst = Act_Setting.this;
        dbInst = new DbAdapter(contInst);
        this.tv_title.setText(R.string.setting);
        sharedPreference = new ClsSharedPreference(contInst);
        // Starts the switch from the stored value. Any later change is saved by click(), not by a
        // Submit press.
        boolean isAuto_play = sharedPreference.get_auto_play();
        if (isAuto_play) {
            swType_autoplay.setChecked(true);
        } else {
            swType_autoplay.setChecked(false);
        }
        // Requests storage read and write together with request code 1 when any one of them is
        // missing.
        String PERMISSION_STORAGE[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!hasPermissions(this, PERMISSION_STORAGE)) {
            ActivityCompat.requestPermissions(this, PERMISSION_STORAGE, 1);        //request all of permission
        }

        String size_font = sharedPreference.get_font_size();
        changeDefaultFont(size_font);
        setConfig();
    }

    /**
     * Runs after the switch has toggled, so isChecked() already shows the new state, and the
     * preference is written at once.
     */
    @OnClick(R.id.swType_autoplay)
    public void click() {
        if (swType_autoplay.isChecked()) {
            sharedPreference.set_auto_play(true);
        } else {
            sharedPreference.set_auto_play(false);
        }
    }

    /**
     * Checks the button that matches the stored string. Any value other than "Small", "Medium" or
     * "Large" falls back to Medium.
     */
    private void changeDefaultFont(String size_font) {
        if (size_font.equals("Small")) {
            rb_small.setChecked(true);
        } else {
            if (size_font.equals("Medium")) {
                rb_medium.setChecked(true);
            } else if (size_font.equals("Large")) {
                rb_large.setChecked(true);
            } else {
                rb_medium.setChecked(true);
            }
        }
    }

    /**
     * The text labels only check their radio button. Nothing is stored until tv_submit.
     */
    @OnClick(R.id.tv_large)
    public void tv_large() {
        rb_large.setChecked(true);
    }

    @OnClick(R.id.tv_small)
    public void tv_small() {
        rb_small.setChecked(true);
    }

    @OnClick(R.id.tv_medium)
    public void tv_medium() {
        rb_medium.setChecked(true);
    }

    /**
     * Stores the chosen size, then starts the package's launch intent with CLEAR_TOP and NEW_TASK
     * and finishes. Screens are rebuilt from the launcher and read the new size.
     */
    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        changeFontSize();
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mStartActivity);
        finish();
    }

    /**
     * Each button is tested on its own, so if none is checked the stored size is unchanged. If
     * more than one were checked, the last match (Large) would win.
     */
    private void changeFontSize() {

        if (rb_small.isChecked()) {
            sharedPreference.set_font_size("Small");
        }
        if (rb_medium.isChecked()) {
            sharedPreference.set_font_size("Medium");
        }
        if (rb_large.isChecked()) {
            sharedPreference.set_font_size("Large");
        }
    }

    @OnClick(R.id.iv_back)
    public void Back() {
        finish();
    }

    /**
     * Recursive depth-first delete. Files and subdirectories go first, because File.delete only
     * removes an empty directory. The result reflects only the deletion of path itself, so it is
     * false if path did not exist or if any child survived.
     */
    public static boolean deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            // listFiles returns null when the directory cannot be read
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        deleteDirectory(files[i]);
                    } else {
                        files[i].delete();
                    }
                }
            }
        }
        return (path.delete());
    }

    /**
     * Every delete button passes a type key. The same key later selects the branch in
     * showDialogRemoveData, so the two sets of strings must match.
     */
    @OnClick(R.id.tv_delete_canal)
    public void rl_delete_channel() {
        if (isMyServiceRunning(PlayerService.class)) {
            dialog_stopservice("channel");
        } else {
            showDialogRemoveData("channel");
        }
    }

    @OnClick(R.id.tv_all_delete)
    public void rl_delete_all() {
        if (isMyServiceRunning(PlayerService.class)) {
            dialog_stopservice("all");
        } else {
            showDialogRemoveData("all");
        }
    }

    @OnClick(R.id.tv_delete_video)
    public void rl_delete_video() {
        if (isMyServiceRunning(PlayerService.class)) {
            dialog_stopservice("video");
        } else {
            showDialogRemoveData("video");
        }
    }

    @OnClick(R.id.tv_delete_image)
    public void tv_delete_image() {
        if (isMyServiceRunning(PlayerService.class)) {
            dialog_stopservice("image");
        } else {
            showDialogRemoveData("image");
        }
    }

    @OnClick(R.id.tv_delete_voice)
    public void rl_delete_voice() {
        if (isMyServiceRunning(PlayerService.class)) {
            dialog_stopservice("voice");
        } else {
            showDialogRemoveData("voice");
        }
    }

    @OnClick(R.id.tv_delete_pdf)
    public void rl_delete_pdf() {
        if (isMyServiceRunning(PlayerService.class)) {
            dialog_stopservice("pdf");
        } else {
            showDialogRemoveData("pdf");
        }
    }


    /**
     * Returns true below API 23, where permissions are granted at install time, and also when
     * context or permissions is null. Otherwise it returns false at the first permission that is
     * not granted.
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
     * Scans the running services reported by ActivityManager and compares fully qualified class
     * names against serviceClass.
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

    /**
     * Hides the channel section when config entry 22 has type 23 and status 0. A null or too-short
     * list throws, the exception is caught, and the section stays visible.
     */
    private void setConfig() {
        try {
            configs = Splash.CONFIGS;
            if (configs.get(22).getType() == 23 && configs.get(22).getStatus() == 0) {
                cl_chanal.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The OK listener checks the service again before sending the stop action, because it may have
     * ended while the dialog was open. It then goes on to the delete confirmation. Cancel only
     * dismisses, so nothing is deleted.
     */
    private void dialog_stopservice(String type1) {
        final String type = type1;
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                if (isMyServiceRunning(PlayerService.class)) {
                    Intent service = new Intent(contInst, PlayerService.class);
                    // PlayerService must recognise this exact action string as its stop command.
                    service.setAction("garvidor.company.training.component.action.stopservicep");
                    startService(service);
                }
                showDialogRemoveData(type);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("توقف پخش");
        Dialog_CustomeInst.setMessag("پخش فایل صوتی متوقف شود؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("نه،ادامه بده");
        Dialog_CustomeInst.show();
    }

    /**
     * Confirmation dialog for a wipe. The cases map image, video, voice and pdf to type codes "0",
     * "1", "2" and "3" for the DbAdapter calls. The files on disk are removed after the table
     * rows.
     */
    private void showDialogRemoveData(String type_file) {
        final String type = type_file;
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                String msg = "";
                switch (type) {
                    // Empties the files and fav_file tables, then removes the general delete
                    // directory and the video directory.
                    case "all": {
                        // Every branch opens the adapter just before its queries and closes it
                        // right after.
                        dbInst.open();
                        dbInst.DELETE_ALL_DATA_TABLE("files");
                        dbInst.DELETE_ALL_DATA_TABLE("fav_file");
                        dbInst.close();
                        File file = new File(Global.GET_DIRECTORY_FILE_DELETE);
                        deleteDirectory(file);
                        file = new File(Global.GET_DIRECTORY_FILE_VIDEO);
                        deleteDirectory(file);
                        msg = "تمامی فایل ها حذف گردید";
                        break;
                    }
                    // Removes the channel directory only and leaves the database untouched.
                    case "channel": {
                        File file = new File(Global.GET_DIRECTORY_FILE_CHANNEL);
                        deleteDirectory(file);
                        msg = "تمامی فایل های کانال حذف گردید";
                        break;
                    }
                    case "video": {
                        dbInst.open();
                        dbInst.DELETE_BYTYPE_DOWNLOAD("1");
                        dbInst.DELETE_BYTYPE_Fav("1");
                        dbInst.close();
                        File file = new File(Global.GET_DIRECTORY_FILE_VIDEO);
                        deleteDirectory(file);
                        msg = "تمامی فایل های ویدیویی حذف گردید";
                        break;
                    }
                    case "voice": {
                        dbInst.open();
                        dbInst.DELETE_BYTYPE_DOWNLOAD("2");
                        dbInst.DELETE_BYTYPE_Fav("2");
                        dbInst.close();
                        File file = new File(Global.GET_DIRECTORY_FILE_VOICE_DELETE);
                        deleteDirectory(file);
                        msg = "تمامی فایل های صوتی حذف گردید";
                        break;
                    }
                    case "pdf": {
                        dbInst.open();
                        dbInst.DELETE_BYTYPE_DOWNLOAD("3");
                        dbInst.close();
                        File file = new File(Global.GET_DIRECTORY_FILE_PDF_DELETE);
                        deleteDirectory(file);
                        msg = "تمامی فایل های متنی حذف گردید";
                        break;
                    }
                    case "image": {
                        dbInst.open();
                        dbInst.DELETE_BYTYPE_DOWNLOAD("0");
                        dbInst.DELETE_BYTYPE_Fav("0");
                        dbInst.close();
                        File file = new File(Global.GET_DIRECTORY_FILE_IMAGE);
                        deleteDirectory(file);
                        msg = "تمامی فایل های عکسی حذف گردید";
                        break;
                    }
                }

                // The screen closes on every confirmed wipe. A type with no case would leave msg
                // empty, so the toast would be blank.
                finish();

                Toast.makeText(contInst, msg, Toast.LENGTH_SHORT).show();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("تمامی فایل های دانلود شده حذف شود؟");
        Dialog_CustomeInst.setOkText("بلی ، حذف شود");
        Dialog_CustomeInst.setCancelText("خیر");
        Dialog_CustomeInst.setTitle("حذف داده های نرم افزاری");
        Dialog_CustomeInst.show();
    }
}
