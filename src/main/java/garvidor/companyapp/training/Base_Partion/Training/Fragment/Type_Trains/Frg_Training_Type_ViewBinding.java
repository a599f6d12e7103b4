/*
 * Connects Frg_Training_Type's view fields and its retry click to the views of an inflated layout,
 * and undoes that in unbind. The constructor looks up seven views by id, casts them to their field
 * types, and hooks two clickable views to clicktvAll_tryconnection. unbind clears those same
 * fields and listeners once.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import garvidor.companyapp.training.R;

public class Frg_Training_Type_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public Frg_Training_Type target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    public View view7f0903e5;
    public View view7f09041b;

    @UiThread
    public Frg_Training_Type_ViewBinding(final Frg_Training_Type b, View view) {
        this.target = b;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the quoted text names the field in that message.
        b.rlNoWifi = Utils.findRequiredViewAsType(view, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        b.rlLoading = Utils.findRequiredViewAsType(view, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        b.tvNotItem = Utils.findRequiredViewAsType(view, R.id.tvNoitem, "field 'tvNotItem'", TextView.class);
        b.pv_loadingbt = Utils.findRequiredViewAsType(view, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
        b.rlRetry = Utils.findRequiredViewAsType(view, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        b.rv_list_course = Utils.findRequiredViewAsType(view, R.id.rvList, "field 'rv_list_course'", RecyclerView.class);
        b.rlMain = Utils.findRequiredViewAsType(view, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        view7f0903e5 = Utils.findRequiredView(view, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
        // DebouncingOnClickListener drops clicks that come right after one it just handled, which
        // keeps a quick double tap from reloading twice.
        view7f0903e5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                b.clicktvAll_tryconnection();
            }
        });
        // The retry view reaches the same method, so both panels reload the list in the same way.
        view7f09041b = Utils.findRequiredView(view, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
        view7f09041b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                b.clicktvAll_tryconnection();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Frg_Training_Type b = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (null == b) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        b.rlNoWifi = null;
        b.rlLoading = null;
        b.tvNotItem = null;
        b.pv_loadingbt = null;
        b.rlRetry = null;
        b.rv_list_course = null;
        b.rlMain = null;

        // Listeners are removed so the views stop referring to this fragment after unbind.
        view7f0903e5.setOnClickListener(null);
        view7f0903e5 = null;
        view7f09041b.setOnClickListener(null);
        view7f09041b = null;
    }
}
