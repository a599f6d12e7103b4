/*
 * Plays a free class video first from its downloaded copy and then online, checking seek,
 * bookmark, rotation, export and the saved position. The downloaded part starts from the home
 * slider. After the player is closed, the test reads the local database for the bookmark, the
 * viewing record and the saved position, then opens the same file online. The order matters: the
 * database checks rely on the player having closed, and the online step reuses the course page
 * that closing leaves on top.
 */
package garvidor.companyapp.training.players;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** Video of a course (the free class "نصب و راه اندازی", opened from the home slider). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class VideoTest {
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

    /**
     * Downloaded: decrypted while it plays and seekable; bookmark, rotate, export; the view and the
     * position are kept. Online: streamed through the local proxy cache, nothing to bookmark or export.
     */
    @Test
    public void video() throws Exception {
        host.steps("slide:viewpagerTop=1;row:rvList=0/tv_download;back;row:rvList=0/tv_download");
        Act_VideoPlayer video = (Act_VideoPlayer) host.top();
        // 6000 ms is the video's length. Seeking to the middle and settling with no player error
        // shows that the decrypting source can serve data from a later offset.
        assertEquals(6000, video.player.getDuration());
        video.player.seekTo(3000);
        host.settle();
        assertNull(video.player.getPlayerError());
        assertTrue(video.player.getCurrentPosition() >= 3000);

        // Bookmarks the file under the title typed into et_title, switches to landscape and
        // exports, and wait:1 lets the export finish before the Downloads copy is read.
        host.steps("tap:tv_favfile;type:et_title=نصب;tap:tv_save;tap:iv_screen_size;tap:iv_download;wait:1");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, video.getRequestedOrientation());
        assertArrayEquals(host.server.store().media.plain("c-1-1-f1.mp4"), Media.downloaded("ویدیو 1: نصب و راه اندازی.mp4"));
        // after the bookmark, a pause and resume go on from where it paused
        video.player.seekTo(4000);
        host.settle();
        // Pausing and resuming the activity through the instrumentation has to bring the player
        // back at exactly 4000 ms.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(video);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(video);
        host.settle();
        assertEquals(4000, video.player.getCurrentPosition());

        host.steps("back");
        // a call once the player is closed leaves the app alone
        shadowOf((TelephonyManager) host.top().getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(host.top() instanceof Act_Course_Single_New);
        DbAdapter db = new DbAdapter(host.top());
        db.open();
        assertNotNull(db.SELECT_FavFile("u-1", "c-1-1-f1"));
        // The first viewing record for u-1 is this file, and its start date is filled in.
        Obj_ViewFile seen = db.SELECT_List_ViewFile("u-1").get(0);
        assertEquals("c-1-1-f1", seen.getId_file());
        assertTrue(seen.getStart_date().length() > 0);
        // The position is stored as text, keyed by the media path, and has to equal the player's
        // savedPosition field.
        assertEquals(String.valueOf(video.savedPosition), db.Select_Pos_By_Id("media/c-1-1-f1.mp4"));
        db.close();

        host.steps("row:rvList=0/tv_online");
        video = (Act_VideoPlayer) host.top();
        assertEquals(6000, video.player.getDuration());
        assertTrue(video.player.getCurrentMediaItem().playbackProperties.uri.toString().startsWith("http://127.0.0.1"));
        assertEquals(View.GONE, video.findViewById(R.id.iv_download).getVisibility());
        // Online playback hides both the export and the bookmark controls.
        assertEquals(View.GONE, video.tv_favfile.getVisibility());
    }
}
