/*
 * Shows the results for one hashtag, passed in the "caret" intent extra, as four pager tabs with a
 * tab strip. onCreate binds the views, sets up the shared preferences and starts the presenter.
 * OnCreateFrags, the ListHashtagView callback that receives the tab models, builds the pager
 * adapter and sets four shared-preference flags to false. It then opens tab 3 and hands the
 * hashtag to the file fragment. After that, each page selection loads that tab's list only while
 * its flag is still false. The latest instance is kept in a static field for getInstance().
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.viewpagerindicator.PageIndicator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.Adapter_ForumTab;
import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagChannel.Frg_Hashtag_channel;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagFile.Frg_Hashtag_File;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagForum.Frg_Hashtag_Forum;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagTrain.Frg_Hashtag_Train;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.RtlViewPager.RtlViewPager;
import garvidor.companyapp.training.R;

public class Act_List_hashtag extends AppCompatActivity implements ListHashtagView {

    /**
     * Set at the end of onCreate and returned by getInstance(); null until the first onCreate has
     * run, and afterwards refers to the most recently created instance.
     */
    public static Act_List_hashtag act_shopProductSingle;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_caret)
    public TextView tv_caret;
    public static Act_List_hashtag getInstance() {
        return act_shopProductSingle;
    }

    @BindView(R.id.viewpager)
    public RtlViewPager viewPager;
    @BindView(R.id.recycler_tab_layout)
    public RecyclerTabLayout recyclerTabLayout;
    public ViewPager_Forum adapter;
    public ClsSharedPreference sharedPreference ;
    public String caret;

    public Context contInst;
    /**
     * Starts at 3 to match setCurrentItem(3) in OnCreateFrags, so the file fragment is looked up
     * at the right index before any page change is reported.
     */
    public int pageViewPager=3 ;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation in this activity passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v){
        // Closes the screen, then replaces the default exit transition with the scale-in and
        // scale-out animations.
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    public ListHashtagPresenter listHashtagPresenter;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_caters);
        ButterKnife.bind(this);
        contInst=Act_List_hashtag.this;
        sharedPreference = new ClsSharedPreference(contInst);
        // A missing extra leaves caret null; the StringBuilder below then shows it as " # null".
        caret = getIntent().getStringExtra("caret");

        listHashtagPresenter=new ListHashtagPresenter(this,contInst);
        listHashtagPresenter.OnCreateOrders();

        act_shopProductSingle = this;
        // For caret "news" the label reads " # news".
        tv_caret.setText(new StringBuilder(" # ").append(caret).toString());
        tvTitle.setText(getResources().getString(R.string.hashtag_result));


    }

    @Override
    public void OnCreateFrags(List<ForumViewPagerModel> models) {

        // Tab indices map to fragments in the order of the casts below: 0 Train, 1 channel, 2
        // Forum, 3 File.
        adapter = new ViewPager_Forum(getSupportFragmentManager(),models);

        viewPager.setAdapter(adapter);

        // All four load flags are reset, so every tab counts as not yet loaded for this hashtag.
        sharedPreference.setStatus_hashtag_Bahoosh(false);
        sharedPreference.setStatus_hashtag_channel(false);
        sharedPreference.setStatus_hashtag_file(false);
        sharedPreference.setStatus_train(false);

        // The page listener is only added after this call, so it gets no onPageSelected for tab 3.
        // The file fragment is therefore given the hashtag directly through get_caret right after
        // the tab strip is bound.
        viewPager.setCurrentItem(3);
        recyclerTabLayout.setUpWithAdapter(new Adapter_ForumTab(this, viewPager));

      ((Frg_Hashtag_File) adapter.getItem(pageViewPager)).get_caret(caret);

        // PageIndicator serves only as a page listener here; onPageSelected is the one method that
        // does any work.
        viewPager.addOnPageChangeListener(new PageIndicator() {
            @Override
            public void onPageScrollStateChanged(int arg0) {}
            @Override
            public void onPageScrolled(int i, float v, int i1) {}
            @Override
            public void setCurrentItem(int i) {}
            @Override
            public void onPageSelected(int i) {
                // Records the selected page so the switch can look up the same index in the
                // adapter.
                pageViewPager=i;
                // Each tab loads its list only the first time it is shown
                switch (pageViewPager){
                    // The train tab loads without the hashtag.
                    case 0:
                        if (!sharedPreference.getStatus_train()){
                            ((Frg_Hashtag_Train) adapter.getItem(pageViewPager)).initi_list();
                        }
                        break;
                    // The channel and forum tabs receive the hashtag as an argument when they
                    // load.
                    case 1:
                        if (!sharedPreference.getStatus_hashtag_channel()){
                            ((Frg_Hashtag_channel) adapter.getItem(pageViewPager)).initi_list(caret);
                        }
                        break;
                    case 2:
                        if (!sharedPreference.getStatus_hashtag_Bahoosh()){
                            ((Frg_Hashtag_Forum) adapter.getItem(pageViewPager)).initi_list(caret);
                        }
                        break;
                    // The file tab loads without an argument because it already got the hashtag
                    // through get_caret in OnCreateFrags.
                    case 3:
                        if (!sharedPreference.getStatus_hashtag_file()){
                            ((Frg_Hashtag_File) adapter.getItem(pageViewPager)).initi_list();
                        }
                        break;
                }



            }

            @Override
            public void setViewPager(ViewPager viewPager) {}

            @Override
            public void setViewPager(ViewPager viewPager, int i) {}

            @Override
            public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {}

            @Override
            public void notifyDataSetChanged() {}
        });
    }
}
