package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/** One forum topic and its replies (extra "message_uuid"; from a forum row and the "forum" push). */
public class Act_ForumSingle extends AppCompatActivity implements ForumSingleView, UnauthorizedView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_user)
    ImageView iv_user;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_created_time)
    TextView tv_created_time;
    @BindView(R.id.tv_post_title)
    TextView tv_post_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_count_view)
    TextView tv_count_view;
    @BindView(R.id.tv_count_like)
    TextView tv_count_like;
    @BindView(R.id.tv_count_dislike)
    TextView tv_count_dislike;
    @BindView(R.id.tv_count_reply)
    TextView tv_count_reply;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tvNoitem)
    TextView tvNotItem;
    @BindView(R.id.sv_Main)
    ScrollView sv_Main;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @Inject
    RetrofitApiInterface retrofitApiInterface;
    public Context contInst;
    public ClsSharedPreference sharedPreference;
    public ForumSinglePresenter forumSinglePresenter;
    public Adapter_Message adapter;
    public String message_uuid;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_single);
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_froum_single(this);
        forumSinglePresenter = new ForumSinglePresenter(retrofitApiInterface, this, this);
        message_uuid = getIntent().getStringExtra("message_uuid");
        tv_title.setText("انجمن");
        adapter = new Adapter_Message(contInst, 0);
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setLayoutManager(new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false));
        initi_single();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        forumSinglePresenter.onDestroy();
    }

    public void initi_single() {
        if (Global.NetworkConnection()) {
            forumSinglePresenter.GetSingle(sharedPreference.get_api_token(), sharedPreference.get_uuid(), message_uuid);
        } else {
            sv_Main.setVisibility(View.GONE);
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void Response(Ser_Message_Single ser_message_single) {
        Obj_Message topic = ser_message_single.getData();
        Glide.with(contInst).load(sharedPreference.get_file_url() + topic.getUser().getAvatar())
                .placeholder(R.drawable.ic_user_placeholder).circleCrop().into(iv_user);
        tv_name.setText(topic.getUser().getName() + " " + topic.getUser().getFamily());
        tv_category.setText(topic.getCategory());
        tv_created_time.setText(new Number_Formater_Aln().replaceEngToArb(topic.getCreated_at()));
        tv_post_title.setText(topic.getTitle());
        tv_desc.setText(topic.getDescription());
        tv_count_view.setText(topic.getSeen_count() + " بار ");
        tv_count_like.setText(topic.getLikes_count() + "");
        tv_count_dislike.setText(topic.getDisLikes_count() + "");
        tv_count_reply.setText(topic.getAnswer_count() + " پاسخ ");
        adapter.setData(ser_message_single.getReplies());
        rv_list.setAdapter(adapter);
        tvNotItem.setVisibility(ser_message_single.getReplies().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_back)
    public void iv_back() {
        finish();
    }

    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection(View v) {
        initi_single();
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        sv_Main.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        sv_Main.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(String message) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        sv_Main.setVisibility(View.GONE);
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        sv_Main.setVisibility(View.GONE);
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetLogOut() {
        forumSinglePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                Global.getDeviceId_2(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
    }

    @Override
    public void onFailure_logout(String message) {
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
    }
}
