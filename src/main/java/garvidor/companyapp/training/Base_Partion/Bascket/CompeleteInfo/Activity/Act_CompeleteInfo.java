/*
 * Shows the buyer's name and mobile from ClsSharedPreference and loads the delivery address
 * through CompeleteInfoPresenter, which calls back Get_Address, showWait/removeWait or one of the
 * failure methods. The first address in the response is kept in the address field, and both the
 * add/edit button and Continue branch on whether it is null. A shared-preference flag is cleared
 * in onCreate and checked in onResume, and it decides when the address is reloaded after the user
 * returns from the address editor. A 401 ends in SetLogOut, which hands off to
 * UnauthorizedPresenter.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Activity.Act_add_new_address;
import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Model.Obj_Address;
import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Model.Ser_Address;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity.Act_CreateFactor;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Checkout, step two: the buyer's details (from the session) and the delivery address (from the
 * server; added or edited in Act_add_new_address). Continue hands the checked basket
 * (packetList_data) and the address to Act_CreateFactor.
 */
public class Act_CompeleteInfo extends AppCompatActivity implements CompeleteInfoView, UnauthorizedView {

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
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_postcode)
    TextView tv_postcode;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_add_address)
    TextView tv_add_address;

    Context contInst;
    ClsSharedPreference sharedPreference;
    CompeleteInfoPresenter compeleteInfoPresenter;
    /**
     * Raw basket string from the previous screen; never parsed here, only passed on unchanged to
     * Act_CreateFactor.
     */
    String packetList_data;
    /**
     * First address from the last successful load, or null when there is none; it picks new or
     * edit mode for the editor and decides whether Continue can proceed.
     */
    Obj_Address address;

    /**
     * Wraps the base context with ViewPump so its registered interceptors apply to every view this
     * activity inflates; it must happen before onCreate inflates the layout.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compelete_info);
        // Binding must follow setContentView so ButterKnife can find the views by id.
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_compelete_info(this);
        compeleteInfoPresenter = new CompeleteInfoPresenter(retrofitApiInterface, this, this);

        packetList_data = getIntent().getStringExtra("packetList_data");
        tv_title.setText("تکمیل اطلاعات خرید");
        tv_name.setText(sharedPreference.get_first_name() + " " + sharedPreference.get_last_name());
        tv_mobile.setText(sharedPreference.get_mobile());
        // Clearing the flag here keeps a value left from an earlier visit from causing a second
        // load in the onResume that follows onCreate.
        sharedPreference.set_address(false);
        getAddress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Act_add_new_address sets the flag after a saved address.
        if (sharedPreference.get_address()) {
            // Reset before loading so each saved address triggers exactly one reload.
            sharedPreference.set_address(false);
            getAddress();
        }
    }

    /**
     * Offline, only the no-wifi panel is shown and no request is sent; online, it is hidden and
     * the presenter drives the loading and result views.
     */
    void getAddress() {
        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            compeleteInfoPresenter.Get_Address(sharedPreference.get_api_token(), sharedPreference.get_uuid());
        } else rlNoWifi.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    void iv_back() {
        finish();
    }

    @OnClick({R.id.tvRetry, R.id.tvAll_tryconnection})
    void clicktvAll_tryconnection() {
        getAddress();
    }

    @OnClick(R.id.tv_add_address)
    void tv_add_address() {
        Intent intent = new Intent(contInst, Act_add_new_address.class);
        // With no address the editor opens blank in new mode; otherwise every stored field is
        // passed so it can prefill, with communication_uuid naming the record to update.
        if (address == null) {
            intent.putExtra("type", "new");
        } else {
            intent.putExtra("type", "edit");
            intent.putExtra("communication_uuid", address.getUuid());
            intent.putExtra("postal_code", address.getPostal_code());
            intent.putExtra("address", address.getAddress());
            intent.putExtra("city_id", address.getCity_id());
            intent.putExtra("provinceId", address.getProvince_id());
        }
        startActivity(intent);
    }

    @OnClick(R.id.tv_continue)
    void tv_continue() {
        // Act_CreateFactor needs the address uuid, so Continue stops here until one exists.
        if (address == null) {
            Toast.makeText(contInst, "ابتدا آدرس تحویل را ثبت کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(contInst, Act_CreateFactor.class);
        intent.putExtra("packetList_data", packetList_data);
        intent.putExtra("communication_uuid", address.getUuid());
        startActivity(intent);
    }

    @Override
    public void Get_Address(Ser_Address response) {
        // Only the first element is used; for example, with three addresses returned, data.get(0)
        // is shown and kept. An empty or missing list resets address to null, so Continue refuses
        // and the button offers adding instead of editing.
        if (response.getData() != null && response.getData().size() > 0) {
            address = response.getData().get(0);
            tv_address.setText(address.getAddress());
            tv_postcode.setText("کد پستی: " + address.getPostal_code());
            tv_city.setText(address.getProvince_name() + "، " + address.getCity_name());
            tv_postcode.setVisibility(View.VISIBLE);
            tv_city.setVisibility(View.VISIBLE);
            tv_add_address.setText("ویرایش آدرس");
        } else {
            address = null;
            tv_address.setText("آدرسی ثبت نشده است");
            tv_postcode.setVisibility(View.GONE);
            tv_city.setVisibility(View.GONE);
            tv_add_address.setText("افزودن آدرس");
        }
    }

    /**
     * Hides the retry panel and the content while loading; removeWait later shows the content but
     * leaves retry hidden, and only the failure callbacks reopen it.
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
     * Runs after removeWait, so the content is visible again and the retry panel is shown as well.
     */
    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Address response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * This screen shows no progress for logout.
     */
    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * The session is ended locally the same way whatever the logout call returns.
     */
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
        UnauthorizedPresenter.SetLogOut(this, sharedPreference, compeleteInfoPresenter);
    }
}
