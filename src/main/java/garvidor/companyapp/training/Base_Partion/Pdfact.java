/*
 * Shows a PDF read from a fixed temporary path as pages in a PDFViewPager, with a page counter and
 * previous/next arrows that follow scrolling. The window is marked secure. The temporary file is
 * deleted on pause, resume and destroy, so it has to exist when onCreate builds the adapter.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.BasePDFPagerAdapter;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Pdfact extends AppCompatActivity {

    @BindView(R.id.pdfViewPager)
    public PDFViewPager pdfViewPager;
    @BindView(R.id.tv_count_page)
    public TextView tv_count_page;
    @BindView(R.id.tv_next_page)
    public TextView tv_next_page;
    @BindView(R.id.tv_pre_page)
    public TextView tv_pre_page;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Opened in onCreate, then closed and cleared in onDestroy.
     */
    public BasePDFPagerAdapter pagerAdapter;


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfact);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        tv_title.setText("نمایش فایل متنی");

        // The lifecycle deletes below use this same fixed path.
        String Link_file_from_server = Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf";
        pagerAdapter = new PDFPagerAdapter(this, Link_file_from_server);
        pdfViewPager.setAdapter(pagerAdapter);
        pdfViewPager.setOnPageChangeListener(new PageChangeListener());
        // Sets the counter before any scroll, for example "1 / 12" for a 12-page file.
        changepagepre(0);
    }

    /**
     * Only position 0 updates the counter here; all other positions are handled by
     * PageChangeListener.
     */
    public void changepagepre(int pos){

        if (pos == 0){
            tv_count_page.setText(pos + 1 + " / " + pagerAdapter.getCount());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf").exists())
            delete(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the file is removed once the adapter has
        // been built from its path.
        if (new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf").exists())
            delete(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips the close when the adapter was never built or has already been
        // released.
        if (pagerAdapter!=null){
            pagerAdapter.close();
            pagerAdapter = null;
        }
        if (new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf").exists())
            delete(Global.GET_DIRECTORY_FILE_VIDEO_TEMP + "/namePdfFile.pdf");
    }

    /**
     * Removes the file at path when it exists and does nothing otherwise.
     */
    private void delete(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
        // The scale animations replace the default exit transition.
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    /**
     * Updates the counter and arrows from onPageScrolled, where position is the page at the left
     * edge. For a 5-page file, position 0 shows "1 / 5" and hides the previous arrow. Position 4
     * gives i = 5, so the next arrow is hidden.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            int i = position + 1;
            tv_count_page.setText(i + " / " + pagerAdapter.getCount());

            if (position == 0) {
                tv_pre_page.setVisibility(View.INVISIBLE);
            } else {
                tv_pre_page.setVisibility(View.VISIBLE);
            }

            if (i == pagerAdapter.getCount()) {
                tv_next_page.setVisibility(View.INVISIBLE);
            } else {
                tv_next_page.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {

        }
    }

    @OnClick(R.id.tv_pre_page)
    public void tv_pre_page(View view) {
        // Moves the pager back one page through its arrow-key handling; tv_next_page moves it
        // forward the same way.
        pdfViewPager.arrowScroll(android.view.View.FOCUS_LEFT);

    }

    @OnClick(R.id.tv_next_page)
    public void tv_next_page(View view) {
        pdfViewPager.arrowScroll(android.view.View.FOCUS_RIGHT);

    }
}
