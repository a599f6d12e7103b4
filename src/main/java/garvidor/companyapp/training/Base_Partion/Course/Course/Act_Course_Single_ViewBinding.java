/*
 * Binds an Act_Course_Single activity's views and click handlers in one pass, and later undoes
 * that binding. The constructor looks up each required view in source by resource id and stores
 * the typed view in the activity's field. For a clickable view it also installs a
 * DebouncingOnClickListener that forwards to an activity method, and keeps the raw view in this
 * object's own field. unbind clears the activity fields and detaches every listener through those
 * saved views; a second call throws. Several views share one handler: the download and play
 * buttons, in their video, pdf and voice variants, all end in tv_download.
 */
package garvidor.companyapp.training.Base_Partion.Course.Course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.NonSwipeableViewPager;
import garvidor.companyapp.training.R;

public class Act_Course_Single_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings have already been
   * released.
   */
  public Act_Course_Single target;

  /**
   * Every view that gets a click listener is saved here, apart from the activity's fields. This
   * lets unbind remove each listener even for views the activity holds no field for, such as
   * ivBack or tvRetry.
   */
  public View tvDescriptionView;
  public View tvVideoView;
  public View tvVoiceView;
  public View tvPdfView;
  public View tvDownloadView;
  public View tvDownloadPdfView;
  public View tvDownloadVoiceView;
  public View ivScreenRotateView;
  public View tvAllTryConnectionView;
  public View tvRetryView;
  public View ivBackView;
  public View tvPlayView;
  public View tvPlayVoiceView;
  public View tvPlayPdfView;
  public View tvOnlineView;
  public View tvOnlineDlView;
  public View tvFavfileView;
  public View tvFavfileFullScreenView;

  @UiThread
  public Act_Course_Single_ViewBinding(Act_Course_Single target) {
    // Binds against the window's decor view, so the activity's content view must already be set;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Course_Single_ViewBinding(final Act_Course_Single target, View source) {
    // source is the root searched for every id. Every lookup is required, so a layout missing any
    // of these ids, or holding one with the wrong class, makes construction throw at that point.
    // Bindings made before the failure are left in place.
    this.target = target;

    // Scratch holder reused for each clickable view: it is found untyped, cast into the activity
    // field, then saved in the matching View field.
    View view;
    target.view_description = Utils.findRequiredView(source, R.id.view_description, "field 'view_description'");
    // The description names both the field and the method, so a lookup or cast failure reports
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.tv_description, "field 'tv_description' and method 'tv_description'");
    target.tv_description = Utils.castView(view, R.id.tv_description, "field 'tv_description'", TextView.class);
    tvDescriptionView = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one until it re-enables
    // itself on a later main-thread post. Quick repeated taps on any bound view therefore reach
    // the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on here and in the video, voice and Pdf handlers; all other
        // handlers below take no argument.
        target.tv_description(p0);
      }
    });
    target.rl_favfile = Utils.findRequiredViewAsType(source, R.id.rl_favfile, "field 'rl_favfile'", RelativeLayout.class);
    target.view_video = Utils.findRequiredView(source, R.id.view_video, "field 'view_video'");
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'tv_video'");
    target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_video(p0);
      }
    });
    target.view_voice = Utils.findRequiredView(source, R.id.view_voice, "field 'view_voice'");
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tv_voice' and method 'tv_voice'");
    target.tv_voice = Utils.castView(view, R.id.tv_voice, "field 'tv_voice'", TextView.class);
    tvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_voice(p0);
      }
    });
    target.view_Pdf = Utils.findRequiredView(source, R.id.view_Pdf, "field 'view_Pdf'");
    view = Utils.findRequiredView(source, R.id.tv_Pdf, "field 'tv_Pdf' and method 'tv_Pdf'");
    target.tv_Pdf = Utils.castView(view, R.id.tv_Pdf, "field 'tv_Pdf'", TextView.class);
    tvPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_Pdf(p0);
      }
    });
    // Looked up only to require the view; not bound to a field
    Utils.findRequiredViewAsType(source, R.id.cl_Main, "field 'cl_Main'", CoordinatorLayout.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.rlLp_slider = Utils.findRequiredViewAsType(source, R.id.rlLp_slider, "field 'rlLp_slider'", RelativeLayout.class);
    // Two separate pagers are bound: mViewPager from view_pager_slider for the slider with its
    // indicator, and pager from viewpager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_slider, "field 'mViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    // The viewpager id must be a NonSwipeableViewPager in the layout, or the typed lookup throws.
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", NonSwipeableViewPager.class);
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", CollapsingToolbarLayout.class);
    target.rl_Main = Utils.findRequiredViewAsType(source, R.id.rl_Main, "field 'rl_Main'", RelativeLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    // The field ll_downloaded is filled from the id rl_downloaded, which must be a LinearLayout.
    // Renaming either side has to keep this pairing.
    target.ll_downloaded = Utils.findRequiredViewAsType(source, R.id.rl_downloaded, "field 'll_downloaded'", LinearLayout.class);
    target.ll_not_download = Utils.findRequiredViewAsType(source, R.id.ll_not_download, "field 'll_not_download'", LinearLayout.class);
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rlVoice, "field 'rlVoice'", RelativeLayout.class);
    target.rl_downloaded_voice = Utils.findRequiredViewAsType(source, R.id.rl_downloaded_voice, "field 'rl_downloaded_voice'", RelativeLayout.class);
    target.ll_not_download_voice = Utils.findRequiredViewAsType(source, R.id.ll_not_download_voice, "field 'll_not_download_voice'", LinearLayout.class);
    target.rlPdf = Utils.findRequiredViewAsType(source, R.id.rlPdf, "field 'rlPdf'", RelativeLayout.class);
    target.rl_downloaded_pdf = Utils.findRequiredViewAsType(source, R.id.rl_downloaded_pdf, "field 'rl_downloaded_pdf'", RelativeLayout.class);
    target.ll_not_download_pdf = Utils.findRequiredViewAsType(source, R.id.ll_not_download_pdf, "field 'll_not_download_pdf'", LinearLayout.class);
    // Like cl_Main, tvWait is checked for presence and type but stored nowhere, so a layout
    // without it still fails to bind.
    Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", TextView.class);
    // tv_download gets no view argument, so whatever sets these three buttons apart has to come
    // from the activity's state, not from the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'tv_download'");
    // Cast to CustomTextView rather than TextView, so the three download ids must use that custom
    // class in the layout.
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", CustomTextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_download();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_pdf, "field 'tv_download_pdf' and method 'tv_download'");
    target.tv_download_pdf = Utils.castView(view, R.id.tv_download_pdf, "field 'tv_download_pdf'", CustomTextView.class);
    tvDownloadPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_download();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_voice, "field 'tv_download_voice' and method 'tv_download'");
    target.tv_download_voice = Utils.castView(view, R.id.tv_download_voice, "field 'tv_download_voice'", CustomTextView.class);
    tvDownloadVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_download();
      }
    });
    target.iv_shadowpdf = Utils.findRequiredViewAsType(source, R.id.iv_shadowpdf, "field 'iv_shadowpdf'", ImageView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    // iv_shadow and iv_shadowvoice are required and type-checked but not kept; only iv_shadowpdf
    // gets an activity field.
    Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'iv_shadow'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.iv_shadowvoice, "field 'iv_shadowvoice'", ImageView.class);
    target.iv_cover_Pdf = Utils.findRequiredViewAsType(source, R.id.iv_cover_Pdf, "field 'iv_cover_Pdf'", ImageView.class);
    target.iv_cover_voice = Utils.findRequiredViewAsType(source, R.id.iv_cover_voice, "field 'iv_cover_voice'", ImageView.class);
    target.rl_pdf_color = Utils.findRequiredViewAsType(source, R.id.rl_pdf_color, "field 'rl_pdf_color'", RelativeLayout.class);
    target.rl_voice_color = Utils.findRequiredViewAsType(source, R.id.rl_voice_color, "field 'rl_voice_color'", RelativeLayout.class);
    target.rl_video_color = Utils.findRequiredViewAsType(source, R.id.rl_video_color, "field 'rl_video_color'", RelativeLayout.class);
    target.rl_dec = Utils.findRequiredViewAsType(source, R.id.rl_dec, "field 'rl_dec'", RelativeLayout.class);
    // Bound both to the iv_screen_rotate field and to the screen_rotate handler, which receives no
    // view.
    view = Utils.findRequiredView(source, R.id.iv_screen_rotate, "field 'iv_screen_rotate' and method 'screen_rotate'");
    target.iv_screen_rotate = Utils.castView(view, R.id.iv_screen_rotate, "field 'iv_screen_rotate'", ImageView.class);
    ivScreenRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.screen_rotate();
      }
    });
    target.rl_favfile_fullScreen = Utils.findRequiredViewAsType(source, R.id.rl_favfile_fullScreen, "field 'rl_favfile_fullScreen'", RelativeLayout.class);
    target.main_media_frame = Utils.findRequiredViewAsType(source, R.id.main_media_frame, "field 'main_media_frame'", FrameLayout.class);
    target.rl_online_play = Utils.findRequiredViewAsType(source, R.id.rl_online_play, "field 'rl_online_play'", RelativeLayout.class);
    target.rl_online_play_dl = Utils.findRequiredViewAsType(source, R.id.rl_online_play_dl, "field 'rl_online_play_dl'", RelativeLayout.class);
    // tvAll_tryconnection and tvRetry have a method binding only, with no activity field. Both
    // call clicktvAll_tryconnection, and the View fields here are the only references unbind uses
    // to detach them.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
    tvAllTryConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    // ivBack is also method-only: a tap calls back() and nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The three play buttons share tv_download with the download buttons, so playing and
    // downloading reach the same activity method.
    view = Utils.findRequiredView(source, R.id.tv_play, "method 'tv_download'");
    tvPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_download();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_voice, "method 'tv_download'");
    tvPlayVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_download();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_pdf, "method 'tv_download'");
    tvPlayPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_download();
      }
    });
    // tv_online and tv_online_dl both call tv_online.
    view = Utils.findRequiredView(source, R.id.tv_online, "method 'tv_online'");
    tvOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_online();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_dl, "method 'tv_online'");
    tvOnlineDlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_online();
      }
    });
    // The favourite button and its full-screen counterpart both call tv_favfile.
    view = Utils.findRequiredView(source, R.id.tv_favfile, "method 'tv_favfile'");
    tvFavfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_favfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favfile_fullScreen, "method 'tv_favfile'");
    tvFavfileFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_favfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is reset
    // below.
    Act_Course_Single target = this.target;
    // A second call to unbind fails here instead of silently doing nothing, because the first call
    // left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned in the constructor are reset. cl_Main, tvWait, iv_shadow and
    // iv_shadowvoice were never stored, so there is nothing to clear for them.
    target.view_description = null;
    target.tv_description = null;
    target.rl_favfile = null;
    target.view_video = null;
    target.tv_video = null;
    target.view_voice = null;
    target.tv_voice = null;
    target.view_Pdf = null;
    target.tv_Pdf = null;
    target.rlNoWifi = null;
    target.rlLoading = null;
    target.rlRetry = null;
    target.rlLp_slider = null;
    target.mViewPager = null;
    target.indicator = null;
    target.pager = null;
    target.toolbar_layout = null;
    target.rl_Main = null;
    target.rlVideo = null;
    target.ll_downloaded = null;
    target.ll_not_download = null;
    target.rlVoice = null;
    target.rl_downloaded_voice = null;
    target.ll_not_download_voice = null;
    target.rlPdf = null;
    target.rl_downloaded_pdf = null;
    target.ll_not_download_pdf = null;
    target.tv_download = null;
    target.tv_download_pdf = null;
    target.tv_download_voice = null;
    target.iv_shadowpdf = null;
    target.iv_cover = null;
    target.iv_cover_Pdf = null;
    target.iv_cover_voice = null;
    target.rl_pdf_color = null;
    target.rl_voice_color = null;
    target.rl_video_color = null;
    target.rl_dec = null;
    target.iv_screen_rotate = null;
    target.rl_favfile_fullScreen = null;
    target.main_media_frame = null;
    target.rl_online_play = null;
    target.rl_online_play_dl = null;

    // Listeners are removed through the saved View fields, because several of these views have no
    // activity field to reach them by. Each reference is then nulled so this binding holds no
    // views after unbind.
    tvDescriptionView.setOnClickListener(null);
    tvDescriptionView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
    tvPdfView.setOnClickListener(null);
    tvPdfView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvDownloadPdfView.setOnClickListener(null);
    tvDownloadPdfView = null;
    tvDownloadVoiceView.setOnClickListener(null);
    tvDownloadVoiceView = null;
    ivScreenRotateView.setOnClickListener(null);
    ivScreenRotateView = null;
    tvAllTryConnectionView.setOnClickListener(null);
    tvAllTryConnectionView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPlayView.setOnClickListener(null);
    tvPlayView = null;
    tvPlayVoiceView.setOnClickListener(null);
    tvPlayVoiceView = null;
    tvPlayPdfView.setOnClickListener(null);
    tvPlayPdfView = null;
    tvOnlineView.setOnClickListener(null);
    tvOnlineView = null;
    tvOnlineDlView.setOnClickListener(null);
    tvOnlineDlView = null;
    tvFavfileView.setOnClickListener(null);
    tvFavfileView = null;
    tvFavfileFullScreenView.setOnClickListener(null);
    tvFavfileFullScreenView = null;
  }
}
