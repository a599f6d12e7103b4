/*
 * Shows a product's comments in a RecyclerView, loading them page by page through
 * CommentsPresenter. The host may call set_product_uuid and initi_list before the view exists;
 * initi_list then only sets pending, and onCreateView runs it once the presenter is built. A load
 * clears the list and fetches page 1, then a scroll listener fetches the next page whenever the
 * last one came back full. loaded records that a load has run, so onResume can reload when the
 * StatusComments flag has been cleared.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Comments page of the training screens: the product's comments from the server, page by page.
 * The host loads it the first time its tab opens (initi_list); a comment sent through
 * Act_SelectType / Act_UploadMessage clears the StatusComments flag, and the page reloads when it
 * is shown again.
 */
public class Frg_Comments extends Fragment implements CommentsView, UnauthorizedView {

    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.tvNoitem)
    public TextView tvNoitem;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.pv_loadingbt)
    public ProgressView pv_loadingbt;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    public CommentsPresenter commentsPresenter;
    public ClsSharedPreference sharedPreference;
    public FragmentActivity activity;
    public Adapter_Comments adapter;
    /**
     * The same list object is handed to Adapter_Comments, so clearing or appending here and then
     * calling notifyDataSetChanged is how the rows change.
     */
    public List<Obj_Message> listinfo = new ArrayList<>();
    public LinearLayoutManager mLayoutManager;
    public EndlessRecyclerOnScrollListener scrollListener;
    public String product_uuid;
    /**
     * Page of the last request; 1 means the first page and decides which loader showWait shows.
     */
    public int current_paging = 1;
    /**
     * mHaveMoreDataToLoad allows the next page, loaded records that initi_list has run with the
     * presenter ready, and pending records a call made before the view existed.
     */
    public boolean mHaveMoreDataToLoad = false, loaded = false, pending = false;

    /**
     * Must be set before initi_list, since every request sends this uuid.
     */
    public void set_product_uuid(String product_uuid) {
        this.product_uuid = product_uuid;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        sharedPreference = new ClsSharedPreference(activity);
        ((Global) activity.getApplication()).getGitHubComponent().inject_list_comments(this);
        commentsPresenter = new CommentsPresenter(retrofitApiInterface, this, this);
        adapter = new Adapter_Comments(activity, listinfo);
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);
        rvList.setAdapter(adapter);
        // When the view is made again and a listener already exists, a new one is attached to the
        // new RecyclerView without reloading.
        if (pending) initi_list();
        else if (scrollListener != null) attach_scroll_listener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A comment was sent since the list was loaded.
        if (loaded && !sharedPreference.getSetStatusComments()) {
            // Set back to true first, so one sent comment causes one reload and not a reload on
            // every resume.
            sharedPreference.SetStatusComments(true);
            initi_list();
        }
    }

    /** Loads page 1 (and pages on scroll); called by the host before the view exists, it runs once the view is made. */
    public void initi_list() {
        // Before onCreateView the presenter and adapter do not exist, so the call is deferred.
        if (commentsPresenter == null) {
            pending = true;
            return;
        }
        pending = false;
        // loaded is set even when there is no network, so a later resume with a cleared flag still
        // tries again.
        loaded = true;
        if (Global.NetworkConnection()) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            // The old rows are cleared and the adapter told before page 1 is requested, so page 1
            // starts an empty list.
            listinfo.clear();
            adapter.notifyDataSetChanged();
            commentsPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1);
            attach_scroll_listener();
        } else rlNoWifi.setVisibility(View.VISIBLE);
    }

    private void attach_scroll_listener() {
        // Removing the previous listener first leaves exactly one listener on the list after
        // repeated loads.
        if (scrollListener != null) rvList.removeOnScrollListener(scrollListener);
        scrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The page number passed in is not used; current_paging counts pages instead. The
                // next page is asked for only while the last page came back full, and
                // current_paging goes up before the request, for example from 1 to 2.
                if (mHaveMoreDataToLoad) {
                    current_paging++;
                    commentsPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, current_paging);
                }
            }
        };
        rvList.addOnScrollListener(scrollListener);
    }

    /**
     * Either retry control runs initi_list again, which starts over from page 1.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void clicktvAll_tryconnection() {
        initi_list();
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        // The first page covers the screen with rlLoading; later pages show only the small bottom
        // spinner.
        if (current_paging == 1) rlLoading.setVisibility(View.VISIBLE);
        else pv_loadingbt.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Message ser_message) {
        // Pages are appended in the order their replies arrive.
        listinfo.addAll(ser_message.getData());
        adapter.notifyDataSetChanged();
        tvNoitem.setVisibility(listinfo.size() == 0 ? View.VISIBLE : View.GONE);
        // A full page means more may follow: with perPage 10, a page of 10 allows another request
        // and a page of 7 stops paging.
        mHaveMoreDataToLoad = ser_message.getData().size() == ser_message.getMeta().getPerPage();
    }

    @Override
    public void onServerFailure(Ser_Message ser_message) {
        Toast.makeText(activity, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(activity, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetLogOut() {
        // Any exception from the logout call is printed and not passed on.
        try {
            UnauthorizedPresenter.SetLogOut(activity, sharedPreference, commentsPresenter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void onFailure_logout(String message) {
        // Whatever the logout request returns, the user is logged out locally.
        UnauthorizedPresenter.logged_out(activity, sharedPreference);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change model) {
        UnauthorizedPresenter.logged_out(activity, sharedPreference);
    }

    @Override
    public void Responce_logout(Ser_Status_Change model) {
        UnauthorizedPresenter.logged_out(activity, sharedPreference);
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onCreateView built the presenter.
        if (commentsPresenter != null) commentsPresenter.onDestroy();
        super.onDestroy();
    }
}
