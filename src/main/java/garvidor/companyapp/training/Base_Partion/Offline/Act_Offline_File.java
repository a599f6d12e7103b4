/*
 * Shows a course's downloaded files split into five pages (all, video, voice, pdf, image) in a
 * pager whose pages change only through the tab row. onCreate builds each fragment and passes it
 * the source extra "from", the course id and, except for the "all" page, a numeric file type; then
 * it adds the fragments to Item_ViewPager_File in a fixed order. The five tabs are kept in the
 * same order in onClickTab and showTab, and an array index doubles as the page index. Because of
 * this, the adapter order and both tab arrays must change together.
 */
package garvidor.companyapp.training.Base_Partion.Offline;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Item_ViewPager_File;
import garvidor.companyapp.training.Base_Partion.Offline.Fragment.Frg_File_All_Offline;
import garvidor.companyapp.training.Base_Partion.Offline.Fragment.Frg_File_Image_Offline;
import garvidor.companyapp.training.Base_Partion.Offline.Fragment.Frg_File_Pdf_Offline;
import garvidor.companyapp.training.Base_Partion.Offline.Fragment.Frg_File_Video_Offline;
import garvidor.companyapp.training.Base_Partion.Offline.Fragment.Frg_File_Voice_Offline;
import garvidor.companyapp.training.Component.NonSwipeableViewPager;
import garvidor.companyapp.training.R;

/**
 * The downloaded files of a course or class (extra from "course" / "subCourse"), one tab per kind:
 * all, video, voice, pdf and image, each a fragment reading the database for the current user.
 */
public class Act_Offline_File extends AppCompatActivity {
    @BindView(R.id.viewpager)
    public NonSwipeableViewPager pager;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_all)
    public TextView tv_all;
    @BindView(R.id.tv_video)
    public TextView tv_video;
    @BindView(R.id.tv_voice)
    public TextView tv_voice;
    @BindView(R.id.tv_Pdf)
    public TextView tv_Pdf;
    @BindView(R.id.tv_image)
    public TextView tv_image;

    public Context continst;
    /**
     * All three values come from the starting intent; "from" is handed unchanged to every
     * fragment.
     */
    public String uuid_course, course_name, from;
    public Item_ViewPager_File adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The file fragments keep their course only in fields set here, so fragments restored
        // from a saved state would have none: always build them anew.
        super.onCreate(null);
        setContentView(R.layout.activity_offline_file);
        ButterKnife.bind(this);
        continst = this;
        uuid_course = getIntent().getStringExtra("uuid_course");
        course_name = getIntent().getStringExtra("course_name");
        from = getIntent().getStringExtra("from");
        tv_title.setText(course_name);

        // The "all" page gets no type number, while each other page gets one: video 1, voice 2,
        // pdf 3, image 0. Type 2 is the same value Act_PlayFile uses to pick voice files from the
        // database.
        Frg_File_All_Offline all = new Frg_File_All_Offline();
        all.getId_type_course(from, uuid_course, this);
        Frg_File_Video_Offline video = new Frg_File_Video_Offline();
        video.getId_type_course(from, uuid_course, 1, this);
        Frg_File_Voice_Offline voice = new Frg_File_Voice_Offline();
        voice.getId_type_course(from, uuid_course, 2, this);
        Frg_File_Pdf_Offline pdf = new Frg_File_Pdf_Offline();
        pdf.getId_type_course(from, uuid_course, 3, this);
        Frg_File_Image_Offline image = new Frg_File_Image_Offline();
        image.getId_type_course(from, uuid_course, 0, this);

        // Pages are added in the same order as the tab arrays below, so page i belongs to tabs[i].
        // For example, the pdf fragment is page 3, and so is tv_Pdf.
        adapter = new Item_ViewPager_File(getSupportFragmentManager());
        adapter.addFragments(all);
        adapter.addFragments(video);
        adapter.addFragments(voice);
        adapter.addFragments(pdf);
        adapter.addFragments(image);
        pager.setAdapter(adapter);
        // Shows page 0 and colours its tab at start-up, since no tab has been tapped yet.
        showTab(0);
    }

    @OnClick({R.id.tv_all, R.id.tv_video, R.id.tv_voice, R.id.tv_Pdf, R.id.tv_image})
    public void onClickTab(TextView tab) {
        // Finds the tapped tab by reference. For example, a tap on tv_voice matches at i = 2,
        // which shows the voice page.
        TextView[] tabs = {tv_all, tv_video, tv_voice, tv_Pdf, tv_image};
        for (int i = 0; i < tabs.length; i++)
            if (tabs[i] == tab) showTab(i);
    }

    private void showTab(int index) {
        TextView[] tabs = {tv_all, tv_video, tv_voice, tv_Pdf, tv_image};
        // Passing false jumps to the page without the scroll animation.
        pager.setCurrentItem(index, false);
        // Gives the selected tab white text on the primary colour and every other tab the reverse.
        // This means exactly one tab looks selected after each call.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(continst, i == index ? R.color.white : R.color.colorPrimary));
            tabs[i].setBackgroundColor(ContextCompat.getColor(continst, i == index ? R.color.colorPrimary : R.color.white));
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
