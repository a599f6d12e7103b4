/*
 * Hosts the search screen: a right-to-left pager of result tabs, a tab strip, and one text field
 * whose text is sent to the visible tab's fragment. SearchPresenterTab.OnCreateOrders leads to the
 * OnCreateFrags callback, which may drop the first tab based on a config entry, builds the pager
 * adapter and registers a page listener. Both the page listener and the text watcher map the
 * current page index to a fragment type, a mapping that shifts by one when shopActive is false.
 * They call InitList with the last typed value unless that tab's preference flag is set. value,
 * pageViewPager and shopActive are the state these paths share.
 */
package garvidor.companyapp.training.Base_Partion.Search.SearchList;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.viewpagerindicator.PageIndicator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Fasl;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_File;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Product;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Train;
import garvidor.companyapp.training.Base_Partion.Search.adapter.Adapter_SearchTab;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.RtlViewPager.RtlViewPager;
import garvidor.companyapp.training.R;

public class Act_Search extends AppCompatActivity implements SearchTabView {
    @BindView(R.id.view_pager)
    public RtlViewPager viewPager;
    @BindView(R.id.recycler_tab_layout)
    public RecyclerTabLayout recyclerTabLayout;
    public Context contInst;
    public ClsSharedPreference sharedPreference;
    public ViewPager_Forum adapter;
    public static final int CATEGORY = 1;
    /**
     * Index of the selected page. It starts at 3, the Frg_Train tab when four tabs exist, and
     * becomes 2 when the first tab is dropped, so the pager opens on Frg_Train either way.
     */
    public int pageViewPager=3;
    public SearchPresenterTab searchPresenterTab;
    /**
     * Written only by passVal.
     */
    public Frg_Train frg_train;
    public List<Obj_Configs> configs;
    public String p_uuid = "";
    /**
     * Set to false once the first tab is dropped, and decides which index-to-fragment mapping the
     * switches use.
     */
    public boolean shopActive=true;
    /**
     * Last text from etSearch. It stays null until the first edit, so a tab selected before any
     * typing gets InitList(null).
     */
    public String value;
    @BindView(R.id.etSearch)
    public EditText etSearch;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }
 @Override
    public void OnCreateFrags(List<ForumViewPagerModel> frg_forums) {

        try{
            // Copies Splash's static config list into configs before the entry at index 10 is
            // read.
            configs.addAll(Splash.CONFIGS);
            // When the config at index 10 has type 11 and status 0, the first fragment is removed
            // before the adapter is built, leaving three tabs and shifting every index below down
            // by one. With fewer than 11 configs, the entry is not read and all four tabs are
            // kept.
            if (configs.size()>10&&(configs.get(10).getType().equals(11)&&(configs.get(10).getStatus().equals(0)))){
                frg_forums.remove(0);
                shopActive=false;
                pageViewPager=2;
            }

            adapter = new ViewPager_Forum(getSupportFragmentManager(), frg_forums);
            viewPager.setAdapter(adapter);

            // All four per-tab flags are cleared, so the checks below let every tab run InitList
            // on selection or text change.
            sharedPreference.setFrgproduct(false);
            sharedPreference.setFrgfile(false);
            sharedPreference.setFrgFasl(false);
            sharedPreference.setFrgTrain(false);

            // Opens on the last tab: index 3 with four tabs, index 2 with three.
            viewPager.setCurrentItem(pageViewPager);
            recyclerTabLayout.setUpWithAdapter(new Adapter_SearchTab(Act_Search.this, viewPager));
            // A PageIndicator serves only as an OnPageChangeListener; its indicator methods are
            // left empty, and only onPageSelected does any work.
            viewPager.addOnPageChangeListener(new PageIndicator() {
                @Override
                public void setViewPager(ViewPager view) {

                }

                @Override
                public void setViewPager(ViewPager view, int initialPosition) {

                }

                @Override
                public void notifyDataSetChanged() {

                }

                @Override
                public void setCurrentItem(int item) {

                }

                @Override
                public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    pageViewPager=position;

                    if (shopActive){
                        switch (pageViewPager){
                            case 0:
                                if (!sharedPreference.getFrgproduct()){
                                    Frg_Product frg_product = ((Frg_Product) adapter.getItem(pageViewPager));
                                    frg_product.InitList(value);
                                }
                                break;
                            case 1:
                                if (!sharedPreference.getFrgfile()){
                                    Frg_File frg_file=((Frg_File) adapter.getItem(pageViewPager));
                                    frg_file.InitList(value);
                                }
                                break;
                            case 2:
                                if (!sharedPreference.getFrgFasl()){
                                    Frg_Fasl frg_fasl=((Frg_Fasl) adapter.getItem(pageViewPager));
                                    frg_fasl.InitList(value);
                                }
                                break;
                            case 3:
                                if (!sharedPreference.getFrgTrain()){
                                    Frg_Train frg_train=((Frg_Train) adapter.getItem(pageViewPager));
                                    frg_train.InitList(value);
                                }
                                break;
                        }
                    }else {
                        switch (pageViewPager){
                            case 0:
                                if (!sharedPreference.getFrgfile()){
                                    Frg_File frg_file=((Frg_File) adapter.getItem(pageViewPager));
                                    frg_file.InitList(value);
                                }
                                break;
                            case 1:
                                if (!sharedPreference.getFrgFasl()){
                                    Frg_Fasl frg_fasl=((Frg_Fasl) adapter.getItem(pageViewPager));
                                    frg_fasl.InitList(value);
                                }
                                break;
                            case 2:
                                if (!sharedPreference.getFrgTrain()){
                                    Frg_Train frg_train=((Frg_Train) adapter.getItem(pageViewPager));
                                    frg_train.InitList(value);
                                }
                                break;
                        }
                    }

                }


            });
        }catch (Exception e){

            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        contInst = this;
        configs=new ArrayList<>();
        sharedPreference=new ClsSharedPreference(contInst);
        searchPresenterTab=new SearchPresenterTab(this,this);
        searchPresenterTab.OnCreateOrders();


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reruns the search only on the visible tab. Other tabs pick up the new
                // value through onPageSelected when they are next selected.
                value=s.toString();

                // Uses the same index-to-fragment mapping as onPageSelected, including the shift
                // by one when the first tab was dropped.
                if (shopActive){
                    switch (pageViewPager){
                        case 0:
                            if (!sharedPreference.getFrgproduct()){
                                Frg_Product frg_product = ((Frg_Product) adapter.getItem(pageViewPager));
                                frg_product.InitList(value);
                            }
                            break;
                        case 1:
                            if (!sharedPreference.getFrgfile()){
                                Frg_File frg_file=((Frg_File) adapter.getItem(pageViewPager));
                                frg_file.InitList(value);
                            }
                            break;
                        case 2:
                            if (!sharedPreference.getFrgFasl()){
                                Frg_Fasl frg_search=((Frg_Fasl) adapter.getItem(pageViewPager));
                                frg_search.InitList(value);
                            }
                            break;
                        case 3:
                            if (!sharedPreference.getFrgTrain()){
                                Frg_Train frg_search=((Frg_Train) adapter.getItem(pageViewPager));
                                frg_search.InitList(value);
                            }
                            break;
                    }
                }else {
                    switch (pageViewPager){
                        case 0:
                            if (!sharedPreference.getFrgfile()){
                                Frg_File frg_file=((Frg_File) adapter.getItem(pageViewPager));
                                frg_file.InitList(value);
                            }
                            break;
                        case 1:
                            if (!sharedPreference.getFrgFasl()){
                                Frg_Fasl frg_fasl=((Frg_Fasl) adapter.getItem(pageViewPager));
                                frg_fasl.InitList(value);
                            }
                            break;
                        case 2:
                            if (!sharedPreference.getFrgTrain()){
                                Frg_Train frg_search=((Frg_Train) adapter.getItem(pageViewPager));
                                frg_search.InitList(value);
                            }
                            break;
                    }

                }

                // Asks the pager adapter to refresh its pages after every edit, whichever tab ran
                // InitList.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.ivBack)
    public void back() {
        finish();
    }



    public void passVal(Frg_Train train) {

        // Stores the given fragment in frg_train; this class does not read it elsewhere.
        frg_train=train;
    }
}
