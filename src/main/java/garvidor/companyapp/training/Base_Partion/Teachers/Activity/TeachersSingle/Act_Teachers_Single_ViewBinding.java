/*
 * Wires the teacher detail screen's views to the Act_Teachers_Single activity, and later clears
 * those links. The two-argument constructor looks up every required view id in the source tree. It
 * stores most of the views in the activity's fields and attaches debounced click listeners that
 * forward to the activity's handler methods. The views that carry listeners are also kept in this
 * object's own fields. unbind() must be called once; it nulls the activity's view fields and
 * detaches every listener, so neither the views nor the listeners keep the activity reachable.
 */
package garvidor.companyapp.training.Base_Partion.Teachers.Activity.TeachersSingle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Act_Teachers_Single_ViewBinding implements Unbinder {
  public Act_Teachers_Single target;

  /**
   * Each of these holds a view that got a click listener, so unbind() can detach it; they are
   * non-null between construction and unbind().
   */
  public View tvRetryClick;
  public View telegramClick;
  public View tweiterClick;
  public View instaClick;
  public View facebookClick;
  public View backClick;
  public View tryConnectionClick;

  @UiThread
  public Act_Teachers_Single_ViewBinding(Act_Teachers_Single target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout;
    // the content view must already be set, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Teachers_Single_ViewBinding(final Act_Teachers_Single target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from source, and the AsType variants
    // also throw if the view is not of the named class, so a layout change that drops or retypes
    // one of these ids fails here rather than later at use.
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    // Looked up only to check the views exist; the activity keeps no reference to them
    Utils.findRequiredViewAsType(source, R.id.pb_submit, "field 'pb_submit'", AVLoadingIndicatorView.class);
    Utils.findRequiredViewAsType(source, R.id.tvLoading_text, "field 'tvLoading_text'", TextView.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'tvAll_tryconnection'");
    // tvRetry is type-checked but not stored on the activity; its click goes to the same
    // tvAll_tryconnection handler as the tvAll_tryconnection view bound at the end, passing the
    // clicked view along.
    Utils.castView(view, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    tvRetryClick = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection(p0);
      }
    });
    target.cl_main = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'cl_main'", ConstraintLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_teacher_img = Utils.findRequiredViewAsType(source, R.id.iv_teacher_img, "field 'iv_teacher_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count_course = Utils.findRequiredViewAsType(source, R.id.tv_count_course, "field 'tv_count_course'", TextView.class);
    target.rt_desc = Utils.findRequiredViewAsType(source, R.id.rt_desc, "field 'rt_desc'", RichText.class);
    target.llbutton_toggle = Utils.findRequiredViewAsType(source, R.id.llbutton_toggle, "field 'llbutton_toggle'", LinearLayout.class);
    target.ll_desc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
    target.tvexpandview = Utils.findRequiredViewAsType(source, R.id.tvexpandview, "field 'tvexpandview'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tvNoitem = Utils.findRequiredViewAsType(source, R.id.tvNoitem, "field 'tvNoitem'", TextView.class);
    target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
    view = Utils.findRequiredView(source, R.id.iv_telegram, "field 'iv_telegram' and method 'iv_telegram'");
    // For each social icon the same view is stored on the activity and also given a listener that
    // calls the activity method of the same name, with no argument.
    target.iv_telegram = Utils.castView(view, R.id.iv_telegram, "field 'iv_telegram'", ImageView.class);
    telegramClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_telegram();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tweiter, "field 'iv_tweiter' and method 'iv_tweiter'");
    target.iv_tweiter = Utils.castView(view, R.id.iv_tweiter, "field 'iv_tweiter'", ImageView.class);
    tweiterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_tweiter();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_insta, "field 'iv_insta' and method 'iv_insta'");
    target.iv_insta = Utils.castView(view, R.id.iv_insta, "field 'iv_insta'", ImageView.class);
    instaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_insta();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "field 'iv_facebook' and method 'iv_facebook'");
    target.iv_facebook = Utils.castView(view, R.id.iv_facebook, "field 'iv_facebook'", ImageView.class);
    facebookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_facebook();
      }
    });
    target.cl_socialnetwork = Utils.findRequiredViewAsType(source, R.id.cl_socialnetwork, "field 'cl_socialnetwork'", LinearLayout.class);
    // The back button has no activity field, only a handler, so the lookup message names just the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivback'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    tryConnectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Teachers_Single target = this.target;
    // Clearing target first makes the binding one-shot: a second unbind() finds null and throws
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the old view tree be released even while the
    // activity object itself is still referenced.
    target.rlLoading = null;
    target.rlNoWifi = null;
    target.rlRetry = null;
    target.cl_main = null;
    target.tv_title = null;
    target.iv_teacher_img = null;
    target.tv_name = null;
    target.tv_count_course = null;
    target.rt_desc = null;
    target.llbutton_toggle = null;
    target.ll_desc = null;
    target.tvexpandview = null;
    target.rv_list = null;
    target.tvNoitem = null;
    target.pv_loadingbt = null;
    target.iv_telegram = null;
    target.iv_tweiter = null;
    target.iv_insta = null;
    target.iv_facebook = null;
    target.cl_socialnetwork = null;

    // The listeners are anonymous classes that hold the activity, so they are detached from each
    // view before the view references are dropped.
    tvRetryClick.setOnClickListener(null);
    tvRetryClick = null;
    telegramClick.setOnClickListener(null);
    telegramClick = null;
    tweiterClick.setOnClickListener(null);
    tweiterClick = null;
    instaClick.setOnClickListener(null);
    instaClick = null;
    facebookClick.setOnClickListener(null);
    facebookClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    tryConnectionClick.setOnClickListener(null);
    tryConnectionClick = null;
  }
}
