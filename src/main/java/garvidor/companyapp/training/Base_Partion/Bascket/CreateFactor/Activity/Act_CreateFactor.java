/*
 * Requests an invoice as soon as the screen opens, sending the basket string and address uuid from
 * the intent through CreateFactorPresenter. A successful result stores factor_uuid, fills the
 * list, and shows the formatted total and the address; a false status finishes the screen. Pay
 * does nothing until factor_uuid is set; after that it asks for the gateway URL, turns it into an
 * https address and opens it in a browser before finishing. Separate wait and failure callbacks
 * keep the invoice loading panel apart from the pay button's spinner.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Adapter.Adapter_Factor_List;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Obj_Basket_List;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Model.Ser_Order;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Checkout, step three: the server makes the invoice from the checked basket (packetList_data)
 * and the address (communication_uuid); its lines (Adapter_Factor_List), total and address are
 * shown, and pay opens the online payment gateway in the browser.
 */
public class Act_CreateFactor extends AppCompatActivity implements CreateFactorView, UnauthorizedView {

    @Inject
    RetrofitApiInterface retrofitApiInterface;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.loading_pay)
    AVLoadingIndicatorView loading_pay;

    Context contInst;
    ClsSharedPreference sharedPreference;
    CreateFactorPresenter createFactorPresenter;
    Adapter_Factor_List adapter;
    /**
     * The list handed to the adapter; it is cleared and refilled in place, never replaced.
     */
    List<Obj_Basket_List> listinfo;
    Number_Formater_Aln number_formater_aln = new Number_Formater_Aln();
    /**
     * factor_uuid stays null until an invoice loads, and tv_pay checks it.
     */
    String packetList_data, communication_uuid, factor_uuid;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_factor);
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_create_factor(this);
        createFactorPresenter = new CreateFactorPresenter(retrofitApiInterface, this, this);

        packetList_data = getIntent().getStringExtra("packetList_data");
        communication_uuid = getIntent().getStringExtra("communication_uuid");
        tv_title.setText("فاکتور خرید");

        listinfo = new ArrayList<>();
        adapter = new Adapter_Factor_List(contInst);
        rvList.setLayoutManager(new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the list moves with its parent rather than scrolling on its
        // own.
        rvList.setNestedScrollingEnabled(false);
        // The invoice is requested right away; both retry buttons call this same method.
        createFactor();
    }

    void createFactor() {
        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            createFactorPresenter.Create_Factor(sharedPreference.get_api_token(), sharedPreference.get_uuid(), packetList_data, communication_uuid);
        } else rlNoWifi.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    void iv_back() {
        finish();
    }

    @OnClick({R.id.tvRetry, R.id.tvAll_tryconnection})
    void clicktvAll_tryconnection() {
        createFactor();
    }

    @OnClick(R.id.tv_pay)
    void tv_pay() {
        // Ignores taps before an invoice has loaded, including after a failed load.
        if (factor_uuid == null) return;
        if (Global.NetworkConnection())
            createFactorPresenter.Factor_Payment(sharedPreference.get_api_token(), sharedPreference.get_uuid(), factor_uuid);
        else Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Create_Factor(Ser_Order response) {
        // The server can answer 200 and still refuse; the screen then closes without touching the
        // list, total or factor_uuid.
        if (!response.isStatus()) {
            // e.g. an item ran out after the basket check: back to the basket.
            Toast.makeText(contInst, response.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Stored first, since it is the only invoice value the pay request needs later.
        factor_uuid = response.getData().getUuid();
        listinfo.clear();
        listinfo.addAll(response.getData().getList());
        adapter.setData(listinfo);
        // The adapter is attached only after its data is set.
        rvList.setAdapter(adapter);
        // The total goes through GetMoneyFormat, then replaceEngToArb, and the currency word is
        // appended last.
        tv_total_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(response.getData().getTotal_price())) + " تومان");
        tv_address.setText(response.getData().getAddress());
    }

    @Override
    public void submit_payment(Ser_Submit_Payment response) {
        String url = response.getUrl();
        if (!(url.startsWith("www.") || url.startsWith("http://") || url.startsWith("https://")))
            url = "www." + url;
        if (!(url.startsWith("http://") || url.startsWith("https://")))
            url = "https://" + url;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
        // finish() runs right after the browser is launched, so this screen is gone from the back
        // stack when the user returns.
        finish();
    }

    /**
     * Invoice loading hides the retry panel and the content; removeWait shows only the content
     * again.
     */
    @Override
    public void showWait() {
        rlRetry.setVisibility(View.GONE);
        ll_main.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        ll_main.setVisibility(View.VISIBLE);
    }

    /**
     * Invoice failures reopen the retry panel, whose buttons call createFactor again.
     */
    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Order response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Only the pay button gives way to the spinner while the invoice stays visible; INVISIBLE
     * keeps tv_pay's space in the layout.
     */
    @Override
    public void showWaitPayment() {
        tv_pay.setVisibility(View.INVISIBLE);
        loading_pay.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWaitPayment() {
        loading_pay.setVisibility(View.GONE);
        tv_pay.setVisibility(View.VISIBLE);
    }

    /**
     * Payment failures only show a toast and bring up no retry panel, so the user can tap pay
     * again.
     */
    @Override
    public void onFailurePayment(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailurePayment(Ser_Submit_Payment response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    /**
     * Called by the presenter on a 401; hands this screen's presenter to UnauthorizedPresenter.
     */
    @Override
    public void SetLogOut() {
        UnauthorizedPresenter.SetLogOut(this, sharedPreference, createFactorPresenter);
    }
}
