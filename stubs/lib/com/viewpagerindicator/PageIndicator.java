/*
 * Stand-in for com.viewpagerindicator (PageIndicator), written for this project: the indicator
 * interface on androidx's ViewPager listener. The app only implements it anonymously as a page
 * change listener.
 */
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
