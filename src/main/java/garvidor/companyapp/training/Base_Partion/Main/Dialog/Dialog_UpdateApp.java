/*
 * Shows the app-update prompt as a dialog-styled activity. It renders release notes taken from
 * shared preferences and offers three choices: download the new APK in the app, open the link in a
 * browser, or decline. The download link comes from the launching intent's "link_app" extra. The
 * in-app path runs DownloadFileAsync, which opens the progress dialog through showDialog and
 * onCreateDialog, streams the file into the external Download folder off the main thread, reports
 * percentages to that dialog, and on success hands the saved file to doInstall. Declining,
 * pressing back and a successful download each finish this activity and also the one held in
 * Act_Main.main.
 */
package garvidor.companyapp.training.Base_Partion.Main.Dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Dialog_UpdateApp extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and used as the Context for intents, the toast and the
     * FileProvider lookup, including inside the AsyncTask callbacks.
     */
    Context contInst;
    /**
     * The id passed to showDialog and dismissDialog and matched in onCreateDialog, so all three
     * calls must use the same value.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    /**
     * Created in onCreateDialog before the download starts; onProgressUpdate writes to it, so it
     * must exist before any progress is published.
     */
    private ProgressDialog mProgressDialog;
    String link_app, version_app , updatetext;
    @BindView(R.id.tvUpdate)
    RichText tvUpdate;
    ClsSharedPreference sharedPreferences;

    @SuppressLint({"WorldReadableFiles", "WorldWriteableFiles"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app);
        // Full width with height fitted to the content, so the activity looks like a dialog.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.WRAP_CONTENT);
        // Taps outside the window do not close it, so the user must pick a button or press back.
        this.setFinishOnTouchOutside(false);
        // Binding must happen before tvUpdate is used below; until then the field is still null.
        ButterKnife.bind(this);
        contInst = this;
        // Read from the launching intent, and both download buttons use this value as is.
        link_app = getIntent().getStringExtra("link_app");
        version_app = getIntent().getStringExtra("version_app");
        sharedPreferences = new ClsSharedPreference(contInst);
        updatetext=sharedPreferences.getVERSION_TEXT();

        // show the update notes; images and videos in them open on click
    tvUpdate.setRichText(updatetext, new RichText.OnRichTextImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int position) {
                // Copied into an ArrayList because putStringArrayListExtra needs that type. The
                // list holds every URL, not just the clicked one, so the viewer can page through
                // all of them.
                ArrayList<String> imagesupdate = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    imagesupdate.add(imageUrls.get(i));
                }
                // Items that contain the "ThisIsVideo" marker go to the video player with the
                // marker stripped from the name. All other items open in the picture viewer at the
                // clicked position.
                if (imageUrls.get(position).contains("ThisIsVideo")) {
                    Intent intent = new Intent(contInst, Act_VideoPlayer.class);
                    intent.putExtra("file_name", imageUrls.get(position).replace("ThisIsVideo", ""));
                    intent.putExtra("type", 1);
                    startActivity(intent);

                } else {
                    Intent intent=new Intent(contInst, Act_ShowPic_adpter.class);
                    intent.putExtra("img_count",imageUrls.size());
                    intent.putExtra("img_position",position);
                    intent.putStringArrayListExtra("img_url",imagesupdate);
                    startActivity(intent);
                }
            }
        });

        String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK, Manifest.permission.INSTALL_PACKAGES};
        // Requests the whole set when any one permission is not yet granted; see hasPermissions
        // for how that is decided.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
        // Portrait is forced only on API levels below 26.
        if (Build.VERSION.SDK_INT < 26) {
            //noinspection ResourceType
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


    }

    @OnClick(R.id.tvNotdl)
    void tvNotdl() {
        // Declining closes this prompt and also finishes the activity in Act_Main.main.
        finish();
        Act_Main.main.finish();
    }

    // Show Dialog
    protected Dialog onCreateDialog(int id) {
        // Called by showDialog from onPreExecute, and any id other than DIALOG_DOWNLOAD_PROGRESS
        // yields no dialog. The bar is horizontal and takes its value from onProgressUpdate. It
        // cannot be cancelled, so it stays on screen until onPostExecute dismisses it.
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS: //we set this to 0
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("در حال دانلود ...");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
            default:
                return null;
        }
    }

    // Download Update App
    @OnClick(R.id.tvGetApp)
    void tvGetApp() {
        // Runs the download on a background thread; the result and all UI updates come back
        // through the task's main-thread callbacks.
        new DownloadFileAsync().execute(link_app);
    }

    // Open the download link in a browser
    @OnClick(R.id.tvGetApp_explorer)
    void tvGetApp_explorer() {
        if (!link_app.startsWith("http://") && !link_app.startsWith("https://"))
            link_app = "http://" + link_app;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link_app));
        startActivity(intent);
        // Only this activity closes here; Act_Main.main is left running.
        finish();
    }

    /**
     * Takes the URL as its single parameter and publishes progress percentages as strings. It
     * returns the folder path on success, or null on any failure.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Must run before doInBackground so that mProgressDialog exists when the first
            // progress value arrives.
            showDialog(DIALOG_DOWNLOAD_PROGRESS); //Show Dialog
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // getContentLength gives -1 when the server sends no length. In that case no
                // progress is published and the bar stays at 0.
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
                //get the downloading document and save it in the external file
                String PATH = Environment.getExternalStorageDirectory().toString();
                PATH += "/Download";
                File file = new File(PATH);
                // Creates the Download folder when missing. If the folder cannot be written, the
                // FileOutputStream below throws and the task returns null.
                file.mkdirs();
                File outputFile = new File(file, "nimcat.apk");
                // Any earlier nimcat.apk is removed, so the new download starts from an empty
                // file.
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                FileOutputStream fos = new FileOutputStream(outputFile);
                InputStream is = conexion.getInputStream();
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // read returns -1 at the end of the stream, and each pass writes only the count
                // bytes actually read into the 1024-byte buffer.
                while ((count = is.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (lenghtOfFile > 0) {
                        // total is a long, so total*100 cannot overflow for large files. For
                        // example, 512000 of 1024000 bytes gives 51200000/1024000 = 50.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    fos.write(data, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
                // installed once, from onPostExecute on the main thread
                return PATH;
            } catch (Exception e) {
            }
            // Reached when any exception is thrown above, and onPostExecute treats the null as a
            // network failure.
            return null;
        }

        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            // Parses the string back into the integer percentage that doInBackground published.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            // Dismissed first on both success and failure, so the non-cancellable dialog never
            // stays on screen.
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
            // On failure, this activity stays open after the toast, so the user can retry or use
            // the browser button.
            if (unused == null) {
                Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
                return;
            }
            Act_Main.main.finish();
            // The path is rebuilt from the same pieces doInBackground used to save the file,
            // instead of being taken from the returned value.
            String PATH = Environment.getExternalStorageDirectory().toString() + "/Download";
            String RELEASE_APK_NAME = "/nimcat.apk";
            doInstall(PATH, RELEASE_APK_NAME);
            finish();
        }
    }

    private void doInstall(String location, String RELEASE_APK_NAME) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(contInst, "garvidor.companyapp.nimcat.provider", new File(location + "/" + RELEASE_APK_NAME));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent = new Intent(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(location + "/" + RELEASE_APK_NAME)),
                    "application/vnd.android.package-archive");
        }
        contInst.startActivity(intent);
    }

    /**
     * Returns false as soon as one permission is not granted. Below API 23, or with a null context
     * or null array, nothing is checked and it returns true, and an empty array also gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        // Finishes both this prompt and the activity in Act_Main.main, the same as declining, and
        // the scale animation replaces the default exit transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        finish();
        Act_Main.main.finish();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap((newBase)));
    }
}
