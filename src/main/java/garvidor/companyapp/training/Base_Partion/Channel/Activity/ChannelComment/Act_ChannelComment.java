package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * The comments of a channel post (extra "messageTitle_uuid"; from a post and the
 * "commentchannelpost" push), newest first, and a box that sends one.
 */
public class Act_ChannelComment extends AppCompatActivity implements ChannelCommentView, UnauthorizedView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;
    @BindView(R.id.tvNoitem)
    TextView tvNotItem;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.pv_send)
    ProgressView pv_send;
    @Inject
    RetrofitApiInterface retrofitApiInterface;
    public Context contInst;
    public ClsSharedPreference sharedPreference;
    public ChannelCommentPresenter channelCommentPresenter;
    public Adapter_Message adapter;
    public LinearLayoutManager mLayoutManager;
    public List<Obj_Message> listinfo;
    public int current_paging = 1;
    public boolean mHaveMoreDataToLoad = false;
    public String messageTitle_uuid;
    public Dialog_Custom Dialog_CustomeInst;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_comment);
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_channel_comment(this);
        channelCommentPresenter = new ChannelCommentPresenter(retrofitApiInterface, this, this);
        messageTitle_uuid = getIntent().getStringExtra("messageTitle_uuid");
        tv_title.setText("نظرات");
        listinfo = new ArrayList<>();
        adapter = new Adapter_Message(contInst, 0);
        adapter.setData(listinfo);
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);
        initi_list();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        channelCommentPresenter.onDestroy();
    }

    public void initi_list() {
        if (Global.NetworkConnection()) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            channelCommentPresenter.GetList(sharedPreference.get_api_token(), sharedPreference.get_uuid(), messageTitle_uuid, current_paging);
            rvList.clearOnScrollListeners();
            rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int page) {
                    if (mHaveMoreDataToLoad) {
                        current_paging++;
                        channelCommentPresenter.GetList(sharedPreference.get_api_token(), sharedPreference.get_uuid(), messageTitle_uuid, current_paging);
                    }
                }
            });
        } else rlNoWifi.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    public void iv_back() {
        finish();
    }

    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection(View v) {
        initi_list();
    }

    @Override
    public void Response(Ser_Message ser_message) {
        if (current_paging == 1) listinfo.clear();
        listinfo.addAll(ser_message.getData());
        tvNotItem.setText("نظری ثبت نشده است");
        tvNotItem.setVisibility(listinfo.size() == 0 ? View.VISIBLE : View.GONE);
        if (current_paging == 1) {
            rvList.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
        mHaveMoreDataToLoad = ser_message.getData().size() == ser_message.getMeta().getPerPage();
    }

    @OnClick(R.id.tv_send)
    public void tv_send() {
        String description = et_comment.getText().toString().trim();
        if (!sharedPreference.isLoggedIn()) {
            Dialog_CustomeInst = new Dialog_Custom(contInst, view -> {
                Dialog_CustomeInst.dismiss();
                startActivity(new Intent(contInst, Act_Login.class));
            }, view -> Dialog_CustomeInst.dismiss());
            Dialog_CustomeInst.setTitle("حساب کاربری");
            Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
            Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
            Dialog_CustomeInst.setCancelText("بیخیال");
            Dialog_CustomeInst.show();
        } else if (description.isEmpty()) {
            Toast.makeText(contInst, "متن نظر را وارد کنید", Toast.LENGTH_SHORT).show();
        } else if (!Global.NetworkConnection()) {
            Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
        } else {
            channelCommentPresenter.Send(sharedPreference.get_api_token(), sharedPreference.get_uuid(), messageTitle_uuid, description);
        }
    }

    @Override
    public void showWaitSend() {
        pv_send.setVisibility(View.VISIBLE);
        tv_send.setEnabled(false);
    }

    @Override
    public void removeWaitSend() {
        pv_send.setVisibility(View.GONE);
        tv_send.setEnabled(true);
    }

    @Override
    public void ResponseSend(Ser_Status_Change ser_status_change) {
        Toast.makeText(contInst, "نظر شما ثبت شد", Toast.LENGTH_SHORT).show();
        et_comment.setText("");
        initi_list();
    }

    @Override
    public void onServerFailureSend(String message) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureSend(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        if (current_paging == 1) {
            rlMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.GONE);
        } else {
            rlMain.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlMain.setVisibility(View.VISIBLE);
        rlRetry.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    @Override
    public void onServerFailure(String message) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetLogOut() {
        channelCommentPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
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
