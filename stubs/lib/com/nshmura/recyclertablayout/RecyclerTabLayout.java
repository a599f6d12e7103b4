/*
 * Stand-in for com.nshmura.recyclertablayout (RecyclerTabLayout), written for this project: a
 * horizontal RecyclerView of tabs bound to an androidx ViewPager. The tab adapter's views move the
 * pager; the pager's page changes move the selected tab, rebind the tabs so the selected one is
 * drawn selected, and slide an indicator line under it.
 */
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class RecyclerTabLayout extends RecyclerView {

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final LinearLayoutManager layoutManager;

    private Adapter<?> tabAdapter;
    private ViewPager viewPager;
    private final PageListener pageListener = new PageListener();

    /** Page the indicator starts from and how far (0..1) it has slid towards the next page. */
    private int scrollPosition;
    private float scrollOffset;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setOverScrollMode(OVER_SCROLL_NEVER);
        indicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(themeColor(context, android.R.attr.colorPrimary, Color.DKGRAY));
        addItemDecoration(new IndicatorDecoration());
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }

    /**
     * Shows the adapter's tabs and follows its ViewPager, whose own adapter must already be set.
     */
    public void setUpWithAdapter(Adapter<?> adapter) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        tabAdapter = adapter;
        viewPager = adapter.getViewPager();
        if (viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        viewPager.addOnPageChangeListener(pageListener);
        setAdapter(adapter);
        selectTab(viewPager.getCurrentItem());
        scrollToPosition(scrollPosition);
    }

    private void selectTab(int position) {
        scrollPosition = position;
        scrollOffset = 0f;
        if (tabAdapter != null && tabAdapter.getCurrentIndicatorPosition() != position) {
            tabAdapter.setCurrentIndicatorPosition(position);
            tabAdapter.notifyDataSetChanged();
        }
        invalidate();
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollPosition = position;
            scrollOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            smoothScrollToPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
                selectTab(viewPager.getCurrentItem());
            }
        }
    }

    /** Draws the indicator line under the selected tab, sliding with the pager. */
    private class IndicatorDecoration extends ItemDecoration {
        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull State state) {
            View from = layoutManager.findViewByPosition(scrollPosition);
            if (from == null) {
                return;
            }
            float left = from.getLeft();
            float right = from.getRight();
            View to = scrollOffset > 0f ? layoutManager.findViewByPosition(scrollPosition + 1) : null;
            if (to != null) {
                left += (to.getLeft() - left) * scrollOffset;
                right += (to.getRight() - right) * scrollOffset;
            }
            float bottom = from.getBottom();
            canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
        }
    }

    /**
     * Tab adapter bound to a ViewPager: one tab per page, tapping a tab is expected to call
     * getViewPager().setCurrentItem(..), and getCurrentIndicatorPosition() names the selected tab.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        protected ViewPager mViewPager;
        private int currentIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
            currentIndicatorPosition = viewPager.getCurrentItem();
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public void setCurrentIndicatorPosition(int position) {
            currentIndicatorPosition = position;
        }

        public int getCurrentIndicatorPosition() {
            return currentIndicatorPosition;
        }
    }
}
