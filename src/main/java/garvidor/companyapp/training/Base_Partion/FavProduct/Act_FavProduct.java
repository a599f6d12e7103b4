/*
 * Shows the signed-in user's favorite products as a paged list fetched through FavoritePresenter.
 * onCreate injects the Retrofit API and builds the presenter, with this activity acting as both
 * its FavoriteView and UnauthorizedView. It then prepares the list and requests page 1 through
 * initiList. Presenter callbacks drive the screen: showWait and removeWait switch between the
 * full-screen loader, a footer spinner and the list, Get_favorite_list appends a page and decides
 * whether more pages exist, and failures show a retry panel. Each load clears the fav_product
 * flag; if the flag is set again, onResume reloads from page 1. Logout callbacks clear the stored
 * session and restart at Splash in a fresh task.
 */
package garvidor.companyapp.training.Base_Partion.FavProduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.FavProduct.Adapter.Adapter_ShopProduct;
import garvidor.companyapp.training.Base_Partion.FavProduct.models.Ser_Favorite_Product;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_FavProduct extends AppCompatActivity implements FavoriteView, UnauthorizedView {
    private FavoritePresenter favoritePresenter;
    Context contInst;
    @Inject
    RetrofitApiInterface retrofitApi;
    Adapter_ShopProduct adapter;
    LinearLayoutManager mLayoutManager;

    ClsSharedPreference sharedPreference;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;

    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;

    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;

    @BindView(R.id.rlMain)
    RelativeLayout rlMain;


    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;


    @BindView(R.id.tvNoitem)
    TextView tvNoitem;


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * A value of 1 marks a first-page load. showWait treats it with the full-screen loader, and
     * Get_favorite_list treats it by resetting the list.
     */
    private int current_paging = 1;

    /**
     * True only after a page came back full, meaning it had as many items as the server's per-page
     * size. It gates further page requests and decides whether the adapter is attached or only
     * notified.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    List<Obj_Data> listinfo;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        ((Global) getApplication()).getGitHubComponent().inject_favorite_list(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        favoritePresenter = new FavoritePresenter(retrofitApi, this, this);
        // Clears the reload flag, since this launch loads the list anyway.
        sharedPreference.setfav_product(false);
        // Must run before initiList, which reads listinfo and needs mLayoutManager for the scroll
        // listener.
        create_adapter();
        tv_title.setText(R.string.Favoriteproduct);
        initiList();
    }


    @OnClick({R.id.tvRetry, R.id.tvAll_tryconnection})
    public void clicktvAll_tryconnection() {
        initiList();
    }

    void initiList() {
        try {
            if (Global.NetworkConnection()) {
                // On first launch listinfo is still empty, so the no-item text shows until
                // Get_favorite_list updates it with the first page.
                if (listinfo.size() == 0) {
                    tvNoitem.setVisibility(View.VISIBLE);
                } else {
                    tvNoitem.setVisibility(View.GONE);
                }

                // Resets paging so the response is handled as page 1 and replaces any list already
                // shown, for example on retry or when onResume reloads.
                current_paging = 1;
                mHaveMoreDataToLoad = false;
                first_loading = true;

                favoritePresenter.Get_favorite_list(sharedPreference.get_api_token(), sharedPreference.get_uuid(), current_paging, 0
                );


                rvList.clearOnScrollListeners();
                rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        // Raised before the request so that showWait sees a value above 1 and
                        // shows the footer spinner, not the full-screen loader. For example, after
                        // a full first page the next scroll to the end sets current_paging to 2
                        // and requests the page given by the listener.
                        current_paging++;
                        if (mHaveMoreDataToLoad)
                            favoritePresenter.Get_favorite_list(sharedPreference.get_api_token(), sharedPreference.get_uuid(), current_page, 0
                            );
                    }
                });
            } else {
                // With no connection, no request is made. The no-network panel's button calls
                // initiList again.
                rlNoWifi.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception here, such as a failing network check, is only logged and leaves the
            // screen as it is.
            e.printStackTrace();
        }
    }

    private void create_adapter() {
        // The adapter is attached to rvList only when the first page of data arrives.
        adapter = new Adapter_ShopProduct(contInst);

        listinfo = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(mLayoutManager);

    }


    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);


        // Page 1 hides the list behind the full-screen loader. Later pages keep the list visible
        // and show only the bottom spinner.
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
        // Hides every overlay and shows the list, whichever page was loading.
        rlLoading.setVisibility(View.GONE);
        rlMain.setVisibility(View.VISIBLE);
        rlNoWifi.setVisibility(View.GONE);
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
    public void onFailure_logout(String t) {
        if (!sharedPreference.isLoggedIn()) return;
        // Every logout outcome ends the same way: the local session is cleared and Splash starts
        // in a new task that replaces the back stack, so the user cannot go back to this screen.
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
        if (!sharedPreference.isLoggedIn()) return;
        try {
            sharedPreference.logoutUser();
            Intent intent = new Intent(contInst, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            contInst.startActivity(intent);
            Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void Get_favorite_list(Ser_Favorite_Product body) {
        try {
            sharedPreference.setfav_product(false);

            // A page-1 response replaces the list instead of adding to it, so a reload from
            // onResume or retry does not duplicate items.
            if (current_paging == 1) {
                if (!listinfo.isEmpty()) {
                    listinfo.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            listinfo.addAll(body.getData());
            adapter.setData(listinfo);

            tvNoitem.setText("محصولی یافت نشد");
            if (listinfo.size() == 0) {
                tvNoitem.setVisibility(View.VISIBLE);
            } else {
                tvNoitem.setVisibility(View.GONE);
            }


            // This check runs before the flag is updated below, so it reflects the previous page.
            // The first page, with the flag false, attaches the adapter; later pages after a full
            // page only notify it.
            if (!mHaveMoreDataToLoad) {
                rvList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // A full page means there may be more pages on the server
            if (body.getData().size() == body.getMeta().getPerPage()) {
                // For example, 10 items with a perPage of 10 sets the flag and allows the next
                // scroll request. 7 items clears it and stops paging.
                mHaveMoreDataToLoad = true;
            } else {
                mHaveMoreDataToLoad = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 only when the fav_product flag is set. Get_favorite_list clears the
        // flag again on the next response.
        if (sharedPreference.getfav_product())
            initiList();
    }

    @Override
    public void SetLogOut() {
        try {
            // Sends the logout request, then clears the session and leaves right away without
            // waiting for the presenter's reply.
            favoritePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
            sharedPreference.logoutUser();
            Intent intent = new Intent(this, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onServerFailure(Ser_Favorite_Product body) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        // The retry panel's button calls initiList, which restarts from page 1.
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String t) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }
}
