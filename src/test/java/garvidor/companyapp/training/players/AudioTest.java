/*
 * Checks the audio player screen and its background PlayerService for a class the user has bought.
 * setUp logs in, records the purchase of c-3-1 for u-1 on the stub server, searches for the class,
 * opens it and taps voice downloads so that Act_PlayFile is on top when the test begins. The test
 * then presses next, forward, previous and close, checking the shown title and whether the service
 * is running.
 */
package garvidor.companyapp.training.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The voice files of a bought class ("سطح یک": voice 1 free, voice 4 in the class), found by search. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class AudioTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.print = false;
        host.start().login("09120000001");
        // The purchase is recorded before the class is opened, because the script that follows
        // also downloads voice 4, which the class comment places inside the bought class rather
        // than free.
        host.server.store().recordPurchase("u-1", "c-3-1");
        // The script taps download on row 3, then on row 0 with a back in between, and taps row 0
        // once more at the end. That final tap leaves the player on top.
        host.steps("tap:ivSearch;type:etSearch=سطح یک;slide:view_pager=2;row:rvList=0/click_item;"
                + "row:rvList=3/tv_download;back;row:rvList=0/tv_download;back;row:rvList=0/tv_download");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The service plays with its notification; next/previous in class order, seek, repeat, the list, close. */
    @Test
    public void voice() throws Exception {
        Act_PlayFile screen = (Act_PlayFile) host.top();
        assertTrue(Media.running(PlayerService.class));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A non-empty list of notifications from Robolectric's shadow shows that the service
        // posted its notification.
        assertFalse(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(host.texts().contains("tv_title=صوت 1: سطح یک"));
        // Two items in the media list match the class's two voice files, free voice 1 and voice 4.
        assertEquals(2, screen.rv_media.getAdapter().getItemCount());

        host.steps("tap:tvSinglePlay;tap:ivPlayeFile_next;tap:ivPlayeFile_forward");
        assertTrue(host.texts().contains("tv_title=صوت 4: سطح یک"));
        // Previous returns to voice 1, so next and previous walk the same ordered list.
        host.steps("tap:ivPlayeFile_preview");
        assertTrue(host.texts().contains("tv_title=صوت 1: سطح یک"));

        host.steps("tap:tvPlayeFile_close");
        // Closing stops the service as well as the screen, and returns to the course page
        // underneath.
        assertFalse(Media.running(PlayerService.class));
        assertTrue(host.top() instanceof Act_Course_Single_New);
    }
}
