/*
 * Opens the first channel from the home screen, plays a voice post and then a video post, and
 * checks that each player reports the length of the stub media. Each post's download control is
 * tapped twice in the script, and only after the second tap is the player on top.
 */
package garvidor.companyapp.training.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The voice and the video of the channel "اخبار آموزشگاه", downloaded from the post and played. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class ChannelTest {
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

    @Test
    public void channelVoiceAndVideo() throws Exception {
        host.steps("tap:cl_channels;row:rvList=0;row:rvList=1/llClickDownload;row:rvList=1/llClickDownload");
        Dialog_Play_Voice voice = (Dialog_Play_Voice) host.top();
        // 3000 ms is the voice clip's duration, and the time label ends with that length formatted
        // as 00:03.
        assertEquals(3000, voice.player.getDuration());
        assertTrue(voice.tv_time_voice.getText().toString().endsWith("/ 00:03"));

        host.steps("tap:tv_close_voice;row:rvList=2/cl_shadow;row:rvList=2/cl_shadow");
        Act_VideoPlayer video = (Act_VideoPlayer) host.top();
        // The video player is started with type 2 from a channel post, unlike the 1 that the
        // tutorial list passes in InfoScreensTest.
        assertEquals(2, video.type);
        assertEquals(3000, video.player.getDuration());
    }
}
