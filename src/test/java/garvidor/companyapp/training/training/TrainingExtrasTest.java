/*
 * Robolectric tests of two features of a training page. For giving access, the add area stays
 * hidden until the store records a purchase; the introduce list then shows how many accesses
 * remain, and the phone dialog rejects a malformed number and an unknown one before granting
 * access to a known user. For watched files, rows written to the app's local database with
 * DbAdapter are sent to the server when a training is opened and then deleted locally.
 */
package garvidor.companyapp.training.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Data.DbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** Giving others access to a bought training, and watched files sent to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class TrainingExtrasTest extends TrainingTestBase {

    @Test
    public void aBuyerGivesOthersAccessWithinTheCount() throws Exception {
        // not bought: nothing to give
        host.start().login("09120000001").steps("tap:tv_more_train;row:recycler_categories=1/tv_title;row:recycler_Train_Product=0");
        assertEquals(View.GONE, host.find(host.root(), "rl_add").getVisibility());
        // The purchase goes straight into the store, so the page is reopened to load with it.
        host.server.store().recordPurchase("u-1", "tr-2");
        host.steps("back;row:recycler_Train_Product=0;tap:tv_add");
        assertEquals("Act_Introduce_List", top());
        // The count reads, in Persian digits, two of two accesses remaining.
        assertTrue(host.texts().toString(), host.texts().contains("tv_count=۲ از ۲ دسترسی باقی مانده است"));

        host.steps("tap:tv_add;type:edt_phone=0912;tap:tv_send");
        assertEquals("شماره موبایل معتبر نیست", ShadowToast.getTextOfLatestToast());
        host.steps("type:edt_phone=09120000009;tap:tv_send");
        assertEquals("کاربری با این شماره یافت نشد", ShadowToast.getTextOfLatestToast());
        assertEquals("Dialog_SendPhone", top());
        // 09120000002 belongs to u-2: the grant closes the dialog, adds that user's row, drops the
        // count to one and records tr-2 as bought for u-2 in the store.
        host.steps("type:edt_phone=09120000002;tap:tv_send");
        assertEquals("دسترسی داده شد", ShadowToast.getTextOfLatestToast());
        assertEquals("Act_Introduce_List", top());
        String texts = host.texts().toString();
        assertTrue(texts, texts.contains("tv_name=رضا حسینی, tv_mobile=۰۹۱۲۰۰۰۰۰۰۲"));
        assertTrue(texts, texts.contains("tv_count=۱ از ۲ دسترسی باقی مانده است"));
        assertTrue(host.server.store().bought(host.server.store().user("u-2"), host.server.store().product("tr-2")));
    }

    @Test
    public void watchedFilesAreSentAndThenRemoved() throws Exception {
        host.start().login("09120000001");
        DbAdapter db = new DbAdapter(host.top());
        db.open();
        for (String file : new String[] {"c-1-1-f1", "c-1-2-f1"}) {
            Obj_ViewFile watched = new Obj_ViewFile();
            watched.setId_file(file);
            watched.setId_user("u-1");
            watched.setTime("42");
            watched.setType_file("1");
            watched.setStart_date("2024-02-01 10:00");
            watched.setEnd_date("2024-02-01 10:01");
            db.INSERT_ViewFile(watched);
        }
        db.close();

        host.steps("tap:tv_more_train;row:recycler_Train_Product=0");
        // The server keeps the sent file ids under the user, in the order they were inserted.
        assertEquals("[\"c-1-1-f1\",\"c-1-2-f1\"]", host.server.store().section("watched_files").get("u-1").toString());
        db.open();
        // After the upload no local row is left for u-1.
        assertTrue(db.SELECT_List_ViewFile("u-1").isEmpty());
        db.close();
        // the progress the server now reports
        host.steps("back;row:recycler_Train_Product=0");
        String texts = host.texts().toString();
        assertTrue(texts, texts.contains("tv_title=نصب و راه اندازی, tv_count_file=3 کلاس, tv_price=رایگان, tv_present=%33"));
    }
}
