package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Discuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Single;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Page 1 of Act_Discuss: the course's answered questions, page by page, with like and dislike.
 * Frg_MyDiscuss (page 0) is this page for the user's own questions.
 */
public class Frg_AllDiscuss extends Fragment implements DiscussListView, UnauthorizedView, Adapter_Discuss.OnclickListener {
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
    public int current_paging = 1;
    public boolean mHaveMoreDataToLoad = false;
    public View rootView;
    public FragmentActivity contInst;
    public Adapter_Discuss adapter;
    public LinearLayoutManager mLayoutManager;
    public ClsSharedPreference sharedPreference;
    public List<Obj_Message> listinfo;
    public DiscussListPresenter discussListPresenter;
    /** Row and spinner of the vote being sent. */
    public int positionVote;
    public AVLoadingIndicatorView progressVote;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recycler, container, false);
        ButterKnife.bind(this, rootView);
        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(contInst);
        inject();
        discussListPresenter = new DiscussListPresenter(retrofitApiInterface, this, this);
        create_adapter();
        // The screen opens on this page, where no page change tells it to load.
        if (type() == 0) initi_list();
        return rootView;
    }

    /** 0 = all answered questions of the course, 1 = the user's own (with their review state). */
    public int type() {
        return 0;
    }

    public void inject() {
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_question(this);
    }

    /** Marks the page loaded, so Act_Discuss does not load it again on each page change. */
    public void setLoaded() {
        sharedPreference.set_frg_alldiscuss(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (discussListPresenter != null) discussListPresenter.onDestroy();
    }

    private void create_adapter() {
        listinfo = new ArrayList<>();
        adapter = new Adapter_Discuss(contInst, listinfo, type(), type());
        adapter.setListener(this);
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);
    }

    public void initi_list() {
        if (Global.NetworkConnection()) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            discussListPresenter.GetList(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                    contInst.getIntent().getStringExtra("product_uuid"), type(), current_paging);
            rvList.clearOnScrollListeners();
            rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int page) {
                    if (mHaveMoreDataToLoad) {
                        current_paging++;
                        discussListPresenter.GetList(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                                contInst.getIntent().getStringExtra("product_uuid"), type(), current_paging);
                    }
                }
            });
        } else rlNoWifi.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection(View v) {
        initi_list();
    }

    @Override
    public void Response(Ser_Message ser_message) {
        setLoaded();
        if (current_paging == 1) listinfo.clear();
        listinfo.addAll(ser_message.getData());
        tvNotItem.setText("پرسشی ثبت نشده است");
        tvNotItem.setVisibility(listinfo.size() == 0 ? View.VISIBLE : View.GONE);
        if (current_paging == 1) {
            rvList.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
        mHaveMoreDataToLoad = ser_message.getData().size() == ser_message.getMeta().getPerPage();
    }

    @Override
    public void OnclickLike(int position, List<Obj_Message> list, TextView like, TextView dislike, AVLoadingIndicatorView progress) {
        vote(position, progress, 1);
    }

    @Override
    public void Onclickdislike(int position, List<Obj_Message> list, TextView like, TextView dislike, AVLoadingIndicatorView progress) {
        vote(position, progress, -1);
    }

    private void vote(int position, AVLoadingIndicatorView progress, int vote) {
        // One vote at a time.
        if (progressVote != null) return;
        positionVote = position;
        progressVote = progress;
        progressVote.setVisibility(View.VISIBLE);
        discussListPresenter.Vote(sharedPreference.get_api_token(), sharedPreference.get_uuid(), listinfo.get(position).getUuid(), vote);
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
        discussListPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                Global.getDeviceId_2(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        contInst.finish();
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
