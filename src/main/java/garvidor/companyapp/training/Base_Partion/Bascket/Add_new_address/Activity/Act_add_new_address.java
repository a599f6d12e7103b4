/*
 * Lets the user enter a province, city, street address and postal code, and sends them to the
 * server as a new or edited address. The activity creates an Add_new_address_Presenter and asks it
 * for provinces; the presenter answers through the view callbacks here. Selecting a province asks
 * for that province's cities, and selecting a city stores cityId and cityName. The fields cityId,
 * provinceId and changeCity carry the selection to restore between these callbacks, so the
 * province list must arrive before the city list. A successful submit saves the chosen province
 * and city to shared preferences and closes the activity.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Adapter.Adapter_Cities;
import garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Adapter.Adapter_Provinces;
import garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Model.Obj_Provinces;
import garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Model.Ser_Provinces_City;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_add_new_address extends AppCompatActivity implements Add_new_addressView, UnauthorizedView {

    @Inject
    public RetrofitApiInterface retrofitApi;
    @BindView(R.id.loading)
    public AVLoadingIndicatorView loading;
    @BindView(R.id.pb_city)
    public AVLoadingIndicatorView pb_city;
    @BindView(R.id.pb_provinces_supply_tools_seller)
    public AVLoadingIndicatorView pb_provices;
    @BindView(R.id.root)
    public RelativeLayout root;
    @BindView(R.id.sp_city)
    public Spinner city_selector;
    @BindView(R.id.et_address)
    public EditText et_address;
    @BindView(R.id.et_postcode)
    public EditText et_postcode;
    @BindView(R.id.sp_state)
    public Spinner state_selector;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;
    @BindView(R.id.tv_retryCity)
    public TextView tv_retryCity;
    @BindView(R.id.tv_retryState)
    public TextView tv_retryState;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    public Context context;
    public Add_new_address_Presenter add_new_address_presenter;
    public Adapter_Cities adapterCities;
    public Adapter_Provinces adapterProvinces;
    public List<Obj_Provinces> city, state;
    public String intentType;
    public ClsSharedPreference sharedPreference;
    /**
     * A cityId of -1 means no city is chosen, and validate then refuses the submit. A provinceId
     * of 0 makes tv_retryCity skip its request. Both values are later replaced, by intent extras
     * in edit mode or by saved preferences otherwise.
     */
    public int cityId = -1, provinceId = 0;
    public String cityName;
    public String communication_uuid = "";
    /**
     * Arms a one-time restore of the saved selection. GetProvinces selects provinceId only while
     * this is true. GetCities selects cityId and then clears it, so later city lists open at their
     * first entry.
     */
    public boolean changeCity;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context makes this activity's layout inflation pass through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        context = this;
        // Binding must come before setting the title and calling setUpAdapter, because both use
        // the bound views.
        ButterKnife.bind(this);

        sharedPreference = new ClsSharedPreference(context);
        tv_title.setText("افزودن آدرس جدید");
        // The spinners show one placeholder entry each until the server lists arrive.
        setUpAdapter();


        ((Global) getApplication()).getGitHubComponent().inject_new_address(this);

        add_new_address_presenter = new Add_new_address_Presenter(retrofitApi, this, this);

        // The launching intent must carry a "type" extra; without it intentType is null and the
        // equals call below, and every later comparison, throws.
        intentType = getIntent().getStringExtra("type");

        if (intentType.equals("edit")) {
            communication_uuid = getIntent().getStringExtra("communication_uuid");
            et_postcode.setText(getIntent().getStringExtra("postal_code"));
            et_address.setText(getIntent().getStringExtra("address"));
            // Edit values are kept in the fields and used by InitView as the selection to restore.
            cityId = getIntent().getIntExtra("city_id", -1);
            provinceId = getIntent().getIntExtra("provinceId", -1);

        }

        InitView();

    }

    private void InitView() {
        add_new_address_presenter = new Add_new_address_Presenter(retrofitApi, this, this);
        // With a connection, provinces are requested and the no-network layout is hidden. Without
        // one, that layout stays visible and its retry views call InitView again.
        if (Global.NetworkConnection()) {
            add_new_address_presenter.GetProvinces();
            rlNoWifi.setVisibility(View.GONE);
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
        }
        sharedPreference = new ClsSharedPreference(this);
        add_new_address_presenter = new Add_new_address_Presenter(retrofitApi, this, this);
        // For a new address, the last province and city saved by Response become the selection to
        // restore.
        if (!intentType.equals("edit")) {
            provinceId=sharedPreference.getIdProvince();
            cityId=sharedPreference.getIdCity();
        }
        changeCity=true;

    }
    /**
     * Retrying reruns InitView, which also re-arms changeCity so the restore is tried again.
     */
    @OnClick({R.id.tv_tryconnection, R.id.tv_tryconnection_share1})
    public void clicktvAll_tryconnection() {
        InitView();
    }
    /**
     * Disables the city spinner and hides its retry view while the city request runs;
     * removeWaitCities enables the spinner again.
     */
    @Override
    public void showWaitCities() {
        pb_city.setVisibility(View.INVISIBLE);
        city_selector.setEnabled(false);
        tv_retryCity.setVisibility(View.GONE);
    }

    @Override
    public void removeWaitCities() {
        pb_city.setVisibility(View.GONE);
        city_selector.setEnabled(true);
    }

    @Override
    public void showWaitProvinces() {
        pb_provices.setVisibility(View.INVISIBLE);
        state_selector.setEnabled(false);
        tv_retryState.setVisibility(View.GONE);
    }

    @Override
    public void removeWaitProvinces() {
        pb_provices.setVisibility(View.GONE);
        state_selector.setEnabled(true);
    }

    /**
     * Hiding the submit view while the request runs prevents a second submit until removeWait
     * shows it again.
     */
    @Override
    public void showWait() {
        tv_submit.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        loading.setVisibility(View.INVISIBLE);
        tv_submit.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    public void Back() {
        finish();
    }

    /**
     * Shows the city retry view; tapping it calls tv_retryCity, which requests the cities for
     * provinceId again.
     */
    @Override
    public void onFailureCities(String t) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();

        tv_retryCity.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFailureProvinces(String t) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        tv_retryState.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureCities(Ser_Provinces_City ser_cities) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        tv_retryCity.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureProvinces(Ser_Provinces_City ser_provinces) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        tv_retryState.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String t) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure(Ser_Status_Change response) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the city adapter with the server list. On the first list after InitView, it also
     * selects the entry whose id equals cityId. For ids [5, 8, 12] and cityId 8, position 1 is
     * selected; with no match, the spinner stays at position 0. The listener then sets cityId and
     * cityName from whatever position the spinner reports.
     */
    @Override
    public void GetCities(Ser_Provinces_City data) {


        adapterCities = new Adapter_Cities(this, R.layout.spinner_cities_provinces, data.getList_data());
        city_selector.setAdapter(adapterCities);

        if (changeCity){
            // The scan does not stop at a match, so with duplicate ids the last one is selected.
            for (int i = 0; i <data.getList_data().size() ; i++) {
                if (data.getList_data().get(i).getId()==cityId){
                    city_selector.setSelection(i);
                }
            }
            changeCity=false;
        }

        // A new listener is set for each list because it reads from this call's data. tv_submit
        // uses the cityId it writes, and Response uses both cityId and cityName.
        city_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cityId = data.getList_data().get(position).getId();
                cityName = data.getList_data().get(position).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Replaces the province adapter with the server list and, while changeCity is set, selects the
     * entry matching provinceId. The selection listener drives the city load: each selected
     * province triggers GetCities for its id and becomes provinceId, which Response saves and
     * tv_retryCity reuses.
     */
    @Override
    public void GetProvinces(Ser_Provinces_City data) {

        adapterProvinces = new Adapter_Provinces(this, R.layout.spinner_cities_provinces, data.getList_data());
        state_selector.setAdapter(adapterProvinces);

        if (changeCity) {
            for (int i = 0; i < data.getList_data().size(); i++) {
                if (data.getList_data().get(i).getId() == provinceId) {
                    state_selector.setSelection(i);
                }
            }
        }
        state_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                add_new_address_presenter.GetCities(data.getList_data().get(position).getId());
                provinceId=data.getList_data().get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * On a true status, the address flag, province and city are saved so the next new address
     * starts from them. A message matching intentType is shown and the activity closes. Otherwise
     * a retry message is shown and the form stays open.
     */
    @Override
    public void Response(Ser_Status_Change data) {
        if (data.isStatus()) {
            sharedPreference.set_address(true);
            sharedPreference.setIdProvince(provinceId);
            sharedPreference.submitIdCity(cityId, cityName);
            if (intentType.equals("edit"))
                Toast.makeText(context, "آدرس ویرایش شد", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(context, "آدرس جدید اضافه شد", Toast.LENGTH_SHORT).show();

            finish();
        } else {
            Toast.makeText(context, "مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each list holds a single Obj_Provinces with only a name set. It serves as a placeholder
     * until GetProvinces and GetCities replace the adapters.
     */
    public void setUpAdapter() {
        city = new ArrayList<>();
        state = new ArrayList<>();
        Obj_Provinces model_provinces = new Obj_Provinces();
        model_provinces.setName("شهر");
        Obj_Provinces model_states = new Obj_Provinces();
        model_states.setName("استان");
        city.add(model_provinces);
        state.add(model_states);
        adapterCities = new Adapter_Cities(this, R.layout.spinner_cities_provinces, city);
        adapterProvinces = new Adapter_Provinces(this, R.layout.spinner_cities_provinces, state);
        city_selector.setAdapter(adapterCities);
        state_selector.setAdapter(adapterProvinces);
    }

    /**
     * Sends only after validate passes and a connection exists. communication_uuid is empty for a
     * new address and comes from the intent in edit mode. Only cityId is sent, not provinceId.
     */
    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        if (validate()) {
            if (Global.NetworkConnection()) {
                add_new_address_presenter.set_address(sharedPreference.get_api_token(), sharedPreference.get_uuid(), communication_uuid, et_address.getText().toString(), et_postcode.getText().toString(), cityId, 0);
            } else {
                Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * Checks the city, then the address, then the postal code, and shows a snackbar for the first
     * failure only. The address is trimmed and needs at least 10 characters. The postal code is
     * not trimmed and needs exactly 10, so "12345 6789" passes while "123456789" fails; digits are
     * not checked.
     */
    public boolean validate() {

        boolean valid = false;
        String Address = et_address.getText().toString().trim();
        String postCode = et_postcode.getText().toString();

        if (cityId == -1) {
            Snackbar.make(root, "شهر را انتخاب کنید", Snackbar.LENGTH_SHORT).show();
        } else if (Address.isEmpty() || Address.length() < 10) {
            Snackbar.make(root, "آدرس را بررسی نمایید", Snackbar.LENGTH_SHORT).show();
        } else if (postCode.isEmpty() || postCode.length() != 10) {
            Snackbar.make(root, "کد پستی را بررسی نمایید", Snackbar.LENGTH_SHORT).show();
        } else
            valid = true;

        return valid;

    }

    @OnClick(R.id.tv_retryCity)
    public void tv_retryCity() {
        // No request is made while provinceId is 0.
        if (provinceId != 0) {
            add_new_address_presenter.GetCities(provinceId);
        }
    }

    @OnClick(R.id.tv_retryState)
    public void tv_retryState() {
        add_new_address_presenter.GetProvinces();
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * The isLoggedIn check makes the logout run only once, even if several logout callbacks
     * arrive. The flags start Splash in a fresh task and clear this one, so Back cannot return
     * here. The two callbacks below do the same.
     */
    @Override
    public void onFailure_logout(String t) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();

        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();

        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change data) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();

        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * The logout request is sent and Splash is opened at once, without waiting for the logout
     * callbacks above.
     */
    @Override
    public void SetLogOut() {
        add_new_address_presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                Global.getDeviceId_2(), Global.getMacAddr(), 0);
        ImageListHelper.openActivity(sharedPreference, this, Splash.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
    }
}
