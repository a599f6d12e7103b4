/*
 * Loads the access list when the screen is created, and again after a retry or a successful add,
 * replacing the whole list each time. IntroducePresenter reports back through IntroduceView, and a
 * 401 reaches SetLogOut through UnauthorizedView. The remaining count decides whether tv_add
 * shows.
 */
package garvidor.companyapp.training.Base_Partion.Introduce.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Introduce.Adapter.Adapter_Introduce;
import garvidor.companyapp.training.Base_Partion.Introduce.Dialog.Dialog_SendPhone;
import garvidor.companyapp.training.Base_Partion.Introduce.Model.Obj_Introduce;
import garvidor.companyapp.training.Base_Partion.Introduce.Model.Ser_Introduce;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * The people the user has given access to a bought training (extra product_uuid), and how many
 * more the training allows; tv_add opens Dialog_SendPhone while any are left.
 */
public class Act_Introduce_List extends AppCompatActivity implements IntroduceView, UnauthorizedView {

    /**
     * Request code for Dialog_SendPhone; onActivityResult reloads only for this code combined with
     * RESULT_OK.
     */
    public static final int SEND_PHONE = 1;

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_count)
    public TextView tv_count;
    @BindView(R.id.tv_add)
    public TextView tv_add;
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
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    public IntroducePresenter introducePresenter;
    public ClsSharedPreference sharedPreference;
    public Context context;
    public Adapter_Introduce adapter;
    /**
     * The adapter holds this same list, so Response edits it in place and calls
     * notifyDataSetChanged instead of making a new adapter.
     */
    public List<Obj_Introduce> listinfo = new ArrayList<>();
    public Number_Formater_Aln number_formater_aln = new Number_Formater_Aln();
    public String product_uuid;

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so that views inflated by this screen pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_list);
        ButterKnife.bind(this);
        context = this;
        sharedPreference = new ClsSharedPreference(context);
        ((Global) getApplication()).getGitHubComponent().inject_introduce_list(this);
        introducePresenter = new IntroducePresenter(retrofitApiInterface, this, this);
        product_uuid = getIntent().getStringExtra("product_uuid");
        tv_title.setText(R.string.introduce_title);
        adapter = new Adapter_Introduce(context, listinfo);
        rvList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter is attached once here; every later change goes through notifyDataSetChanged.
        rvList.setAdapter(adapter);
        initi_list();
    }

    public void initi_list() {
        // Offline, only the no-network panel shows and the current list stays as it is.
        if (Global.NetworkConnection())
            introducePresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid);
        else rlNoWifi.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    void tvAll_tryconnection() {
        initi_list();
    }

    @OnClick(R.id.tv_add)
    void tv_add() {
        Intent intent = new Intent(context, Dialog_SendPhone.class);
        intent.putExtra("product_uuid", product_uuid);
        // The dialog sets RESULT_OK only when the server accepts the number. Closing it any other
        // way returns without OK, so nothing reloads.
        startActivityForResult(intent, SEND_PHONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the full list from the server instead of adding the new person locally, which
        // also refreshes the counts.
        if (requestCode == SEND_PHONE && resultCode == RESULT_OK) initi_list();
    }

    @Override
    public void showWait() {
        // Clears both error panels, so a retry starts without a stale message.
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        // Only the loader hides here; an error panel shown later by a failure stays visible.
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Introduce ser_introduce) {
        // Clearing first means a reload after an add shows the server's list once, with no
        // duplicates.
        listinfo.clear();
        listinfo.addAll(ser_introduce.getData());
        adapter.notifyDataSetChanged();
        tvNoitem.setVisibility(listinfo.size() == 0 ? View.VISIBLE : View.GONE);
        // introduce_count takes remaining first and count second, for example 2 and 5. The
        // formatted text then passes through replaceEngToArb, as the adapter does for its numbers.
        tv_count.setText(number_formater_aln.replaceEngToArb(getString(R.string.introduce_count, ser_introduce.getRemaining(), ser_introduce.getCount())));
        // When remaining reaches 0 the add button hides, so no new dialog can open. With remaining
        // 2 it stays visible.
        tv_add.setVisibility(ser_introduce.getRemaining() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onServerFailure(Ser_Introduce ser_introduce) {
        // The failing answer is not read; a generic toast shows and the retry panel appears over
        // the current list.
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetLogOut() {
        // Hands logout to UnauthorizedPresenter together with this screen's presenter.
        UnauthorizedPresenter.SetLogOut(this, sharedPreference, introducePresenter);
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

    /**
     * Each of the three logout outcomes ends the same way, by calling logged_out.
     */
    @Override
    public void onFailure_logout(String message) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change model) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void Responce_logout(Ser_Status_Change model) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    protected void onDestroy() {
        // The presenter keeps each request's Disposable from onSubscribe; its onDestroy runs here,
        // before super, so it can drop them.
        introducePresenter.onDestroy();
        super.onDestroy();
    }
}
