/*
 * Stand-in for com.infideap.drawerbehavior (AdvanceDrawerLayout), written for this project: the
 * home screen's drawer. The app uses only what androidx DrawerLayout already does (inflation,
 * openDrawer, closeDrawer, isDrawerOpen), so it is a plain DrawerLayout.
 */
package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

public class AdvanceDrawerLayout extends DrawerLayout {

    public AdvanceDrawerLayout(Context context) {
        super(context);
    }

    public AdvanceDrawerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvanceDrawerLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
