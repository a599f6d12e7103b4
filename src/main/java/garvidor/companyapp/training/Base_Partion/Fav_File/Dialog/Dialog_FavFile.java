/*
 * Reads a file's details from the launching intent's extras and shows its name and the chosen
 * moment. On save it builds an Obj_File from those same extras plus the typed title and note,
 * writes it through DbAdapter and closes; cancel closes without writing. The "time_file" extra is
 * a number held as text: it is parsed only for display and is stored unchanged with setTime.
 */
package garvidor.companyapp.training.Base_Partion.Fav_File.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

/**
 * Bookmarks a moment of a video or voice file: shows the file and the moment, takes a title and a
 * note, and stores the bookmark in the fav_file table (DbAdapter.INSERT_FavFile).
 */
public class Dialog_FavFile extends AppCompatActivity {

    @BindView(R.id.tv_name_file)
    public TextView tv_name_file;
    @BindView(R.id.tv_time_file)
    public TextView tv_time_file;
    @BindView(R.id.et_title)
    public EditText et_title;
    @BindView(R.id.et_content)
    public EditText et_content;

    public ClsSharedPreference sharedPreference;
    public DbAdapter dbAdapter;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the context with ViewPump so the views inflated for this dialog pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fav_file);
        ButterKnife.bind(this);
        sharedPreference = new ClsSharedPreference(this);
        dbAdapter = new DbAdapter(this);
        tv_name_file.setText(getIntent().getStringExtra("name_file"));
        tv_time_file.setText(Act_PlayFile.formatTime(parseTime(getIntent().getStringExtra("time_file"))));
    }

    /**
     * Turns the "time_file" extra into a long for formatTime. A missing or non-numeric extra gives
     * 0: Long.parseLong(null) throws NumberFormatException, which is caught here, so a bad extra
     * shows the zero moment instead of crashing.
     */
    private static long parseTime(String time) {
        try {
            return Long.parseLong(time);
        } catch (Exception e) {
            return 0;
        }
    }

    @OnClick(R.id.tv_save)
    public void tv_save() {
        String title = et_title.getText().toString().trim();
        Obj_File file = new Obj_File();
        file.setId(getIntent().getStringExtra("id_file"));
        file.setName(getIntent().getStringExtra("name_file"));
        // Only the exact text "voice" gives type 2; a null or any other value gives 1, and the
        // equals call on the literal cannot throw on null.
        file.setType("voice".equals(getIntent().getStringExtra("type_file")) ? 2 : 1);
        file.setToken(getIntent().getStringExtra("link_file"));
        file.setId_train(getIntent().getStringExtra("id_train"));
        file.setId_course(getIntent().getStringExtra("id_course"));
        // Locale.US keeps the stamp in Latin digits whatever the device language, so every stored
        // value has the same format.
        file.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime()));
        file.setName_train(getIntent().getStringExtra("train_name"));
        file.setImg_train(getIntent().getStringExtra("train_img"));
        file.setName_course(getIntent().getStringExtra("course_name"));
        file.setCourse_img(getIntent().getStringExtra("course_img"));
        file.setImg(getIntent().getStringExtra("img_file"));
        file.setTime(getIntent().getStringExtra("time_file"));
        file.setUser_id(sharedPreference.get_uuid());
        file.setStatus(0);
        // The adapter is opened for this one insert and closed right after it.
        dbAdapter.open();
        // The note is trimmed like the title, while "final_time_file" is passed on exactly as the
        // intent carries it.
        dbAdapter.INSERT_FavFile(file, title, et_content.getText().toString().trim(), getIntent().getStringExtra("final_time_file"));
        dbAdapter.close();
        Toast.makeText(this, "این لحظه ذخیره شد", Toast.LENGTH_SHORT).show();
        finish();
    }

    @OnClick(R.id.tv_cancel)
    public void tv_cancel() {
        finish();
    }
}
