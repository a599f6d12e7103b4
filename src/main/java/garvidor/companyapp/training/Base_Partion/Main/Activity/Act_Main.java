/*
 * Builds the home screen from the sort-config answer held in Splash.ser_sortConfigs. onCreate
 * stores that answer's file URL and version text in shared preferences, fills the slider, ad,
 * training, tag, teacher and banner views, and compares the server's app version with the
 * installed one. A non-empty type_link extra is handed to Global.IntentMain for routing. Home
 * tiles and drawer rows are Obj_SortButtons whose target class this activity opens on click; a
 * null target means logout. The drawer and the header are refreshed on each resume, so the logout
 * row and the user's name follow the current login state.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_Setting;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Blog.BlogList.Act_List_All_blog;
import garvidor.companyapp.training.Base_Partion.Category.Act_Category;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.FavProduct.Act_FavProduct;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList.Act_Forum;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learning_App;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_UpdateApp;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Settings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_SortButtons;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Ads;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_All_Train;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Buttons;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.Act_Search;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Teachers.Activity.Teacher.Act_MoreTeacher;
import garvidor.companyapp.training.Base_Partion.Teachers.Adapters.Adapter_Teachers_list;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians.Act_MyTrains;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Activity.Act_User_Favorite;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Slider.ImageSlideAdapter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.relex.circleindicator.CircleIndicator;
import retrofit2.Response;

/**
 * The home screen: fills its lists from the sort-config answer that Splash keeps, opens what a
 * deep link (value_link/type_link) names, and holds the drawer.
 */
public class Act_Main extends AppCompatActivity implements Adapter_Buttons.OnClickListener {
    /**
     * Static handle to the live instance. It is set in onCreate and cleared in onDestroy only if
     * it still points at this instance, so a newer Act_Main created before an older one is
     * destroyed keeps its reference.
     */
    public static Act_Main main;

    /**
     * Filled by the dependency component in onCreate; logout reads it, so no request may be made
     * before injection.
     */
    @Inject
    public RetrofitApiInterface retrofitApiInterface;

    @BindView(R.id.layout_main)
    public RelativeLayout layout_main;
    @BindView(R.id.sv_Main)
    public ScrollView sv_Main;
    @BindView(R.id.rl_reyChat)
    public RelativeLayout rl_reyChat;
    @BindView(R.id.ll_base)
    public LinearLayout ll_base;
    @BindView(R.id.ll_blog)
    public LinearLayout ll_blog;
    @BindView(R.id.viewpagerTop)
    public ViewPager viewPager_Slider;
    @BindView(R.id.indicator)
    public CircleIndicator indicator;
    @BindView(R.id.cl_forum)
    public ConstraintLayout cl_forum;
    @BindView(R.id.tv_count_forum)
    public TextView tv_count_forum;
    @BindView(R.id.cl_channels)
    public ConstraintLayout cl_channels;
    @BindView(R.id.parent_forume_channel)
    public ConstraintLayout parent_forume_channel;
    @BindView(R.id.cl_forume_channel)
    public ConstraintLayout cl_forume_channel;
    @BindView(R.id.tv_count_channel)
    public TextView tv_count_channel;
    @BindView(R.id.rv_train)
    public RecyclerView rv_train;
    @BindView(R.id.rv_story)
    public RecyclerView rv_story;
    @BindView(R.id.rv_Ads)
    public RecyclerView rv_Ads;
    @BindView(R.id.iv_banner_top)
    public ImageView iv_banner_top;
    @BindView(R.id.rl_best_offers)
    public RelativeLayout rl_best_offers;
    @BindView(R.id.viewpagerOffer)
    public ViewPager viewpagerOffer;
    @BindView(R.id.fl_slider)
    public FrameLayout fl_slider;
    @BindView(R.id.rv_category)
    public RecyclerView rv_category;
    @BindView(R.id.rv_navigation_drawer)
    public RecyclerView rv_navigation_drawer;
    @BindView(R.id.iv_banner_footer)
    public ImageView iv_banner_footer;
    @BindView(R.id.rl_teachers)
    public RelativeLayout rl_teachers;
    @BindView(R.id.rv_teachers)
    public RecyclerView rv_teachers;
    @BindView(R.id.rv_shop)
    public RecyclerView rv_shop;
    @BindView(R.id.rv_tags)
    public RecyclerView rv_tags;
    @BindView(R.id.rv_Blog)
    public RecyclerView rv_Blog;
    /**
     * Every drawer call in this class uses the END edge, which is the right side in LTR layouts
     * and the left side in RTL layouts.
     */
    @BindView(R.id.drawer_layout)
    public AdvanceDrawerLayout drawer;
    @BindView(R.id.ll_shop)
    public LinearLayout ll_shop;
    @BindView(R.id.ll_teachers)
    public LinearLayout ll_teachers;
    @BindView(R.id.ll_category)
    public LinearLayout ll_category;
    @BindView(R.id.ll_special_offer)
    public LinearLayout ll_special_offer;
    @BindView(R.id.ll_training)
    public LinearLayout ll_training;
    @BindView(R.id.ll_story)
    public LinearLayout ll_story;
    @BindView(R.id.tv_name_user)
    public TextView tv_name_user;
    @BindView(R.id.iv_user)
    public ImageView iv_user;
    @BindView(R.id.tv_profile_main)
    public TextView tv_profile_main;
    /**
     * Made visible only by checkVersion when the server reports a newer version, and hidden
     * otherwise.
     */
    @BindView(R.id.rl_new_verion)
    public RelativeLayout rl_new_verion;
    @BindView(R.id.rv_buttons)
    public RecyclerView rv_buttons;

    public Context context;
    public ClsSharedPreference sharedPreference;
    /**
     * Holds the logout request's subscription. It is cleared in onDestroy so a late response does
     * not call back into a finished activity.
     */
    public CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Stays null when Splash had no sort configs or they carried no settings. checkVersion,
     * Rey_Chat and new_version each return early in that case.
     */
    public Obj_Settings settings;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity, so
        // it must happen here, before any layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come after setContentView, because ButterKnife looks up the @BindView ids in the
        // inflated layout.
        ButterKnife.bind(this);
        main = this;
        context = this;
        sharedPreference = new ClsSharedPreference(context);
        ((Global) getApplication()).getGitHubComponent().inject_first_page(this);

        // The config is read from a static field on Splash. When it is null, the lists, banners
        // and version check are all skipped, and only the buttons and the deep link are set up.
        Ser_SortConfigs sortConfigs = Splash.ser_sortConfigs;
        if (sortConfigs != null) {
            settings = sortConfigs.getSettings();
            if (settings != null && settings.getGeneral() != null) {
                // Stored before fillLists runs, because fillLists reads file_url back from
                // preferences to prefix the banner paths.
                sharedPreference.set_file_url(settings.getGeneral().getFile_url());
                sharedPreference.setVERSION_TEXT(settings.getGeneral().getVersion_text());
            }
            fillLists(sortConfigs);
            checkVersion();
        }
        initButtons();

        String typeLink = getIntent().getStringExtra("type_link");
        String valueLink = getIntent().getStringExtra("value_link");
        // Routing happens only for a non-empty type_link. value_link may be null and is passed on
        // unchanged.
        if (typeLink != null && !typeLink.isEmpty())
            ((Global) getApplication()).IntentMain(context, 0, typeLink, valueLink, valueLink, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so coming back from login or logout updates the header
        // without recreating the activity.
        if (sharedPreference.isLoggedIn()) {
            tv_name_user.setText(sharedPreference.get_first_name() + " " + sharedPreference.get_last_name());
            tv_profile_main.setText(R.string.profile);
        } else {
            tv_name_user.setText(R.string.guest);
            tv_profile_main.setText(R.string.login_register);
        }
        // Rebuilt here rather than in onCreate because the logout row depends on the login state,
        // which can change while another screen is open.
        initDrawer();
    }

    @Override
    public void onDestroy() {
        disposable.clear();
        // Cleared only when it still refers to this instance, as explained at the field.
        if (main == this) main = null;
        super.onDestroy();
    }

    private void fillLists(Ser_SortConfigs sortConfigs) {
        String fileUrl = sharedPreference.get_file_url();
        // A missing or empty slider hides its whole frame. A null ads, trainings, tags or teachers
        // list only leaves that row without an adapter; the row is not hidden.
        if (sortConfigs.getSlider() != null && !sortConfigs.getSlider().isEmpty()) {
            ImageSlideAdapter sliderAdapter = new ImageSlideAdapter(context, sortConfigs.getSlider());
            viewPager_Slider.setAdapter(sliderAdapter);
            indicator.setViewPager(viewPager_Slider);
        } else {
            fl_slider.setVisibility(View.GONE);
        }
        if (sortConfigs.getAds() != null) {
            Adapter_Ads adapterAds = new Adapter_Ads(context);
            // A horizontal grid with one span, so the ads run in a single scrolling line; the
            // training, tag and teacher rows below use the same setup.
            rv_Ads.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            rv_Ads.setAdapter(adapterAds);
            adapterAds.setData(sortConfigs.getAds());
        }
        if (sortConfigs.getTrainings() != null) {
            Adapter_All_Train adapterTrain = new Adapter_All_Train(context, "online", true);
            rv_train.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            rv_train.setAdapter(adapterTrain);
            adapterTrain.setData(sortConfigs.getTrainings());
        }
        if (sortConfigs.getTags() != null) {
            Adapter_Carets adapterCarets = new Adapter_Carets(context, "all");
            rv_tags.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            rv_tags.setAdapter(adapterCarets);
            adapterCarets.setData(sortConfigs.getTags());
        }
        if (sortConfigs.getTeachers() != null) {
            Adapter_Teachers_list adapterTeachers = new Adapter_Teachers_list(context);
            rv_teachers.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
            rv_teachers.setAdapter(adapterTeachers);
            adapterTeachers.setData(sortConfigs.getTeachers());
        }
        tv_count_forum.setText(String.valueOf(sortConfigs.getCount_forum()));
        tv_count_channel.setText(String.valueOf(sortConfigs.getCount_channel()));
        // A missing or empty banner path hides the image view instead of leaving the placeholder
        // on screen.
        if (sortConfigs.getBanner_top() != null && !sortConfigs.getBanner_top().isEmpty())
            Glide.with(context).load(fileUrl + sortConfigs.getBanner_top()).placeholder(R.drawable.ic_placholder_large).into(iv_banner_top);
        else iv_banner_top.setVisibility(View.GONE);
        if (sortConfigs.getBanner_footer() != null && !sortConfigs.getBanner_footer().isEmpty())
            Glide.with(context).load(fileUrl + sortConfigs.getBanner_footer()).placeholder(R.drawable.ic_placholder_large).into(iv_banner_footer);
        else iv_banner_footer.setVisibility(View.GONE);
    }

    /** Shows the new-version bar when the server's version is newer; a forced update opens the dialog. */
    private void checkVersion() {
        if (settings == null || settings.getGeneral() == null) return;
        // Compared numerically, part by part; for example, server 1.10 counts as newer than
        // installed 1.9.
        if (isNewer(settings.getGeneral().getVersion_app(), BuildConfig.VERSION_NAME)) {
            rl_new_verion.setVisibility(View.VISIBLE);
            // An update status of 1 also opens the update dialog at once; any other value only
            // shows the bar.
            if (settings.getGeneral().getUpdate_status() == 1) new_version();
        } else {
            rl_new_verion.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when server is strictly greater. Equal versions and a null or empty server
     * value give false. The shorter version is padded with zeros, so 1.2 and 1.2.0 are equal, and
     * 2.0 against 1.9.9 returns true at the first part.
     */
    public static boolean isNewer(String server, String current) {
        if (server == null || server.isEmpty()) return false;
        // split takes a regular expression, so the dot is escaped; an unescaped dot would match
        // every character.
        String[] a = server.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A part missing from the shorter version counts as 0, and an unparsable part such as
            // 3-beta also becomes 0 through parse.
            int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
            // The first part that differs decides and the rest are never read. For example, 1.10.0
            // against 1.9.5 returns true at the second part, since 10 is greater than 9.
            if (x != y) return x > y;
        }
        return false;
    }

    /**
     * Trims spaces, so " 3" reads as 3. Anything that is not a plain integer counts as 0,
     * including the empty middle part that 1..2 produces.
     */
    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Four fixed tiles in a four-column grid, so they fill exactly one row; this activity receives
     * their clicks.
     */
    private void initButtons() {
        List<Obj_SortButtons> buttons = new ArrayList<>();
        buttons.add(new Obj_SortButtons(getString(R.string.trains), R.drawable.ic_baseline_play_arrow_24, Act_List_All_Train.class));
        buttons.add(new Obj_SortButtons(getString(R.string.my_trains), R.drawable.ic_baseline_bookmark_24, Act_MyTrains.class));
        buttons.add(new Obj_SortButtons(getString(R.string.downloads), R.drawable.ic_download_new, Act_ListDownload.class));
        buttons.add(new Obj_SortButtons(getString(R.string.favorites), R.drawable.ic_fav_red_24dp, Act_User_Favorite.class));
        rv_buttons.setLayoutManager(new GridLayoutManager(context, 4));
        rv_buttons.setAdapter(new Adapter_Buttons(context, buttons, this));
    }

    /**
     * The drawer rows are separate objects from the home tiles, but the same OnClickButtons
     * handles taps on both.
     */
    private void initDrawer() {
        List<Obj_SortButtons> rows = new ArrayList<>();
        rows.add(new Obj_SortButtons(getString(R.string.setting), R.drawable.ic_music_noti, Act_Setting.class));
        rows.add(new Obj_SortButtons(getString(R.string.downloads), R.drawable.ic_download_new, Act_ListDownload.class));
        rows.add(new Obj_SortButtons(getString(R.string.offline_library), R.drawable.ic_download_file, Act_Offline_Train.class));
        rows.add(new Obj_SortButtons(getString(R.string.my_trains), R.drawable.ic_baseline_bookmark_24, Act_MyTrains.class));
        rows.add(new Obj_SortButtons(getString(R.string.favorites), R.drawable.ic_fav_red_24dp, Act_User_Favorite.class));
        rows.add(new Obj_SortButtons(getString(R.string.Favoriteproduct), R.drawable.ic_baseline_bookmark_red_24, Act_FavProduct.class));
        rows.add(new Obj_SortButtons(getString(R.string.basket), R.drawable.ic_coins_white_14dp, Act_List_Buy_Packet.class));
        rows.add(new Obj_SortButtons(getString(R.string.tutorials), R.drawable.ic_play_online, Act_Learning_App.class));
        rows.add(new Obj_SortButtons(getString(R.string.about_us), R.drawable.ic_user_placeholder, Act_contact.class));
        // The only row with a null target, which OnClickButtons treats as the logout signal. It is
        // added only for a logged-in user.
        if (sharedPreference.isLoggedIn())
            rows.add(new Obj_SortButtons(getString(R.string.logout), R.drawable.lock, null));
        rv_navigation_drawer.setLayoutManager(new LinearLayoutManager(context));
        rv_navigation_drawer.setAdapter(new Adapter_Buttons(context, rows, this));
    }

    /** A home tile or a drawer row: opens its screen; screens of the user's own data need a login. */
    @Override
    public void OnClickButtons(List<Obj_SortButtons> items, int position) {
        // Closed on every tap, home tiles included; closing a drawer that is already closed has no
        // visible effect.
        drawer.closeDrawer(GravityCompat.END);
        Class<?> target = items.get(position).getTarget();
        if (target == null) {
            logout();
            return;
        }
        // Only these four screens need a login. A guest who taps one is sent to Act_Login, and
        // this code does not open the chosen screen afterwards.
        boolean needsLogin = target == Act_MyTrains.class || target == Act_User_Favorite.class
                || target == Act_FavProduct.class || target == Act_Offline_Train.class;
        if (needsLogin && !sharedPreference.isLoggedIn()) {
            startActivity(new Intent(context, Act_Login.class));
            return;
        }
        Intent intent = new Intent(context, target);
        // Only the offline library is started with the extra type set to train.
        if (target == Act_Offline_Train.class) intent.putExtra("type", "train");
        startActivity(intent);
    }

    private void logout() {
        // Sends the stored uuid and token together with the device identifiers from Global; the
        // remaining numeric arguments are passed as constants.
        retrofitApiInterface.logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0, 12)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        // Any response, whatever its status, ends the local session, so a refusal
                        // from the server does not keep the user logged in on the device.
                        loggedOut();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure also logs out locally, so logout still works without a
                        // connection.
                        loggedOut();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void loggedOut() {
        // The local logout is delegated to the shared UnauthorizedPresenter helper; this home
        // screen is then finished.
        UnauthorizedPresenter.logged_out(this, sharedPreference);
        finish();
    }

    /**
     * Shared by the profile area and the user image: a logged-in user goes to the profile, a guest
     * goes to login.
     */
    private void openProfile() {
        if (sharedPreference.isLoggedIn())
            startActivity(new Intent(context, Act_Profile_with_fragment.class));
        else
            startActivity(new Intent(context, Act_Login.class));
    }

    @OnClick(R.id.rl_reyChat)
    public void Rey_Chat() {
        // The tap is silently ignored when settings or the chat link are missing.
        if (settings == null || settings.getGeneral() == null) return;
        String link = settings.getGeneral().getRaychat_link();
        if (link == null || link.isEmpty()) return;
        if (!link.startsWith("http://") && !link.startsWith("https://")) link = "http://" + link;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @OnClick(R.id.cl_forum)
    public void cl_forum() {
        startActivity(new Intent(context, Act_Forum.class));
    }

    @OnClick(R.id.cl_profile_main)
    public void cl_profile_main() {
        openProfile();
    }

    @OnClick(R.id.cl_channels)
    public void cl_channels() {
        startActivity(new Intent(context, Act_List_All_Channel.class));
    }

    @OnClick(R.id.iv_user)
    public void clickImg() {
        openProfile();
    }

    /**
     * Reached both by tapping tv_newverion and from checkVersion for a forced update. It passes
     * the download link and the server version to Dialog_UpdateApp.
     */
    @OnClick(R.id.tv_newverion)
    public void new_version() {
        if (settings == null || settings.getGeneral() == null) return;
        Intent intent = new Intent(context, Dialog_UpdateApp.class);
        intent.putExtra("link_app", settings.getGeneral().getNew_app_url());
        intent.putExtra("version_app", settings.getGeneral().getVersion_app());
        startActivity(intent);
    }

    @OnClick(R.id.tv_more_category)
    public void tv_more_category() {
        startActivity(new Intent(context, Act_Category.class));
    }

    @OnClick(R.id.tv_more_blog)
    public void tv_more_blog() {
        startActivity(new Intent(context, Act_List_All_blog.class));
    }

    @OnClick(R.id.tv_more_train)
    public void tv_more_train() {
        startActivity(new Intent(context, Act_List_All_Train.class));
    }

    @OnClick(R.id.tv_more_shop)
    public void tv_more_shop() {
        startActivity(new Intent(context, Act_List_All_Shop.class));
    }

    @OnClick(R.id.tv_more_teachers)
    public void tv_more_teachers() {
        startActivity(new Intent(context, Act_MoreTeacher.class));
    }

    @OnClick(R.id.ivSearch)
    public void ivSearch() {
        startActivity(new Intent(context, Act_Search.class));
    }

    @OnClick(R.id.iv_navbar)
    public void onClickNavigationIcon(View view) {
        // Toggles the drawer at the END edge, the same edge the other drawer calls use.
        if (drawer.isDrawerOpen(GravityCompat.END)) drawer.closeDrawer(GravityCompat.END);
        else drawer.openDrawer(GravityCompat.END);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does the default
        // handling finish the activity.
        if (drawer.isDrawerOpen(GravityCompat.END)) drawer.closeDrawer(GravityCompat.END);
        else super.onBackPressed();
    }
}
