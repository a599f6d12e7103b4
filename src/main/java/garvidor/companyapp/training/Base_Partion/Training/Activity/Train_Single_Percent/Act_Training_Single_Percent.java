/*
 * Shows one training product as an activity with an image slider above a two-page, non-swipeable
 * pager: page 0 holds a training fragment and page 1 a comments fragment, and the tab text views
 * switch between them. onCreate reads the product uuid and type from the intent, shows the loading
 * overlay and builds both fragments. get_slider_comment later hides the loading overlay, sets up
 * the share link and slider, picks the tab layout and applies the remote config. The slider
 * advances on a Handler/Runnable pair rebuilt by runnable(); touch handling pauses it and resumes
 * it, and onDestroy cancels it. Static fields (productUuid, type, shareText and the instance
 * returned by getInstance) are shared with other classes and are overwritten by the most recently
 * created instance.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Item_ViewPager_File;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_SelectType;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment.Frg_Comments;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent.Frg_Training_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.NonSwipeableViewPager;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Slider.ImageSlideAdapter;

public class Act_Training_Single_Percent extends AppCompatActivity {

    public Context context;
    /**
     * Filled from the "product_uuid" extra in onCreate and passed to both fragments and to
     * Act_SelectType.
     */
    public static String productUuid;
    public static String type;
    public List<Obj_Configs> configs;
    public ClsSharedPreference sharedPreference;
    public DbAdapter dbAdapter;
    /**
     * Set true on the first drag movement and cleared on release; while true, the slide runnable
     * stops rescheduling itself.
     */
    public boolean stopSliding = false;
    /**
     * The handler and animateViewPager are replaced by each runnable() call; onDestroy and the
     * touch listener remove pending posts of the current runnable.
     */
    public Handler handler;
    public Runnable animateViewPager;
    /**
     * Assigned in onCreate and returned by getInstance, so it is null until the first onCreate.
     */
    public static Act_Training_Single_Percent act_trainingSingel;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbar_layout;
    @BindView(R.id.view_train)
    public View view_train;
    @BindView(R.id.tv_train)
    public TextView tv_train;
    @BindView(R.id.view_comment)
    public View view_comment;
    @BindView(R.id.tv_comment)
    public TextView tv_comment;
    @BindView(R.id.rlLp_slider)
    public RelativeLayout rlLp_slider;
    @BindView(R.id.rl_train)
    public RelativeLayout rl_train;
    @BindView(R.id.rl_descreption)
    public RelativeLayout rl_descreption;
    @BindView(R.id.view_pager_slider)
    public ViewPager mViewPager;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.rl_comments)
    public RelativeLayout rl_comments;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.indicator)
    public CircleIndicator indicator;
    @BindView(R.id.viewpager)
    public NonSwipeableViewPager pager;
    @BindView(R.id.rl_comment_c)
    public RelativeLayout rl_comment_c;
    @BindView(R.id.cl_add_conversation)
    public ConstraintLayout cl_add_conversation;
    @BindView(R.id.rl_train_all)
    public RelativeLayout rl_train_all;
    @BindView(R.id.ivShare)
    public ImageView ivShare;
    /**
     * Set from the link argument of get_slider_comment and sent as EXTRA_TEXT by share_link.
     */
    public static String shareText;
    /**
     * Both fragments exist from construction, so click handlers can call into them before the
     * pager shows them; initiFragments adds them as page 0 and page 1.
     */
    public Frg_Training_Percent trainingFragment = new Frg_Training_Percent();
    public Frg_Comments commentFragment = new Frg_Comments();
    /**
     * Replaced on each showdialogin call; the dialog's button listeners reach the current instance
     * through getDialog.
     */
    public Dialog_Custom Dialog_CustomeInst;


    public static Act_Training_Single_Percent getInstance() {
        return act_trainingSingel;
    }

    public static Dialog_Custom getDialog(Act_Training_Single_Percent act_mainActivity) {
        return act_mainActivity.Dialog_CustomeInst;
    }


    @OnClick(R.id.ivBack)
    public void back() {
        finish();
    }

    /**
     * ButterKnife.bind must run before any view field is used, and SetStatusComments(false) resets
     * the flag so the comment list loads again the first time the comments tab opens in this
     * activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_single);
        ButterKnife.bind(this);
        context = this;
        act_trainingSingel = this;
        dbAdapter = new DbAdapter(context);
        sharedPreference = new ClsSharedPreference(context);
        sharedPreference.SetStatusComments(false);


        productUuid = getIntent().getStringExtra("product_uuid");
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // training fragment.
        type = getIntent().getStringExtra("type");
        configs = new ArrayList<>();

        show_wait();

        // The toolbar with the slider stays hidden until get_slider_comment receives a non-empty
        // list.
        toolbar_layout.setVisibility(View.GONE);

        initiFragments();

    }

    /**
     * Shows the retry panel when a connection exists and the no-connection panel otherwise;
     * remove_wait hides both.
     */
    public void try_again() {
        if (Global.NetworkConnection())
            rlRetry.setVisibility(View.VISIBLE);
        else
            rlNoWifi.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload the page after a course was bought
        if (sharedPreference.getBuycourse()) {
            // The flag is cleared before relaunching, so the new instance's onResume does not
            // restart again; the new intent carries only product_uuid.
            sharedPreference.setBuycourse(false);
            Intent intent = new Intent(context, Act_Training_Single_Percent.class);
            intent.putExtra("product_uuid", productUuid);
            startActivity(intent);
            finish();
        }
    }


    private void initSlider(final List<Obj_Slider> list) {
        try {

            // Makes the slider half the value from Global.getSizeScreen, for example 1920 gives a
            // height of 960.
            ViewGroup.LayoutParams layoutParams = rlLp_slider.getLayoutParams();
            layoutParams.height = Global.getSizeScreen(context) / 2;
            rlLp_slider.setLayoutParams(layoutParams);

            new ImageSlideAdapter(context, list).registerDataSetObserver(indicator.getDataSetObserver());
            mViewPager.setOnPageChangeListener(new PageChangeListener());

            // Pause auto-sliding while the user drags, resume with a longer delay on release
            mViewPager.setOnTouchListener((view, motionEvent) -> {


                // Stops parent views from intercepting the gesture, so drags on the slider reach
                // the ViewPager.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // With an empty or null list, releasing the touch does not restart
                        // auto-sliding.
                        if (list == null || list.size() == 0) {
                        } else {
                            // On release, any pending slide is cancelled and a fresh runnable is
                            // posted with the longer 10000 ms delay.
                            stopSliding = false;
                            if (handler != null)
                                handler.removeCallbacks(animateViewPager);
                            runnable(list.size());
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Only the first move event of a drag acts, because stopSliding is then
                        // true until release.
                        if (handler != null && !stopSliding) {
                            stopSliding = true;
                            handler.removeCallbacks(animateViewPager);
                        }
                        break;
                }
                // Returning false leaves the event to the ViewPager, so manual swiping still
                // works.
                return false;

            });

            mViewPager.setAdapter(new ImageSlideAdapter(context, list));
            indicator.setViewPager(mViewPager);
            runnable(list.size());
            // The first automatic slide happens 5000 ms after setup.
            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new Handler and a self-rescheduling runnable for a slider of the given size. At the
     * last index it jumps to 0 without smooth scrolling, otherwise it smooth-scrolls forward, for
     * example with size 3: 0, 1, 2, 0. It reposts every ANIM_VIEWPAGER_DELAY only while
     * stopSliding is false, so once a drag sets it the chain ends until ACTION_UP calls this
     * again.
     */
    public void runnable(final int size) {
        handler = new Handler();
        animateViewPager = () -> {
            if (!stopSliding) {
                if (mViewPager.getCurrentItem() == size - 1) {
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                }
                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
            }
        };
    }

    /**
     * Every callback is empty, so page changes update no state here.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public void show_wait() {
        rlLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the retry and no-connection panels as well as the loading overlay.
     */
    public void remove_wait() {
        rlLoading.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
    }

    private void setConfig() {
        try {

            // If CONFIGS holds fewer than 22 entries, get(21) throws; the exception is caught and
            // the layout stays as it was.
            configs = Splash.CONFIGS;

            // Config entry 21 of type 22 with status 0 hides the comments section
            if (configs.get(21).getType() == 22) {

                if (configs.get(21).getStatus() == 0) {

                    rl_comment_c.setVisibility(View.GONE);
                    rl_train.setVisibility(View.GONE);
                    rl_train_all.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.tv_train)
    public void tv_train(View view) {
        ChangeBtn(tv_train);
        cl_add_conversation.setVisibility(View.GONE);
        pager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_comment)
    public void tv_comment(View view) {

        // Guests get the login dialog and stay on the current tab.
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            ChangeBtn(tv_comment);
            cl_add_conversation.setVisibility(View.VISIBLE);
            pager.setCurrentItem(1);
            // The list loads once per activity: the flag is reset in onCreate and set here on the
            // first visit.
            if (!sharedPreference.getSetStatusComments()) {
                sharedPreference.SetStatusComments(true);
                commentFragment.initi_list();
            }
        }

    }

    @OnClick(R.id.tv_add_conversation)
    public void tv_add_conversation() {

        // Login is required; logged-in users open Act_SelectType with the product uuid and
        // type_product 1.
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            Intent intent = new Intent(context, Act_SelectType.class);
            intent.putExtra("product_uuid", productUuid);
            intent.putExtra("type_product", 1);
            startActivity(intent);
        }
    }

    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void clicktvAll_tryconnection() {
        trainingFragment.initi(2);
    }


    public void get_slider_comment(List<Obj_Slider> list, int slider_or_comment, String link) {
        // An empty link hides the share button. An empty slider list hides the toolbar.
        // slider_or_comment 1 shows the comments tab and any other value shows the training-only
        // layout. setConfig runs last so the config can still hide comments.
        try {
            rlLoading.setVisibility(View.GONE);
            shareText = link;
            if (!link.equals("")) {
                ivShare.setVisibility(View.VISIBLE);
            } else {
                ivShare.setVisibility(View.GONE);
            }
            if (list.size() == 0) {
                toolbar_layout.setVisibility(View.GONE);
            } else {
                toolbar_layout.setVisibility(View.VISIBLE);
                initSlider(list);
            }
            if (slider_or_comment == 1)
                rl_comment_c.setVisibility(View.VISIBLE);
            else {
                rl_comment_c.setVisibility(View.GONE);
                rl_train_all.setVisibility(View.VISIBLE);
                rl_train.setVisibility(View.GONE);
            }
            setConfig();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void initiFragments() {
        try {

            // The order of addFragments sets the page indices that tv_train (0) and tv_comment (1)
            // depend on.
            Item_ViewPager_File pagerAdapter = new Item_ViewPager_File(getSupportFragmentManager());
            pagerAdapter.addFragments(trainingFragment);
            trainingFragment.set_product_uuid(productUuid, type);

            pagerAdapter.addFragments(commentFragment);
            commentFragment.set_product_uuid(productUuid);

            pager.setAdapter(pagerAdapter);
            pager.setCurrentItem(0, false);
            // With two pages, a limit of 1 keeps both fragments alive while switching tabs.
            pager.setOffscreenPageLimit(1);
            // Applies the initial tab colours and indicator state for the training tab.
            ChangeBtn(tv_train);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void ChangeBtn(TextView textView) {

        try {
            // Compares by reference; any view other than the two tabs changes nothing.
            if (textView == tv_train) {

                tv_train.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_comment.setTextColor(getResources().getColor(R.color.gray_aaaaaa));

                rl_comments.setVisibility(View.GONE);
                rl_descreption.setVisibility(View.VISIBLE);

                view_train.setVisibility(View.VISIBLE);
                view_comment.setVisibility(View.GONE);

            } else if (textView == tv_comment) {

                tv_train.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
                tv_comment.setTextColor(getResources().getColor(R.color.colorPrimary));


                view_train.setVisibility(View.GONE);
                rl_descreption.setVisibility(View.GONE);
                rl_comments.setVisibility(View.VISIBLE);
                view_comment.setVisibility(View.VISIBLE);


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void showdialogin() {

        // The first listener dismisses the dialog and opens Act_Login; the second only dismisses
        // it.
        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog(Act_Training_Single_Percent.this).dismiss();
                Intent intent = new Intent(context, Act_Login.class);
                startActivity(intent);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog(Act_Training_Single_Percent.this).dismiss();
            }
        });

        //Set title message
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    @OnClick(R.id.ivShare)
    public void ShareApp(View view) {
        share_link();
    }

    public void share_link() {
        try {

            // Sends shareText as plain text through a system chooser; any exception is swallowed
            // and nothing is shown.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            share.putExtra(Intent.EXTRA_TEXT, shareText);

            startActivity(Intent.createChooser(share, "اشتراک گذاری"));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending slide so the runnable cannot touch the pager after the activity is
        // destroyed.
        if (handler != null)
            handler.removeCallbacks(animateViewPager);
        super.onDestroy();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * Delays in milliseconds: 5000 between automatic slides, 10000 before resuming after the user
     * releases the slider.
     */
    public final long ANIM_VIEWPAGER_DELAY = 5000;
    public final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;
}
