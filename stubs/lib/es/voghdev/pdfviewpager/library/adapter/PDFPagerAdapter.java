/*
 * Stand-in for es.voghdev.pdfviewpager (PDFPagerAdapter), written for this project: the adapter
 * the app builds for a local PDF path; the page rendering is in BasePDFPagerAdapter.
 */
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;

public class PDFPagerAdapter extends BasePDFPagerAdapter {

    public PDFPagerAdapter(Context context, String pdfPath) {
        super(context, pdfPath);
    }
}
