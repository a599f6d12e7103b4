/*
 * Shows one paged list of search results in a RecyclerView, fetched through SearchPresenter, and
 * switches between the loading, no-network, retry and content panels as the presenter calls back.
 * InitList starts a fresh query from page 1 and installs an endless-scroll listener that asks for
 * further pages while the last response was a full page. Response appends the results and uses the
 * page size to decide whether more remain. listinfo, current_paging and mHaveMoreDataToLoad are
 * shared between these paths, and createAdapter must run before InitList because it builds the
 * list, adapter and layout manager that InitList uses. The logout callbacks clear the stored
 * session and restart the app at Splash.
 */
package garvidor.companyapp.training.Base_Partion.Search.Fragment;

import android.annotation.SuppressLint;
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
import garvidor.companyapp.training.Base_Partion.Search.SearchList.SearchPresenter;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.SearchView;
import garvidor.companyapp.training.Base_Partion.Search.adapter.Adapter_Search;
import garvidor.companyapp.training.Base_Partion.Search.model.Obj_Search;
import garvidor.companyapp.training.Base_Partion.Search.model.Ser_Search;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_Train extends Fragment implements SearchView, UnauthorizedView {

    @Inject
    public RetrofitApiInterface retrofitApi;

    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;

    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;

    @BindView(R.id.tvNoitem)
    public TextView tvNotItem;

    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;

    @BindView(R.id.pv_loadingbt)
    public ProgressView pv_loadingbt;

    @BindView(R.id.rlMain)
    public RelativeLayout rlMain;

    @BindView(R.id.rvList)
    public RecyclerView rvList;
    public SearchPresenter searchPresenter;
    /**
     * Results gathered across all pages of the current query; Response clears it only when
     * current_paging is 1.
     */
    public List<Obj_Search> listinfo;
    public Adapter_Search adapter_search;
    public FragmentActivity contInst;
    public String value1;
    public ClsSharedPreference sharedPreference;

    public View view;

    //pagination
    public int current_paging = 1;
    /**
     * Created in createAdapter and handed to every new EndlessRecyclerOnScrollListener, so the
     * list and its scroll listener share one layout manager.
     */
    public LinearLayoutManager mLayoutManager;
    public String p_uuid = "";
    /**
     * Set only after a response returned exactly getPerPage() items. onLoadMore sends a request
     * only while it is true, and Response uses it to choose between attaching the adapter and
     * notifying it.
     */
    public boolean mHaveMoreDataToLoad = false;


    /**
     * Builds the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static Frg_Train newInstance() {
        Bundle args = new Bundle();
        Frg_Train fragment = new Frg_Train();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restarts the search for value. With a connection it empties the shown list, resets paging,
     * requests page 1 and replaces the scroll listener; without one it shows only the no-network
     * panel. It is called with an empty string from onCreateView, with the last term from the retry
     * buttons, and with the typed text from Act_Search.
     */
    public void InitList(String value){
        try{
            value1 = value;
            if (Global.NetworkConnection()) {
                if (!listinfo.isEmpty()){
                    listinfo.clear();
                    adapter_search.notifyDataSetChanged();
                }

                // Reset before the request so that ShowWait sees page 1 and shows the full-screen
                // loader, and Response replaces rather than appends.
                current_paging = 1;
                // Cleared so a true value left from the previous query cannot let the new listener
                // request another page before page 1 of this query has arrived.
                mHaveMoreDataToLoad = false;
                searchPresenter.GetSearchList(sharedPreference.get_uuid(), sharedPreference.get_api_token(),value,1,current_paging,0);

                // drop listeners from earlier searches so they don't load pages for old search text
                rvList.clearOnScrollListeners();
                rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int page) {

                        // current_paging advances on every call, even when no request follows, so
                        // ShowWait and Response treat every later load as a non-first page; the
                        // request itself sends the listener's page argument.
                        current_paging++;

                        if (mHaveMoreDataToLoad) {
                            // Example: a first response of 10 items with perPage 10 sets the flag,
                            // so the next scroll to the end sends the listener's page with the
                            // same value captured by this InitList call.
                            searchPresenter.GetSearchList(sharedPreference.get_uuid(), sharedPreference.get_api_token(),value,1,page,0);
                        }
                    }
                });
            }else {
                // The retry-connection button on this panel reruns InitList with the last term.
                rlNoWifi.setVisibility(View.VISIBLE);
                rlMain.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void OnFailure(String msg) {
        // msg is ignored; a fixed error text is shown and the retry panel lets the user rerun
        // InitList with the last term.
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnServerFailur(Ser_Search jsonObjectResponseServerfailer) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Runs once a request finishes and hides every loader and status panel so that only the list
     * area remains.
     */
    @Override
    public void RemoveWait() {
        rlMain.setVisibility(View.VISIBLE);
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_reglog) {
        if (!sharedPreference.isLoggedIn()) return;
        try{
            sharedPreference.logoutUser();
            Intent mainIntent = new Intent(contInst, Splash.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            contInst.startActivity(mainIntent);
            Toast.makeText(contInst,"خارج شدید",Toast.LENGTH_SHORT).show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void Response(Ser_Search ser_search) {

        try {
            // Only a first-page response replaces existing rows; responses for later pages are
            // appended after them.
            if (current_paging == 1 && !listinfo.isEmpty()) {
                listinfo.clear();
            }
            listinfo.addAll(ser_search.getData());
            adapter_search.setData(listinfo);

            // The empty-result text is set on every response but is shown only when the gathered
            // list has no rows at all.
            tvNotItem.setText("دوره ای یافت نشد");
            if (listinfo.size() == 0) {
                tvNotItem.setVisibility(View.VISIBLE);
            } else {
                tvNotItem.setVisibility(View.GONE);
            }

            // Until a full page has been seen, the adapter is attached again, which resets the
            // RecyclerView. After that, later pages only send a change notification so the list is
            // not reattached.
            if (!mHaveMoreDataToLoad) {
                rvList.setAdapter(adapter_search);
            }
            else{
                adapter_search.notifyDataSetChanged();
            }


            // A full page means more may follow. With perPage 10, a response of 10 items sets the
            // flag and one of 7 clears it, which stops onLoadMore from sending further requests.
            if (ser_search.getData().size() == ser_search.getMeta().getPerPage()){
                mHaveMoreDataToLoad = true;
            }
            else{
                mHaveMoreDataToLoad = false;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void SetLogOut() {
        searchPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(),0);
        sharedPreference.logoutUser();
        Intent mainIntent = new Intent(getActivity(), Splash.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(mainIntent);
        getActivity().finish();
    }

    @Override
    public void ShowWait() {
        rlNoWifi.setVisibility(View.GONE);


        rlRetry.setVisibility(View.GONE);
        if (current_paging ==1){
            rlMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.GONE);

        }else {

            rlMain.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        }
    }

    @SuppressLint("WrongConstant")
    public void createAdapter() {
        listinfo = new ArrayList<>();
        adapter_search = new Adapter_Search(contInst, 1);
        mLayoutManager = new LinearLayoutManager(contInst, 1, false);
        rvList.setLayoutManager(mLayoutManager);
        rvList.setNestedScrollingEnabled(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler, container, false);
        ((Global) getActivity().getApplication())
                .getGitHubComponent().inject_frg_train(this);
        ButterKnife.bind(this, view);
        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(contInst);
        searchPresenter = new SearchPresenter(retrofitApi, this,getActivity(),this);

        createAdapter();
        InitList("");


        return view;
    }


    @Override
    public void onFailure_logout(String msg) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent mainIntent = new Intent(contInst, Splash.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(mainIntent);
        Toast.makeText(contInst,"خارج شدید",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent mainIntent = new Intent(contInst, Splash.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(mainIntent);
        Toast.makeText(contInst,"خارج شدید",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection(View v) {
        InitList(value1);
    }
}
