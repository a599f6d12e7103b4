/*
 * Shows the files tagged with one hashtag as a paged, scrolling list and handles the sign-out
 * cases that the requests can trigger. onCreateView binds the views, injects the API interface and
 * builds a HashtagTrainPresenter, passing this fragment as all three of its callback views.
 * initi_list asks the presenter for page 1 and attaches a scroll listener that asks for the later
 * pages. The presenter then calls back into showWait/removeWait, Response or the failure and
 * logout methods. The paging fields current_paging and mHaveMoreDataToLoad are shared between
 * initi_list, the scroll listener and Response, so each of them reads what the others last wrote.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagTrain;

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

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Hashtag.Adapter.Adapter_List_Files_Caret;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagView;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_Hashtag_Train extends Fragment implements HashtagView, HashtagView.file, UnauthorizedView {
    /**
     * Hashtag title sent with every search; read from the host screen's "caret" extra when the
     * view is made.
     */
    String caret;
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
    /**
     * Page number of the request last sent: initi_list resets it to 1 and the scroll listener
     * raises it. showWait and Response read it to tell a first load from a load-more.
     */
    private int current_paging = 1;
    /**
     * Set by Response when the last page came back full. It gates further page requests and tells
     * Response whether the adapter is already attached.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    private String type_param = "all", body;
    private View rootView;
    private FragmentActivity contInst;
    private AlphaInAnimationAdapter alphaAdapter;
    private Adapter_List_Files_Caret adapter;
    private LinearLayoutManager mLayoutManager;
    private ClsSharedPreference sharedPreference;
    /**
     * The list that backs the adapter. It is created in create_adapter, so create_adapter must run
     * before any Response or onResume touches it.
     */
    private List<Obj_Data> listinfo;
    private HashtagTrainPresenter hashtagTrainPresenter;
    @Inject
    RetrofitApiInterface retrofitApiInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recycler, container, false);
        ButterKnife.bind(this, rootView);
        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(contInst);
        caret = contInst.getIntent().getStringExtra("caret");

        ((Global) getActivity().getApplication()).getGitHubComponent().inject_frg_hashtag_train(this);
        // Built only after the injection call above has filled retrofitApiInterface. Otherwise the
        // presenter would hold a null API interface.
        hashtagTrainPresenter = new HashtagTrainPresenter(retrofitApiInterface, this, this, this);
        // Must come before initi_list, because the scroll listener added there needs
        // mLayoutManager and the recycler needs its layout manager before data arrives.
        create_adapter();

        initi_list();

        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        // When the shared-preference change flag is set, the list is emptied and reloaded from
        // page 1. Otherwise the list shown before the pause is kept as it was.
        if (sharedPreference.getStatus_change_all()) {
            if (!listinfo.isEmpty()) {
                listinfo.clear();
                adapter.notifyDataSetChanged();
            }
            initi_list();
        }
    }

    private void create_adapter() {

        // The recycler gets this adapter itself in Response. alphaAdapter wraps it but is not
        // attached here.
        adapter = new Adapter_List_Files_Caret(contInst, 2);
        listinfo = new ArrayList<>();
        alphaAdapter = new AlphaInAnimationAdapter(adapter);
        alphaAdapter.setDuration(500);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);

    }

    @Override
    public void onFailure(String appErrorMessage) {
        // Network-level failure from the presenter's onError. The retry panel lets tvRetry call
        // initi_list again.
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        // Ignored if the session is already cleared, so several failing calls cannot each restart
        // the splash screen.
        if (!sharedPreference.isLoggedIn()) return;

        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back cannot return to this
        // screen after the session is cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure(String message) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
        // Same sign-out path as onFailure_logout, taken when the logout request returns a code
        // other than 201 or 401.
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void Response(Ser_Products ser_products) {
        // Records in preferences that a hashtag result has been received.
        sharedPreference.setStatus_train(true);
        // A first-page result replaces the list. Later pages are appended after what is already
        // there.
        if (current_paging == 1) {

            if (!listinfo.isEmpty()) {
                listinfo.clear();
            }

        }
        listinfo.addAll(ser_products.getData());
        adapter.setData(listinfo);
        tvNotItem.setText("فایلی یافت نشد");
        if (listinfo.size() == 0) {
            tvNotItem.setVisibility(View.VISIBLE);
        } else tvNotItem.setVisibility(View.GONE);
        // While mHaveMoreDataToLoad is still false from the reset in initi_list, the adapter is
        // attached anew. Once a full page has been seen, only a change notice is sent.
        if (!mHaveMoreDataToLoad) {
            rvList.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();

        // A page as long as the server's per-page size means more may follow. For example, with
        // perPage 12, a page of 12 items keeps loading on while a page of 7 items stops it.
        if (ser_products.getData().size() == ser_products.getMeta().getPerPage()) {
            mHaveMoreDataToLoad = true;
        } else mHaveMoreDataToLoad = false;


    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        // Success reply of the logout request. It clears the session and opens the splash screen
        // unless the session is already gone.
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait() {

        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        // Page 1 hides the list behind the full-screen loader. Later pages keep the list visible
        // and show only the small bottom progress view.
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
        // Called on every reply or error before the result is handled. It always shows rlMain and
        // hides all loaders, and the failure handlers may then show the retry panel again.
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlMain.setVisibility(View.VISIBLE);
        rlRetry.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);

    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void SetLogOut() {
        // Sends the logout request, then clears the local session and restarts at the splash
        // screen without waiting for the reply. The presenter callbacks for that reply check
        // isLoggedIn before acting.
        hashtagTrainPresenter.Logout(sharedPreference.get_uuid(),
                sharedPreference.get_api_token(),
                Global.getDeviceId_2(),
                Global.getMacAddr(),
                0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(getActivity(), Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Both the no-network button and the retry button start a fresh load from page 1.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection(View v) {
        initi_list();
    }

    public void initi_list() {
        body=body;
        // Without a connection, nothing is requested and the no-network panel is shown instead.
        if (Global.NetworkConnection()) {
            // Resetting these before the request means the first Response replaces the list and
            // attaches the adapter again.
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            first_loading = true;
            // This hard-codes page 1, and current_paging is 1 here to match it.
            hashtagTrainPresenter.SearchHashtag(sharedPreference.get_uuid(),
                    sharedPreference.get_api_token(),
                    caret,
                    3,
                    1,
                    0);

            // Earlier listeners are removed before a new one is added on every call (retry or
            // resume), so one scroll fires a single load-more callback.
            rvList.clearOnScrollListeners();
            rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int page) {
                    // current_paging is raised on each scroll callback, and a request is sent only
                    // while the last page came back full.
                    current_paging++;
                    if (mHaveMoreDataToLoad) {

                        hashtagTrainPresenter.SearchHashtag(sharedPreference.get_uuid(),
                                sharedPreference.get_api_token(),
                               caret,
                                3,
                                current_paging,
                                0);
                    }
                }
            });
        } else rlNoWifi.setVisibility(View.VISIBLE);
    }
}
