/*
 * Builds the account screen: a tab strip over an RtlViewPager whose pages are fragments in a fixed
 * order of profile, payments and, under a config condition, questions. Each title and fragment
 * pair is wrapped in a ForumViewPagerModel and handed to ViewPager_Forum, and Adapter_ProfileTab
 * draws the tabs from the same pager. The page-change listener depends on the questions tab
 * sitting at index 2 and on the get_frg_mydiscuss flag, which is cleared before the listener is
 * added.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_MyDiscuss;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.MyPayments.Frg_MyPayments;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.Profile.Adapter.Adapter_ProfileTab;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.Profile.Frg_Profile;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.RtlViewPager.RtlViewPager;
import garvidor.companyapp.training.R;

/**
 * The user's profile in tabs: the profile itself, the user's payments and, when config type 10
 * (discussion) is on, the user's questions. Adapter_ProfileTab reads the same config to size the
 * tabs (a third of the screen with three tabs, half with two).
 */
public class Act_Profile_with_fragment extends AppCompatActivity {

    @BindView(R.id.recycler_tab_layout)
    public RecyclerTabLayout recyclerTabLayout;
    @BindView(R.id.view_pager)
    public RtlViewPager viewPager;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    public Context contInst;
    public ClsSharedPreference sharedPreference;
    public ViewPager_Forum adapter;
    public List<Obj_Configs> configs;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump's interceptors can change views as they are inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_with_fragment);
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        // configs is the shared Splash.CONFIGS list, not a copy. The check below reads index 9, so
        // the list must hold at least ten entries or get(9) throws.
        configs = Splash.CONFIGS;
        tv_title.setText("حساب کاربری");

        List<ForumViewPagerModel> models = new ArrayList<>();
        ForumViewPagerModel model = new ForumViewPagerModel();
        model.setTitle("پروفایل");
        model.setFragment(new Frg_Profile());
        models.add(model);
        model = new ForumViewPagerModel();
        model.setTitle("پرداخت های من");
        model.setFragment(new Frg_MyPayments());
        models.add(model);
        // The questions tab is added only when the tenth entry has type 10 and status 1. Otherwise
        // there are two pages, and position 2 is never selected.
        if (configs.get(9).getType() == 10 && configs.get(9).getStatus() == 1) {
            model = new ForumViewPagerModel();
            model.setTitle("پرسش های من");
            model.setFragment(new Frg_MyDiscuss());
            models.add(model);
        }

        adapter = new ViewPager_Forum(getSupportFragmentManager(), models);
        viewPager.setAdapter(adapter);
        // While this flag stays false, each selection of tab 2 calls initi_list.
        sharedPreference.set_frg_mydiscuss(false);
        // Adapter_ProfileTab gets the activity and the pager, so the tabs follow the pages already
        // set on the pager.
        recyclerTabLayout.setUpWithAdapter(new Adapter_ProfileTab(this, viewPager));
        // The questions tab loads when it is first selected, as in Act_Discuss.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The cast assumes adapter.getItem(2) returns the Frg_MyDiscuss added above, which
                // holds only in the three-tab case that this position implies.
                if (position == 2 && !sharedPreference.get_frg_mydiscuss())
                    ((Frg_MyDiscuss) adapter.getItem(position)).initi_list();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
