/*
 * Connects an Act_Training_Single to its layout. The constructor finds each required view by id
 * under a root view, casts it to the field's type and stores it in the activity's public fields.
 * It also attaches click listeners that forward to the activity's handler methods. The clicked
 * views are kept so that unbind can detach every listener and null every field; after that the
 * binding cannot be used again.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.Component.NonSwipeableViewPager;
import garvidor.companyapp.training.R;

public class Act_Training_Single_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses it to detect a second call.
     */
    public Act_Training_Single target;

    /**
     * These views are kept only so unbind can remove their click listeners; the fields are not
     * read anywhere else.
     */
    public View tvTrainView;
    public View tvCommentView;
    public View ivShareView;
    public View tvAllTryconnectionView;
    public View tvRetryView;
    public View ivBackView;
    public View tvAddConversationView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * window.
     */
    @UiThread
    public Act_Training_Single_ViewBinding(Act_Training_Single target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Act_Training_Single_ViewBinding(final Act_Training_Single target, View source) {
        this.target = target;

        View view;
        // The descriptive string goes into the exception message if the view is missing or has a
        // different type, so a layout change fails at bind time rather than later.
        target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", CollapsingToolbarLayout.class);
        target.view_train = Utils.findRequiredView(source, R.id.view_train, "field 'view_train'");
        view = Utils.findRequiredView(source, R.id.tv_train, "field 'tv_train' and method 'tv_train'");
        target.tv_train = Utils.castView(view, R.id.tv_train, "field 'tv_train'", TextView.class);
        tvTrainView = view;
        // Debounced click listener, so rapid repeated taps do not call tv_train several times in a
        // row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tv_train(clicked);
            }
        });
        target.tv_train_all = Utils.findRequiredViewAsType(source, R.id.tv_train_all, "field 'tv_train_all'", TextView.class);
        target.view_comment = Utils.findRequiredView(source, R.id.view_comment, "field 'view_comment'");
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'tv_comment'");
        target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        tvCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tv_comment(clicked);
            }
        });
        target.rlLp_slider = Utils.findRequiredViewAsType(source, R.id.rlLp_slider, "field 'rlLp_slider'", RelativeLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_slider, "field 'mViewPager'", ViewPager.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.rl_train = Utils.findRequiredViewAsType(source, R.id.rl_train, "field 'rl_train'", RelativeLayout.class);
        target.rl_descreption = Utils.findRequiredViewAsType(source, R.id.rl_descreption, "field 'rl_descreption'", RelativeLayout.class);
        target.rl_comments = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'rl_comments'", RelativeLayout.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", NonSwipeableViewPager.class);
        target.cl_add_conversation = Utils.findRequiredViewAsType(source, R.id.cl_add_conversation, "field 'cl_add_conversation'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'ShareApp'");
        target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ShareApp(clicked);
            }
        });
        // The field name rl_comment differs from the layout id rl_comment_c; both names must be
        // kept when either one changes.
        target.rl_comment = Utils.findRequiredViewAsType(source, R.id.rl_comment_c, "field 'rl_comment'", RelativeLayout.class);
        target.rl_train_all = Utils.findRequiredViewAsType(source, R.id.rl_train_all, "field 'rl_train_all'", RelativeLayout.class);
        // tvAll_tryconnection and tvRetry both route to clicktvAll_tryconnection, each through its
        // own listener and stored view.
        view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
        tvAllTryconnectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clicktvAll_tryconnection();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
        tvRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clicktvAll_tryconnection();
            }
        });
        // The back view has no activity field; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_conversation, "method 'tv_add_conversation'");
        tvAddConversationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tv_add_conversation();
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, because target is nulled before the fields
     * are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        Act_Training_Single target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the activity drop its view references; any activity code that
        // runs after this and reads them will get null.
        target.toolbar_layout = null;
        target.view_train = null;
        target.tv_train = null;
        target.tv_train_all = null;
        target.view_comment = null;
        target.tv_comment = null;
        target.rlLp_slider = null;
        target.mViewPager = null;
        target.rlLoading = null;
        target.rl_train = null;
        target.rl_descreption = null;
        target.rl_comments = null;
        target.rlRetry = null;
        target.rlNoWifi = null;
        target.indicator = null;
        target.pager = null;
        target.cl_add_conversation = null;
        target.ivShare = null;
        target.rl_comment = null;
        target.rl_train_all = null;

        // Removing the listeners breaks the link from each view back to target that the anonymous
        // listeners held.
        tvTrainView.setOnClickListener(null);
        tvTrainView = null;
        tvCommentView.setOnClickListener(null);
        tvCommentView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        tvAllTryconnectionView.setOnClickListener(null);
        tvAllTryconnectionView = null;
        tvRetryView.setOnClickListener(null);
        tvRetryView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvAddConversationView.setOnClickListener(null);
        tvAddConversationView = null;
    }
}
