/*
 * About us: the company's text and how to reach it, from Get_AboutUS (through ContactPresenter).
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_AboutUs;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * initi checks the network and asks the presenter for the text. The presenter's callbacks switch
 * between the loading, content and retry layouts and fill the content.
 */
public class Act_contact extends AppCompatActivity implements ContactView {

    /**
     * rlNoWifi, rlRetry, rlLoading and sv_main are the four screen states; showWait and removeWait
     * switch between them.
     */
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.sv_main)
    ScrollView sv_main;
    @BindView(R.id.tv_about_title)
    TextView tv_about_title;
    @BindView(R.id.rt_about)
    RichText rt_about;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @Inject
    RetrofitApiInterface retrofitApiInterface;

    /**
     * Always this screen; it is kept for the presenter, the toasts and the intents built inside
     * the image listener.
     */
    Context contInst;
    ContactPresenter contactPresenter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        ((Global) getApplication()).getGitHubComponent().inject_about_us(this);
        contInst = this;
        contactPresenter = new ContactPresenter(retrofitApiInterface, this, contInst);
        initi();
    }

    void initi() {
        // Offline, only rlNoWifi shows and no request is made; both retry buttons call initi
        // again.
        if (Global.NetworkConnection()) {
            contactPresenter.getAboutUs();
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tvRetry, R.id.tvAll_tryconnection})
    public void tvAll_tryconnection() {
        initi();
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
        sv_main.setVisibility(View.GONE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        sv_main.setVisibility(View.VISIBLE);
    }

    @Override
    public void Response(Ser_AboutUs body) {
        Ser_AboutUs.Obj_AboutUs about = body.getData();
        tv_about_title.setText(about.getTitle());
        // A null description becomes an empty string so setRichText always gets text.
        rt_about.setRichText(about.getDescription() == null ? "" : about.getDescription(), new RichText.OnRichTextImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int position) {
                // A URL carrying the "ThisIsVideo" marker is a video: the marker is removed and
                // the rest goes to Act_VideoPlayer as "file_name" with type 1. Any other URL opens
                // the picture viewer at the tapped index with every URL.
                if (imageUrls.get(position).contains("ThisIsVideo")) {
                    Intent intent = new Intent(contInst, Act_VideoPlayer.class);
                    intent.putExtra("file_name", imageUrls.get(position).replace("ThisIsVideo", ""));
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(contInst, Act_ShowPic_adpter.class);
                    intent.putExtra("img_count", imageUrls.size());
                    intent.putExtra("img_position", position);
                    // Copied into an ArrayList because putStringArrayListExtra only takes that
                    // type.
                    intent.putStringArrayListExtra("img_url", new ArrayList<>(imageUrls));
                    startActivity(intent);
                }
            }
        });
        // Each line hides itself when the value is null or empty; for example, an empty email
        // leaves tv_email GONE.
        showLine(tv_phone, getString(R.string.misc_phone), about.getPhone());
        showLine(tv_email, getString(R.string.misc_email), about.getEmail());
        showLine(tv_address, getString(R.string.misc_address), about.getAddress());
    }

    /** A contact line with its label, hidden when the server sends none. */
    private void showLine(TextView textView, String label, String value) {
        if (value == null || value.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // The label and the value are joined with one space.
            textView.setText(label + " " + value);
        }
    }

    @Override
    public void onServerFailure(Ser_AboutUs body) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        // Shows rlRetry, whose tvRetry runs initi again.
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending replies from calling back into this finished screen.
        contactPresenter.disposable.dispose();
        super.onDestroy();
    }
}
