/*
 * Lists forum categories page by page and returns the one the user taps. initi_list asks for page
 * 1 and installs a scroll listener that asks for the next page while mHaveMoreDataToLoad is true.
 * Response appends each page to listinfo, the list given to the adapter, and decides whether
 * another page may follow. A tap reported by Adapter_Category_Child sets the result and closes the
 * screen. Errors and a missing connection show tvRetry, which starts over from page 1.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import garvidor.companyapp.training.Base_Partion.Forum.Adapter.Adapter_Category_Child;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Picks a forum category for Act_Forum_Create: returns RESULT_OK with "category_uuid" and
 * "category_title".
 */
public class Dialog_SelectCategory extends AppCompatActivity implements SelectCategoryView, UnauthorizedView, Adapter_Category_Child.onClickListener {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.pv_loading)
    ProgressView pv_loading;
    @BindView(R.id.tvRetry)
    TextView tvRetry;
    @Inject
    RetrofitApiInterface retrofitApiInterface;
    public Context contInst;
    public ClsSharedPreference sharedPreference;
    public SelectCategoryPresenter selectCategoryPresenter;
    public Adapter_Category_Child adapter;
    public LinearLayoutManager mLayoutManager;
    public List<Obj_Category> listinfo;
    /**
     * Page last requested; the scroll listener raises it and initi_list resets it to 1.
     */
    public int current_paging = 1;
    /**
     * False until a response brings a full page, so no next page is requested before the first one
     * arrives.
     */
    public boolean mHaveMoreDataToLoad = false;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_category);
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_dialog_select_category(this);
        selectCategoryPresenter = new SelectCategoryPresenter(retrofitApiInterface, this, this);
        listinfo = new ArrayList<>();
        adapter = new Adapter_Category_Child(contInst);
        // Response later fills this same listinfo reference, then either attaches the adapter or
        // notifies it.
        adapter.setData(listinfo);
        adapter.setListener(this);
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(mLayoutManager);
        initi_list();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selectCategoryPresenter.onDestroy();
    }

    public void initi_list() {
        if (Global.NetworkConnection()) {
            // Starting over resets the page and the flag, so a retry reloads from the first page.
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            selectCategoryPresenter.GetList(sharedPreference.get_api_token(), sharedPreference.get_uuid(), current_paging);
            // Clearing first stops repeated retries from stacking listeners that would each
            // request a page on a single scroll.
            rv_list.clearOnScrollListeners();
            rv_list.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int page) {
                    // Uses the activity's own counter and ignores the listener's page argument:
                    // after a full page 1 comes back, scrolling to the end asks for page 2.
                    if (mHaveMoreDataToLoad) {
                        current_paging++;
                        selectCategoryPresenter.GetList(sharedPreference.get_api_token(), sharedPreference.get_uuid(), current_paging);
                    }
                }
            });
        } else {
            Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
            tvRetry.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tvRetry)
    public void tvRetry() {
        initi_list();
    }

    @Override
    public void onItemClick(String category_uuid, String category_title) {
        // These are the keys Act_Forum_Create reads in onActivityResult.
        Intent data = new Intent();
        data.putExtra("category_uuid", category_uuid);
        data.putExtra("category_title", category_title);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void Response(Ser_Category ser_category) {
        // Page 1 replaces the list, so a retry drops the old rows; later pages append to it.
        if (current_paging == 1) listinfo.clear();
        listinfo.addAll(ser_category.getData());
        if (current_paging == 1) {
            // Attaching on page 1 draws the fresh list, while later pages only need a notify.
            rv_list.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
        // A full page means more may follow: with perPage 10, 10 rows allow the next load, while 5
        // rows or 0 rows stop it.
        mHaveMoreDataToLoad = ser_category.getData().size() == ser_category.getMeta().getPerPage();
    }

    @Override
    public void showWait() {
        // A new request hides any retry link left from an earlier failure.
        tvRetry.setVisibility(View.GONE);
        pv_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        pv_loading.setVisibility(View.GONE);
    }

    @Override
    public void onServerFailure(String message) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        tvRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        tvRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetLogOut() {
        // A 401 arrives here, and the shared helper logs out using this screen's preferences and
        // presenter.
        UnauthorizedPresenter.SetLogOut(this, sharedPreference, selectCategoryPresenter);
    }

    /**
     * The logout request's progress and results are not shown on this screen.
     */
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
