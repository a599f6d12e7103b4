/*
 * Binds the packet-list activity's layout to the activity's view fields and wires five click
 * handlers to its methods. The constructor looks up every required view under the given root,
 * stores some on the target, and keeps each clickable view in a field of this binding so unbind
 * can detach its listener later. unbind must follow construction exactly once: it clears the
 * target's view fields, removes every listener and drops the stored views, and a second call
 * throws.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

public class Act_List_Buy_Packet_ViewBinding implements Unbinder {
    public Act_List_Buy_Packet target;

    /**
     * Clickable views, each set once in the constructor and kept only so unbind can remove its
     * listener and release it.
     */
    public View view7f0904b0;
    public View view7f09019f;
    public View view7f09043a;
    public View view7f0903e5;
    public View view7f09041b;

    @UiThread
    public Act_List_Buy_Packet_ViewBinding(Act_List_Buy_Packet target) {
        // The decor view is the search root, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Act_List_Buy_Packet_ViewBinding(final Act_List_Buy_Packet target, View source) {
        this.target = target;

        // Reused for each clickable view: the untyped lookup result is both cast and kept, so one
        // view can serve as a field and as a click source.
        View view;
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
        // These locals, like loadingFinalBasket below, are looked up only, so the layout must
        // still contain them even though the target never receives them.
        LinearLayout llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        CustomTextView tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", CustomTextView.class);
        // The description string goes into the exception message if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'tv_add_bascket'");
        CustomTextView tvPay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", CustomTextView.class);
        view7f0904b0 = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a rapid
        // double tap calls tv_add_bascket once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_add_bascket();
            }
        });
        AVLoadingIndicatorView loadingFinalBasket = Utils.findRequiredViewAsType(source, R.id.loading_finalbasket, "field 'loading_finalbasket'", AVLoadingIndicatorView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.tv_title_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title_toolbar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
        view7f09019f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'tv_add'");
        view7f09043a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only this handler passes the clicked view on to the activity.
                target.tv_add(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
        view7f0903e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicktvAll_tryconnection();
            }
        });
        // tvRetry and tvAll_tryconnection both route to the same retry method, so either view
        // triggers one reconnection path.
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
        view7f09041b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicktvAll_tryconnection();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Act_List_Buy_Packet target = this.target;
        // Target is nulled right after this check, so the check is what makes a second unbind fail
        // instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlLoading = null;
        target.rlNoWifi = null;
        target.rlRetry = null;
        target.rlMain = null;
        target.pv_loadingbt = null;
        target.rvList = null;
        target.tv_title_toolbar = null;

        // Listeners are removed before the references are dropped so the views no longer call back
        // into the activity.
        view7f0904b0.setOnClickListener(null);
        view7f0904b0 = null;
        view7f09019f.setOnClickListener(null);
        view7f09019f = null;
        view7f09043a.setOnClickListener(null);
        view7f09043a = null;
        view7f0903e5.setOnClickListener(null);
        view7f0903e5 = null;
        view7f09041b.setOnClickListener(null);
        view7f09041b = null;
    }
}
