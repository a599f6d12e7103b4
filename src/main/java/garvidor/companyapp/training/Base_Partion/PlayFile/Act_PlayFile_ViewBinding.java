/*
 * Binds an Act_PlayFile screen to its layout with ButterKnife. The constructor looks up each
 * required view by resource ID, casts it and stores it in a field of the target activity. It also
 * attaches click listeners that forward taps to the activity's handler methods. Every view that
 * gets a listener is also kept in a field of this class, so unbind can detach those listeners
 * later. Bind once the activity's layout is in place, and call unbind once; after that the
 * activity's view fields and this object's references are all null.
 */
package garvidor.companyapp.training.Base_Partion.PlayFile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release every binding through that single
 * interface method.
 */
public class Act_PlayFile_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null when unbind runs, which is how a second
   * unbind call is detected.
   */
  public Act_PlayFile target;

  /**
   * Each ...View field holds a view that has a click listener attached, including views the
   * activity keeps no field for, so unbind can clear every listener the constructor set.
   */
  public View tvCloseView;

  public View backView;

  public View playStopView;

  public View playStop1View;

  public View ivBackView;

  public View pauseRepeatView;

  public View singlePlayView;

  public View allPlayView;

  public View downloadView;

  public View nextView;

  public View next1View;

  public View previewView;

  public View preview1View;

  public View backwardView;

  public View forwardView;

  public View favListView;

  @UiThread
  public Act_PlayFile_ViewBinding(Act_PlayFile target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_PlayFile_ViewBinding(final Act_PlayFile target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener: found once, cast into the
    // activity's field, remembered here for unbind, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, if the ID is absent or the view is not of the given class, so a layout that drops or
    // retypes a view fails here at bind time.
    target.rv_media = Utils.findRequiredViewAsType(source, R.id.rvPlayeFile_media, "field 'rv_media'", RecyclerView.class);
    target.rl_fav_list = Utils.findRequiredViewAsType(source, R.id.rl_fav_list, "field 'rl_fav_list'", RelativeLayout.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", CustomTextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPlayeFile_close, "field 'tv_close' and method 'closetv'");
    target.tv_close = Utils.castView(view, R.id.tvPlayeFile_close, "field 'tv_close'", CustomTextView.class);
    tvCloseView = view;
    // DebouncingOnClickListener forwards a click to doClick only while clicks are enabled, then
    // disables them until a posted task re-enables them. The flag is shared by all such listeners,
    // so a quick double tap runs closetv once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closetv(p0);
      }
    });
    target.tv_finaltime = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_finalTime, "field 'tv_finaltime'", CustomTextView.class);
    target.tv_finaltime1 = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_finalTime1, "field 'tv_finaltime1'", CustomTextView.class);
    target.tv_currenttime = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_firstTime, "field 'tv_currenttime'", CustomTextView.class);
    target.tv_currenttime1 = Utils.findRequiredViewAsType(source, R.id.tvPlayeFile_firstTime1, "field 'tv_currenttime1'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ivPlayeFile_back, "field 'img_close' and method 'close'");
    target.img_close = Utils.castView(view, R.id.ivPlayeFile_back, "field 'img_close'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
    // img_playstop and img_playstop1 both call onClickPlay and pass the tapped view, so the one
    // handler receives which of the two controls was pressed; next/next1 and preview/preview1
    // below follow the same pairing.
    view = Utils.findRequiredView(source, R.id.img_playstop, "field 'img_playstop' and method 'onClickPlay'");
    target.img_playstop = Utils.castView(view, R.id.img_playstop, "field 'img_playstop'", ImageView.class);
    playStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_playstop1, "field 'img_playstop1' and method 'onClickPlay'");
    target.img_playstop1 = Utils.castView(view, R.id.img_playstop1, "field 'img_playstop1'", ImageView.class);
    playStop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivback, "field 'ivback' and method 'back'");
    target.ivback = Utils.castView(view, R.id.ivback, "field 'ivback'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // The pause/repeat, single-play and all-play handlers take no argument, so unlike onClickPlay
    // they never learn which view was tapped.
    view = Utils.findRequiredView(source, R.id.tvPauseRepeat, "field 'tvPauseRepeat' and method 'tvPauseRepeat'");
    target.tvPauseRepeat = Utils.castView(view, R.id.tvPauseRepeat, "field 'tvPauseRepeat'", CustomTextView.class);
    pauseRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPauseRepeat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSinglePlay, "field 'tvSinglePlay' and method 'tvSinglePlay'");
    target.tvSinglePlay = Utils.castView(view, R.id.tvSinglePlay, "field 'tvSinglePlay'", CustomTextView.class);
    singlePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSinglePlay();
      }
    });
    target.rl_bottomSheet = Utils.findRequiredViewAsType(source, R.id.rl_bottomSheet, "field 'rl_bottomSheet'", RelativeLayout.class);
    target.ll_bottomSheet = Utils.findRequiredViewAsType(source, R.id.ll_bottomSheet, "field 'll_bottomSheet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAllPlay, "field 'tvAllPlay' and method 'tvAllPlay'");
    target.tvAllPlay = Utils.castView(view, R.id.tvAllPlay, "field 'tvAllPlay'", CustomTextView.class);
    allPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAllPlay();
      }
    });
    target.viewpagerTop = Utils.findRequiredViewAsType(source, R.id.viewpagerTop, "field 'viewpagerTop'", ViewPager.class);
    target.tv_show_list = Utils.findRequiredViewAsType(source, R.id.tv_show_list, "field 'tv_show_list'", CustomTextView.class);
    // Only checks that the bottom_sheet view exists; binding throws if it is missing, and the
    // returned view is not stored.
    Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.rlHorizontal = Utils.findRequiredViewAsType(source, R.id.rlHorizontal, "field 'rlHorizontal'", RelativeLayout.class);
    target.seek_all = Utils.findRequiredViewAsType(source, R.id.sbPlayeFile_media, "field 'seek_all'", SeekBar.class);
    target.seek_all1 = Utils.findRequiredViewAsType(source, R.id.sbPlayeFile_media1, "field 'seek_all1'", SeekBar.class);
    target.iv_file_img = Utils.findRequiredViewAsType(source, R.id.iv_file_img, "field 'iv_file_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'iv_download' and method 'iv_download'");
    target.iv_download = Utils.castView(view, R.id.iv_download, "field 'iv_download'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_download();
      }
    });
    // From here on, views are found only to attach listeners; the activity gets no field for them,
    // so nextView and the fields after it are the only references kept.
    view = Utils.findRequiredView(source, R.id.ivPlayeFile_next, "method 'onClickNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayeFile_next1, "method 'onClickNext'");
    next1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayeFile_preview, "method 'onClickPreview'");
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreview(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayeFile_preview1, "method 'onClickPreview'");
    preview1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreview(p0);
      }
    });
    // The backward and forward handlers take no view, matching the pause/repeat group rather than
    // the next/preview handlers above.
    view = Utils.findRequiredView(source, R.id.ivPlayeFile_backward, "method 'ivPlayeFile_backward'");
    backwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPlayeFile_backward();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayeFile_forward, "method 'ivPlayeFile_forward'");
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPlayeFile_forward();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fav_list, "method 'tv_fav_list'");
    favListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_fav_list();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_PlayFile target = this.target;
    // A second call throws, because the first call set target to null; each binding can be
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset below so the instance counts as unbound from this point on.
    this.target = null;

    // Drops the activity's references to its views; code in the activity that reads these fields
    // after unbind sees null.
    target.rv_media = null;
    target.rl_fav_list = null;
    target.tv_name1 = null;
    target.ll_top = null;
    target.tv_close = null;
    target.tv_finaltime = null;
    target.tv_finaltime1 = null;
    target.tv_currenttime = null;
    target.tv_currenttime1 = null;
    target.img_close = null;
    target.img_playstop = null;
    target.img_playstop1 = null;
    target.ivback = null;
    target.tvPauseRepeat = null;
    target.tvSinglePlay = null;
    target.rl_bottomSheet = null;
    target.ll_bottomSheet = null;
    target.tvAllPlay = null;
    target.viewpagerTop = null;
    target.tv_show_list = null;
    target.rlHorizontal = null;
    target.seek_all = null;
    target.seek_all1 = null;
    target.iv_file_img = null;
    target.iv_download = null;

    // Each anonymous listener captured the activity, so removing it from its view breaks the link
    // from the view tree back to the activity. The sixteen views cleared here match the sixteen
    // listeners the constructor attached.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    backView.setOnClickListener(null);
    backView = null;
    playStopView.setOnClickListener(null);
    playStopView = null;
    playStop1View.setOnClickListener(null);
    playStop1View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    pauseRepeatView.setOnClickListener(null);
    pauseRepeatView = null;
    singlePlayView.setOnClickListener(null);
    singlePlayView = null;
    allPlayView.setOnClickListener(null);
    allPlayView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    next1View.setOnClickListener(null);
    next1View = null;
    previewView.setOnClickListener(null);
    previewView = null;
    preview1View.setOnClickListener(null);
    preview1View = null;
    backwardView.setOnClickListener(null);
    backwardView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    favListView.setOnClickListener(null);
    favListView = null;
  }
}
