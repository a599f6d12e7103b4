package garvidor.companyapp.training.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;

import garvidor.companyapp.training.Component.ClsSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The training page in both modes, and a session the server no longer knows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class TrainingPageTest extends TrainingTestBase {

    @Test
    public void percentModeShowsTheTrainingAndItsThreeTabs() throws Exception {
        host.start().steps("tap:tv_more_train;row:recycler_categories=1/tv_title;row:recycler_Train_Product=0");
        assertEquals("Act_Training_Single_Percent", top());
        assertEquals("tr-2", host.top().getIntent().getStringExtra("product_uuid"));
        String texts = host.texts().toString();
        assertTrue(texts, texts.contains("tv_title=طراحی رابط کاربری, tv_price=۲۵۰,۰۰۰ تومان, tv_payment=خرید دوره"));
        assertTrue(texts, texts.contains("tv_name=#طراحی, tv_name=#رابط_کاربری"));
        // the tabs: completed, in training (a guest is asked to log in), all
        assertTrue(texts, texts.contains("tv_title=تکمیل شده, tv_title=برای دیدن دوره های در حال آموزش وارد شوید, tv_title=همه کلاس ها"));
        // the "all" tab lists the courses by their price codes: a price, and "-1" without one
        assertTrue(texts, texts.contains("tv_title=اصول رنگ, tv_count_file=4 کلاس, tv_price=۹۰,۰۰۰ تومان"));
        assertTrue(texts, texts.contains("tv_title=پروژه پایانی, tv_count_file=5 کلاس, tv_present=0%, tv_name=#رابط_کاربری"));
        // each row its own tags
        assertTrue(texts, texts.contains("tv_price=۹۰,۰۰۰ تومان, tv_name=#طراحی"));
    }

    @Test
    public void normalModeWhenTheConfigTurnsPercentOff() throws Exception {
        // config entry 24 (type 25) off: Splash stores the flag, the rows open the plain page
        JsonObject percent = host.server.store().list("configs").get(24).getAsJsonObject();
        assertEquals(25, percent.get("type").getAsInt());
        percent.addProperty("status", 0);
        host.start().login("09120000001").steps("tap:tv_more_train;row:recycler_Train_Product=0");
        assertEquals("Act_Training_Single", top());
        String texts = host.texts().toString();
        assertTrue(texts, texts.contains("tv_title=مقدمات پایتون, tv_price=رایگان"));
        assertTrue(texts, texts.contains("tv_title=نصب و راه اندازی, tv_count_file=3 کلاس, tv_price=رایگان"));
        assertEquals(View.GONE, visibility("rl_payment"));
        // its comments tab
        host.steps("tap:tv_comment");
        assertEquals(View.VISIBLE, visibility("cl_add_conversation"));
        assertTrue(host.texts().toString().contains("برای شروع پایتون عالی بود، ممنون."));
        // a course row opens the course page
        host.steps("tap:tv_train;row:rvList=0/ll_click");
        assertEquals("Act_Course_Single_New", top());
        assertEquals("c-1-1", host.top().getIntent().getStringExtra("product_uuid"));
    }

    @Test
    public void aRejectedSessionOnATrainingLogsOut() throws Exception {
        host.start().login("09120000001").steps("tap:tv_more_train");
        host.server.store().sessions.clear();
        host.steps("row:recycler_Train_Product=0");
        assertEquals("Act_Main", top());
        assertTrue(host.texts().contains("tv_name_user=کاربر مهمان"));
        assertFalse(new ClsSharedPreference(host.top()).isLoggedIn());
    }
}
