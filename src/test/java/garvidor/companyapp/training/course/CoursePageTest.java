/*
 * Checks what a guest sees on a priced course page, reached as the first class of the second
 * training row. It asserts the header texts, the description, a one-page slider and four file
 * rows, using Rows.texts to read each row's visible strings: row 0 is free and downloadable, rows
 * 1 and 3 are locked, row 2 is priced. Both the favourite button and a download then ask for a
 * login, and the dialog's OK leads to Act_Login.
 */
package garvidor.companyapp.training.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The course page (Act_Course_Single_New): what it shows and its file rows by login and price code. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class CoursePageTest {
    /**
     * Created and started in setUp, so each test begins on the home screen.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.print = false;
        host.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** A guest on a priced class: title, price, slider, description; free row downloadable, -1 locked, priced buyable; actions ask for a login. */
    @Test
    public void guestSeesRowsByPriceCodeAndIsAskedToLogIn() throws Exception {
        host.steps("row:rv_train=1;row:rvList=0/ll_click");
        assertTrue(host.top() instanceof Act_Course_Single_New);
        // Collected once and printed in the failure message, so a mismatch shows what was on
        // screen.
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("tv_title_train=اصول رنگ"));
        assertTrue(texts.contains("tv_price=۹۰,۰۰۰ تومان"));
        assertTrue(texts.contains("tv_payment=خرید کلاس"));
        assertTrue(texts.toString().contains("rt_desc=کلاس «اصول رنگ»"));
        assertEquals(View.VISIBLE, host.find(host.root(), "rlLp_slider").getVisibility());
        assertEquals(1, ((ViewPager) host.find(host.root(), "view_pager_slider")).getAdapter().getCount());

        assertTrue(Rows.texts(host, "rvList", 0).containsAll(List.of("ویدیو 1: اصول رنگ", "رایگان", "دانلود فایل")));
        assertTrue(Rows.texts(host, "rvList", 1).contains("قفل"));
        assertTrue(Rows.texts(host, "rvList", 2).containsAll(List.of("۱۵,۰۰۰ تومان", "خرید فایل")));
        assertTrue(Rows.texts(host, "rvList", 3).contains("قفل"));

        // The favourite tap opens the account dialog; back closes it before the row's download is
        // tried.
        host.steps("tap:iv_fav");
        assertTrue(host.texts().contains("tv_title_dialog=حساب کاربری"));
        host.steps("back;row:rvList=0/tv_download");
        assertTrue(host.texts().contains("tv_message_dialog=برای استفاده ابتدا وارد حساب کاربری شوید"));
        host.steps("tap:tv_ok_dialog");
        assertTrue(host.top() instanceof Act_Login);
    }
}
