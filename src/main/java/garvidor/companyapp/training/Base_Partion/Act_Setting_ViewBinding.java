/*
 * Wires Act_Setting to its layout in the ButterKnife manner. The constructor looks up each
 * required view by id, assigns the activity's fields, and attaches debounced click listeners that
 * call the activity's handler methods. Every clicked view is also kept in a field of this class so
 * unbind() can detach its listener. Construct this on the UI thread after the layout is set, and
 * unbind it at most once.
 */
package garvidor.companyapp.training.Base_Partion;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Act_Setting_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  public Act_Setting target;

  /**
   * View fields like this one exist only so unbind() can remove the listeners later.
   */
  public View viewSwTypeAutoplay;

  public View viewTvLarge;

  public View viewTvSmall;

  public View viewTvMedium;

  public View viewTvSubmit;

  public View viewTvAllDelete;

  public View viewTvDeleteVideo;

  public View viewTvDeleteImage;

  public View viewTvDeleteVoice;

  public View viewTvDeletePdf;

  public View viewTvDeleteCanal;

  public View viewIvBack;

  /**
   * Uses the window's decor view as the search root, so ids resolve across the whole content view.
   * setContentView must already have run.
   */
  @UiThread
  public Act_Setting_ViewBinding(Act_Setting target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Setting_ViewBinding(final Act_Setting target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has the wrong type. The
    // description string names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.cl_chanal = Utils.findRequiredViewAsType(source, R.id.cl_chanal, "field 'cl_chanal'", ConstraintLayout.class);
    target.rb_small = Utils.findRequiredViewAsType(source, R.id.rb_small, "field 'rb_small'", RadioButton.class);
    target.rb_medium = Utils.findRequiredViewAsType(source, R.id.rb_medium, "field 'rb_medium'", RadioButton.class);
    target.rb_large = Utils.findRequiredViewAsType(source, R.id.rb_large, "field 'rb_large'", RadioButton.class);
    // The switch is both a bound field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.swType_autoplay, "field 'swType_autoplay' and method 'click'");
    target.swType_autoplay = Utils.castView(view, R.id.swType_autoplay, "field 'swType_autoplay'", Switch.class);
    viewSwTypeAutoplay = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap does not run a
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    // The size labels and the action buttons have no activity field. Only their listeners are
    // attached.
    view = Utils.findRequiredView(source, R.id.tv_large, "method 'tv_large'");
    viewTvLarge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_large();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_small, "method 'tv_small'");
    viewTvSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_small();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medium, "method 'tv_medium'");
    viewTvMedium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_medium();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_delete, "method 'rl_delete_all'");
    viewTvAllDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_delete_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_video, "method 'rl_delete_video'");
    viewTvDeleteVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_delete_video();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_image, "method 'tv_delete_image'");
    viewTvDeleteImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_delete_image();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_voice, "method 'rl_delete_voice'");
    viewTvDeleteVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_delete_voice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_pdf, "method 'rl_delete_pdf'");
    viewTvDeletePdf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_delete_pdf();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_canal, "method 'rl_delete_channel'");
    viewTvDeleteCanal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_delete_channel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'Back'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
  }

  /**
   * Nulls target before clearing anything, so a repeated call throws instead of dereferencing
   * fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    Act_Setting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.cl_chanal = null;
    target.rb_small = null;
    target.rb_medium = null;
    target.rb_large = null;
    target.swType_autoplay = null;

    // Each anonymous listener captures target. Removing the listeners drops the views' reference
    // to the activity.
    viewSwTypeAutoplay.setOnClickListener(null);
    viewSwTypeAutoplay = null;
    viewTvLarge.setOnClickListener(null);
    viewTvLarge = null;
    viewTvSmall.setOnClickListener(null);
    viewTvSmall = null;
    viewTvMedium.setOnClickListener(null);
    viewTvMedium = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvAllDelete.setOnClickListener(null);
    viewTvAllDelete = null;
    viewTvDeleteVideo.setOnClickListener(null);
    viewTvDeleteVideo = null;
    viewTvDeleteImage.setOnClickListener(null);
    viewTvDeleteImage = null;
    viewTvDeleteVoice.setOnClickListener(null);
    viewTvDeleteVoice = null;
    viewTvDeletePdf.setOnClickListener(null);
    viewTvDeletePdf = null;
    viewTvDeleteCanal.setOnClickListener(null);
    viewTvDeleteCanal = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
