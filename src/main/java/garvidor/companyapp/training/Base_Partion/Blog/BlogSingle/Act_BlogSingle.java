/*
 * Shows one blog post. On creation it asks Single_blogPresenter for the post named by the
 * product_uuid intent extra. The presenter answers through the Single_BlogView callbacks, which
 * switch between the loading, retry, no-network and content panels, fill in the title and header
 * image, and pass the HTML description to ProviderWebView. The heart icon toggles a bookmark
 * through the same presenter when the user is logged in, and offers a login dialog otherwise.
 * SetLogOut sends a logout request, and each logout result clears the session and restarts the app
 * at Splash.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Blog.Model.Ser_Single_blog;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_BlogSingle extends AppCompatActivity implements Single_BlogView,UnauthorizedView {

    @BindView(R.id.iv_fav)
    public ImageView ivFav;

    @Inject
    public RetrofitApiInterface retrofitApi;
    @BindView(R.id.tv_title_blog)
    public TextView tvTitle;

    @BindView(R.id.iv_shadowvoice)
    public ImageView iv_shadowvoice;
    @BindView(R.id.iv_image)
    public ImageView iv_image;

    @BindView(R.id.webView)
    public WebView webView;

    /**
     * Built in onCreate only after injection has filled retrofitApi. Every load, bookmark and
     * logout request goes through it, and its results come back to this activity's callbacks.
     */
    public Single_blogPresenter single_blogPresenter;
    public Context continst;
    public ClsSharedPreference sharedPreference;
    /**
     * Blog id read from the product_uuid extra, or null if the extra is absent. It is passed
     * unchanged to both the load request and the bookmark request.
     */
    public String productUuid;
    public List<Obj_Configs> configs;
    /**
     * Bookmark flag from the last load: 1 shows the red heart and any other value shows the gray
     * one. Favorite_Store changes the icon but never updates this field.
     */
    public int isFav;
    @BindView(R.id.pb_fav)
    public AVLoadingIndicatorView pbFav;
    @BindView(R.id.nsvmain)
    public NestedScrollView nsMain;
    @BindView(R.id.llLoading)
    public LinearLayout llLoading;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;

    public Dialog_Custom Dialog_CustomeInst;
    /**
     * The no-network panel button and the retry button both reload the post the same way.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection() {
        initi_list();
    }

    private void initi_list() {
        // Without a connection no request is sent. The no-network panel stays up until showWait or
        // removeWait hides it.
        if (Global.NetworkConnection()) {
            single_blogPresenter.get_single(sharedPreference.get_api_token(),sharedPreference.get_uuid(),productUuid,0);
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    private void setConfigs() {
        try {
            configs = new ArrayList<>();
            // Reads the configuration list loaded by Splash, where the fourth entry controls the
            // heart: type 4 with status 0 hides it. Any exception, such as CONFIGS being null or
            // holding fewer than four entries, is ignored, and the heart stays visible.
            configs = Splash.CONFIGS;
            if (configs.get(3).getType() == 4 && configs.get(3).getStatus() == 0){
                ivFav.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }
    private void showdialogin() {
        // The first listener is the OK action: it closes the dialog and opens the login screen.
        // The second listener only closes the dialog.
        Dialog_CustomeInst = new Dialog_Custom(continst, view -> {
            Dialog_CustomeInst.dismiss();
            startActivity(new Intent(continst, Act_Login.class));
        }, view -> {
            Dialog_CustomeInst.dismiss();
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }
    @OnClick(R.id.ivBack)
    public void ivBack() {
        finish();
    }

    @OnClick(R.id.iv_fav)
    public void iv_fav() {
        // Guests get the login dialog instead of a request. Logged-in users with no connection get
        // only a toast.
        if (sharedPreference.isLoggedIn()) {
            if (Global.NetworkConnection())
                single_blogPresenter.set_favotite(
                        sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                        productUuid,
                        1,
                        0);
            else
                Toast.makeText(continst, R.string.check_net, Toast.LENGTH_SHORT).show();
        }else {
            showdialogin();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_blog);
        continst = Act_BlogSingle.this;
        // Views must be bound before setsize reads the layout params of iv_image and
        // iv_shadowvoice.
        ButterKnife.bind(this);
        sharedPreference = new ClsSharedPreference(continst);
        ((Global) getApplication()).getGitHubComponent().inject_single_blog(this);
        single_blogPresenter = new Single_blogPresenter(retrofitApi, Act_BlogSingle.this, continst);
        // Read before initi_list, which sends this id with the load request.
        productUuid = getIntent().getStringExtra("product_uuid");
        sharedPreference.setReload(true);
        setsize();
        initi_list();
        setConfigs();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void SetLogOut() {
        // Sends the logout request, then runs ImageListHelper.logout toward Splash right away
        // without waiting for the reply. Each logout callback below does nothing once the user is
        // no longer logged in.
        single_blogPresenter.Logout(sharedPreference.get_uuid(),
                sharedPreference.get_api_token(),
                Global.getDeviceId_2(),
                Global.getMacAddr(),
                0);
        ImageListHelper.logout(sharedPreference, this, Splash.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
    }

    @Override
    public void showWait() {
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
        nsMain.setVisibility(View.GONE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        nsMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String m) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Single_blog body) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void Response(Ser_Single_blog body) {
        isFav = body.getData().getInformation().getBookmark();
        tvTitle.setText(body.getData().getInformation().getTitle());

        Glide.with(continst)
                .load(sharedPreference.get_file_url()
                        + body.getData().getInformation().getImage())
                .placeholder(R.drawable.ic_placholder_large)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(iv_image);
        // The instance is not kept. Its constructor alone configures webView and loads the page.
        new ProviderWebView(continst,webView,body.getData().getInformation().getDescription(),llLoading);
        if (isFav == 1)
            ivFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_red_24dp));
        else
            ivFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
    }

    @Override
    public void Favorite_Store(Ser_Favorite_Store body) {
        if (body.isStatus()) {
            if (body.getBookmark() == 1) {
                ivFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_red_24dp));
                Toast.makeText(continst, "به لیست علاقه مندی ها اضافه شد", Toast.LENGTH_SHORT).show();
                sharedPreference.setFavBlog(false);
            } else {
                ivFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
                Toast.makeText(continst, "از لیست علاقه مندی ها حذف شد", Toast.LENGTH_SHORT).show();
                sharedPreference.setFavBlog(true);
            }
        }
    }

    @Override
    public void showWaitFav() {
        pbFav.setVisibility(View.VISIBLE);
        ivFav.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeWaitFav() {
        pbFav.setVisibility(View.INVISIBLE);
        ivFav.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailureFav(String m) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store body) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }


    @Override
    public void showWait_logout() {

    }


    @Override
    public void removeWait_logout() {

    }
    @Override
    public void onFailure_logout(String s) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void Responce_logout(Ser_Status_Change body) {
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }
    /**
     * Sets the header image and its shadow overlay to half the value of Global.getSizeScreen. For
     * 1920 both become 960 pixels high; integer division drops the remainder, so 1921 also gives
     * 960.
     */
    public void   setsize(){
        ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
        layoutParams.height = Global.getSizeScreen(continst)/2;
        iv_image.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams  layoutParamss  = iv_shadowvoice.getLayoutParams();
        layoutParamss.height = Global.getSizeScreen(continst)/2;
        iv_shadowvoice.setLayoutParams(layoutParamss);
    }
}
