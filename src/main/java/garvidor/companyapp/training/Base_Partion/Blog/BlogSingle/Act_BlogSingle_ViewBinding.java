/*
 * Connects Act_BlogSingle to its layout. The constructor looks up each view by id, casts it and
 * stores it in the activity's fields. It also attaches click listeners that forward to the
 * activity's handler methods. unbind clears the same fields and listeners, and it may run only
 * once per binding.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.R;

public class Act_BlogSingle_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  public Act_BlogSingle target;

  /**
   * Each of these four fields keeps a view that has a click listener, so that unbind can detach
   * it. Three of the four views have no field in the activity to reach them through.
   */
  public View view7f0901ba;

  public View view7f09018b;

  public View view7f0903e5;

  public View view7f09041b;

  @UiThread
  public Act_BlogSingle_ViewBinding(Act_BlogSingle target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found. The content view must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_BlogSingle_ViewBinding(final Act_BlogSingle target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout or if the view found has a
    // different type.
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_blog, "field 'tvTitle'", TextView.class);
    // iv_fav is both a stored field and a click target, so it is found once, cast into ivFav, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_fav, "field 'ivFav' and method 'iv_fav'");
    target.ivFav = Utils.castView(view, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    view7f0901ba = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap sends one bookmark request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_fav();
      }
    });
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_shadowvoice = Utils.findRequiredViewAsType(source, R.id.iv_shadowvoice, "field 'iv_shadowvoice'", ImageView.class);
    target.pbFav = Utils.findRequiredViewAsType(source, R.id.pb_fav, "field 'pbFav'", AVLoadingIndicatorView.class);
    AppBarLayout appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.nsMain = Utils.findRequiredViewAsType(source, R.id.nsvmain, "field 'nsMain'", NestedScrollView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    view7f09018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    view7f0903e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection();
      }
    });
    // tvRetry shares the tvAll_tryconnection handler, so both buttons trigger the same reload.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'tvAll_tryconnection'");
    view7f09041b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_BlogSingle target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoWifi = null;
    target.rlLoading = null;
    target.rlRetry = null;
    target.tvTitle = null;
    target.ivFav = null;
    target.iv_image = null;
    target.iv_shadowvoice = null;
    target.pbFav = null;
    target.webView = null;
    target.nsMain = null;
    target.llLoading = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f09018b.setOnClickListener(null);
    view7f09018b = null;
    view7f0903e5.setOnClickListener(null);
    view7f0903e5 = null;
    view7f09041b.setOnClickListener(null);
    view7f09041b = null;
  }
}
