package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Channel.Adapter.Adapter_Single_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Channel_Posts;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;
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
 * One channel's posts (extra "uuid"; from the channel list and the "singlechannel" push): text,
 * picture, video and voice posts in Adapter_Single_Channel, newest first, with votes.
 */
public class Act_ChannelSingle extends AppCompatActivity implements ChannelSingleView, UnauthorizedView, Adapter_Single_Channel.onClick {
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
    @Inject
    RetrofitApiInterface retrofitApiInterface;
    public Context contInst;
    public ClsSharedPreference sharedPreference;
    public ChannelSinglePresenter channelSinglePresenter;
    public Adapter_Single_Channel adapter;
    public LinearLayoutManager mLayoutManager;
    public List<Obj_Message> listinfo;
    public String channel_uuid;
    public int current_paging = 1;
    public boolean mHaveMoreDataToLoad = false;
    public Dialog_Custom Dialog_CustomeInst;
    /** Row and spinner of the vote being sent. */
    public int positionVote;
    public AVLoadingIndicatorView progressVote;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_list);
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_channel_single(this);
        channelSinglePresenter = new ChannelSinglePresenter(retrofitApiInterface, this, this);
        channel_uuid = getIntent().getStringExtra("uuid");
        listinfo = new ArrayList<>();
        adapter = new Adapter_Single_Channel(contInst);
        adapter.setData(listinfo, getResources().getDisplayMetrics().widthPixels, "");
        adapter.setListener(this);
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);
        initi_list();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A file downloaded by Dialog_Downloading meanwhile now shows its play button.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        channelSinglePresenter.onDestroy();
    }

    public void initi_list() {
        if (Global.NetworkConnection()) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            channelSinglePresenter.GetPosts(sharedPreference.get_api_token(), sharedPreference.get_uuid(), channel_uuid, current_paging);
            rvList.clearOnScrollListeners();
            rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int page) {
                    if (mHaveMoreDataToLoad) {
                        current_paging++;
                        channelSinglePresenter.GetPosts(sharedPreference.get_api_token(), sharedPreference.get_uuid(), channel_uuid, current_paging);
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
    public void Response(Ser_Channel_Posts ser_channel_posts) {
        tv_title.setText(ser_channel_posts.getChannel().getTitle());
        if (current_paging == 1) listinfo.clear();
        listinfo.addAll(ser_channel_posts.getData());
        adapter.setData(listinfo, getResources().getDisplayMetrics().widthPixels, ser_channel_posts.getChannel().getTitle());
        tvNotItem.setText("پستی در این کانال وجود ندارد");
        tvNotItem.setVisibility(listinfo.size() == 0 ? View.VISIBLE : View.GONE);
        if (current_paging == 1) {
            rvList.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
        // Pages hold perPage posts plus the date rows between them, so the total tells if more follow.
        mHaveMoreDataToLoad = current_paging * ser_channel_posts.getMeta().getPerPage() < ser_channel_posts.getMeta().getTotal();
    }

    @Override
    public void OnclickLikeDislike(int pos, List<Obj_Message> infos, RelativeLayout rl, AVLoadingIndicatorView progress_bar, int like) {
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
            return;
        }
        // One vote at a time.
        if (progressVote != null) return;
        positionVote = pos;
        progressVote = progress_bar;
        progressVote.setVisibility(View.VISIBLE);
        channelSinglePresenter.Vote(sharedPreference.get_api_token(), sharedPreference.get_uuid(), infos.get(pos).getUuid(), like);
    }

    @Override
    public void removeWaitVote() {
        progressVote.setVisibility(View.GONE);
        progressVote = null;
    }

    @Override
    public void ResponseVote(Ser_Message_Single ser_message_single) {
        Obj_Message message = listinfo.get(positionVote);
        message.setVote_status(ser_message_single.getData().getVote_status());
        message.setLikes_count(ser_message_single.getData().getLikes_count());
        message.setDisLikes_count(ser_message_single.getData().getDisLikes_count());
        adapter.notifyItemChanged(positionVote);
    }

    @Override
    public void onServerFailureVote(String message) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureVote(String message) {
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
        channelSinglePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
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
