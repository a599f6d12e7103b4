/*
 * One tab of the favourites screen: the user's bookmarked trainings, courses or files (argument
 * "type": 1, 2 or 3), a page at a time, with Adapter_Train_Fav, Adapter_Course_Fav or
 * Adapter_File_Fav. The tab loads again when it comes back into view and the fav flag of its kind
 * (setfav_train / setfav_course / setfav_file) says another screen changed a bookmark.
 */
package garvidor.companyapp.training.Base_Partion.User_Favorite.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Adapter.Adapter_Course_Fav;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Adapter.Adapter_File_Fav;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Adapter.Adapter_Train_Fav;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_User_Favorite extends Fragment implements UserFavoriteView, UnauthorizedView {

    public static final int TYPE_TRAIN = 1;
    public static final int TYPE_COURSE = 2;
    public static final int TYPE_FILE = 3;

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
    @BindView(R.id.rvList)
    RecyclerView rvList;

    @Inject
    RetrofitApiInterface retrofitApiInterface;

    private FragmentActivity contInst;
    private ClsSharedPreference sharedPreference;
    private UserFavoritePresenter userFavoritePresenter;
    private RecyclerView.Adapter<?> adapter;
    private LinearLayoutManager mLayoutManager;
    private List<Obj_Data> listinfo;
    private int type;
    private int current_paging = 1;
    private boolean mHaveMoreDataToLoad = false;

    public static Frg_User_Favorite newInstance(int type) {
        Frg_User_Favorite fragment = new Frg_User_Favorite();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_favorite, container, false);
        ButterKnife.bind(this, rootView);
        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_user_favorite_course(this);
        userFavoritePresenter = new UserFavoritePresenter(retrofitApiInterface, this, this);
        type = getArguments() == null ? TYPE_TRAIN : getArguments().getInt("type", TYPE_TRAIN);
        create_adapter();
        initi_list();
        return rootView;
    }

    private void create_adapter() {
        listinfo = new ArrayList<>();
        switch (type) {
            case TYPE_COURSE:
                Adapter_Course_Fav adapter_course_fav = new Adapter_Course_Fav(contInst);
                adapter_course_fav.setData(listinfo);
                adapter = adapter_course_fav;
                break;
            case TYPE_FILE:
                Adapter_File_Fav adapter_file_fav = new Adapter_File_Fav(contInst, 0);
                adapter_file_fav.setData(listinfo);
                adapter = adapter_file_fav;
                break;
            default:
                Adapter_Train_Fav adapter_train_fav = new Adapter_Train_Fav(contInst);
                adapter_train_fav.setData(listinfo);
                adapter = adapter_train_fav;
                break;
        }
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);
        rvList.setAdapter(adapter);
    }

    /** The fav flag of this tab's kind: set by other screens when they add or remove a bookmark. */
    private boolean getFavChanged() {
        switch (type) {
            case TYPE_COURSE:
                return sharedPreference.getfav_course();
            case TYPE_FILE:
                return sharedPreference.getfav_file();
            default:
                return sharedPreference.getfav_train();
        }
    }

    private void clearFavChanged() {
        switch (type) {
            case TYPE_COURSE:
                sharedPreference.setfav_course(false);
                break;
            case TYPE_FILE:
                sharedPreference.setfav_file(false);
                break;
            default:
                sharedPreference.setfav_train(false);
                break;
        }
    }

    public void initi_list() {
        clearFavChanged();
        if (Global.NetworkConnection()) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            userFavoritePresenter.Get_Favorites(sharedPreference.get_api_token(), sharedPreference.get_uuid(), type, current_paging);
            // A fresh listener per load, so a shorter reloaded list pages again from its own end.
            rvList.clearOnScrollListeners();
            rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    if (mHaveMoreDataToLoad) {
                        mHaveMoreDataToLoad = false;
                        current_paging++;
                        userFavoritePresenter.Get_Favorites(sharedPreference.get_api_token(), sharedPreference.get_uuid(), type, current_paging);
                    }
                }
            });
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getFavChanged())
            initi_list();
    }

    @OnClick({R.id.tvRetry, R.id.tvAll_tryconnection})
    public void tvAll_tryconnection(View v) {
        initi_list();
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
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
        rlLoading.setVisibility(View.GONE);
        rlMain.setVisibility(View.VISIBLE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Products body) {
        if (current_paging == 1) {
            listinfo.clear();
        }
        listinfo.addAll(body.getData());
        adapter.notifyDataSetChanged();
        switch (type) {
            case TYPE_COURSE:
                tvNoitem.setText("کلاسی نشان نشده است");
                break;
            case TYPE_FILE:
                tvNoitem.setText("فایلی نشان نشده است");
                break;
            default:
                tvNoitem.setText("دوره ای نشان نشده است");
                break;
        }
        tvNoitem.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
        mHaveMoreDataToLoad = body.getData().size() == body.getMeta().getPerPage();
    }

    @Override
    public void onServerFailure(Ser_Products body) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetLogOut() {
        userFavoritePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(getActivity(), Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void onFailure_logout(String message) {
        logoutToSplash();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        logoutToSplash();
    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
        logoutToSplash();
    }

    private void logoutToSplash() {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        userFavoritePresenter.onDestroy();
        super.onDestroyView();
    }
}
