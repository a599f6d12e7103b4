package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment;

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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.ApplicationComponent;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * The channel and forum tabs of the hashtag screen: paged items with the hashtag
 * (hashtagMessageSearch with the tab's type) in the tab's adapter, whose rows open the item. A tab
 * loads when the screen selects it (initi_list with the hashtag), and again when its view is made
 * anew.
 */
public abstract class Frg_Hashtag_Message extends Fragment implements HashtagView, HashtagView.message, UnauthorizedView {

    /** hashtagMessageSearch type of the tab. */
    public final int type;
    /** Shown when nothing carries the hashtag. */
    public final String emptyText;

    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.rlMain)
    public RelativeLayout rlMain;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.pv_loadingbt)
    public ProgressView pv_loadingbt;
    @BindView(R.id.tvNoitem)
    public TextView tvNotItem;

    @Inject
    public RetrofitApiInterface retrofitApiInterface;

    public String caret;
    public int current_paging = 1;
    public boolean mHaveMoreDataToLoad = false;
    public FragmentActivity contInst;
    public RecyclerView.Adapter<?> adapter;
    public LinearLayoutManager mLayoutManager;
    public ClsSharedPreference sharedPreference;
    public List<Obj_Message> listinfo;
    public HashtagMessagePresenter hashtagMessagePresenter;

    protected Frg_Hashtag_Message(int type, String emptyText) {
        this.type = type;
        this.emptyText = emptyText;
    }

    /** Injects the fragment through its own ApplicationComponent method. */
    protected abstract void inject(ApplicationComponent component);

    /** The tab's adapter. */
    protected abstract RecyclerView.Adapter<?> newAdapter();

    /** Hands the rows to the tab's adapter. */
    protected abstract void setData(List<Obj_Message> list);

    /** Sets the tab's prefs flag: loaded. */
    protected abstract void setLoaded();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_recycler, container, false);
        ButterKnife.bind(this, rootView);
        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(contInst);
        inject(((Global) getActivity().getApplication()).getGitHubComponent());
        hashtagMessagePresenter = new HashtagMessagePresenter(retrofitApiInterface, this, this, this);

        adapter = newAdapter();
        listinfo = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);

        // A view made again after the tab was loaded once loads again, since the screen will not
        // select it a second time.
        if (caret != null) initi_list(caret);
        return rootView;
    }

    public void initi_list(String caret) {
        this.caret = caret;
        if (Global.NetworkConnection()) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            hashtagMessagePresenter.SearchHashtag(sharedPreference.get_uuid(), sharedPreference.get_api_token(), caret, type, 1);

            rvList.clearOnScrollListeners();
            rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int page) {
                    if (mHaveMoreDataToLoad) {
                        current_paging = page;
                        hashtagMessagePresenter.SearchHashtag(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Frg_Hashtag_Message.this.caret, type, page);
                    }
                }
            });
        } else rlNoWifi.setVisibility(View.VISIBLE);
    }

    @Override
    public void Response(Ser_Message ser_message) {
        setLoaded();
        if (current_paging == 1 && !listinfo.isEmpty()) {
            listinfo.clear();
        }
        listinfo.addAll(ser_message.getData());
        setData(listinfo);
        tvNotItem.setText(emptyText);
        if (listinfo.size() == 0) {
            tvNotItem.setVisibility(View.VISIBLE);
        } else tvNotItem.setVisibility(View.GONE);
        if (!mHaveMoreDataToLoad) {
            rvList.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
        mHaveMoreDataToLoad = ser_message.getData().size() == ser_message.getMeta().getPerPage();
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
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(String message) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection(View v) {
        initi_list(caret);
    }

    @Override
    public void SetLogOut() {
        hashtagMessagePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(getActivity(), Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        toSplash();
    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        toSplash();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
        toSplash();
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    private void toSplash() {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }
}
