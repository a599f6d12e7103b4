/*
 * Shows a row of training categories above the trains of one category, each fetched page by page
 * through All_TrainPresenter, which reports back through the view interfaces this activity
 * implements. Startup requests category page 1. The first category page then requests train page 1
 * for its first category, and tapping a category replaces the train list with that category's trains.
 * Both lists page through endless scroll listeners, each with its own page counter and paging
 * flag. Every logout outcome clears the session and restarts at Splash in a new
 * task.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain;

import android.content.Context;
import android.content.Intent;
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

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_Category_List_Train;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_TrainsProduct_All;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_List_All_Train extends AppCompatActivity implements All_TrainView, UnauthorizedView, Adapter_Category_List_Train.onClickListener {
    /**
     * Public and static, so every instance of this activity shares one adapter, and each
     * create_adapter call replaces it.
     */
    public static Adapter_TrainsProduct_All adapterTrains;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rlNoWif_main)
    RelativeLayout rlNoWif_main;
    @BindView(R.id.rlLoading_main)
    RelativeLayout rlLoading_main;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.rlRetry_main)
    RelativeLayout rlRetry_main;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycler_categories)
    RecyclerView recyclerCategories;
    @BindView(R.id.tvNoitemCategories)
    TextView tvNoitemCategories;
    @BindView(R.id.recycler_Train_Product)
    RecyclerView recyclerTrains;
    @BindView(R.id.tvNoitemTrains)
    TextView tvNoitemTrains;
    @Inject
    RetrofitApiInterface retrofitApiInterface;
    private Adapter_Category_List_Train adapterCategories;
    private All_TrainPresenter all_trainPresenter;
    private Context context;
    private List<Obj_Data> trains;
    private List<Obj_Category> categories;
    private ClsSharedPreference sharedPreference;
    private Global.RtlGridLayoutManager layoutManagerCategories;
    private LinearLayoutManager layoutManagerTrains;
    /**
     * current_paging is the page counter for the train scroll listener and
     * current_pagingCategories for the category one; current_pagingTrains starts at 1 and is
     * never changed in this class.
     */
    private int current_pagingCategories = 1, current_pagingTrains = 1, current_paging = 1;
    private LinearLayoutManager mLayoutManager;
    /**
     * True when the last train page received was full, so another page may exist;
     * mHaveMoreCategoriesToLoad does the same for category pages.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean mHaveMoreCategoriesToLoad = false;
    private boolean first_loading = true;
    private int categoryClickedPosition = 0;
    private String category_uuid;
    /**
     * Set once a category is tapped; from then on Get_List_Files no longer reattaches the category
     * adapter.
     */
    private boolean categoryClicked = false;

    /**
     * Creates the empty lists and both adapters and attaches the layout managers. It must run
     * after ButterKnife.bind so the recycler fields are set, and before initi_list, which clears
     * these lists. Categories scroll horizontally in a single-row RTL grid; trains use a vertical
     * linear layout (orientation 1).
     */
    private void create_adapter() {
        trains = new ArrayList<>();
        categories = new ArrayList<>();

        adapterCategories = new Adapter_Category_List_Train(context);
        adapterCategories.setListener(this);
        adapterTrains = new Adapter_TrainsProduct_All(context, "train");

        mLayoutManager = new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
        layoutManagerTrains = new LinearLayoutManager(context, 1, false);

        recyclerCategories.setHasFixedSize(true);
        recyclerCategories.setNestedScrollingEnabled(true);
        recyclerCategories.setLayoutManager(mLayoutManager);

        recyclerTrains.setHasFixedSize(true);
        recyclerTrains.setNestedScrollingEnabled(true);
        recyclerTrains.setLayoutManager(layoutManagerTrains);

    }

    /**
     * Restarts from category page 1 when online, clearing both lists and resetting the paging
     * state first; offline it only shows the main no-connection panel. Every call, including each
     * retry tap, replaces the scroll listener of the category list.
     */
    private void initi_list() {
        if (Global.NetworkConnection()) {
            if (categories.size() > 0) categories.clear();
            if (trains.size() > 0) trains.clear();
            current_paging = 1;
            current_pagingCategories = 1;
            mHaveMoreDataToLoad = false;
            mHaveMoreCategoriesToLoad = false;
            first_loading = true;
            all_trainPresenter.Get_Listcategory(1, 0);
            // Each time the end of the category list is reached the counter advances, but a
            // request is sent only if the last page was full.
            recyclerCategories.clearOnScrollListeners();
            recyclerCategories.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    current_pagingCategories++;
                    if (mHaveMoreCategoriesToLoad) {
                        all_trainPresenter.Get_Listcategory(current_pagingCategories, 0);
                    }
                }
            });

        } else rlNoWif_main.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    void Back() {
        finish();
    }

    /**
     * Appends one train page, so page 1 must follow a cleared list. While mHaveMoreDataToLoad is
     * false, as after a first page, the adapters are attached, which rebuilds their views;
     * otherwise only a redraw is requested.
     */
    @Override
    public void Get_List_Files(Ser_Products_Single ser_products_single) {
        ll_main.setVisibility(View.VISIBLE);
        trains.addAll(ser_products_single.getData().getList());
        adapterTrains.setData(trains);

        if (categories.size() == 0) tvNoitemCategories.setVisibility(View.VISIBLE);

        if (trains.size() == 0) tvNoitemTrains.setVisibility(View.VISIBLE);
        else tvNoitemTrains.setVisibility(View.GONE);

        if (!mHaveMoreDataToLoad) {
            if (!categoryClicked) recyclerCategories.setAdapter(adapterCategories);
            recyclerTrains.setAdapter(adapterTrains);
        } else {
            adapterTrains.notifyDataSetChanged();
            adapterCategories.notifyDataSetChanged();

        }
        // A full page means more may follow. With perPage 10, a page of 10 items sets the flag, so
        // the next scroll requests another page; a page of 7 clears it, and further scrolls fetch
        // nothing.
        if (ser_products_single.getData().getList().size() == ser_products_single.getData().getMeta().getPerPage())
            mHaveMoreDataToLoad = true;
        else mHaveMoreDataToLoad = false;
    }

    /**
     * Successful logout: clears the stored session, opens Splash in a fresh task that drops this
     * one, and shows a short toast.
     */
    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        sharedPreference.logoutUser();
        Intent i = new Intent(context, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends one category page and sets the paging flag from its size, as Get_List_Files does. A
     * the first non-empty page requests train page 1 for its first category. If no categories
     * exist at all, a toast is shown and the screen closes.
     */
    @Override
    public void Responsecategory(Ser_Category ser_category) {
        ll_main.setVisibility(View.VISIBLE);
        categories.addAll(ser_category.getData());
        adapterCategories.setData(categories,0);
        // Tests the flag left by the previous response: false for the first page, so the adapter
        // is attached; true after a full page, so only a redraw is requested.
        if (!mHaveMoreCategoriesToLoad) recyclerCategories.setAdapter(adapterCategories);
        else adapterCategories.notifyDataSetChanged();

        if (ser_category.getData().size() == ser_category.getMeta().getPerPage())
            mHaveMoreCategoriesToLoad = true;
        else mHaveMoreCategoriesToLoad = false;

        if (ser_category.getData().size() > 0) {
            if (first_loading) {
                first_loading = false;
                all_trainPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                        ser_category.getData().get(0).getUuid(),0, 1,0);
            }
        } else if (categories.size() == 0) {
            Toast.makeText(context, "دوره ای موجود نیست", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Sends the logout request; its result clears the session and opens Splash in a new cleared
     * task.
     */
    @Override
    public void SetLogOut() {
        all_trainPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(),0);
    }

    /**
     * Wraps the base context with ViewPump so views inflated by this activity pass through its
     * inflation interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Order matters here. Views must be bound before create_adapter uses the recyclers, and the
     * API interface must be injected before the presenter is built from it. The activity is passed
     * three times as the presenter's callback targets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_category_product);
        context = this;
        ButterKnife.bind(this);

        sharedPreference = new ClsSharedPreference(context);
        tv_title.setText(R.string.trains);

        ((Global) getApplication()).getGitHubComponent().inject_alltrain_list(this);
        all_trainPresenter = new All_TrainPresenter(retrofitApiInterface, this, this, this);

        create_adapter();
        initi_list();
    }

    /**
     * Hides the train-area error panels. Because current_pagingTrains stays 1, the loading panel
     * shows for every train request.
     */
    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlLoading.setVisibility(current_pagingTrains == 1 ? View.VISIBLE : View.GONE);

    }


    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        ll_main.setVisibility(View.VISIBLE);
    }

    /**
     * A train request failed: the train-area retry panel appears, and tapping it reruns
     * initi_list.
     */
    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }


    @Override
    public void onServerFailure(Ser_Products_Single ser_products_single) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Logout progress has no UI on this screen.
     */
    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * A failed logout ends the same way as a successful one: the local session is cleared and
     * Splash is opened.
     */
    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent i = new Intent(context, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
        sharedPreference.logoutUser();
        Intent i = new Intent(context, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * All four retry and try-again buttons restart from the category list, including those shown
     * after a failed train request.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry, R.id.tvAll_tryconnection_main, R.id.tvRetry_main})
    void tvAll_tryconnection() {
        initi_list();
    }

    /**
     * Hides the whole content area while a category page loads; the main loading panel always
     * shows because current_pagingTrains stays 1.
     */
    @Override
    public void showWaitcategory() {
        rlNoWif_main.setVisibility(View.GONE);
        rlRetry_main.setVisibility(View.GONE);
        ll_main.setVisibility(View.GONE);

        rlLoading_main.setVisibility(current_pagingTrains == 1 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void removeWaitcategory() {
        rlLoading_main.setVisibility(View.GONE);
        rlNoWif_main.setVisibility(View.GONE);
        rlRetry_main.setVisibility(View.GONE);
        ll_main.setVisibility(View.VISIBLE);
    }

    /**
     * A category request failed, so the main retry panel appears.
     */
    @Override
    public void onFailurecategory(String appErrorMessage) {
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry_main.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailurecategory(Ser_Category ser_category) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry_main.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the train list to the tapped category, reading its uuid from categories at
     * clickedPosition rather than from the uuid argument. The trains list is cleared before the
     * network check. Each tap replaces the scroll listener of the train list, which pages
     * through category_uuid.
     */
    @Override
    public void onItemClick(String uuid, int clickedPosition) {
        trains.clear();
        categoryClickedPosition = clickedPosition;
        categoryClicked = true;
        category_uuid = categories.get(clickedPosition).getUuid();
        if (Global.NetworkConnection()) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;

            all_trainPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                    category_uuid, 0, 1,0);

            recyclerTrains.clearOnScrollListeners();
            recyclerTrains.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManagerTrains) {
                @Override
                public void onLoadMore(int current_page) {
                    current_paging++;
                    if (mHaveMoreDataToLoad) {
                        all_trainPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                                category_uuid, 0, current_paging,0);
                    }
                }
            });
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
        }
        // Redraws the category row after the tap has been recorded.
        adapterCategories.notifyDataSetChanged();
    }
}
