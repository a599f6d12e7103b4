package garvidor.companyapp.training.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The course page rows of a logged-in user by price code: bought files unlock, others stay locked. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class CoursePurchaseTest {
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

    /** Logged in: a priced file offers payment until bought, then unlocks; a file not sold alone stays locked. */
    @Test
    public void boughtFileUnlocksOthersStayLocked() throws Exception {
        host.login("09120000001");
        host.steps("row:rv_train=1;row:rvList=0/ll_click;row:rvList=2/tvBuy");
        host.find(host.root(), "tv_pay_online");
        host.steps("back;row:rvList=1/tv_download");
        assertEquals("فایل به صورت تکی قابل خرید نیست", ShadowToast.getTextOfLatestToast());

        host.server.store().recordPurchase("u-1", "c-2-1-f3");
        host.steps("back;row:rvList=0/ll_click");
        assertTrue(Rows.texts(host, "rvList", 2).containsAll(List.of("پرداخت شده", "دانلود فایل")));
        assertTrue(Rows.texts(host, "rvList", 1).contains("قفل"));
        assertTrue(Rows.texts(host, "rvList", 0).contains("دانلود فایل"));
    }
}
