/*
 * Checks playback from the offline library, and what happens when a downloaded file has been
 * removed from storage behind the app's back. Both tests download a file through the normal
 * screens, back out, and open the library through drawer row 2 and two rl_Item rows before
 * pressing iv_play. The missing-file cases delete the stored file directly, press play, and read
 * the latest toast.
 */
package garvidor.companyapp.training.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_File;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The voice of the free class "متغیرها و انواع داده", downloaded, then played from the offline library. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class OfflineLibraryTest {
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

    /** It plays from the library; once the stored file is gone, playing it says so and drops it from the library. */
    @Test
    public void voiceFromLibraryAndMissingFile() throws Exception {
        // The three backs return from the class page to the home screen, so the drawer can be
        // opened to reach the library.
        host.steps("tap:ivSearch;type:etSearch=متغیرها;slide:view_pager=2;row:rvList=0/click_item;row:rvList=1/tv_download;back;back;back;"
                + "tap:iv_navbar;row:rv_navigation_drawer=2;row:rvList=0/rl_Item;row:rvList=0/rl_Item;row:rvList=0/iv_play");
        assertTrue(host.top() instanceof Act_PlayFile);
        assertTrue(host.texts().contains("tv_title=صوت 2: متغیرها و انواع داده"));

        host.steps("tap:tvPlayeFile_close");
        // The stored name comes from Global.namefileEncrtput applied to the media path, so the
        // test has to use the same function to find the file. delete returning true also proves
        // the file was there.
        assertTrue(new File(Global.GET_DIRECTORY_FILE_VOICE, Global.namefileEncrtput("media/c-1-2-f2.wav")).delete());
        // Resetting the shadow toasts means getTextOfLatestToast reflects only what the next play
        // does.
        ShadowToast.reset();
        host.steps("row:rvList=0/iv_play");
        assertEquals("فایل مورد نظر یافت نشد", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof Act_Offline_File);
        DbAdapter db = new DbAdapter(host.top());
        db.open();
        // A null row for c-1-2-f2 shows that the library removed the download record as well as
        // reporting the missing file.
        assertNull(db.SELECT_ITEM_DOWNLOAD("c-1-2-f2"));
        db.close();
    }

    /** A downloaded video whose stored file is gone closes its player with a message. */
    @Test
    public void missingVideoFileSaysSo() throws Exception {
        host.steps("slide:viewpagerTop=1;row:rvList=0/tv_download;back;back;"
                + "tap:iv_navbar;row:rv_navigation_drawer=2;row:rvList=0/rl_Item;row:rvList=0/rl_Item");
        // The video is stored in its own folder, separate from the voice folder used above.
        assertTrue(new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput("media/c-1-1-f1.mp4")).delete());
        ShadowToast.reset();
        host.steps("row:rvList=0/iv_play");
        // A missing video gives the file-content error message, not the not-found message the
        // voice gives, and the library screen stays on top.
        assertEquals("خطا در محتوای فایل", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof Act_Offline_File);
    }
}
