package garvidor.companyapp.training.Component.RtlViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager laid out right to left: page 0 is at the right and the next page comes in from the
 * left. The pager is drawn mirrored and every page is mirrored back, so the pages look as usual
 * while the adapter, getAdapter(), setCurrentItem/getCurrentItem and the page listeners all keep
 * the adapter's own positions.
 */
public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context) {
        super(context);
        setScaleX(-1f);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleX(-1f);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Each page (or decor view) is mirrored once more, so it shows the right way round.
        child.setScaleX(-1f);
        super.addView(child, index, params);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v != this) {
            return super.canScroll(v, checkV, dx, x, y);
        }
        // Before taking over a drag the pager asks the page under the finger whether it can
        // scroll that way itself; the page is mirrored, so it is asked in its own coordinates.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int childX = x + getScrollX() - child.getLeft();
            int childY = y + getScrollY() - child.getTop();
            if (childX >= 0 && childX < child.getWidth() && childY >= 0 && childY < child.getHeight()
                    && super.canScroll(child, true, -dx, child.getWidth() - childX, childY)) {
                return true;
            }
        }
        return checkV && v.canScrollHorizontally(-dx);
    }
}
