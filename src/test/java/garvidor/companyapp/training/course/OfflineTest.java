/*
 * Downloads every file of one class with the download-all control, then walks the offline library
 * from the drawer: trainings, then the class with its file count, then the file list filtered by
 * tab. Rows.count reads the adapter's item count, so rows off screen are counted too. Each test
 * gets a new, started Host in setUp, and tearDown stops it.
 */
package garvidor.companyapp.training.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_File;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The offline library: trainings → courses → files by kind, from the database, for the user logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class OfflineTest {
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

    /** A class downloaded whole (two videos, a voice, a pdf), seen from the drawer: each tab lists its kind. */
    @Test
    public void drawerLibraryListsFilesByKind() throws Exception {
        host.login("09120000001");
        // After the download-all, three backs return to the screen with the drawer, whose row 2
        // opens the offline library while still online.
        host.steps("row:rv_train=0;row:rvList=1/ll_click;tap:rl_click_download_all;wait:1;back;back;back;tap:iv_navbar;row:rv_navigation_drawer=2");
        assertTrue(host.top() instanceof Act_Offline_Train);
        assertTrue(host.texts().contains("tv_title=مقدمات پایتون"));
        host.steps("row:rvList=0/rl_Item");
        assertTrue(host.texts().contains("tv_count=تعداد فایل دانلود شده : 4 فایل"));
        host.steps("row:rvList=0/rl_Item");
        assertTrue(host.top() instanceof Act_Offline_File);
        // All four files show before a tab is picked; the tabs then split them 2 videos, 1 voice
        // and 1 pdf, which adds back up to 4.
        assertEquals(4, Rows.count(host, "rvList"));
        host.steps("tap:tv_video");
        assertEquals(2, Rows.count(host, "rvList"));
        host.steps("tap:tv_voice");
        assertEquals(1, Rows.count(host, "rvList"));
        host.steps("tap:tv_Pdf");
        assertEquals(1, Rows.count(host, "rvList"));
        // On the pdf tab the one row must be the handout, so the tab filters by kind and does not
        // just cut the list.
        assertTrue(Rows.texts(host, "rvList", 0).contains("جزوه 3: متغیرها و انواع داده"));
    }
}
