/*
 * One teacher: photo, name, number of trainings, a description that folds and unfolds, links to the
 * teacher's social pages (opened outside the app) and the teacher's trainings. Started by
 * Adapter_Teachers_list with the teacher's uuid in "m_uuid"; the data comes from teachersingle.
 */
package garvidor.companyapp.training.Base_Partion.Teachers.Activity.TeachersSingle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Teachers.Model.Ser_Teacher_Single;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_TrainsProduct_All;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Serves as both views of TeachersSinglePreseter: TeachersSingleView for the teacher load, and
 * UnauthorizedView, so SetLogOut and the logout callbacks are handled here too.
 */
public class Act_Teachers_Single extends AppCompatActivity implements TeachersSingleView, UnauthorizedView {

    /**
     * Four panes share the screen: loading, no connection, retry, and the content in cl_main.
     * showWait, removeWait, the failure callbacks and initi_list switch between them.
     */
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.cl_main)
    ConstraintLayout cl_main;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_teacher_img)
    ImageView iv_teacher_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_count_course)
    TextView tv_count_course;
    @BindView(R.id.rt_desc)
    RichText rt_desc;
    @BindView(R.id.llbutton_toggle)
    LinearLayout llbutton_toggle;
    @BindView(R.id.ll_desc)
    LinearLayout ll_desc;
    @BindView(R.id.tvexpandview)
    TextView tvexpandview;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tvNoitem)
    TextView tvNoitem;
    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;
    @BindView(R.id.iv_telegram)
    ImageView iv_telegram;
    @BindView(R.id.iv_tweiter)
    ImageView iv_tweiter;
    @BindView(R.id.iv_insta)
    ImageView iv_insta;
    @BindView(R.id.iv_facebook)
    ImageView iv_facebook;
    @BindView(R.id.cl_socialnetwork)
    LinearLayout cl_socialnetwork;

    /**
     * Filled by inject_teacher_single in onCreate and null until then, so the presenter has to be
     * built after injection.
     */
    @Inject
    RetrofitApiInterface retrofitApiInterface;

    Context contInst;
    ClsSharedPreference sharedPreference;
    TeachersSinglePreseter teachersSinglePreseter;
    Adapter_TrainsProduct_All adapter;
    List<Obj_Data> listinfo;
    String m_uuid;
    /**
     * The social links start as "" and Responce replaces them with non-null strings, so openLink
     * never receives null.
     */
    String telegram = "", twitter = "", instagram = "", facebook = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump makes every view this activity inflates pass
        // through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachers_single);
        // Binding has to follow setContentView, because ButterKnife looks up the @BindView fields
        // and @OnClick targets in the inflated layout.
        ButterKnife.bind(this);
        ((Global) getApplication()).getGitHubComponent().inject_teacher_single(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        // Created after injection so it receives a non-null API; this activity is passed twice, as
        // the teacher view and as the unauthorized view.
        teachersSinglePreseter = new TeachersSinglePreseter(retrofitApiInterface, this, this);
        // The uuid comes from Adapter_Teachers_list; if the extra is absent it stays null and is
        // sent as it is.
        m_uuid = getIntent().getStringExtra("m_uuid");

        listinfo = new ArrayList<>();
        // The adapter is not attached yet; Responce fills listinfo and then sets the adapter on
        // rv_list.
        adapter = new Adapter_TrainsProduct_All(contInst, "train");
        rv_list.setLayoutManager(new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false));
        rv_list.setNestedScrollingEnabled(false);

        // The description opens and folds from its button; the button shows what a tap will do.
        llbutton_toggle.setOnClickListener(view -> {
            if (rt_desc.isExpanded()) {
                rt_desc.collapse();
                tvexpandview.setText(R.string.loadmoretext);
            } else {
                rt_desc.expand();
                tvexpandview.setText(R.string.cloaseloadmoretext);
            }
        });
        initi_list();
    }

    /**
     * Requests the teacher only when Global reports a connection; offline, it just reveals the
     * no-connection pane. The retry controls call back here, and the 0 passed to get_Teacher is
     * fixed.
     */
    void initi_list() {
        if (Global.NetworkConnection()) {
            teachersSinglePreseter.get_Teacher(sharedPreference.get_api_token(), 0, m_uuid);
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both retry controls rerun the whole load, so any failure can be retried the same way.
     */
    @OnClick({R.id.tvRetry, R.id.tvAll_tryconnection})
    public void tvAll_tryconnection(View view) {
        initi_list();
    }

    @OnClick(R.id.iv_back)
    public void ivback() {
        finish();
    }

    /**
     * Each icon opens its stored link. Responce hides any icon whose link is empty, so a visible
     * icon always has a non-empty link.
     */
    @OnClick(R.id.iv_telegram)
    public void iv_telegram() {
        openLink(telegram);
    }

    @OnClick(R.id.iv_tweiter)
    public void iv_tweiter() {
        openLink(twitter);
    }

    @OnClick(R.id.iv_insta)
    public void iv_insta() {
        openLink(instagram);
    }

    @OnClick(R.id.iv_facebook)
    public void iv_facebook() {
        openLink(facebook);
    }

    /** Opens a social page in the app that handles it (browser or the network's own app). */
    private void openLink(String link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            // When no app can view the URI, startActivity throws ActivityNotFoundException; it is
            // only logged, so the tap does nothing visible.
            e.printStackTrace();
        }
    }

    /**
     * Hides every other pane and the content while loading, including the small progress view
     * pv_loadingbt.
     */
    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
        cl_main.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    /**
     * Reveals cl_main and hides all three other panes.
     */
    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        cl_main.setVisibility(View.VISIBLE);
    }

    @Override
    public void Responce(Ser_Teacher_Single body) {
        // Expects data and information to be present; the full name fills both the toolbar title
        // and the name field.
        Ser_Teacher_Single.Obj_Information information = body.getData().getInformation();
        tv_title.setText(information.getFullName());
        tv_name.setText(information.getFullName());
        // The count is followed by the Persian label for training course, so 5 gives "5 دوره
        // آموزشی".
        tv_count_course.setText(information.getProductCount() + " دوره آموزشی");
        // The image path is appended to the file base address stored in shared preferences. The
        // picture is cropped to a circle, cached on disk in both original and transformed forms,
        // and shown without a fade.
        Glide.with(contInst).load(sharedPreference.get_file_url() + information.getImage()).placeholder(R.drawable.ic_placholder).apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(iv_teacher_img);

        rt_desc.setRichText(information.getDescription(), new RichText.OnRichTextImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int clickedPosition) {
                // An address carrying the ThisIsVideo marker opens the video player, with
                // file_name set to the address minus every occurrence of the marker and type set
                // to 1. Any other address opens the picture viewer.
                if (imageUrls.get(clickedPosition).contains("ThisIsVideo")) {
                    Intent intent = new Intent(contInst, Act_VideoPlayer.class);
                    intent.putExtra("file_name", imageUrls.get(clickedPosition).replace("ThisIsVideo", ""));
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(contInst, Act_ShowPic_adpter.class);
                    // The viewer gets the whole image list with the tapped index, so it can open
                    // on that picture and page through the rest; img_count always equals the
                    // list's size.
                    intent.putExtra("img_count", imageUrls.size());
                    intent.putExtra("img_position", clickedPosition);
                    intent.putStringArrayListExtra("img_url", new ArrayList<>(imageUrls));
                    startActivity(intent);
                }
            }
        });
        // The fold button is shown only when the text is longer than the folded height.
        rt_desc.post(() -> llbutton_toggle.setVisibility(rt_desc.getLineCount() > rt_desc.getMaxLines() ? View.VISIBLE : View.GONE));

        // A null link becomes "", so the isEmpty checks below and openLink only deal with one
        // empty form.
        telegram = information.getTelegram() == null ? "" : information.getTelegram();
        twitter = information.getTwitter() == null ? "" : information.getTwitter();
        instagram = information.getInstagram() == null ? "" : information.getInstagram();
        facebook = information.getFacebook() == null ? "" : information.getFacebook();
        iv_telegram.setVisibility(telegram.isEmpty() ? View.GONE : View.VISIBLE);
        iv_tweiter.setVisibility(twitter.isEmpty() ? View.GONE : View.VISIBLE);
        iv_insta.setVisibility(instagram.isEmpty() ? View.GONE : View.VISIBLE);
        iv_facebook.setVisibility(facebook.isEmpty() ? View.GONE : View.VISIBLE);
        // The social row is hidden only when all four links are empty; with just instagram set,
        // the row shows one icon.
        cl_socialnetwork.setVisibility(telegram.isEmpty() && twitter.isEmpty() && instagram.isEmpty() && facebook.isEmpty() ? View.GONE : View.VISIBLE);

        // Clearing first keeps a repeated load from duplicating rows; data.list has to be present,
        // because addAll reads it.
        listinfo.clear();
        listinfo.addAll(body.getData().getList());
        adapter.setData(listinfo);
        rv_list.setAdapter(adapter);
        // The Persian message says no course was found, and it appears only for an empty list.
        tvNoitem.setText("دوره ای یافت نشد");
        tvNoitem.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The server's body is not read; a toast and the retry pane are all the user sees.
     */
    @Override
    public void onServerFailure(Ser_Teacher_Single body) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * The error text is not shown; the user gets the generic server error toast and the retry
     * pane.
     */
    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the logout request with the stored uuid, token and device identifiers, then calls
     * session_ended at once without waiting for that request's answer.
     */
    @Override
    public void SetLogOut() {
        teachersSinglePreseter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
        UnauthorizedPresenter.session_ended(this, sharedPreference);
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * Failure here, server failure and success below all make the same logged_out call, whatever
     * the server answers to the logout request.
     */
    @Override
    public void onFailure_logout(String message) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    /**
     * The presenter's onDestroy runs before the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        teachersSinglePreseter.onDestroy();
        super.onDestroy();
    }
}
