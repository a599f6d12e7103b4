/*
 * Downloads one file in a background task and shows its percentage. onCreate reads the extras,
 * sets the label to 0% and starts DownloadFileAsync on the stored file URL plus link. The task
 * publishes percentages to the bar and label. onPostExecute shows a success or failure toast and
 * closes the screen. The cancel button only finishes the screen, and onDestroy then cancels the
 * task.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Downloads a channel post's video or voice (extras "link" = path under the file URL, "name_file" =
 * the local name, "text" = post title, "channel_name") into Global.GET_DIRECTORY_FILE_CHANNEL, with
 * its progress. Once the whole file is there the post's row plays it (Act_VideoPlayer type 2 or
 * Dialog_Play_Voice "chat").
 */
public class Dialog_Downloading extends AppCompatActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_channel)
    TextView tv_channel;
    @BindView(R.id.pb_download)
    ProgressBar pb_download;
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    public ClsSharedPreference sharedPreference;
    /**
     * link is relative to the stored file URL; name_file is the final local name, and the download
     * is written first to name_file plus ".temp".
     */
    public String link, name_file;
    public DownloadFileAsync downloadFileAsync;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_downloading);
        ButterKnife.bind(this);
        // Touches outside do not close the screen; tv_cancel is the way out.
        setFinishOnTouchOutside(false);
        sharedPreference = new ClsSharedPreference(this);
        link = getIntent().getStringExtra("link");
        name_file = getIntent().getStringExtra("name_file");
        tv_title.setText(getIntent().getStringExtra("text"));
        tv_channel.setText(getIntent().getStringExtra("channel_name"));
        tv_percent.setText("0%");
        downloadFileAsync = new DownloadFileAsync();
        // The request goes to the stored file URL followed by link.
        downloadFileAsync.execute(sharedPreference.get_file_url() + link);
    }

    @OnClick(R.id.tv_cancel)
    public void tv_cancel() {
        // finish leads to onDestroy, which cancels the running task.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving before the end stops the download; its partial file is removed.
        downloadFileAsync.cancel(true);
    }

    /** Writes the file under a temporary name and gives it its own name only once it is whole. */
    public class DownloadFileAsync extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... urls) {
            File dir = new File(Global.GET_DIRECTORY_FILE_CHANNEL);
            // The result is ignored; if the folder cannot be made, opening the output stream
            // throws and the catch returns false.
            dir.mkdirs();
            File temp = new File(dir, name_file + ".temp");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                connection.connect();
                // A non-200 reply returns false before the temporary file is created.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
                // getContentLength is -1 when the server sends no length, and then no progress is
                // published.
                long length = connection.getContentLength();
                long total = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    // Cancellation is checked once per chunk of up to 8192 bytes, so a cancel
                    // stops the loop within one more read.
                    for (int count; (count = in.read(buffer)) != -1; ) {
                        if (isCancelled()) break;
                        out.write(buffer, 0, count);
                        total += count;
                        // Uses long arithmetic so large files do not overflow: total 500000 of
                        // length 2000000 gives 50000000 / 2000000 = 25 percent.
                        if (length > 0) publishProgress((int) (total * 100 / length));
                    }
                }
                connection.disconnect();
                // A cancelled run leaves no partial file behind and reports failure.
                if (isCancelled()) {
                    temp.delete();
                    return false;
                }
                // The file appears under name_file only after the whole body was written, so a
                // file with that name is complete; the rename's result is the task's result.
                return temp.renameTo(new File(dir, name_file));
            } catch (Exception e) {
                // Any URL, connection or write error removes the partial temporary file.
                temp.delete();
                return false;
            } finally {
                if (connection != null) connection.disconnect();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Runs on the main thread with the value given to publishProgress.
            pb_download.setProgress(progress[0]);
            tv_percent.setText(progress[0] + "%");
        }

        @Override
        protected void onPostExecute(Boolean done) {
            // AsyncTask does not call this after a cancel, so a cancelled download closes without
            // a toast.
            Toast.makeText(Dialog_Downloading.this, done ? R.string.download_done_sample : R.string.errorconnection, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
