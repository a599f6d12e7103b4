/*
 * Connects Pdfact's views to its fields and click methods. The constructor looks up each required
 * view by id, casts it and stores it on the target. It wraps the back, previous and next clicks in
 * debouncing listeners that call the Pdfact methods. unbind reverses this once, clearing the
 * fields and listeners.
 */
package garvidor.companyapp.training.Base_Partion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.voghdev.pdfviewpager.library.PDFViewPager;

import garvidor.companyapp.training.R;

public class Pdfact_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
     */
    public Pdfact target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    public View viewBack;
    public View viewNextPage;
    public View viewPrePage;

    @UiThread
    public Pdfact_ViewBinding(Pdfact target) {
        // Uses the window's decor view as the root when searching for views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Pdfact_ViewBinding(final Pdfact target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type.
        target.tv_count_page = Utils.findRequiredViewAsType(source, R.id.tv_count_page, "field 'tv_count_page'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pre_page, "field 'tv_pre_page' and method 'tv_pre_page'");
        target.tv_pre_page = Utils.castView(view, R.id.tv_pre_page, "field 'tv_pre_page'", TextView.class);
        viewPrePage = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // reset, so a quick double tap calls tv_pre_page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_pre_page(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_page, "field 'tv_next_page' and method 'tv_next_page'");
        target.tv_next_page = Utils.castView(view, R.id.tv_next_page, "field 'tv_next_page'", TextView.class);
        viewNextPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_next_page(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", PDFViewPager.class);
        // The back view has no field on Pdfact, only a click method, so it is held in viewBack
        // alone.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Pdfact target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_count_page = null;
        target.tv_pre_page = null;
        target.tv_next_page = null;
        target.tv_title = null;
        target.pdfViewPager = null;

        viewPrePage.setOnClickListener(null);
        viewPrePage = null;
        viewNextPage.setOnClickListener(null);
        viewNextPage = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
