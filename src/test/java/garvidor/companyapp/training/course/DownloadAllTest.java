/*
 * Checks "download all" for a logged-in user on two course pages. On the priced class only its
 * free file is queued and finished, leaving one row with status 2 on the download screen. On a
 * class that can only be bought after earlier ones, the button stays on the course page with a
 * toast and the row count stays one. Rows are read through DownloadTest.rows for user u-1.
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** "Download all" of a course page: only the files the user may have are queued and downloaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class DownloadAllTest {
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

    /** A priced class: its free file alone is downloaded; a class to be bought after the earlier ones refuses. */
    @Test
    public void downloadAllTakesFreeAndBoughtFilesOnly() throws Exception {
        host.login("09120000001");
        // wait:1 gives the queued download time to finish before the rows are read.
        host.steps("row:rv_train=1;row:rvList=0/ll_click;tap:rl_click_download_all;wait:1");
        assertTrue(host.top() instanceof Act_ListDownload);
        List<Obj_File> rows = DownloadTest.rows("u-1");
        assertEquals(1, rows.size());
        assertEquals("c-2-1-f1", rows.get(0).getId());
        assertEquals(2, rows.get(0).getStatus());
        assertTrue(host.texts().contains("tvItemDl_status=دانلود کامل شد"));

        // Three backs return to the home screen so the next class can be opened from rv_train.
        host.steps("back;back;back;row:rv_train=2;row:rvList=1/ll_click;tap:rl_click_download_all");
        assertTrue(host.top() instanceof Act_Course_Single_New);
        assertEquals("بعد از خرید کلاس قادر به دانلود فایل ها هستید", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DownloadTest.rows("u-1").size());
    }
}
