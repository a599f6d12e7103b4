/*
 * Connects Dialog_Clickdl's annotated fields and click methods to the views of its layout. The
 * constructor finds each view by id, checks its type, and stores it in the activity's field. For
 * clickable views it also installs a debouncing listener that forwards to the matching handler.
 * These clickable views are kept in private fields so that unbind can remove their listeners
 * later. unbind clears the activity's view fields and listeners, and it can be called only once
 * per binding.
 */
package garvidor.companyapp.training.Base_Partion.Download.Dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Dialog_Clickdl_ViewBinding implements Unbinder {
  private Dialog_Clickdl target;

  private View startDlView;
  private View safeDlView;
  private View deleteView;
  private View deleteCompleteView;
  private View exitView;

  @UiThread
  public Dialog_Clickdl_ViewBinding(Dialog_Clickdl target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dialog_Clickdl_ViewBinding(final Dialog_Clickdl target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the layout, so a removed
    // or renamed view fails at bind time and not later on.
    view = Utils.findRequiredView(source, R.id.tvDialogclickDl_startdl, "field 'tv_start' and method 'onClickStartDl'");
    Utils.castView(view, R.id.tvDialogclickDl_startdl, "field 'tv_start'", TextView.class);
    startDlView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap cannot run a handler twice and set the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartDl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDialogclickDl_safedl, "field 'tv_safedl' and method 'onClickSafeDl'");
    target.tv_safedl = Utils.castView(view, R.id.tvDialogclickDl_safedl, "field 'tv_safedl'", TextView.class);
    safeDlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSafeDl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDialogclickDl_delete, "field 'tv_delete' and method 'onClickDelete'");
    Utils.castView(view, R.id.tvDialogclickDl_delete, "field 'tv_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDialogclickDl_deletecomplete, "field 'tvDialogclickDl_deletecomplete' and method 'onClickDeletedownComplete'");
    target.tvDialogclickDl_deletecomplete = Utils.castView(view, R.id.tvDialogclickDl_deletecomplete, "field 'tvDialogclickDl_deletecomplete'", TextView.class);
    deleteCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeletedownComplete(p0);
      }
    });
    // Views without click handlers are only found, type-checked and assigned to the activity.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.cl_DialogclickMain, "field 'cl_DialogclickMain'", ConstraintLayout.class);
    target.cl_pause_dl = Utils.findRequiredViewAsType(source, R.id.cl_pause_dl, "field 'cl_pause_dl'", ConstraintLayout.class);
    target.cl_delet_dl = Utils.findRequiredViewAsType(source, R.id.cl_delet_dl, "field 'cl_delet_dl'", ConstraintLayout.class);
    target.cl_close_download = Utils.findRequiredViewAsType(source, R.id.cl_close_download, "field 'cl_close_download'", ConstraintLayout.class);
    target.cl_start_dl = Utils.findRequiredViewAsType(source, R.id.cl_start_dl, "field 'cl_start_dl'", ConstraintLayout.class);
    target.v_start_dl = Utils.findRequiredView(source, R.id.v_start_dl, "field 'v_start_dl'");
    target.v_pause_dl = Utils.findRequiredView(source, R.id.v_pause_dl, "field 'v_pause_dl'");
    target.v_delete_dl = Utils.findRequiredView(source, R.id.v_delete_dl, "field 'v_delete_dl'");
    // The exit view has no field in the activity. It is kept here only so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tvDialogclickDl_exit, "method 'onClickfinsih'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickfinsih(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_Clickdl target = this.target;
    // A second call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields and removing the listeners below lets the views and the
    // activity be released separately after unbinding.
    target.tv_safedl = null;
    target.tvDialogclickDl_deletecomplete = null;
    target.tv_title = null;
    target.cl_pause_dl = null;
    target.cl_delet_dl = null;
    target.cl_close_download = null;
    target.cl_start_dl = null;
    target.v_start_dl = null;
    target.v_pause_dl = null;
    target.v_delete_dl = null;

    startDlView.setOnClickListener(null);
    startDlView = null;
    safeDlView.setOnClickListener(null);
    safeDlView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    deleteCompleteView.setOnClickListener(null);
    deleteCompleteView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
