/*
 * Shows the basket stored in the local database and sends it to the server for checking before
 * checkout. onCreate loads the rows into a list and hands it to the adapter. checkList turns that
 * list into JSON and passes it to the presenter. Get_CheckPacket_Response deletes rejected items
 * from the database and opens the info screen only when nothing was rejected. The remaining
 * callbacks drive the loading, retry and no-network overlays. The logout callbacks, reached when
 * the server refuses the session, end the session and restart at Splash with a cleared task.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Activity.Act_CompeleteInfo;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Adapter.Adapter_Basket_list1;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Check_BascketList;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Acts as both the basket view and the unauthorized view for its presenter, so the presenter
 * reports check results and logout outcomes back here.
 */
public class Act_List_Buy_Packet extends AppCompatActivity implements Act_List_Buy_PacketView, UnauthorizedView {
    public Context contInst;
    public DbAdapter dbAdapter;
    @BindView(R.id.rvList)
    public RecyclerView rvList;
    public List<Obj_BascketList_Offline> listinfo;
    public Adapter_Basket_list1 adapter;
    public LinearLayoutManager lManager;
    public LinearLayoutManager mLayoutManager;

    /**
     * showWait uses the full-screen loading layout while this is 1 and the inline progress view
     * otherwise.
     */
    public int current_paging = 1;
    public boolean mHaveMoreDataToLoad = false;
    public boolean first_loading = true;
    /**
     * Static reference set in onCreate so other screens can reach this one through getInstance; it
     * is cleared in onDestroy.
     */
    public static Act_List_Buy_Packet act_list_buy_packet;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.pv_loadingbt)
    public ProgressView pv_loadingbt;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.rlMain)
    public RelativeLayout rlMain;
    public Number_Formater_Aln number_aln = new Number_Formater_Aln();
    @BindView(R.id.tv_title)
    public TextView tv_title_toolbar;
    public ClsSharedPreference sharedPreference;
    public Act_List_Buy_PacketPresenter act_list_buy_packetPresenter;
    /**
     * These static views let other classes reach this screen's empty-basket text and pay bar.
     * onDestroy nulls them.
     */
    public static CustomTextView tvNotItem;
    public static LinearLayout ll_tv_pay;
    /**
     * Built in checkList and reused as the screen extra after a successful check, so the next
     * screen receives exactly the JSON the server approved.
     */
    public JSONArray attrData;
    /**
     * Reset at the start of each response. It becomes true when at least one item is rejected, and
     * that blocks opening the next screen.
     */
    public boolean checkListError = false;

    @Inject
    public RetrofitApiInterface retrofitApiInterface;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public static Act_List_Buy_Packet getInstance() {
        return act_list_buy_packet;
    }

    @OnClick(R.id.iv_back)
    public void iv_back() {
        this.finish();
    }

    @OnClick(R.id.tv_add)
    public void tv_add(View view) {
        // Opens the shop list, closes this screen, and also closes the single-product screen if
        // its static reference is set.
        Intent newAct = new Intent(contInst, Act_List_All_Shop.class);
        startActivity(newAct);
        finish();
        if (Act_ShopProductSingle.act_shopProductSingle != null)
            (Act_ShopProductSingle.act_shopProductSingle).finish();
    }

    /**
     * Sets only the layout manager. The adapter is attached in onCreate after its data has been
     * loaded from the database.
     */
    public void CreateAdapter() {
        adapter = new Adapter_Basket_list1(contInst);
        lManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(lManager);
        rvList.setNestedScrollingEnabled(false);
    }

    @OnClick(R.id.tv_add_bascket)
    public void tv_add_bascket() {
        checkList();
    }

    @OnClick({R.id.rlRetry, R.id.tvAll_tryconnection})
    public void clicktvAll_tryconnection() {
        checkList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_buy_packet);

        contInst = this;
        // Binding must run before anything touches rvList or the toolbar title, including
        // CreateAdapter.
        ButterKnife.bind(this);
        tvNotItem = (CustomTextView) findViewById(R.id.tvNoitem);
        ll_tv_pay = (LinearLayout) findViewById(R.id.ll_tv_pay);
        tv_title_toolbar.setText("سبد خرید");
        CreateAdapter();
        tvNotItem.setVisibility(View.GONE);

        dbAdapter = new DbAdapter(contInst);
        sharedPreference = new ClsSharedPreference(contInst);
        act_list_buy_packet = this;
/// retrofit
        ((Global) getApplication()).getGitHubComponent().inject_packet_list(this);
        act_list_buy_packetPresenter = new Act_List_Buy_PacketPresenter(retrofitApiInterface, this, this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        // The database stays open after this load. onDestroy closes it.
        dbAdapter.open();
        listinfo = new ArrayList<>();
        // Copies the rows into a list owned by this activity. The adapter then shares that same
        // list.
        listinfo.addAll(dbAdapter.SELECT_ITEM_BASCKETLIST());
        adapter.setData(listinfo);
        if (adapter.getData().size() == 0) {
            tvNotItem.setVisibility(View.VISIBLE);
            tvNotItem.setText("سبد خرید شما خالیست");
        }

        // Stores the basket size in preferences so other screens can show it.
        sharedPreference.setcount_paket(listinfo.size());

        rvList.setAdapter(adapter);
        // This check also hides the pay bar, so an empty basket offers no checkout.
        if (listinfo.size() == 0) {
            tvNotItem.setVisibility(View.VISIBLE);
            ll_tv_pay.setVisibility(View.GONE);
            tvNotItem.setText("سبد خرید شما خالیست");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        act_list_buy_packetPresenter.onDestroy();
        dbAdapter.close();
        // Static references are cleared only if they still point to this instance. This keeps a
        // newer instance's references intact when an older one is destroyed later.
        if (act_list_buy_packet == this) {
            act_list_buy_packet = null;
            tvNotItem = null;
            ll_tv_pay = null;
        }
    }

    /**
     * Converts each item to an object holding its product uuid, the attribute_uuid values pulled
     * from its stored attributes JSON, and its count. Example: uuid "p1", attributes
     * [{"attribute_uuid":"a1"}], count 2 gives
     * {"shopProduct_uuid":"p1","attributes_uuid":["a1"],"count":2}. An item whose attributes
     * string fails to parse is left out of the array.
     */
    private JSONArray makeJsonArrayCheck(List<Obj_BascketList_Offline> list) {

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject data = new JSONObject();
            try {
                data.put("shopProduct_uuid", list.get(i).getUuid());
                List<String> idattr = new ArrayList<>();
                JSONArray array = new JSONArray(list.get(i).getAttributes());
                for (int j = 0; j < array.length(); j++) {
                    idattr.add(array.getJSONObject(j).getString("attribute_uuid"));
                }
                data.put("attributes_uuid", new JSONArray(idattr));
                data.put("count", list.get(i).getCount());
                jsonArray.put(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * Marks every item with status 1 before sending. When there is no network, only the no-wifi
     * overlay is shown and no request is made.
     */
    public void checkList() {
        for (int j = 0; j < adapter.getData().size(); j++) {
            adapter.getData().get(j).setStatus(1);
        }
        attrData = makeJsonArrayCheck(adapter.getData());
        if (Global.NetworkConnection())
            act_list_buy_packetPresenter.Check_Packet_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), attrData.toString(), 0);
        else rlNoWifi.setVisibility(View.VISIBLE);
    }

    @Override
    public void Get_CheckPacket_Response(Ser_Check_BascketList response) {

        // Items rejected by the server are removed from the basket; checkout only continues if none were rejected
        checkListError = false;
        int rejected = 0;
        for (int i = 0; i < response.getData().size(); i++) {
            if (response.getData().get(i).getStatus() == 0) {
                listinfo.get(i).setStatus(0);
                // Redraws the list so the item can show its rejected status.
                adapter.notifyDataSetChanged();

                dbAdapter.open();
                dbAdapter.DELETE_BYPRODUCT_UUID_BASCKETLIST(listinfo.get(i).getUuid());
                dbAdapter.close();
                rejected++;
                sharedPreference.setcount_paket(listinfo.size() - rejected);
                checkListError = true;
            }
        }
        if (!checkListError) {
            Intent intent = new Intent(contInst, Act_CompeleteInfo.class);
            intent.putExtra("packetList_data", attrData.toString());
            startActivity(intent);
        }
    }


    @Override
    public void showWait() {
        // The first page hides the main content behind the full-screen loader. Later pages keep
        // the content visible and show the small progress view.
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
        // Also hides the no-wifi and retry overlays, so a successful retry clears them once a
        // response arrives.
        rlLoading.setVisibility(View.GONE);
        rlMain.setVisibility(View.VISIBLE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // Shows the retry overlay, whose click calls checkList again.
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckPacketServerFailure(Ser_Check_BascketList response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        // Returns at once if the preferences no longer report a login, so repeated logout
        // callbacks do not reopen Splash.
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        // These flags clear the whole back stack, leaving Splash as the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        if (!sharedPreference.isLoggedIn()) return;

        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        // Sends the logout request and then opens Splash right away without waiting for the reply.
        // The reply is handled by the logout callbacks above.
        act_list_buy_packetPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
        ImageListHelper.logoutAndOpen(sharedPreference, Act_List_Buy_Packet.this, Splash.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
    }
}
