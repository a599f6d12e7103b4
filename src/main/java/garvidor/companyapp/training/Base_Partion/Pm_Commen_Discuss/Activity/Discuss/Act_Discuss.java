/*
 * Shows discussion lists for one product in two swipeable pages, with a tab strip above a
 * right-to-left view pager. onCreate binds the views, builds a DiscussPresenter with this activity
 * as its view, reads the product_uuid extra and calls OnCreateOrders. OnCreateFrags, the
 * Disscuss_View callback, installs the page adapter and then the tab strip, and registers a
 * listener. When a page is selected, that listener calls the page's initi_list unless a
 * shared-preference flag for that page is set. pageViewPager records the selected page, and
 * onActivityResult uses it to pick which fragment to reload.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.viewpagerindicator.PageIndicator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.annotations.Nullable;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Adapter.Adapter_DisscussTab;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_AllDiscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_MyDiscuss;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.RtlViewPager.RtlViewPager;
import garvidor.companyapp.training.R;

public class Act_Discuss extends AppCompatActivity implements Disscuss_View {

    @BindView(R.id.recycler_tab_layout)
    public RecyclerTabLayout recyclerTabLayout;

    @BindView(R.id.viewpager)
    public RtlViewPager viewPager;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    public Context contInst;
    /**
     * Starts at 1 to match setCurrentItem(1) in OnCreateFrags, and is updated only in
     * onPageSelected.
     */
    public int pageViewPager = 1;
    public ClsSharedPreference sharedPreference;
    public ViewPager_Forum adapter;
    public String product_uuid;
    public DiscussPresenter discussPresenter;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's view inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss);
        // Must follow setContentView, because the bound views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        discussPresenter = new DiscussPresenter(this, this);
        // Holds null when the launching Intent has no product_uuid extra.
        product_uuid = getIntent().getStringExtra("product_uuid");
        discussPresenter.OnCreateOrders();
        tv_title.setText(R.string.user_quesion);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent triggers a reload, whatever the request and result codes; a null
        // result does nothing.
        if (data != null) {
            // Reloads only while page 0 is showing, and takes the fragment at pageViewPager, which
            // is 0 after the user has selected that page.
            if (viewPager.getCurrentItem() == 0)
                ((Frg_MyDiscuss) adapter.getItem(pageViewPager)).initi_list();
        }
    }

    @Override
    public void OnCreateFrags(List<ForumViewPagerModel> forumViewPagerModels) {
        adapter = new ViewPager_Forum(getSupportFragmentManager(), forumViewPagerModels);
        viewPager.setAdapter(adapter);
        // Clearing both flags lets onPageSelected load each page's list the first time it is shown
        // after the pages are rebuilt.
        sharedPreference.set_frg_alldiscuss(false);
        sharedPreference.set_frg_mydiscuss(false);
        // Page 1 is selected before the listener below is added, so this initial selection does
        // not reach onPageSelected.
        viewPager.setCurrentItem(1);
        // Must come after setAdapter, because Adapter_DisscussTab reads the pager's adapter in its
        // constructor.
        recyclerTabLayout.setUpWithAdapter(new Adapter_DisscussTab(this, viewPager));
        // PageIndicator includes the page-change callbacks; only onPageSelected has a body here.
        viewPager.addOnPageChangeListener(new PageIndicator() {
            @Override
            public void setViewPager(ViewPager viewPager) {

            }

            @Override
            public void setViewPager(ViewPager viewPager, int initialPosition) {

            }

            @Override
            public void setCurrentItem(int item) {

            }

            @Override
            public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {

            }

            @Override
            public void notifyDataSetChanged() {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageViewPager = position;
                // Swiping to position 0 casts that page to Frg_MyDiscuss and calls initi_list if
                // get_frg_mydiscuss is false; position 1 does the same with Frg_AllDiscuss and
                // get_frg_alldiscuss; other positions do nothing.
                switch (pageViewPager) {
                    case 0:
                        if (!Act_Discuss.this.sharedPreference.get_frg_mydiscuss())
                            ((Frg_MyDiscuss) Act_Discuss.this.adapter.getItem(pageViewPager)).initi_list();
                        break;
                    case 1:
                        if (!Act_Discuss.this.sharedPreference.get_frg_alldiscuss())
                            ((Frg_AllDiscuss) Act_Discuss.this.adapter.getItem(pageViewPager)).initi_list();
                        break;
                }
            }
        });
    }
}
