/*
 * Lists every hashtag in a three-column right-to-left grid. onCreate binds the views, injects the
 * API interface and builds ListAllCatersPresenter, which reports back through the
 * ListAllCatersView and UnauthorizedView callbacks this activity implements. The screen switches
 * between four panels: loading, main list, no connection and retry. A 401 answer leads through
 * SetLogOut to a logout that ends in logged_out whatever its outcome.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Hashtag.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * All hashtags, opened from the "more" chip of the home screen's tags. A tag opens its results
 * (Adapter_Carets does that, as on every other tag strip).
 */
public class Act_List_All_Caters extends AppCompatActivity implements ListAllCatersView, UnauthorizedView {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rlMain)
    public RelativeLayout rlMain;
    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.tvNoitem)
    public TextView tvNotItem;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;

    /**
     * Filled by inject_allcarets_list in onCreate; it must be set before the presenter is
     * constructed with it.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;

    public Context contInst;
    public ClsSharedPreference sharedPreference;
    public ListAllCatersPresenter listAllCatersPresenter;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to the views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_all_caters);
        // Binding must follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_allcarets_list(this);
        // The activity is passed twice, once as the list view and once as the logout view.
        listAllCatersPresenter = new ListAllCatersPresenter(retrofitApiInterface, this, this);
        tv_title.setText(getResources().getString(R.string.hashtag_all));
        rvList.setLayoutManager(new Global.RtlGridLayoutManager(contInst, 3, RecyclerView.VERTICAL, false));
        initi_list();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listAllCatersPresenter.onDestroy();
    }

    public void initi_list() {
        // Offline, the main panel is hidden, the no-connection panel is shown and no request is
        // made.
        if (Global.NetworkConnection()) {
            listAllCatersPresenter.GetList(sharedPreference.get_uuid(), sharedPreference.get_api_token());
        } else {
            rlMain.setVisibility(View.GONE);
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void Response(Ser_Carets ser_carets) {
        // A new adapter is built on each response, so a retry replaces the list instead of
        // appending to it.
        Adapter_Carets adapter_carets = new Adapter_Carets(contInst, "caters");
        adapter_carets.setData(new ArrayList<>(ser_carets.getData()));
        rvList.setAdapter(adapter_carets);
        tvNotItem.setText("هشتگی یافت نشد");
        // An empty list shows the no-item text; a non-empty one hides it again after an earlier
        // empty result.
        tvNotItem.setVisibility(ser_carets.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlMain.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        rlMain.setVisibility(View.VISIBLE);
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
        initi_list();
    }

    @OnClick(R.id.iv_back)
    public void iv_back() {
        finish();
    }

    @Override
    public void SetLogOut() {
        // Hands the logout to the shared helper together with this presenter; the callbacks below
        // receive its outcome.
        UnauthorizedPresenter.SetLogOut(this, sharedPreference, listAllCatersPresenter);
    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        // Success, failure and server failure of the logout all call logged_out, so the device
        // logs out even when the server cannot be reached.
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }
}
