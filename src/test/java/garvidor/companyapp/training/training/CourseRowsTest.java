package garvidor.companyapp.training.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The course rows of a training page: where they lead and the price codes they show. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class CourseRowsTest extends TrainingTestBase {

    @Test
    public void courseRowsOpenANestedTrainingOrTheCoursePage() throws Exception {
        // tr-4 holds chapters that hold classes: its rows open a nested training page
        host.start().steps("tap:tv_more_train;row:recycler_Train_Product=1;row:rvList=0/ll_click");
        assertEquals("Act_Training_Single_Percent", top());
        assertEquals("c-4-1", host.top().getIntent().getStringExtra("product_uuid"));
        assertEquals("course", host.top().getIntent().getStringExtra("type"));
        String texts = host.texts().toString();
        assertTrue(texts, texts.contains("tv_title=فصل اول: همروندی, tv_price=۱۳۰,۰۰۰ تومان"));
        assertTrue(texts, texts.contains("tv_title=رشته ها, tv_count_file=3 درس"));
        // whose rows hold files: the course page
        host.steps("row:rvList=0/ll_click");
        assertEquals("Act_Course_Single_New", top());
        assertEquals("c-4-1-1", host.top().getIntent().getStringExtra("product_uuid"));
    }

    @Test
    public void priceCodesDecideWhatIsOffered() throws Exception {
        // "-1": sold by its chapters only, no price and no buying
        host.start().steps("tap:tv_more_train;row:recycler_Train_Product=1");
        assertTrue(host.texts().toString().contains("tv_title=جاوا پیشرفته, tv_name=#جاوا"));
        assertEquals(View.GONE, visibility("rl_payment"));
        // "0": free; "-3" rows (buy the earlier classes first) show no price
        host.steps("back;row:recycler_categories=2/tv_title;row:recycler_Train_Product=0");
        String texts = host.texts().toString();
        assertTrue(texts, texts.contains("tv_title=سطح یک, tv_count_file=4 کلاس, tv_price=۱۶۰,۰۰۰ تومان"));
        assertTrue(texts, texts.contains("tv_title=سطح دو, tv_count_file=3 کلاس, tv_name="));
        assertFalse(texts, texts.contains("tv_title=سطح دو, tv_count_file=3 کلاس, tv_price"));
        // "-2": what the user bought shows as paid, with nothing to buy
        host.server.store().recordPurchase("u-1", "tr-3");
        host.steps("back;back").login("09120000001")
                .steps("tap:tv_more_train;row:recycler_categories=2/tv_title;row:recycler_Train_Product=0");
        texts = host.texts().toString();
        assertTrue(texts, texts.contains("tv_title=زبان انگلیسی گام به گام, tv_price=پرداخت شده"));
        assertTrue(texts, texts.contains("tv_title=سطح دو, tv_count_file=3 کلاس, tv_price=پرداخت شده"));
        assertEquals(View.GONE, visibility("rl_payment"));
    }
}
