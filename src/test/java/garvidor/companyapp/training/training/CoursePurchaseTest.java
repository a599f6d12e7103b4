/*
 * Works on the course page reached through the COLOURS steps. It buys one file from its row,
 * either online or from the wallet, and in a separate run buys the whole course from the wallet.
 * Wallet balances are set and read through the store, and bought() checks the server's purchases.
 * Each case compares that server state with what the page shows once it reloads.
 */
package garvidor.companyapp.training.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** Buying one file from a course's BUY row, and a bought course unlocking its files. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class CoursePurchaseTest extends TrainingTestBase {
    /** The training "طراحی رابط کاربری", then its first course "اصول رنگ" (c-2-1). */
    private static final String COLOURS = "tap:tv_more_train;row:recycler_categories=1/tv_title;row:recycler_Train_Product=0;row:rvList=0/ll_click";

    @Test
    public void theBuyRowPaysForThatFile() throws Exception {
        host.start().login("09120000001").steps(COLOURS);
        assertEquals("Act_Course_Single_New", top());
        assertTrue(host.texts().toString().contains("tv_title=جزوه 3: اصول رنگ"));
        // the row's sheet, online: the gateway for this file
        host.steps("row:rvList=2/rl_item;tap:tv_pay_online");
        assertEquals("Dialog_Codeoff", top());
        assertEquals("c-2-1-f3", host.top().getIntent().getStringExtra("uuid_value"));
        assertEquals("file", host.top().getIntent().getStringExtra("type_param"));
        // Next hands off to the gateway through a browser intent, so nothing is bought yet.
        host.steps("tap:tvNext");
        assertTrue(host.external.get(host.external.size() - 1).getDataString().startsWith("http://pay.training-host.example/pay?order="));
        assertFalse(bought("u-1", "c-2-1-f3"));

        // the wallet: this file only
        store.setWallet("u-1", 20000);
        host.steps("row:rvList=2/rl_item;tap:tv_pay_bag");
        // The wallet dialog receives the course's uuid as product_uuid, yet the purchase recorded
        // below covers only the file.
        assertEquals("c-2-1", host.top().getIntent().getStringExtra("product_uuid"));
        host.steps("tap:tvNext");
        assertEquals("پرداخت موفق", ShadowToast.getTextOfLatestToast());
        assertTrue(bought("u-1", "c-2-1-f3"));
        assertFalse(bought("u-1", "c-2-1"));
        assertEquals(5000, store.wallet("u-1"));
        // After paying, the course page reloads. The bought file shows as paid with no buy
        // control, while another file stays locked.
        assertEquals("Act_Course_Single_New", top());
        String texts = host.texts().toString();
        assertTrue(texts, texts.contains("tv_title=جزوه 3: اصول رنگ, tv_time= حجم:629.0 B, tv_type_file=پی دی اف, tv_price=پرداخت شده"));
        assertFalse(texts, texts.contains("tvBuy"));
        assertTrue(texts, texts.contains("tv_title=ویدیو 2: اصول رنگ, tv_time= حجم:93.8 KB, tv_type_file=ویدیو, tv_name=#طراحی, tv_download=قفل"));
    }

    @Test
    public void aBoughtCourseUnlocksItsFilesAndTheTrainingPageReloads() throws Exception {
        // 90000 exactly covers the course, since the wallet ends at 0.
        store.setWallet("u-1", 90000);
        host.start().login("09120000001").steps(COLOURS);
        String texts = host.texts().toString();
        assertTrue(texts, texts.contains("tv_title=ویدیو 2: اصول رنگ, tv_time= حجم:93.8 KB, tv_type_file=ویدیو, tv_name=#طراحی, tv_download=قفل"));

        // The page's own payment control buys the course itself from the wallet.
        host.steps("tap:tv_payment;tap:tv_pay_bag;tap:tvNext");
        assertEquals("پرداخت موفق", ShadowToast.getTextOfLatestToast());
        assertTrue(bought("u-1", "c-2-1"));
        assertEquals(0, store.wallet("u-1"));
        assertEquals("Act_Course_Single_New", top());
        texts = host.texts().toString();
        // After the course is bought, no file row is locked and video files offer online play.
        assertFalse(texts, texts.contains("قفل"));
        assertTrue(texts, texts.contains("tv_title=ویدیو 2: اصول رنگ"));
        assertTrue(texts, texts.contains("tv_online=پخش آنلاین"));

        // back on the training page, which asked for the course, the course shows as paid
        host.steps("back");
        // Going back shows the training page that opened the course, refreshed so the course row
        // now reads as paid.
        assertEquals("Act_Training_Single_Percent", top());
        texts = host.texts().toString();
        assertTrue(texts, texts.contains("tv_title=اصول رنگ, tv_count_file=4 کلاس, tv_price=پرداخت شده"));
    }
}
