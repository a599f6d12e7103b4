/*
 * Lets the user compose one conversation for a product and send it to the server. onCreate reads
 * the product and the two type extras, titles the screen by message type and shows the file row
 * only for voice and video. tv_select_file opens a system picker, and onActivityResult reads the
 * chosen file whole into memory as Base64. tv_send checks the input and the network, then hands
 * everything to UploadMessagePresenter, whose callbacks toggle the send button and spinner and
 * report the result. A 401 reply starts a logout through UnauthorizedPresenter, and every logout
 * outcome ends in logged_out.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_SelectType;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Writes and sends one conversation for a product (extras product_uuid, type_product,
 * type_message from Act_SelectType): a text, or a voice or video file picked from the device with
 * an optional text. On success the comments of the product are marked stale (StatusComments) and
 * the screen closes with RESULT_OK.
 */
public class Act_UploadMessage extends AppCompatActivity implements UploadMessageView, UnauthorizedView {

    /**
     * Request code for the file picker; onActivityResult ignores any result that does not carry
     * it.
     */
    public static final int PICK_FILE = 1;

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.edt_description)
    public EditText edt_description;
    @BindView(R.id.ll_file)
    public LinearLayout ll_file;
    @BindView(R.id.tv_file_name)
    public TextView tv_file_name;
    @BindView(R.id.tv_send)
    public TextView tv_send;
    @BindView(R.id.pb_send)
    public AVLoadingIndicatorView pb_send;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    public UploadMessagePresenter uploadMessagePresenter;
    public ClsSharedPreference sharedPreference;
    public Context context;
    /**
     * Both start empty, and an empty file_data is what blocks sending a voice or video message
     * until a file has been read.
     */
    public String product_uuid, file_name = "", file_data = "";
    public int type_product, type_message;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_message);
        ButterKnife.bind(this);
        context = this;
        sharedPreference = new ClsSharedPreference(context);
        ((Global) getApplication()).getGitHubComponent().inject_upload_question(this);
        uploadMessagePresenter = new UploadMessagePresenter(retrofitApiInterface, this, this);

        product_uuid = getIntent().getStringExtra("product_uuid");
        // Without the extras, type_product falls back to 1 and the message to a text message.
        type_product = getIntent().getIntExtra("type_product", 1);
        type_message = getIntent().getIntExtra("type_message", Act_SelectType.TYPE_TEXT);
        switch (type_message) {
            case Act_SelectType.TYPE_VOICE:
                tv_title.setText(R.string.conversation_voice);
                break;
            case Act_SelectType.TYPE_VIDEO:
                tv_title.setText(R.string.conversation_video);
                break;
            default:
                tv_title.setText(R.string.conversation_text);
                break;
        }
        // Text messages need no file, so the picker row is hidden; voice and video show it.
        ll_file.setVisibility(type_message == Act_SelectType.TYPE_TEXT ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_select_file)
    void tv_select_file() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Voice asks for audio files; any other type, video included, asks for video files.
        intent.setType(type_message == Act_SelectType.TYPE_VOICE ? "audio/*" : "video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file)), PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the picker was cancelled, belongs to another request or gave no uri,
        // so the previously read file stays selected.
        if (requestCode != PICK_FILE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies the stream in 8 KB chunks until read returns -1 at the end; a 3 MB file takes
            // 384 reads.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            // NO_WRAP gives a single line with no line breaks; the whole file is held in memory,
            // once as bytes and once as text.
            file_data = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            // The uri's last path segment becomes the name shown and sent, or "file" when there is
            // none.
            file_name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment();
            tv_file_name.setText(file_name);
        } catch (Exception e) {
            // Any failure clears the selection, so a half-read file is not left ready to send.
            file_data = "";
            file_name = "";
            tv_file_name.setText("");
            Toast.makeText(context, R.string.file_not_read, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_send)
    void tv_send() {
        // Trimmed, so a text of only spaces counts as empty.
        String description = edt_description.getText().toString().trim();
        // Checks run in order: text present for a text message, a file for voice or video, then a
        // connection. Only when all pass is the request sent, and the description goes along even
        // when it is empty.
        if (type_message == Act_SelectType.TYPE_TEXT && description.isEmpty()) {
            Toast.makeText(context, R.string.conversation_empty, Toast.LENGTH_SHORT).show();
        } else if (type_message != Act_SelectType.TYPE_TEXT && file_data.isEmpty()) {
            Toast.makeText(context, R.string.select_file, Toast.LENGTH_SHORT).show();
        } else if (!Global.NetworkConnection()) {
            Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();
        } else {
            uploadMessagePresenter.Send(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid,
                    type_product, type_message, description, file_name, file_data);
        }
    }

    @Override
    public void showWait() {
        // The send button is hidden, not just disabled, while the request runs, so it cannot be
        // tapped twice.
        tv_send.setVisibility(View.INVISIBLE);
        pb_send.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        tv_send.setVisibility(View.VISIBLE);
        pb_send.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Status_Change ser_status_change) {
        Toast.makeText(context, ser_status_change.getMessage(), Toast.LENGTH_SHORT).show();
        // The server's message is shown either way, but only a true status closes the screen.
        if (ser_status_change.isStatus()) {
            // Frg_Comments reads this flag in onResume and reloads its list when it is false.
            sharedPreference.SetStatusComments(false);
            setResult(RESULT_OK, new Intent().putExtra("product_uuid", product_uuid));
            finish();
        }
    }

    @Override
    public void onServerFailure(Ser_Status_Change ser_status_change) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        // On a 401 reply the presenter calls this, and UnauthorizedPresenter runs the logout with
        // this screen's preferences and presenter.
        UnauthorizedPresenter.SetLogOut(this, sharedPreference, uploadMessagePresenter);
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void onFailure_logout(String message) {
        // A failed logout request still logs the user out locally, the same as a successful one.
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change model) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void Responce_logout(Ser_Status_Change model) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    protected void onDestroy() {
        uploadMessagePresenter.onDestroy();
        super.onDestroy();
    }
}
