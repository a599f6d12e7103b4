/*
 * Looks up the views of the download-list screen in the Act_ListDownload layout, stores them in
 * the activity's fields and attaches click handlers to the cancel, minimize and back controls. The
 * constructor must run once, on the UI thread, after the activity's layout is in place. unbind()
 * undoes that work: it clears the target's view fields and removes the three listeners, and a
 * second call is rejected. The three fields that hold the clickable views exist so that unbind()
 * can reach those views after the target reference has been dropped.
 */
package garvidor.companyapp.training.Base_Partion.Download.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

/**
 * Holds the bound activity until unbind() sets it to null. A null value marks the bindings as
 * already cleared.
 */
public class Act_ListDownload_ViewBinding implements Unbinder {
    public Act_ListDownload target;

    /**
     * Keeps the cancel, minimize and back views so that unbind() can detach their listeners.
     */
    public View btnCancelView;
    public View btnMinimizeView;
    public View btnBackView;

    @UiThread
    public Act_ListDownload_ViewBinding(Act_ListDownload target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Act_ListDownload_ViewBinding(final Act_ListDownload target, View source) {
        this.target = target;

        View view;
        // The result is discarded, but the call still requires this layout to exist as a
        // RelativeLayout under source.
        Utils.findRequiredViewAsType(source, R.id.rlListDownload_main, "field 'rl_main'", RelativeLayout.class);
        target.rv_download = Utils.findRequiredViewAsType(source, R.id.rvListDownload_list, "field 'rv_download'", RecyclerView.class);
        target.pb_download = Utils.findRequiredViewAsType(source, R.id.pbListDownload_percntage, "field 'pb_download'", ProgressBar.class);
        target.tv_perncetage = Utils.findRequiredViewAsType(source, R.id.tvListDownload_percenteagepb, "field 'tv_perncetage'", TextView.class);
        target.tv_sizepb = Utils.findRequiredViewAsType(source, R.id.tvListDownload_sizepb, "field 'tv_sizepb'", TextView.class);
        target.tv_namefile = Utils.findRequiredViewAsType(source, R.id.tvListDownload_name, "field 'tv_namefile'", TextView.class);
        target.tv_trainclass = Utils.findRequiredViewAsType(source, R.id.tvListDownload_clsstrain, "field 'tv_trainclass'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.rlListDownload_showPercentage, "field 'rl_percentage'", RelativeLayout.class);
        // One lookup serves both the field assignment and the click wiring. The description string
        // names both so that a failure message points at each use.
        view = Utils.findRequiredView(source, R.id.rlListDownload_btncancell, "field 'rl_btncancell' and method 'cancellDialog'");
        target.rl_btncancell = Utils.castView(view, R.id.rlListDownload_btncancell, "field 'rl_btncancell'", RelativeLayout.class);
        btnCancelView = view;
        // A debouncing listener drops a second click that arrives during the same frame, so a
        // double tap opens the cancel dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancellDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlListDownload_btnminimize, "field 'rl_btnminimize' and method 'stopDownloadDialog'");
        target.rl_btnminimize = Utils.castView(view, R.id.rlListDownload_btnminimize, "field 'rl_btnminimize'", RelativeLayout.class);
        btnMinimizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stopDownloadDialog();
            }
        });
        target.tv_btnCancell = Utils.findRequiredViewAsType(source, R.id.tvListDownload_btncancell, "field 'tv_btnCancell'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.tvListDownload_btnminimize, "field 'tv_btnMini'", TextView.class);
        target.tv_boxdlnodata = Utils.findRequiredViewAsType(source, R.id.tvListDownload_nodataboxdl, "field 'tv_boxdlnodata'", TextView.class);
        target.tv_noitem = Utils.findRequiredViewAsType(source, R.id.tvListDownload_nomore, "field 'tv_noitem'", TextView.class);
        target.ll_boxdl = Utils.findRequiredViewAsType(source, R.id.llListDownload_boxdl, "field 'll_boxdl'", LinearLayout.class);
        target.ll_boxbtndl = Utils.findRequiredViewAsType(source, R.id.llListDownload_boxbuttondl, "field 'll_boxbtndl'", LinearLayout.class);
        target.tv_Download_complete = Utils.findRequiredViewAsType(source, R.id.tvListDownload_complete, "field 'tv_Download_complete'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The back icon is not stored in the activity and is only wired to a click handler. The
        // handler receives the clicked view as its argument.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBackMain'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBackMain(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Act_ListDownload target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_download = null;
        target.pb_download = null;
        target.tv_perncetage = null;
        target.tv_sizepb = null;
        target.tv_namefile = null;
        target.tv_trainclass = null;
        target.rl_btncancell = null;
        target.rl_btnminimize = null;
        target.tv_btnCancell = null;
        target.tv_boxdlnodata = null;
        target.tv_noitem = null;
        target.ll_boxdl = null;
        target.ll_boxbtndl = null;
        target.tv_Download_complete = null;
        target.tv_title = null;

        // Removing the listeners drops the anonymous handlers, which hold the activity, so a view
        // that outlives this binding does not keep the activity alive.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnMinimizeView.setOnClickListener(null);
        btnMinimizeView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
