package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.Act_UploadMessage;
import garvidor.companyapp.training.R;

/**
 * Picks the kind of a new conversation for a product (extras product_uuid, type_product): text,
 * voice or video, then hands over to Act_UploadMessage (extra type_message 1 text, 2 voice,
 * 3 video). A result asked of this screen is forwarded to the upload screen.
 */
public class Act_SelectType extends AppCompatActivity {

    public static final int TYPE_TEXT = 1, TYPE_VOICE = 2, TYPE_VIDEO = 3;
    public String product_uuid;
    public int type_product;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_type);
        ButterKnife.bind(this);
        product_uuid = getIntent().getStringExtra("product_uuid");
        type_product = getIntent().getIntExtra("type_product", 1);
    }

    @OnClick(R.id.tv_text)
    void tv_text() {
        open(TYPE_TEXT);
    }

    @OnClick(R.id.tv_voice)
    void tv_voice() {
        open(TYPE_VOICE);
    }

    @OnClick(R.id.tv_video)
    void tv_video() {
        open(TYPE_VIDEO);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    private void open(int type_message) {
        Intent intent = new Intent(this, Act_UploadMessage.class);
        intent.putExtra("product_uuid", product_uuid);
        intent.putExtra("type_product", type_product);
        intent.putExtra("type_message", type_message);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }
}
