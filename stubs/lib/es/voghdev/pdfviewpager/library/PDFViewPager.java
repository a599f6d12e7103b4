/*
 * Stand-in for es.voghdev.pdfviewpager (PDFViewPager), written for this project: a ViewPager that
 * shows one PDF page per pager page; the pages come from a PDFPagerAdapter set on it.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context) {
        super(context);
    }

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        // ViewPager has no style constructor
        super(context, attrs);
    }
}
