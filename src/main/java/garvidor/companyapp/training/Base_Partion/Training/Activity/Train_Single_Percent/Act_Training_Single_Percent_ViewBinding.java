/*
 * Connects Act_Training_Single_Percent to its layout in the ButterKnife style. The constructor
 * looks up each required view by id, stores it in the activity's public fields, and attaches
 * debounced click listeners that call the matching activity methods. Views that have listeners are
 * also kept in this object's own fields, so unbind can detach them. unbind clears every activity
 * field and listener and may run only once.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent;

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

/**
 * Holds the activity being bound and each clickable view, because unbind needs them after the
 * activity's own fields have been cleared.
 */
public class Act_Training_Single_Percent_ViewBinding implements Unbinder {
    public Act_Training_Single_Percent target;

    public View viewTvAllTryconnection;
    public View viewTvRetry;
    public View viewIvBack;
    public View viewTvAddConversation;
    public View viewTvTrain;
    public View viewTvComment;
    public View viewIvShare;

    @UiThread
    public Act_Training_Single_Percent_ViewBinding(Act_Training_Single_Percent target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Act_Training_Single_Percent_ViewBinding(final Act_Training_Single_Percent target, View source) {
        // Each findRequiredView call fails with its description string if the id is missing from
        // the layout, so a renamed id is caught when binding runs.
        this.target = target;

        View view;
        target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", CollapsingToolbarLayout.class);
        target.view_train = Utils.findRequiredView(source, R.id.view_train, "field 'view_train'");
        // One lookup serves both the field and the click handler; the description string names
        // both.
        view = Utils.findRequiredView(source, R.id.tv_train, "field 'tv_train' and method 'tv_train'");
        target.tv_train = Utils.castView(view, R.id.tv_train, "field 'tv_train'", TextView.class);
        viewTvTrain = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap triggers tv_train
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_train(v);
            }
        });
        target.view_comment = Utils.findRequiredView(source, R.id.view_comment, "field 'view_comment'");
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'tv_comment'");
        target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        viewTvComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_comment(v);
            }
        });
        // tv_train_all is looked up only to require that it exists; the result is not stored.
        Utils.findRequiredViewAsType(source, R.id.tv_train_all, "field 'tv_train_all'", TextView.class);
        target.rlLp_slider = Utils.findRequiredViewAsType(source, R.id.rlLp_slider, "field 'rlLp_slider'", RelativeLayout.class);
        target.rl_train = Utils.findRequiredViewAsType(source, R.id.rl_train, "field 'rl_train'", RelativeLayout.class);
        target.rl_descreption = Utils.findRequiredViewAsType(source, R.id.rl_descreption, "field 'rl_descreption'", RelativeLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_slider, "field 'mViewPager'", ViewPager.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        target.rl_comments = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'rl_comments'", RelativeLayout.class);
        target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", NonSwipeableViewPager.class);
        target.rl_comment_c = Utils.findRequiredViewAsType(source, R.id.rl_comment_c, "field 'rl_comment_c'", RelativeLayout.class);
        target.cl_add_conversation = Utils.findRequiredViewAsType(source, R.id.cl_add_conversation, "field 'cl_add_conversation'", ConstraintLayout.class);
        target.rl_train_all = Utils.findRequiredViewAsType(source, R.id.rl_train_all, "field 'rl_train_all'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'ShareApp'");
        target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShareApp(v);
            }
        });
        // Two separate ids, tvAll_tryconnection and tvRetry, both route to
        // clicktvAll_tryconnection.
        view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
        viewTvAllTryconnection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicktvAll_tryconnection();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
        viewTvRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicktvAll_tryconnection();
            }
        });
        // The back and add-conversation views have no activity field; they are kept only in this
        // object for unbind.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_conversation, "method 'tv_add_conversation'");
        viewTvAddConversation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_add_conversation();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind call throw IllegalStateException.
        Act_Training_Single_Percent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields are null, so activity code that runs later
        // and touches them gets a NullPointerException.
        target.toolbar_layout = null;
        target.view_train = null;
        target.tv_train = null;
        target.view_comment = null;
        target.tv_comment = null;
        target.rlLp_slider = null;
        target.rl_train = null;
        target.rl_descreption = null;
        target.mViewPager = null;
        target.rlLoading = null;
        target.rlRetry = null;
        target.rl_comments = null;
        target.rlNoWifi = null;
        target.indicator = null;
        target.pager = null;
        target.rl_comment_c = null;
        target.cl_add_conversation = null;
        target.rl_train_all = null;
        target.ivShare = null;

        // Listeners are detached so the views no longer hold a reference to this binding's
        // anonymous listeners.
        viewTvTrain.setOnClickListener(null);
        viewTvTrain = null;
        viewTvComment.setOnClickListener(null);
        viewTvComment = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewTvAllTryconnection.setOnClickListener(null);
        viewTvAllTryconnection = null;
        viewTvRetry.setOnClickListener(null);
        viewTvRetry = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvAddConversation.setOnClickListener(null);
        viewTvAddConversation = null;
    }
}
