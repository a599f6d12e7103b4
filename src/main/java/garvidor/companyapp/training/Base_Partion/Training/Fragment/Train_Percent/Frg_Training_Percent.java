/*
 * Shows the detail screen for one training product. It asks a presenter for the product by
 * product_uuid, and the presenter calls back through the view interfaces to switch between the
 * loading, no-network, retry and main panels. Response fills in the title, price, favorite state,
 * reminder, share link, description and tags, then asks the presenter for the tab pages, which
 * come back in OnCreateFrags and are attached to the view pager. The favorite, introduce, reminder
 * and payment handlers check login first and otherwise open a login prompt. set_product_uuid is
 * expected to run before the view is created, because onCreateView starts the first fetch with the
 * stored product_uuid and type.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common.util.helper.ImageListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.viewpagerindicator.PageIndicator;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Introduce.Activity.Act_Introduce_List;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Reminder.ReminderList.Act_ReminderList;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_Train_tab;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains.Frg_Training_Type;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Component.RtlViewPager.RtlViewPager;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_Training_Percent extends Fragment implements Frg_TrainingPercentView, UnauthorizedView {


    @BindView(R.id.rl_main)
    public NestedScrollView rlMain;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_user_access_count)
    public TextView tv_user_access_count;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tablayout_frg_train_percent)
    public RecyclerTabLayout tabLayout;
    @BindView(R.id.viewPager_frg_train_percent)
    public RtlViewPager viewPager;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rl_fav)
    public RelativeLayout rl_fav;
    @BindView(R.id.rt_desc)
    public RichText rt_desc;
    @BindView(R.id.ll_desc)
    public LinearLayout ll_desc;
    @BindView(R.id.rl_add)
    public RelativeLayout rl_add;
    @BindView(R.id.rl_payment)
    public RelativeLayout rl_payment;
    @BindView(R.id.iv_fav)
    public ImageView iv_fav;
    @BindView(R.id.iv_reminder)
    public ImageView iv_reminder;
    @BindView(R.id.pb_fav)
    public AVLoadingIndicatorView pb_fav;
    @BindView(R.id.llbutton_toggle)
    public LinearLayout button_toggle;
    @BindView(R.id.tvexpandview)
    public TextView tvbutton_toggle;
    @BindView(R.id.view_middle)
    public View view_middle;
    /**
     * Filled by the application's injector in onCreateView. It must be set before the presenter is
     * built there, because the presenter takes it as a constructor argument.
     */
    @Inject
    public RetrofitApiInterface retrofitApi;
    public Frg_TrainingPercentPresenter frg_trainingPresenter;
    public Dialog_Custom Dialog_CustomeInst;
    public BottomSheetDialog mBottomSheetDialog;
    public Adapter_Carets adapter_carets;
    public ForumViewPagerModel forumViewPagerModel;
    public ViewPager_Forum adapter;
    public List<Obj_Configs> configs;
    public Number_Formater_Aln number_formater_aln;
    public List<Obj_Carets> carets = new ArrayList<>();
    public List<Obj_Slider> listSlider;
    public int comment_able;
    /**
     * price keeps the server string as is. "0", "-1" and "-2" are matched as exact strings in
     * Response and tv_add, and any other value is treated as an amount to pay.
     */
    public String title, price, link_share;
    public String product_uuid;
    /**
     * pageViewPager starts at 2 to match the page first selected in OnCreateFrags, and
     * onPageSelected updates it. lineCount holds the description's laid-out line count once it has
     * been measured.
     */
    public int Introduce_status, introduce_count, continuous, isFav, pageViewPager = 2, lineCount = 0;
    public ClsSharedPreference sharedPreference;
    public FragmentActivity context;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Bound to the retry layout and to one more view given only by its raw id. Both refetch with
     * mode 2, the same value onCreateView uses for the first load.
     */
    @OnClick({2131297253, R.id.rlRetry})
    public void clicktvAll_tryconnection() {
        initi(2);
    }

    @OnClick(R.id.iv_fav)
    public void iv_fav() {
        try {
            // Favorite toggling needs a signed-in user; otherwise the login prompt opens instead.
            if (sharedPreference.isLoggedIn()) {
                // The result arrives through Favorite_Store, onServerFailureFav or onFailureFav.
                // The two trailing numbers go to the presenter unchanged.
                if (Global.NetworkConnection())
                    frg_trainingPresenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1, 0);
                else
                    Toast.makeText(getActivity(), R.string.check_net, Toast.LENGTH_SHORT).show();
            } else showdialogin();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store obj) {
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        // The retry panel shown here reruns the product fetch through initi, not the favorite
        // request.
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWaitFav() {
        // The spinner and the icon swap places. INVISIBLE instead of GONE keeps the icon's space,
        // so the header does not shift while the request runs.
        pb_fav.setVisibility(View.INVISIBLE);
        iv_fav.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        // The cast sits inside its own try, so a host of another type only prints the exception
        // and the fragment's own panels below still switch.
        try {
            ((Act_Training_Single_Percent) getActivity()).remove_wait();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlMain.setVisibility(View.VISIBLE);
        rlRetry.setVisibility(View.GONE);
    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * Reads the config list loaded at splash. Index i is trusted only when its type equals i+1, so
     * index 20 must carry type 21, index 3 type 4 and index 18 type 19; a status of 0 then hides
     * the matching control. A list too short for an index throws, and the catch stops the
     * remaining checks.
     */
    private void setConfig() {
        try {
            configs = Splash.CONFIGS;
            if (configs.get(20).getType() == 21 && configs.get(20).getStatus() == 0)
                rl_add.setVisibility(View.GONE);
            if (configs.get(3).getType() == 4 && configs.get(3).getStatus() == 0)
                rl_fav.setVisibility(View.GONE);
            if (configs.get(18).getType() == 19 && configs.get(18).getStatus() == 0)
                iv_reminder.setVisibility(View.GONE);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showWaitFav() {
        // Called before the favorite request, paired with removeWaitFav when it ends.
        pb_fav.setVisibility(View.VISIBLE);
        iv_fav.setVisibility(View.INVISIBLE);
    }

    @Override
    public void Response(Ser_Products_Single data) {
        try {
            rlMain.setVisibility(View.VISIBLE);
            // Clearing the purchase flags here means the reload in onResume, which runs while
            // getBuycourse is true, happens once per purchase rather than on every resume.
            sharedPreference.setBuycourse(false);
            sharedPreference.setBuytrain(false);
            if (data.getData().getConfig().getBookmark_able() == 1)
                rl_fav.setVisibility(View.VISIBLE);
            else rl_fav.setVisibility(View.GONE);
            // continuous and price must be assigned before initiFragments, because the presenter
            // builds the tab pages from them. type comes from set_product_uuid.
            continuous = data.getData().getInformation().getContinuous();
            price = data.getData().getInformation().getPrice();
            initiFragments(continuous, price, type);
            isFav = data.getData().getInformation().getBookmark();
            title = data.getData().getInformation().getTitle();
            tv_title.setText(title);
            // A count of 0 hides the participants line. Otherwise the suffix text depends on type
            // being exactly "course", so the default "" gets the other suffix.
            if (data.getData().getInformation().getUserAccessCount() == 0) {
                tv_user_access_count.setVisibility(View.GONE);
            } else {
                if (type.equals("course")) {
                    tv_user_access_count.setText(data.getData().getInformation().getUserAccessCount() + " نفر در این کلاس شرکت کرده اند");
                } else {
                    tv_user_access_count.setText(data.getData().getInformation().getUserAccessCount() + " نفر در این دوره شرکت کرده اند");
                }
            }

            // Response only ever hides the reminder and introduce controls and never shows them
            // again. A later Response cannot bring them back once they are hidden.
            if (data.getData().getInformation().getRemember_status() == 0) {
                iv_reminder.setVisibility(View.GONE);
            }
            Introduce_status = data.getData().getInformation().getIntroduce_status();
            introduce_count = data.getData().getInformation().getIntroduce_count();
            listSlider = data.getData().getInformation().getSlider();
            if (Introduce_status == 0)
                rl_add.setVisibility(View.GONE);
            link_share = data.getData().getInformation().getLink_share();
            comment_able = data.getData().getConfig().getComment_able();
            try {
                // A bookmark value of 1 gives the red icon; any other value gives the gray one.
                if (isFav == 1)
                    iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red_24dp));
                else
                    iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
                ((Act_Training_Single_Percent) getActivity()).get_slider_comment(listSlider, comment_able, link_share);
                // An empty description hides the whole description block. A null description
                // throws and is caught by the surrounding try.
                if (data.getData().getInformation().getDescription().equals("")) {
                    ll_desc.setVisibility(View.GONE);
                } else {
                    rt_desc.setRichText("" + data.getData().getInformation().getDescription(), new RichText.OnRichTextImageClickListener() {
                        @Override
                        public void imageClicked(List<String> imageUrls, int position) {

                            ArrayList<String> imagekeys = new ArrayList<>();
                            // The loop has no body. Each next index is the return value of
                            // ImageListHelper.addImageUrl, which receives imageUrls, the current
                            // index and imagekeys; the resulting imagekeys list is sent below as
                            // img_url.
                            for (int i = 0; i < imageUrls.size(); i = ImageListHelper.addImageUrl(imageUrls, i, imagekeys, i, 1)) {

                            }
                            // An entry containing the "ThisIsVideo" token opens the video player
                            // with the token removed from the file name. Any other entry opens the
                            // picture viewer at the clicked position.
                            if (imageUrls.get(position).contains("ThisIsVideo")) {
                                Intent intent = new Intent(context, Act_VideoPlayer.class);
                                intent.putExtra("file_name", imageUrls.get(position).replace("ThisIsVideo", ""));
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, Act_ShowPic_adpter.class);
                                ImageListHelper.putImageExtras(imageUrls, intent, "img_count", "img_position", position);
                                intent.putStringArrayListExtra("img_url", imagekeys);
                                startActivity(intent);
                            }
                        }
                    });
                    // Posted so that it runs after layout. Before the first layout getLayout can
                    // return null, and the catch absorbs that case.
                    rt_desc.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                lineCount = rt_desc.getLayout().getLineCount();

                                // The toggle is hidden only for 1 to 4 lines: 3 lines hides it. 0
                                // lines, or 5 and more, shows it, so 7 lines keeps the button
                                // visible.
                                if (lineCount < 5 && lineCount > 0) {
                                    button_toggle.setVisibility(View.GONE);
                                } else
                                    button_toggle.setVisibility(View.VISIBLE);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Sentinel prices: "0" shows a fixed label and hides payment; "-1" hides both price
            // and payment; "-2" shows a different fixed label and hides payment. Any other string,
            // for example "150000", goes through GetMoneyFormat and then replaceEngToArb, gets a
            // currency suffix, and shows the payment button.
            switch (price) {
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
                default:
                    tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(data.getData().getInformation().getPrice())) + " تومان");
                    rl_payment.setVisibility(View.VISIBLE);
                    tv_price.setVisibility(View.VISIBLE);
                    break;
            }

            // carets is cleared before the refill, so a repeated Response does not pile up old
            // tags. A new adapter is made each time, with a one-span horizontal RTL grid, which
            // lays the tags out in a single row.
            if (data.getData().getInformation().getTags() != null && data.getData().getInformation().getTags().size() > 0) {
                carets.clear();
                view_middle.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.VISIBLE);
                carets.addAll(data.getData().getInformation().getTags());
                adapter_carets = new Adapter_Carets(context, "file");
                rvList.setHasFixedSize(true);
                rvList.setNestedScrollingEnabled(true);
                rvList.setLayoutManager(new Global.RtlGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
                adapter_carets.setData(carets);
                rvList.setAdapter(adapter_carets);
            } else {
                view_middle.setVisibility(View.GONE);
                rvList.setVisibility(View.GONE);
            }


            // setConfig runs last, so a disabling config wins over what Response set above. For
            // example, bookmark_able 1 together with a status of 0 at config index 3 still hides
            // rl_fav.
            setConfig();

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @OnClick(R.id.rl_add)
    public void tv_add() {
        try {
            if (sharedPreference.isLoggedIn()) {
                // Introduce_status 1 opens the introduce list for this product. Any other status
                // only shows a message.
                if (Introduce_status == 1) {
                    Intent i = new Intent(context, Act_Introduce_List.class);
                    i.putExtra("product_uuid", product_uuid);
                    context.startActivity(i);
                } else {
                    // The message depends on price. "-2" with introduce_count 0 gives one message,
                    // any other sentinel price gives a second, and a real price gives a third.
                    if (price.equals("-2") || price.equals("0") || price.equals("-1")) {
                        if (introduce_count == 0 && price.equals("-2")) {
                            Toast.makeText(context, "این دوره اشتراکی نمی باشد", Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(context, "نمی توانید به شخص دیگری دسترسی دهید", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(context, "\u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u064a\u062f \u062f\u0648\u0631\u0647 \u0631\u0627 \u062e\u0631\u064a\u062f\u0627\u0631\u06cc \u0643\u0646\u064a\u062f", Toast.LENGTH_SHORT).show();
                }
            } else showdialogin();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.iv_reminder)
    public void iv_reminder() {
        if (sharedPreference.isLoggedIn()) {
            // From API 23, if the app is not exempt from battery optimization, the system request
            // screen is launched. The reminder list below is started right after it, whatever the
            // user answers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent();
                String packageName = context.getPackageName();
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                }
            }
            Intent intent = new Intent(getContext(), Act_ReminderList.class);
            // The key is spelled "tarin_uuid", and the receiving screen has to read that exact
            // spelling.
            intent.putExtra("tarin_uuid", product_uuid);
            intent.putExtra("train_name", title);
            startActivity(intent);
        } else showdialogin();
    }

    @Override
    public void showWait() {
        // Mirrors removeWait: the host activity is notified, and only the loading panel stays
        // visible.
        try {
            ((Act_Training_Single_Percent) getActivity()).show_wait();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlMain.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_logout() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The buy-course flag is set outside this fragment. While it is true, the product is
        // refetched with mode 0, and Response clears the flag again.
        if (sharedPreference.getBuycourse()) {
            initi(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_train_percent, container, false);
        // Binding comes first because every later step touches bound views.
        ButterKnife.bind(this, view);
        context = getActivity();
        sharedPreference = new ClsSharedPreference(getActivity());
        number_formater_aln = new Number_Formater_Aln();
        configs = new ArrayList<>();
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_course_info_percent(this);
        frg_trainingPresenter = new Frg_TrainingPercentPresenter(retrofitApi, this, getActivity(), Frg_Training_Percent.this);
        forumViewPagerModel = new ForumViewPagerModel();
        // Needs rt_desc and the toggle views bound, which is why it follows ButterKnife.bind.
        initExpandView();
        // Starts the first fetch with whatever product_uuid and type set_product_uuid stored
        // beforehand; product_uuid is null if that was not called.
        initi(2);
        return view;
    }

    public void set_product_uuid(String string_product_uuid, String type) {
        product_uuid = string_product_uuid;
        // A null type falls back to "train"; any other value is stored as given and later reaches
        // the presenter through initiFragments and the tab pages.
        if (type == null)
            this.type = "train";
        else this.type = type;
    }

    @OnClick(R.id.tv_payment)
    public void tv_payment() {

        try {

            if (sharedPreference.isLoggedIn()) {

                // Both bottom-sheet options start a payment screen with the same three extras: the
                // product uuid, the current price string and a fixed type_param. The wallet option
                // opens Dialog_Codeoffe_wallet, and the online option opens Dialog_Codeoff.
                View viewBottomSheet = getLayoutInflater().inflate(R.layout.bottomsheetpayment, null);
                viewBottomSheet.findViewById(R.id.tv_pay_bag).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Dialog_Codeoffe_wallet.class);
                        intent.putExtra("uuid_value", product_uuid);
                        intent.putExtra("price", price);
                        intent.putExtra("type_param", "training");
                        startActivity(intent);
                    }
                });
                viewBottomSheet.findViewById(R.id.tv_pay_online).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Dialog_Codeoff.class);
                        intent.putExtra("uuid_value", product_uuid);
                        intent.putExtra("price", price);
                        intent.putExtra("type_param", "training");
                        startActivity(intent);
                    }
                });
                // A new sheet is built on every tap and replaces the reference held in
                // mBottomSheetDialog.
                mBottomSheetDialog = new BottomSheetDialog(context, 0);
                mBottomSheetDialog.setContentView(viewBottomSheet);
                mBottomSheetDialog.show();
            } else showdialogin();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    public void initExpandView() {

        try {
            // The one-second overshoot animation applies to both directions of the description's
            // expand and collapse.
            rt_desc.setAnimationDuration(1000L);
            rt_desc.setInterpolator(new OvershootInterpolator());
            rt_desc.setExpandInterpolator(new OvershootInterpolator());
            rt_desc.setCollapseInterpolator(new OvershootInterpolator());

            button_toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After toggle(), the branch reads the new expanded state, then calls collapse
                    // or expand and sets the button text and arrow drawable to match that branch.
                    rt_desc.toggle();
                    if (rt_desc.isExpanded()) {
                        rt_desc.collapse();
                        tvbutton_toggle.setText(R.string.loadmoretext);
                        tvbutton_toggle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp), null, null, null);
                    } else {
                        rt_desc.expand();
                        tvbutton_toggle.setText(R.string.cloaseloadmoretext);
                        tvbutton_toggle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp), null, null, null);
                    }

                }
            });
            rt_desc.setOnExpandListener(new RichText.OnExpandListener() {
                @Override
                public void onExpand(RichText view) {

                }

                @Override
                public void onCollapse(RichText view) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stays "" until set_product_uuid runs. Response compares it with "course", and it is passed
     * on to the presenter and the tab pages.
     */
    public String type = "";

    /**
     * isFirst goes to the presenter unchanged. The values used here are 2 for the first load and
     * retries, and 0 for the reload after a purchase.
     */
    public void initi(int isFirst) {
        if (Global.NetworkConnection()) {
            frg_trainingPresenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1, isFirst, 0);
        } else {
            // Offline, no request is made: the host is told to offer a retry and the no-network
            // panel appears.
            try {
                ((Act_Training_Single_Percent) getActivity()).try_again();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    private void showdialogin() {
        // The dialog is kept in a field so that both button lambdas can dismiss it. Only the
        // confirm button goes on to open the login screen.
        Dialog_CustomeInst = new Dialog_Custom(context,
                v -> {
                    Dialog_CustomeInst.dismiss();
                    startActivity(new Intent(context, Act_Login.class));
                }, v -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }


    @Override
    public void OnCreateFrags(List<ForumViewPagerModel> data) {
        try {
            adapter = new ViewPager_Forum(getActivity().getSupportFragmentManager(), data);
            viewPager.setAdapter(adapter);
            // The three status flags are reset to false, so the first selection of any tab passes
            // the check in onPageSelected and calls initi_list for it.
            sharedPreference.SetStatuscomplete(false);
            sharedPreference.SetStatustraining(false);
            sharedPreference.SetStatusAllType(false);
            // No page listener is attached yet when page 2 is selected here, so the starting page
            // is configured directly on the next lines with set_type(2, ...).
            viewPager.setCurrentItem(2);
            tabLayout.setUpWithAdapter(new Adapter_Train_tab(getActivity(), viewPager));
            ((Frg_Training_Type) adapter.getItem(pageViewPager)).set_type(2, continuous, product_uuid, type);
            // The previous listener is removed first, so a second Response does not leave two
            // listeners that both reload pages.
            if (pageChangeListener != null)
                viewPager.removeOnPageChangeListener(pageChangeListener);
            // PageIndicator extends ViewPager.OnPageChangeListener, which lets it be added to the
            // pager below. Only onPageSelected does any work.
            pageChangeListener = new PageIndicator() {
                @Override
                public void setViewPager(ViewPager view) {

                }

                @Override
                public void setViewPager(ViewPager view, int initialPosition) {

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
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pages map to set_type modes as 0→1, 1→0 and 2→2, each guarded by its own
                    // flag. Swiping to page 0 while the complete flag is false calls set_type(1,
                    // ...) and then initi_list on that page.
                    pageViewPager = position;
                    switch (pageViewPager) {
                        case 0:
                            if (!sharedPreference.getSetStatuscomplete()) {
                                ((Frg_Training_Type) adapter.getItem(pageViewPager)).set_type(1, continuous, product_uuid, type);
                                ((Frg_Training_Type) adapter.getItem(pageViewPager)).initi_list();
                            }
                            break;
                        case 1:
                            if (!sharedPreference.getSetStatustraining()) {
                                ((Frg_Training_Type) adapter.getItem(pageViewPager)).set_type(0, continuous, product_uuid, type);
                                ((Frg_Training_Type) adapter.getItem(pageViewPager)).initi_list();
                            }
                            break;
                        case 2:
                            if (!sharedPreference.getStatusAllType()) {
                                ((Frg_Training_Type) adapter.getItem(pageViewPager)).set_type(2, continuous, product_uuid, type);
                                ((Frg_Training_Type) adapter.getItem(pageViewPager)).initi_list();
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onFailure(String message) {
        // Like onServerFailure: the host is asked to offer a retry, and the retry panel appears
        // over the current content.
        try {
            ((Act_Training_Single_Percent) getActivity()).try_again();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void Responce_logout(Ser_Status_Change obj) {
        // The isLoggedIn guard runs this handling at most once. SetLogOut clears the session
        // before the request's result comes back, so after it these callbacks return at once.
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        // NEW_TASK together with CLEAR_TASK leaves the splash screen as the only activity in a
        // fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_logout(String message) {
        // Same handling as Responce_logout, guarded the same way.
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure(Ser_Products_Single obj) {
        // The product fetch failed on the server side. The host is asked to offer a retry, and the
        // retry panel lets the user call initi again.
        try {
            ((Act_Training_Single_Percent) getActivity()).try_again();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change obj) {
        // Same handling as Responce_logout, guarded the same way.
        if (!sharedPreference.isLoggedIn()) return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(context, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {

        try {
            // The server logout is requested, and then the local session is cleared at once
            // without waiting for the reply. The splash screen is started and the host activity
            // finished.
            frg_trainingPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId_2(), Global.getMacAddr(), 0);
            sharedPreference.logoutUser();
            Intent intent = new Intent(getActivity(), Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
            startActivity(intent);
            getActivity().finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void Favorite_Store(Ser_Favorite_Store string_Obj) {
        // A false status changes nothing, so the icon keeps its previous look.
        if (string_Obj.isStatus()) {
            // Set on every successful change, add or remove alike.
            sharedPreference.setfav_train(true);
            try {
                // The icon follows the bookmark value the server returns, not the tap itself: 1
                // gives red, anything else gives gray.
                if (string_Obj.getBookmark() == 1) {
                    iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red_24dp));
                    Toast.makeText(context, "به لیست علاقه مندی ها اضافه شد", Toast.LENGTH_SHORT).show();
                } else {
                    iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
                    Toast.makeText(context, "از لیست علاقه مندی ها حذف شد", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailureFav(String message) {
        // Same retry panel as the product-fetch failures, which reruns the product fetch rather
        // than the favorite request.
        Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    public void initiFragments(int continuous, String price, String type) {
        // product_uuid is read from the field. The presenter hands the built page models back
        // through OnCreateFrags.
        frg_trainingPresenter.OnCreateOrders(continuous, product_uuid, price, type);
    }

}
