/*
 * Queues two files of the first class while the network is off, so both rows wait at status 0. It
 * then checks the download screen's stop-all, resume and delete actions through Dialog_Clickdl.
 * After stop-all both rows are at 1; resuming the first brings it to 2. Deleting the second
 * removes its row, and the screen then reports every download complete.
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

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Download.Dialog.Dialog_Clickdl;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The download screen (Act_ListDownload): what Dialog_Clickdl answers for a row, "stop all", a failed download. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class DownloadScreenTest {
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

    /**
     * Linear search over the rows of user u-1 by id; it returns -1 when no row has that id, which
     * the delete check relies on, and DownloadFailureTest reuses it.
     */
    static int status(String id) {
        for (Obj_File row : DownloadTest.rows("u-1"))
            if (row.getId().equals(id)) return row.getStatus();
        return -1;
    }

    /** Two files queued without network wait; "stop all" stops them, one is resumed and downloaded, the other deleted from the list. */
    @Test
    public void stopAllResumeOneDeleteAnother() throws Exception {
        host.login("09120000001");
        // net:on comes only after both taps, and both rows are still expected at status 0
        // afterwards.
        host.steps("row:rv_train=0;row:rvList=0/ll_click;net:off;row:rvList=0/tv_download;back;row:rvList=1/tv_download;net:on");
        assertTrue(host.top() instanceof Act_ListDownload);
        assertEquals(0, status("c-1-1-f1"));
        assertEquals(0, status("c-1-1-f2"));
        assertTrue(host.texts().contains("tvItemDl_status=در صف دانلود"));

        host.steps("tap:rlListDownload_btncancell;tap:tv_ok_dialog");
        assertEquals(1, status("c-1-1-f1"));
        assertEquals(1, status("c-1-1-f2"));
        assertTrue(host.texts().contains("tvItemDl_status=دانلود متوقف شد"));

        // Row 0 is c-1-1-f1: after resuming it, only that id reaches status 2 while c-1-1-f2 stays
        // at 1.
        host.steps("row:rvListDownload_list=0/rl_view_media");
        assertTrue(host.top() instanceof Dialog_Clickdl);
        assertTrue(host.texts().contains("tvDialogclickDl_safedl=ادامه دانلود"));
        host.steps("tap:tvDialogclickDl_safedl;wait:1");
        assertEquals(2, status("c-1-1-f1"));
        assertEquals(1, status("c-1-1-f2"));

        // Deleting from the dialog removes the row entirely, so status finds no row and returns
        // -1.
        host.steps("row:rvListDownload_list=1/rl_view_media;tap:tvDialogclickDl_delete");
        assertEquals(-1, status("c-1-1-f2"));
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("tvItemDl_status=دانلود کامل شد"));
        assertTrue(texts.contains("tvListDownload_complete=همه فایل ها دانلود شدند"));
    }
}
