/*
 * The user's bookmarks in three tabs: trainings, courses and files (one Frg_User_Favorite each).
 */
package garvidor.companyapp.training.Base_Partion.User_Favorite.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.User_Favorite.Adapter.Adapter_UserFavoriteTab;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Adapter.Adapter_ViewPagerUserFav;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Fragment.Frg_User_Favorite;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RtlViewPager.RtlViewPager;
import garvidor.companyapp.training.R;

/**
 * Builds its pager in onCreate. The BindView fields stay null until ButterKnife.bind has run.
 */
public class Act_User_Favorite extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.view_pager)
    RtlViewPager viewPager;
    @BindView(R.id.recycler_tab_layout)
    RecyclerTabLayout recyclerTabLayout;

    Adapter_UserFavoriteTab adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before the activity uses it, so every view this
        // screen inflates goes through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_favorite);
        // Must follow setContentView, because ButterKnife looks the bound views up in the layout
        // just set.
        ButterKnife.bind(this);
        ((Global) getApplication()).getGitHubComponent().inject_user_favorite(this);
        tv_title.setText(R.string.misc_user_favorite);

        adapter = new Adapter_UserFavoriteTab(getSupportFragmentManager());
        // The order of the addFragment calls fixes the tab order: trainings at 0, courses at 1,
        // files at 2.
        adapter.addFragment(Frg_User_Favorite.newInstance(Frg_User_Favorite.TYPE_TRAIN), getString(R.string.misc_fav_trains));
        adapter.addFragment(Frg_User_Favorite.newInstance(Frg_User_Favorite.TYPE_COURSE), getString(R.string.misc_fav_courses));
        adapter.addFragment(Frg_User_Favorite.newInstance(Frg_User_Favorite.TYPE_FILE), getString(R.string.misc_fav_files));
        // With three pages and a limit of two, every page is within reach of any position, so
        // swiping never destroys a tab or its loaded list.
        viewPager.setOffscreenPageLimit(2);
        // The tab strip reads the pager's adapter, so the pager gets it first.
        viewPager.setAdapter(adapter);
        // The tab strip adapter is built from viewPager and reads its three pages through it.
        recyclerTabLayout.setUpWithAdapter(new Adapter_ViewPagerUserFav(viewPager, this));
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }
}
