/*
 * Binds Act_DiscussSingle to its layout in the ButterKnife style. The constructor finds each
 * required view inside the source view and writes most of them into the activity's fields. It
 * attaches debouncing click listeners that call the activity's handlers for voice and video
 * playback, like, dislike, back, and both connection-retry buttons. Each clicked view is kept in a
 * field of this binding so that unbind can detach its listener. unbind nulls the activity fields,
 * clears those listeners and may run only once.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.R;

public class Act_DiscussSingle_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses it to detect a repeated unbind.
   */
  public Act_DiscussSingle target;

  /**
   * This and the following View fields keep each view that got a click listener, so unbind can
   * remove it.
   */
  public View viewPlayVoiceUserClick;

  public View viewPlayVideoUserClick;

  public View viewDislike;

  public View viewLike;

  public View viewBack;

  public View viewTryConnection;

  public View viewRetry;

  @UiThread
  public Act_DiscussSingle_ViewBinding(Act_DiscussSingle target) {
    // Searches the window's decor view, so setContentView must already have run in the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_DiscussSingle_ViewBinding(final Act_DiscussSingle target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the source or the view has
    // the wrong type, so a layout mismatch fails here at bind time.
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    // The result is not stored, so this lookup only asserts that the view exists as a
    // LinearLayout.
    Utils.findRequiredViewAsType(source, R.id.ll_admin_answer, "field 'll_admin_answer'", LinearLayout.class);
    target.iv_admin = Utils.findRequiredViewAsType(source, R.id.iv_admin, "field 'iv_admin'", ImageView.class);
    target.sv_Main = Utils.findRequiredViewAsType(source, R.id.sv_Main, "field 'sv_Main'", ScrollView.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.iv_user_image = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'iv_user_image'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_date_question_user = Utils.findRequiredViewAsType(source, R.id.tv_date_question_user, "field 'tv_date_question_user'", TextView.class);
    target.tv_content_question_user = Utils.findRequiredViewAsType(source, R.id.tv_content_question_user, "field 'tv_content_question_user'", TextView.class);
    target.cl_play_video_user = Utils.findRequiredViewAsType(source, R.id.cl_play_video_user, "field 'cl_play_video_user'", ConstraintLayout.class);
    target.cl_play_voice_user = Utils.findRequiredViewAsType(source, R.id.cl_play_voice_user, "field 'cl_play_voice_user'", ConstraintLayout.class);
    target.cl_play_video_admin = Utils.findRequiredViewAsType(source, R.id.cl_play_video_admin, "field 'cl_play_video_admin'", ConstraintLayout.class);
    target.cl_play_voice_admin = Utils.findRequiredViewAsType(source, R.id.cl_play_voice_admin, "field 'cl_play_voice_admin'", ConstraintLayout.class);
    target.cl_play_video_adminclick = Utils.findRequiredViewAsType(source, R.id.cl_play_video_adminclick, "field 'cl_play_video_adminclick'", ConstraintLayout.class);
    target.cl_play_voice_adminclick = Utils.findRequiredViewAsType(source, R.id.cl_play_voice_adminclick, "field 'cl_play_voice_adminclick'", ConstraintLayout.class);
    // The description names both a field and a handler, so it appears in the exception message if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.cl_play_voice_userclick, "field 'cl_play_voice_userclick' and method 'cl_play_voice_userclick'");
    // castView only checks the type here; its result is not stored, so the activity gets only the
    // click handler for this view.
    Utils.castView(view, R.id.cl_play_voice_userclick, "field 'cl_play_voice_userclick'", ConstraintLayout.class);
    viewPlayVoiceUserClick = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cl_play_voice_userclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_play_video_userclick, "field 'cl_play_video_userclick' and method 'cl_play_video_userclick'");
    Utils.castView(view, R.id.cl_play_video_userclick, "field 'cl_play_video_userclick'", ConstraintLayout.class);
    viewPlayVideoUserClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cl_play_video_userclick();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Uses findRequiredView with no type check, so any View subclass is accepted for v_color.
    target.v_color = Utils.findRequiredView(source, R.id.v_color, "field 'v_color'");
    target.progress_like = Utils.findRequiredViewAsType(source, R.id.progress_like, "field 'progress_like'", AVLoadingIndicatorView.class);
    target.progress_dislike = Utils.findRequiredViewAsType(source, R.id.progress_dislike, "field 'progress_dislike'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.tv_dislike, "field 'tv_dislike' and method 'OnclickDisLike'");
    // This view both fills the tv_dislike field and receives the OnclickDisLike listener below.
    target.tv_dislike = Utils.castView(view, R.id.tv_dislike, "field 'tv_dislike'", TextView.class);
    viewDislike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickDisLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tv_like' and method 'OnclickLike'");
    // As with dislike, the same view is stored in tv_like and kept in viewLike for its listener.
    target.tv_like = Utils.castView(view, R.id.tv_like, "field 'tv_like'", TextView.class);
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickLike();
      }
    });
    // The back view is stored only in viewBack, not in the activity, since only its click handler
    // is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    viewTryConnection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed to the handler; tvRetry below calls the same method with
        // itself as the argument.
        target.tvAll_tryconnection(v);
      }
    });
    // A second view shares the tvAll_tryconnection handler but has its own field, so unbind can
    // detach both listeners.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'tvAll_tryconnection'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvAll_tryconnection(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_DiscussSingle target = this.target;
    // Fails fast on a repeated unbind instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned; ll_admin_answer and
    // cl_play_voice_userclick were never stored, so they are not listed.
    target.rlNoWifi = null;
    target.iv_admin = null;
    target.sv_Main = null;
    target.rlRetry = null;
    target.rl_item = null;
    target.rlLoading = null;
    target.iv_user_image = null;
    target.tv_user_name = null;
    target.tv_name = null;
    target.tv_date = null;
    target.tv_content = null;
    target.tv_date_question_user = null;
    target.tv_content_question_user = null;
    target.cl_play_video_user = null;
    target.cl_play_voice_user = null;
    target.cl_play_video_admin = null;
    target.cl_play_voice_admin = null;
    target.cl_play_video_adminclick = null;
    target.cl_play_voice_adminclick = null;
    target.tv_title = null;
    target.v_color = null;
    target.progress_like = null;
    target.progress_dislike = null;
    target.tv_dislike = null;
    target.tv_like = null;

    // Detaching each listener drops its reference to target, which the anonymous listener captured
    // in the constructor.
    viewPlayVoiceUserClick.setOnClickListener(null);
    viewPlayVoiceUserClick = null;
    viewPlayVideoUserClick.setOnClickListener(null);
    viewPlayVideoUserClick = null;
    viewDislike.setOnClickListener(null);
    viewDislike = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTryConnection.setOnClickListener(null);
    viewTryConnection = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
