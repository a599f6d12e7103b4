/*
 * Makes one download fail by pointing the HTTP proxy port at a port nothing listens on, then
 * restores it to the test server's port. The row is expected at status 1 with the stopped text.
 * Starting it again from the row's dialog must bring it to status 2 with the finished text.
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

import java.net.ServerSocket;

import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** A download that fails shows its state on the download screen and can start again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class DownloadFailureTest {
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

    /** The connection fails: the row shows it stopped, and "start" from its dialog downloads it. */
    @Test
    public void failedDownloadStartsAgain() throws Exception {
        host.login("09120000001");
        host.steps("row:rv_train=0;row:rvList=0/ll_click");
        int closed;
        // Binding port 0 takes a free port, and closing the socket at the end of the try leaves
        // that port unused, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        host.steps("row:rvList=0/tv_download;wait:1");
        // Restored straight after the failed attempt so later requests, including the restart,
        // reach the test server.
        System.setProperty("http.proxyPort", String.valueOf(host.server.port()));
        assertEquals(1, DownloadScreenTest.status("c-1-1-f1"));
        assertTrue(host.texts().contains("tvItemDl_status=دانلود متوقف شد"));

        host.steps("row:rvListDownload_list=0/rl_view_media;tap:tvDialogclickDl_startdl;wait:1");
        assertEquals(2, DownloadScreenTest.status("c-1-1-f1"));
        assertTrue(host.texts().contains("tvItemDl_status=دانلود کامل شد"));
    }
}
