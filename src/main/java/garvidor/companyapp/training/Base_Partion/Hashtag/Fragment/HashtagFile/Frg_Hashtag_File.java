/*
 * Shows the files with a hashtag as an endless list. onCreateView binds the views, injects the
 * API, builds the presenter and a fresh list, then asks for page 1 through initi_list. Each answer
 * lands in Response, which clears the list on page 1, appends on later pages, and uses the page
 * size to decide whether the scroll listener may ask for more. showWait and removeWait switch
 * between a full-screen loader for page 1 and a small loader for later pages. Failures show a
 * toast and the retry panel, and SetLogOut ends the session.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagFile;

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

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Hashtag.Adapter.Adapter_List_Files_Caret;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagTrain.HashtagTrainPresenter;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagView;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Files tab of the hashtag screen (page 3, the one it opens on): paged files with the hashtag
 * (hashtagFileSearch type 1) in Adapter_List_Files_Caret, whose rows open the file's course. The
 * hashtag arrives through get_caret before the view exists; the list loads when the view is made.
 */
public class Frg_Hashtag_File extends Fragment implements HashtagView, HashtagView.file, UnauthorizedView {

    /** hashtagFileSearch type of this tab. */
    public static final int TYPE = 1;

    /**
     * ButterKnife fills these from layout_recycler in onCreateView, so they are null before the
     * view exists.
     */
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

    /**
     * Hashtag sent with every search; it stays null until get_caret is called.
     */
    public String caret;
    /**
     * Page of the request in flight: 1 for a fresh load, otherwise the page the scroll listener
     * asked for. showWait reads it to pick the loader, and Response reads it to decide whether to
     * clear.
     */
    public int current_paging = 1;
    /**
     * True when the last page came back full, so another may exist. Response also reads it: while
     * it is false the adapter is attached anew, and once it is true the adapter only refreshes.
     */
    public boolean mHaveMoreDataToLoad = false;
    public FragmentActivity contInst;
    public Adapter_List_Files_Caret adapter;
    public LinearLayoutManager mLayoutManager;
    public ClsSharedPreference sharedPreference;
    /**
     * Items shown, kept across pages and handed to the adapter with setData after every answer.
     */
    public List<Obj_Data> listinfo;
    public HashtagTrainPresenter hashtagTrainPresenter;

    /**
     * Only stores the hashtag; it takes effect at the next initi_list, so calling it after the
     * view exists does not reload anything.
     */
    public void get_caret(String caret) {
        this.caret = caret;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_recycler, container, false);
        // Binding must come first, because the view fields are used below.
        ButterKnife.bind(this, rootView);
        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_frg_hashtag_file(this);
        hashtagTrainPresenter = new HashtagTrainPresenter(retrofitApiInterface, this, this, this);

        // Created here but attached only when Response handles the first page.
        adapter = new Adapter_List_Files_Caret(contInst, Adapter_List_Files_Caret.TYPE_FILE);
        // A new list on each view creation, so a recreated view starts empty.
        listinfo = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);

        // Loads page 1 each time the view is made, using whatever caret holds at that moment.
        initi_list();
        return rootView;
    }

    public void initi_list() {
        // Offline, only the no-network panel shows and no scroll listener is added; the retry
        // buttons call back here.
        if (Global.NetworkConnection()) {
            // These are reset before the request so that showWait and Response treat the answer as
            // a fresh first page.
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            hashtagTrainPresenter.SearchHashtag(sharedPreference.get_uuid(), sharedPreference.get_api_token(), caret, TYPE, 1, 0);

            // Removes the old listener first, so a retry does not stack a second listener that
            // would ask for each page twice.
            rvList.clearOnScrollListeners();
            rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int page) {
                    // Pages the listener asks for are dropped unless the last answer was a full
                    // page.
                    if (mHaveMoreDataToLoad) {
                        // Set before the call, so showWait shows the small loader and Response
                        // appends instead of clearing.
                        current_paging = page;
                        hashtagTrainPresenter.SearchHashtag(sharedPreference.get_uuid(), sharedPreference.get_api_token(), caret, TYPE, page, 0);
                    }
                }
            });
        } else rlNoWifi.setVisibility(View.VISIBLE);
    }

    @Override
    public void Response(Ser_Products ser_products) {
        // The loaded flag is set on any answer, even one with no items.
        sharedPreference.setStatus_hashtag_file(true);
        // Page 1 replaces what a previous load or a retry left; later pages append.
        if (current_paging == 1 && !listinfo.isEmpty()) {
            listinfo.clear();
        }
        listinfo.addAll(ser_products.getData());
        adapter.setData(listinfo);
        tvNotItem.setText("فایلی یافت نشد");
        if (listinfo.size() == 0) {
            tvNotItem.setVisibility(View.VISIBLE);
        } else tvNotItem.setVisibility(View.GONE);
        // Example with perPage 12: page 1 returns 12 items, so the flag is still false from
        // initi_list, the adapter is attached, and the flag becomes true. Page 2 returns 5 items,
        // so notifyDataSetChanged runs and the flag becomes false, which stops further loads.
        if (!mHaveMoreDataToLoad) {
            rvList.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
        mHaveMoreDataToLoad = ser_products.getData().size() == ser_products.getMeta().getPerPage();
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        // On page 1 the list hides behind the full loader; on later pages it stays visible with
        // the small loader below it.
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

    /**
     * The retry panel stays until showWait hides it on the next attempt; the items already shown
     * remain.
     */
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

    /**
     * Both the no-network button and the retry button restart from page 1.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection(View v) {
        initi_list();
    }

    @Override
    public void SetLogOut() {
        // Sends the logout request and calls session_ended at once, without waiting for the
        // answer.
        hashtagTrainPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
        UnauthorizedPresenter.session_ended(getActivity(), sharedPreference);
    }

    /**
     * All three outcomes of the logout request end the same way, by calling logged_out.
     */
    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        UnauthorizedPresenter.logged_out(contInst, sharedPreference);
    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        UnauthorizedPresenter.logged_out(contInst, sharedPreference);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
        UnauthorizedPresenter.logged_out(contInst, sharedPreference);
    }

    /**
     * Logout runs without a wait indicator.
     */
    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }
}
