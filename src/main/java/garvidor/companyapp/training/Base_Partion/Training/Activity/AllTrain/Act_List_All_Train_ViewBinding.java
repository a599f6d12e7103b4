/*
 * Connects Act_List_All_Train to its layout. It looks up each annotated view by id and stores it
 * in the activity's field, then wires the back button and four retry buttons to the activity's
 * methods. Binding happens in the constructor and must be undone once with unbind, which clears
 * those fields and detaches the click listeners.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain;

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

import garvidor.companyapp.training.R;

public class Act_List_All_Train_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as released.
     */
    private Act_List_All_Train target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View viewBack;
    private View viewTryConnection;
    private View viewRetry;
    private View viewTryConnectionMain;
    private View viewRetryMain;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    @UiThread
    public Act_List_All_Train_ViewBinding(Act_List_All_Train target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Act_List_All_Train_ViewBinding(final Act_List_All_Train target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // belongs to a view of another type. Layout changes therefore fail at bind time rather
        // than as null fields later.
        target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.rlNoWif_main = Utils.findRequiredViewAsType(source, R.id.rlNoWif_main, "field 'rlNoWif_main'", RelativeLayout.class);
        target.rlLoading_main = Utils.findRequiredViewAsType(source, R.id.rlLoading_main, "field 'rlLoading_main'", RelativeLayout.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        target.rlRetry_main = Utils.findRequiredViewAsType(source, R.id.rlRetry_main, "field 'rlRetry_main'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.recyclerCategories = Utils.findRequiredViewAsType(source, R.id.recycler_categories, "field 'recyclerCategories'", RecyclerView.class);
        target.tvNoitemCategories = Utils.findRequiredViewAsType(source, R.id.tvNoitemCategories, "field 'tvNoitemCategories'", TextView.class);
        target.recyclerTrains = Utils.findRequiredViewAsType(source, R.id.recycler_Train_Product, "field 'recyclerTrains'", RecyclerView.class);
        target.tvNoitemTrains = Utils.findRequiredViewAsType(source, R.id.tvNoitemTrains, "field 'tvNoitemTrains'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'Back'");
        viewBack = view;
        // The debouncing listener suppresses rapid repeated clicks before calling Back, which
        // finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
        viewTryConnection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAll_tryconnection();
            }
        });
        // tvRetry, tvAll_tryconnection_main and tvRetry_main all call the same retry method as
        // tvAll_tryconnection.
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'tvAll_tryconnection'");
        viewRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAll_tryconnection();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAll_tryconnection_main, "method 'tvAll_tryconnection'");
        viewTryConnectionMain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAll_tryconnection();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRetry_main, "method 'tvAll_tryconnection'");
        viewRetryMain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAll_tryconnection();
            }
        });
    }

    /**
     * Releases the views and listeners; a second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        Act_List_All_Train target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated call is caught by the check above.
        this.target = null;

        target.rlNoWifi = null;
        target.rlLoading = null;
        target.rlNoWif_main = null;
        target.rlLoading_main = null;
        target.ll_main = null;
        target.rlRetry = null;
        target.rlRetry_main = null;
        target.tv_title = null;
        target.recyclerCategories = null;
        target.tvNoitemCategories = null;
        target.recyclerTrains = null;
        target.tvNoitemTrains = null;

        // Detaching the listeners leaves the released views with no reference back to the
        // activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTryConnection.setOnClickListener(null);
        viewTryConnection = null;
        viewRetry.setOnClickListener(null);
        viewRetry = null;
        viewTryConnectionMain.setOnClickListener(null);
        viewTryConnectionMain = null;
        viewRetryMain.setOnClickListener(null);
        viewRetryMain = null;
    }
}
