/*
 * Shows the description tab of one course: it loads the course through Frg_DescriptionPresenter,
 * fills in title, price, rich-text description and favorite icon, and offers payment, favorite
 * toggling and discussion. onCreateView binds the views, injects the API interface, builds the
 * presenter and calls initi. Results come back through the view callbacks: showWait first, then
 * GetCourse or a failure method, and removeWait. Loading, retry and slider updates are also passed
 * to the host activity, cast to Act_Course_Single. product_uuid, set by set_uuid_typefile,
 * identifies the course for every request and launched screen, and price from GetCourse is
 * forwarded to the payment screens.
 */
package garvidor.companyapp.training.Base_Partion.Course.Fragment.Description;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Course.Course.Act_Course_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Act_Discuss;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_Description extends Fragment implements Frg_DescriptionView, UnauthorizedView {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.pb_fav)
    public AVLoadingIndicatorView pb_fav;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.rt_desc)
    public RichText rt_desc;
    @BindView(R.id.iv_fav)
    public ImageView iv_fav;
    @BindView(R.id.cl_payment)
    public RelativeLayout rl_payment;
    @BindView(R.id.rl_fav)
    public RelativeLayout rl_fav;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.rl_Discuss)
    public RelativeLayout rl_Discuss;
    @BindView(R.id.tv_payment)
    public TextView tv_payment;
    @BindView(R.id.llMain)
    public LinearLayout llMain;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    /**
     * Host activity, captured in onCreateView. It is the context for intents, dialogs and toasts,
     * so it stays null until the view has been created once.
     */
    public FragmentActivity continst;
    public ClsSharedPreference sharedPreference;
    public Number_Formater_Aln number_formater_aln;
    /**
     * product_uuid is sent with every request and intent here. price keeps the raw string code
     * chosen in GetCourse and goes unchanged to both payment screens.
     */
    public String product_uuid, price;
    public List<Obj_Slider> listSlider;
    /**
     * Bookmark value from the last GetCourse. 1 selects the red icon and any other value the gray
     * one.
     */
    public int isFav;
    public Frg_DescriptionPresenter courseInformationPresenter;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Appended from Splash.CONFIGS by setConfig, which reads entries by fixed position only.
     */
    public List<Obj_Configs> configs;
    public BottomSheetDialog mBottomSheetDialog;
    public Dialog_Custom Dialog_CustomeInst;
    public int lineCount = 0;
    /**
     * Set by SetLogOut before the logout request goes out. The three logout callbacks then return
     * at once instead of clearing the session and restarting Splash a second time.
     */
    private boolean logoutStarted = false;
    @Override
    public void onResume() {
        super.onResume();
        // The course is reloaded on resume only while the shared-preference buy-course flag is
        // true. Otherwise the content loaded from onCreateView stays as it is.
        if (sharedPreference.getBuycourse()) {
            initi();
        }
    }

    @OnClick(R.id.tv_payment)
    public void tv_payment() {
        if (sharedPreference.isLoggedIn()) {
            // A signed-in user gets a bottom sheet with two payment choices. Both send the same
            // extras (uuid_value, price and type_param "course") and differ only in the activity
            // they open.
            View view = getLayoutInflater().inflate(R.layout.bottomsheetpayment, null);
            view.findViewById(R.id.tv_pay_bag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(continst, Dialog_Codeoffe_wallet.class);
                    intent.putExtra("uuid_value", product_uuid);
                    intent.putExtra("price", price);
                    intent.putExtra("type_param", "course");
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.tv_pay_online).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(continst, Dialog_Codeoff.class);
                    intent.putExtra("uuid_value", product_uuid);
                    intent.putExtra("price", price);
                    intent.putExtra("type_param", "course");
                    startActivity(intent);
                }
            });
            mBottomSheetDialog = new BottomSheetDialog(continst, 0);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.show();
        } else {
            // Guests get the login prompt instead of the payment sheet.
            showdialogin();
        }
    }

    /**
     * Returns false at the first permission that is not granted, otherwise true. A null context, a
     * null array or an empty array all give true, so nothing is requested in those cases.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Request code passed to requestPermissions in onCreateView.
     */
    public int PERMISSION_ALL = 1;

    private void setConfig() {
        // The config list must hold at least ten entries, because positions 9 and 3 are read
        // directly.
        configs.addAll(Splash.CONFIGS);

        // Example: if the entry at position 9 has type 10 and status 0, the discussion row is
        // hidden even when GetCourse made it visible. With any other status the row keeps the
        // state GetCourse gave it.
        if (configs.get(9).getType() == 10
                && configs.get(9).getStatus() == 0) {
            rl_Discuss.setVisibility(View.GONE);
        }
        if (configs.get(3).getType() == 4
                && configs.get(3).getStatus() == 0) {
            iv_fav.setVisibility(View.GONE);
        }

    }

    private void showdialogin() {
        // The first listener (OK) dismisses the dialog and then opens Act_Login. The second
        // listener (cancel) only dismisses it. The texts below are set before show.
        Dialog_CustomeInst = new Dialog_Custom(continst, v -> {
            Dialog_CustomeInst.dismiss();
            startActivity(new Intent(continst, Act_Login.class));
        }, v -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    @Override
    public void GetCourse(Ser_Products_Single products) {
        llMain.setVisibility(View.VISIBLE);
        // Server config decides whether the favorite row shows: bookmark_able 1 shows it, any
        // other value hides it.
        if (products.getData().getConfig().getBookmark_able() == 1) {
            rl_fav.setVisibility(View.VISIBLE);
        } else {
            rl_fav.setVisibility(View.GONE);
        }
        isFav = products.getData().getInformation().getBookmark();
        price = products.getData().getInformation().getPrice();
        tv_title.setText(products.getData().getInformation().getTitle());
        listSlider = products.getData().getInformation().getSlider();

        // Same rule for the discussion row, using discuss_able. setConfig at the end can still
        // hide it.
        if (products.getData().getConfig().getDiscuss_able() == 1) {
            rl_Discuss.setVisibility(View.VISIBLE);
        } else {
            rl_Discuss.setVisibility(View.GONE);
        }


        // Drawable lookup and the cast to Act_Course_Single run inside a try. A detached fragment
        // or a different host activity then only prints a stack trace and the rest of the screen
        // is still filled.
        try {
            if (isFav == 1) {
                iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red_24dp));
            } else {
                iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
            }
            ((Act_Course_Single) getActivity()).get_slider(listSlider);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }


        // "0" free, "-1" hidden, "-2" already paid, "-3" not purchasable, anything else is an amount
        switch (price) {
            // price must not be null, because a switch on a String dereferences it. Each special
            // code sets the price label and the payment row together.
            case "0":
                tv_price.setVisibility(View.VISIBLE);
                tv_price.setText("رایگان");
                rl_payment.setVisibility(View.GONE);
                break;

            case "-1":
                tv_price.setVisibility(View.GONE);
                rl_payment.setVisibility(View.GONE);
                break;

            case "-2":
                tv_price.setVisibility(View.VISIBLE);
                tv_price.setText("پرداخت شده");
                rl_payment.setVisibility(View.GONE);
                break;
            // For this code the payment row stays visible but its button is made unclickable,
            // relabelled and restyled. The bottom sheet therefore cannot open.
            case "-3":
                tv_price.setVisibility(View.GONE);
                rl_payment.setVisibility(View.VISIBLE);
                tv_payment.setClickable(false);
                tv_payment.setText("غیر قابل خرید");
                rl_payment.setBackgroundResource(R.drawable.bg_btn_add_access);
                break;
            default:
                // Example: for "150000", GetMoneyFormat formats the amount, replaceEngToArb
                // converts its digits, and the currency word is appended. The payment row is
                // shown.
                tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(price)) + (" تومان"));
                rl_payment.setVisibility(View.VISIBLE);
                tv_price.setVisibility(View.VISIBLE);
                break;
        }


        // An empty description hides the rich-text view. Any other value is rendered, and tapping
        // an embedded image opens a viewer.
        if (products.getData().getInformation().getDescription().equals("")) {
            rt_desc.setVisibility(View.GONE);
        } else {
            rt_desc.setRichText(products.getData().getInformation().getDescription() + "", new RichText.OnRichTextImageClickListener() {
                @Override
                public void imageClicked(List<String> imageUrls, int clickedIndex) {
                    // Copied into an ArrayList because putStringArrayListExtra accepts only that
                    // type.
                    final ArrayList<String> urls = new ArrayList<>();
                    for (int i = 0; i < imageUrls.size(); i++) {
                        urls.add(imageUrls.get(i));
                    }
                    // A URL containing the ThisIsVideo marker opens the video player. The marker
                    // is stripped to give the file name, and type 1 is passed.
                    if (imageUrls.get(clickedIndex).contains("ThisIsVideo")) {
                        Intent intent = new Intent(continst, Act_VideoPlayer.class);
                        intent.putExtra("file_name", imageUrls.get(clickedIndex).replace("ThisIsVideo", ""));
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        // Any other tap opens the picture viewer with every URL and the tapped
                        // index, so the viewer can start at that image.
                        Intent intent = new Intent(continst, Act_ShowPic_adpter.class);
                        intent.putExtra("img_count", imageUrls.size());
                        intent.putExtra("img_position", clickedIndex);
                        intent.putStringArrayListExtra("img_url", urls);
                        startActivity(intent);
                    }
                }
            });
        }
        // Runs last, so a disabled discussion or favorite feature in the app config overrides what
        // the course data turned on.
        setConfig();

    }

    /**
     * The success and failure callbacks for logout all end the same way. Unless SetLogOut has
     * already done so, the local session is cleared and the app restarts at Splash whatever the
     * server answered.
     */
    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        if (logoutStarted) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetFavorite(Ser_Favorite_Store ser_favorite_store) {
        // Nothing changes unless the server reports success. The icon follows the bookmark value
        // the server returns, and the preference flag records that a course favorite changed.
        if (ser_favorite_store.isStatus()) {
            sharedPreference.setfav_course(true);
            if (ser_favorite_store.getBookmark() == 1) {
                iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red_24dp));
                Toast.makeText(continst, "به لیست علاقه مندی ها اضافه شد", Toast.LENGTH_SHORT).show();
            } else {
                iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
                Toast.makeText(continst, "از لیست علاقه مندی ها حذف شد", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void SetLogOut() {
        // The flag is set before the request is sent, so any logout callback that arrives later
        // does nothing.
        logoutStarted = true;
        courseInformationPresenter.Logout(sharedPreference.get_uuid(),
                sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
        // The local session is cleared right after the request is queued, without waiting for the
        // server's answer.
        sharedPreference.logoutUser();
        Intent intent = new Intent(getActivity(), Splash.class);
        // NEW_TASK together with CLEAR_TASK starts Splash in a fresh task and discards the current
        // back stack. finish then closes the host activity as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        getActivity().finish();
    }

    @OnClick({R.id.rlAll,
            R.id.rlRetry
    })
    public void clicktvAll_tryconnection() {
        // Bound to both rlAll and rlRetry, so tapping either one repeats the course request.
        initi();
    }

    public void initi() {
        // The request is sent only when Global reports a connection. It carries the token, user
        // uuid, product_uuid and three fixed integers.
        if (Global.NetworkConnection()) {
            courseInformationPresenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                    product_uuid, 1, 2, 0);
        } else {
            // Offline, the host activity is told to show its own retry state (any cast failure is
            // ignored) and the no-connection layout appears.
            try {
                ((Act_Course_Single) getActivity()).try_again();
            } catch (Exception ignore) {
            }
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_fav)
    public void iv_fav() {
        if (sharedPreference.isLoggedIn()) {
            // Toggling needs both a signed-in user and a connection. The spinner and icon swap
            // happens through showWaitFav and removeWaitFav.
            if (Global.NetworkConnection()) {
                courseInformationPresenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                        product_uuid, 1, 0);
            } else {
                Toast.makeText(getActivity(), R.string.check_net, Toast.LENGTH_SHORT).show();
            }
        } else {
            showdialogin();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_course_description, container, false);
        // Views must be bound before initi runs, because the presenter callbacks touch them.
        ButterKnife.bind(this, view);
        continst = getActivity();
        sharedPreference = new ClsSharedPreference(getActivity());
        number_formater_aln = new Number_Formater_Aln();
        configs = new ArrayList<>();
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_course_description(Frg_Description.this);
        courseInformationPresenter = new Frg_DescriptionPresenter(retrofitApiInterface, this, getActivity(), this);
        // The storage and wake-lock permissions are requested only when Global.checkEnvoirmentHide
        // returns true and at least one of them is missing.
        if (Global.checkEnvoirmentHide()) {
            String[] PERMISSIONS = {
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WAKE_LOCK,
            };
            if (!hasPermissions(getActivity(), PERMISSIONS)) {
                ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
            }
        }
        // First load of the course. product_uuid should already be set here, since this request
        // uses it.
        initi();

        return view;
    }

    @Override
    public void onFailure(String failureMessage) {
        // A request failure tells the host activity, shows the generic server error and reveals
        // the retry layout.
        try {
            ((Act_Course_Single) getActivity()).try_again();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailureFav(String failureMessage) {
        // Favorite failures only show a toast. The icon keeps its previous state.
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_logout(String failureMessage) {
        // Same ending as Responce_logout. The session is cleared and Splash restarted even when
        // the request failed.
        if (logoutStarted) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure(Ser_Products_Single ser_products_single) {
        try {
            ((Act_Course_Single) getActivity()).try_again();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store ser_favorite_store) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
        if (logoutStarted) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void removeWait() {
        // Leaves the loading state: the host spinner is removed, loading, no-connection and retry
        // layouts are hidden, and the main content is shown.
        try {
            ((Act_Course_Single) getActivity()).remove_wait();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        llMain.setVisibility(View.VISIBLE);
        rlRetry.setVisibility(View.GONE);
    }

    @Override
    public void removeWaitFav() {
        // Restores the icon once the favorite request finishes. INVISIBLE keeps the spinner's
        // space in the layout.
        pb_fav.setVisibility(View.INVISIBLE);
        iv_fav.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * Sets the course id that initi, payment, favorite and discussion all use.
     */
    public void set_uuid_typefile(String n) {
        product_uuid = n;

    }

    @Override
    public void showWait() {
        // Loading state: the host activity shows its spinner, and this fragment hides its main
        // content, retry and no-connection layouts.
        try {
            ((Act_Course_Single) getActivity()).show_wait();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        llMain.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWaitFav() {
        pb_fav.setVisibility(View.VISIBLE);
        // The icon becomes INVISIBLE rather than GONE, so the row keeps its size while the spinner
        // shows.
        iv_fav.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWait_logout() {
    }

    @OnClick(R.id.rl_Discuss)
    public void tv_Discuss() {
        // Discussion, like payment and favorites, needs a signed-in user. It opens Act_Discuss for
        // this product_uuid through the host activity.
        if (sharedPreference.isLoggedIn()) {
            Intent intent = new Intent(continst, Act_Discuss.class);
            intent.putExtra("product_uuid", product_uuid);
            continst.startActivity(intent);
        } else {
            showdialogin();
        }
    }
}
