/*
 * Sets up the forum tabs and the create button. ForumPresenter delivers the page list on the main
 * thread, and OnCreateFrags then builds the pager adapter and the tab strip from it; until then
 * adapter stays null. The create button opens Act_Forum_Create for a logged-in user, and otherwise
 * shows a dialog that offers Act_Login. After a topic is created, onActivityResult reloads the
 * first page.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCreate.Act_Forum_Create;
import garvidor.companyapp.training.Base_Partion.Forum.Adapter.Adapter_ForumTab;
import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Fragment.Frg_Forum_First;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.RtlViewPager.RtlViewPager;
import garvidor.companyapp.training.R;

/**
 * The forum (home screen's forum button): three tabs of topics (Frg_Forum_First/Second/Third) and a
 * button that opens Act_Forum_Create for logged-in users.
 */
public class Act_Forum extends AppCompatActivity implements ForumView {
    /**
     * Request code for Act_Forum_Create, checked in onActivityResult.
     */
    public static final int REQUEST_CREATE = 1;

    @BindView(R.id.recycler_tab_layout)
    public RecyclerTabLayout recyclerTabLayout;
    @BindView(R.id.viewpager)
    public RtlViewPager viewPager;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    public Context contInst;
    public ClsSharedPreference sharedPreference;
    public ViewPager_Forum adapter;
    public ForumPresenter forumPresenter;
    public Dialog_Custom Dialog_CustomeInst;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum);
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        forumPresenter = new ForumPresenter(this, this);
        // The pages arrive through a post to the main thread, so OnCreateFrags may run only after
        // onCreate has returned.
        forumPresenter.OnCreateOrders();
        tv_title.setText("انجمن");
    }

    @Override
    public void OnCreateFrags(List<ForumViewPagerModel> forumViewPagerModels) {
        adapter = new ViewPager_Forum(getSupportFragmentManager(), forumViewPagerModels);
        viewPager.setAdapter(adapter);
        // Every page of the three loads its list when its view is made.
        viewPager.setOffscreenPageLimit(2);
        // Set up after setAdapter, since the tab adapter is handed the pager once it already holds
        // its pages.
        recyclerTabLayout.setUpWithAdapter(new Adapter_ForumTab(this, viewPager));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_create)
    public void tv_create() {
        if (sharedPreference.isLoggedIn()) {
            startActivityForResult(new Intent(contInst, Act_Forum_Create.class), REQUEST_CREATE);
        } else {
            // The lambdas read Dialog_CustomeInst only when tapped, after this assignment has
            // finished, so the field is set by then; OK dismisses and opens the login screen,
            // cancel only dismisses.
            Dialog_CustomeInst = new Dialog_Custom(contInst, view -> {
                Dialog_CustomeInst.dismiss();
                startActivity(new Intent(contInst, Act_Login.class));
            }, view -> Dialog_CustomeInst.dismiss());
            Dialog_CustomeInst.setTitle("حساب کاربری");
            Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
            Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
            Dialog_CustomeInst.setCancelText("بیخیال");
            Dialog_CustomeInst.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new topic is the newest one: show it on the first page.
        if (requestCode == REQUEST_CREATE && resultCode == Activity.RESULT_OK && adapter != null) {
            // instantiateItem returns the fragment the FragmentManager already holds for page 0,
            // which ForumPresenter builds as Frg_Forum_First, so the cast holds only while that
            // order stays.
            viewPager.setCurrentItem(0);
            ((Frg_Forum_First) adapter.instantiateItem(viewPager, 0)).initi_list();
        }
    }
}
