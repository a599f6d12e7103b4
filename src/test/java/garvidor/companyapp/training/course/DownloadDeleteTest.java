/*
 * Downloads the first file of the first class, goes back to the course page and deletes it from
 * that row. After confirming, the video file named by the row's token must be gone, user u-1 must
 * have no download rows, and the row must offer downloading again.
 */
package garvidor.companyapp.training.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** Deleting a downloaded file from its course page row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class DownloadDeleteTest {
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

    /** The delete button of a downloaded row removes the file and its row; the row can be downloaded again. */
    @Test
    public void deleteDownloadedFile() throws Exception {
        host.login("09120000001");
        host.steps("row:rv_train=0;row:rvList=0/ll_click;row:rvList=0/tv_download;wait:1;back;row:rvList=0/iv_delete");
        assertTrue(host.texts().contains("tv_title_dialog=حذف فایل"));
        // Read before confirming, because the row and its token are gone afterwards and the file
        // path is built from the token.
        String token = DownloadTest.rows("u-1").get(0).getToken();
        host.steps("tap:tv_ok_dialog");
        assertEquals("فایل حذف شد", ShadowToast.getTextOfLatestToast());
        assertFalse(DownloadTest.video(token).exists());
        assertTrue(DownloadTest.rows("u-1").isEmpty());
        assertTrue(Rows.texts(host, "rvList", 0).contains("دانلود فایل"));
    }
}
