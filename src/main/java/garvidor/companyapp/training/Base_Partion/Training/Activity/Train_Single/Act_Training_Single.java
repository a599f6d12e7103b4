/*
 * Shows one training item: an auto-advancing image slider on top, and below it a training tab and
 * a comment tab held in a non-swipeable pager. onCreate binds the views, reads the product uuid
 * and type from the intent, shows the loading view and builds both fragments in initiFragments.
 * get_slider_comment later receives the slider images, a show flag and a share link; it hides
 * loading, starts the slider and sets which tabs are visible. The slider keeps its handler, task
 * and stopSliding flag in shared fields, so runnable() must run before anything posts
 * animateViewPager. onDestroy clears pending posts and the static handle.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single;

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

import app.common.util.helper.ImageListHelper;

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
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.NonSwipeableViewPager;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Slider.ImageSlideAdapter;

public class Act_Training_Single extends AppCompatActivity {
    /**
     * Static handle set in onCreate and cleared when that instance is destroyed.
     */
    public static Act_Training_Single act_trainingSingel;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbar_layout;
    @BindView(R.id.view_train)
    public View view_train;
    @BindView(R.id.tv_train)
    public TextView tv_train;
    @BindView(R.id.tv_train_all)
    public TextView tv_train_all;
    @BindView(R.id.view_comment)
    public View view_comment;
    @BindView(R.id.tv_comment)
    public TextView tv_comment;
    @BindView(R.id.rlLp_slider)
    public RelativeLayout rlLp_slider;
    @BindView(R.id.view_pager_slider)
    public ViewPager mViewPager;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    @BindView(R.id.rl_train)
    public RelativeLayout rl_train;
    @BindView(R.id.rl_descreption)
    public RelativeLayout rl_descreption;
    @BindView(R.id.rl_comments)
    public RelativeLayout rl_comments;
    @BindView(R.id.rlRetry)
    public RelativeLayout rlRetry;
    @BindView(R.id.rlNoWifi)
    public RelativeLayout rlNoWifi;
    @BindView(R.id.indicator)
    public CircleIndicator indicator;
    @BindView(R.id.viewpager)
    public NonSwipeableViewPager pager;
    @BindView(R.id.cl_add_conversation)
    public ConstraintLayout cl_add_conversation;
    @BindView(R.id.ivShare)
    public ImageView ivShare;
    @BindView(R.id.rl_comment_c)
    public RelativeLayout rl_comment;
    @BindView(R.id.rl_train_all)
    public RelativeLayout rl_train_all;
    public Context context;
    /**
     * Both fragments are created once with the activity, so the pager adapter, the tab clicks and
     * the retry click all act on these same instances.
     */
    public Frg_Training trainingFragment = new Frg_Training();
    public Frg_Comments commentsFragment = new Frg_Comments();
    public Dialog_Custom Dialog_CustomeInst;
    public ClsSharedPreference prefs;
    /**
     * productUuid and type come from the launching intent in onCreate; shareText is set only by
     * get_slider_comment and stays null until then.
     */
    public String productUuid, type, shareText;
    public List<Obj_Slider> ListSlider;
    public Handler handler;
    /**
     * Delays are in milliseconds: 5 s between automatic advances, and 10 s before the first
     * advance after the user lifts a finger.
     */
    public final long ANIM_VIEWPAGER_DELAY = 5000;
    public final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;
    /**
     * Checked by animateViewPager on each tick; once it is true the self-reposting chain ends, and
     * only a touch release starts it again.
     */
    public boolean stopSliding = false;
    public Runnable animateViewPager;
    public List<Obj_Configs> configs;

    /**
     * Returns null before any onCreate and after the last created instance is destroyed.
     */
    public static Act_Training_Single getInstance() {
        return act_trainingSingel;
    }

    /**
     * Sets the slider container height to half of what Global.getSizeScreen returns, installs the
     * touch handling and the adapter, then schedules the first advance after ANIM_VIEWPAGER_DELAY.
     * Any exception is printed and swallowed, which leaves the slider without auto-advance.
     */
    private void initSlider(final List<Obj_Slider> listSlider) {
        try {
            ViewGroup.LayoutParams layoutParams = rlLp_slider.getLayoutParams();
            layoutParams.height = Global.getSizeScreen(context) / 2;
            rlLp_slider.setLayoutParams(layoutParams);
            ImageSlideAdapter adapter;
            adapter = new ImageSlideAdapter(context, listSlider);
            adapter.registerDataSetObserver(indicator.getDataSetObserver());
            mViewPager.setOnPageChangeListener(new PageChangeListener());
            mViewPager.setOnTouchListener((view, event) -> {

                // Keep parent views from intercepting the slider's touches
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Pause auto-sliding while dragging, resume it after release
                switch (event.getAction()) {

                    case MotionEvent.ACTION_MOVE:
                        // Testing stopSliding first means a stream of MOVE events removes the
                        // pending task only once.
                        if (handler != null && !stopSliding) {
                            stopSliding = true;
                            handler.removeCallbacks(animateViewPager);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // runnable() rebuilds the handler and the task, so the old task is removed
                        // through the earlier handler first.
                        if (listSlider != null && listSlider.size() != 0) {
                            stopSliding = false;
                            if (handler != null) handler.removeCallbacks(animateViewPager);
                            // For example, with 3 images: after release the next page appears 10 s
                            // later, and then every 5 s as 0→1→2→0.
                            runnable(listSlider.size());
                            handler.postDelayed(animateViewPager,
                                    ANIM_VIEWPAGER_DELAY_USER_VIEW);
                        }
                        break;
                }
                // Returning false leaves the event to the ViewPager, so manual dragging between
                // pages still works.
                return false;
            });
            mViewPager.setAdapter(new ImageSlideAdapter(context, listSlider));
            indicator.setViewPager(mViewPager);
            // runnable() creates handler, so it has to come before postDelayed; a null handler
            // here would throw and be caught, leaving the slider static.
            runnable(listSlider.size());
            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies Splash.CONFIGS into configs and looks at index 21. If the list has 22 entries or
     * fewer, get throws, the exception is caught and the tab layout stays as get_slider_comment
     * left it.
     */
    private void setConfig() {
        try {
            configs.addAll(Splash.CONFIGS);
            // Config entry 21 of type 22 with status 0 hides the comment tab
            if (configs.get(21).getType() == 22) {
                if (configs.get(21).getStatus() == 0) {
                    rl_comment.setVisibility(View.GONE);
                    rl_train.setVisibility(View.GONE);
                    rl_train_all.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to every view this
     * activity inflates.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.ivBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.ivShare)
    public void ShareApp(View view) {
        share_link();
    }

    /**
     * Both retry views, the general one and the no-connection one, reload the training fragment's
     * list.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void clicktvAll_tryconnection() {
        trainingFragment.initi_list();
    }

    /**
     * The OK action dismisses the dialog and opens Act_Login; cancel only dismisses. The lambdas
     * read the Dialog_CustomeInst field when clicked, and by then it already holds this dialog.
     */
    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(context, view -> {
            Dialog_CustomeInst.dismiss();
            startActivity(new Intent(context, Act_Login.class));
        }, view -> {
            Dialog_CustomeInst.dismiss();
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();

    }

    @OnClick(R.id.tv_train)
    public void tv_train(View view) {
        ChangeBtn(tv_train);
        cl_add_conversation.setVisibility(View.GONE);
        pager.setCurrentItem(0);
    }

    /**
     * Guests get the login dialog. Logged-in users open Act_SelectType with this product's uuid
     * and type_product 1.
     */
    @OnClick(R.id.tv_add_conversation)
    public void tv_add_conversation() {
        if (!prefs.isLoggedIn()) {
            showdialogin();
        } else {
            Intent i = new Intent(context, Act_SelectType.class);
            i.putExtra("product_uuid", productUuid);
            i.putExtra("type_product", 1);
            startActivity(i);
        }

    }

    /**
     * The comment tab requires login. The stored comment status lets commentsFragment load its
     * list only on the first visit, because onCreate resets that status to false on every opening.
     */
    @OnClick(R.id.tv_comment)
    public void tv_comment(View view) {
        if (!prefs.isLoggedIn()) {
            showdialogin();
        } else {
            ChangeBtn(tv_comment);
            cl_add_conversation.setVisibility(View.VISIBLE);
            pager.setCurrentItem(1);
            if (!prefs.getSetStatusComments()) {
                prefs.SetStatusComments(true);
                commentsFragment.initi_list();
            }
        }
    }

    /**
     * Switches colours, content blocks and underline views between the two tabs; a TextView other
     * than tv_train or tv_comment changes nothing.
     */
    public void ChangeBtn(TextView tv) {
        if (tv == tv_train) {
            ImageListHelper.applyTextColor(this, R.color.colorPrimary, tv_train);
            ImageListHelper.applyTextColor(this, R.color.gray_aaaaaa, tv_comment);
            rl_comments.setVisibility(View.GONE);
            rl_descreption.setVisibility(View.VISIBLE);
            view_train.setVisibility(View.VISIBLE);
            view_comment.setVisibility(View.GONE);
        } else if (tv == tv_comment) {
            ImageListHelper.applyTextColor(this, R.color.gray_aaaaaa, tv_train);
            ImageListHelper.applyTextColor(this, R.color.colorPrimary, tv_comment);
            rl_descreption.setVisibility(View.GONE);
            rl_comments.setVisibility(View.VISIBLE);
            view_train.setVisibility(View.GONE);
            view_comment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null share_link throws at equals. The exception is caught after loading is already hidden,
     * so the slider and tab rules are skipped. An empty list hides the toolbar. A show value other
     * than 1 hides both tabs and shows the single train_all tab. setConfig runs last so it can
     * hide the comment tab even when show is 1.
     */
    public void get_slider_comment(List<Obj_Slider> listSlider, int show, String share_link) {
        try {
            shareText = share_link;
            rlLoading.setVisibility(View.GONE);
            if (!share_link.equals("")) {
                ivShare.setVisibility(View.VISIBLE);
            } else {
                ivShare.setVisibility(View.GONE);
            }
            ListSlider = new ArrayList<>();
            ListSlider = listSlider;
            if (ListSlider.size() == 0) {
                toolbar_layout.setVisibility(View.GONE);
            } else {
                toolbar_layout.setVisibility(View.VISIBLE);
                initSlider(ListSlider);
            }

            if (show == 1) {

                rl_comment.setVisibility(View.VISIBLE);
            } else {
                rl_comment.setVisibility(View.GONE);
                rl_train_all.setVisibility(View.VISIBLE);
                rl_train.setVisibility(View.GONE);
                tv_train_all.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            setConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_single);

        ButterKnife.bind(this);
        context = this;
        act_trainingSingel = this;
        prefs = new ClsSharedPreference(context);
        // Resetting the flag on every opening makes the first switch to the comment tab load the
        // comments.
        prefs.SetStatusComments(false);
        productUuid = getIntent().getStringExtra("product_uuid");
        type = getIntent().getStringExtra("type");
        show_wait();
        // The toolbar holds the slider and stays hidden until get_slider_comment reports at least
        // one image.
        toolbar_layout.setVisibility(View.GONE);
        // configs must exist before setConfig calls addAll on it.
        configs = new ArrayList<>();
        initiFragments();

    }

    /**
     * Replaces handler with a new Handler bound to the calling thread's looper and rebuilds
     * animateViewPager for the given image count. On each tick the last index (size - 1) jumps to
     * 0 without animation and any other index moves one step forward animated. The task then
     * reposts itself, so with size 3 it runs 0→1→2→0 every 5 s.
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
     * Opens the system chooser for a plain-text SEND of shareText; any exception is ignored
     * silently.
     */
    public void share_link() {
        try {
            Intent intent2 = new Intent("android.intent.action.SEND");
            intent2.setType("text/plain");
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent2.putExtra("android.intent.extra.TEXT", shareText);
            startActivity(Intent.createChooser(intent2, "اشتراک گذاری"));
        } catch (Exception e) {

        }
    }

    /**
     * The order of addFragments fixes the pages: training is index 0 and comments is index 1,
     * which tv_train and tv_comment rely on when they call setCurrentItem.
     */
    public void initiFragments() {
        try {
            Item_ViewPager_File adapter = new Item_ViewPager_File(getSupportFragmentManager());
            adapter.addFragments(trainingFragment);
            trainingFragment.set_product_uuid(productUuid, type);
            adapter.addFragments(commentsFragment);
            commentsFragment.set_product_uuid(productUuid);
            pager.setAdapter(adapter);
            pager.setCurrentItem(0, false);
            // With only two pages, a limit of 1 keeps both fragments alive while the user switches
            // tabs.
            pager.setOffscreenPageLimit(1);
            ChangeBtn(tv_train);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if it still points to this instance, so a newer instance
        // stays reachable.
        if (act_trainingSingel == this) act_trainingSingel = null;
        // Removes every pending slider post so animateViewPager never touches views after
        // destruction.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void show_wait() {
        rlLoading.setVisibility(View.VISIBLE);
    }

    public void remove_wait() {
        rlLoading.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
    }

    /**
     * Shows rlRetry when Global.NetworkConnection() returns true and rlNoWifi otherwise;
     * remove_wait hides both of them.
     */
    public void try_again() {
        RelativeLayout relativeLayout = Global.NetworkConnection() ? rlRetry : rlNoWifi;
        relativeLayout.setVisibility(View.VISIBLE);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }
}
