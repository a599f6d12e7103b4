/*
 * Checks two player rules for a free class. Files the server marks as not downloadable hide the
 * export button, and starting a video while the voice service runs asks the user first. The script
 * downloads voice 2 and video 4 and plays the voice. The test then cancels the stop prompt, and
 * finally confirms it.
 */
package garvidor.companyapp.training.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The free class "متغیرها و انواع داده": its voice 2 and video 4 may not be exported. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class PlayerRulesTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.print = false;
        host.start().login("09120000001");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** No export for files the server marks not downloadable; a video asks to stop the playing voice first. */
    @Test
    public void notDownloadableAndOnePlayerAtATime() throws Exception {
        // Rows 1 and 3 are voice 2 and video 4. Each is tapped once to download, with a back in
        // between, and then row 1 is tapped again to play the voice.
        host.steps("tap:ivSearch;type:etSearch=متغیرها;slide:view_pager=2;row:rvList=0/click_item;"
                + "row:rvList=1/tv_download;back;row:rvList=3/tv_download;back;row:rvList=1/tv_download");
        Act_PlayFile voice = (Act_PlayFile) host.top();
        // The export button is GONE, not just invisible, for a file that may not be exported.
        assertEquals(View.GONE, voice.iv_download.getVisibility());

        host.steps("back;row:rvList=3/tv_download");
        assertTrue(host.texts().contains("tv_message_dialog=پخش فایل صوتی متوقف شود؟"));
        // Cancel keeps the voice playing and leaves the course page on top without opening the
        // video.
        host.steps("tap:tv_cancel_dialog");
        assertTrue(host.top() instanceof Act_Course_Single_New);
        assertTrue(Media.running(PlayerService.class));

        // Confirming stops PlayerService before the video player is shown.
        host.steps("row:rvList=3/tv_download;tap:tv_ok_dialog");
        Act_VideoPlayer video = (Act_VideoPlayer) host.top();
        assertFalse(Media.running(PlayerService.class));
        assertEquals(6000, video.player.getDuration());
        // The video screen's iv_download is looked up by resource id and is hidden by the same
        // rule as the voice screen's.
        assertEquals(View.GONE, video.findViewById(R.id.iv_download).getVisibility());
    }
}
