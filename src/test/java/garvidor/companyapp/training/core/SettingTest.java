/*
 * Drives the settings screen through Host, opening it each time from the first row of the
 * navigation drawer. The first test flips auto-play and changes the font size. It checks that
 * submitting rebuilds the main screen as a new activity and that CustomTextView text grows or
 * shrinks by 8 from the size captured at the start. The second test seeds two download rows and
 * one video file on disk and turns one config off before starting. It then deletes the videos only
 * and afterwards everything, checking the database rows, the file and the toasts.
 */
package garvidor.companyapp.training.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_Setting;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** Settings: auto-play, font size (the app restarts), delete downloaded data by kind. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class SettingTest {
    /**
     * Created fresh for each test in setUp and stopped in tearDown.
     */
    private Host host;
    /**
     * Robolectric's application context, shared by the preferences, the database and the
     * CustomTextView probes so they read what the app itself wrote.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.print = false;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Needs a started host with the main screen's navbar on top, and fails at once if the first
     * drawer row opens anything other than Act_Setting.
     */
    private void openSettings() throws Exception {
        host.steps("tap:iv_navbar;row:rv_navigation_drawer=0");
        assertEquals("Act_Setting", host.top().getClass().getSimpleName());
    }

    @Test
    public void autoPlayAndFontSizeWhichRestartsTheApp() throws Exception {
        host.start();
        Activity main = host.top();
        openSettings();
        ClsSharedPreference prefs = new ClsSharedPreference(app);
        // Captured before the tap so the check after it expects the opposite value, whichever
        // default the app starts with.
        boolean autoPlay = prefs.get_auto_play();
        host.steps("tap:swType_autoplay");
        assertEquals(!autoPlay, prefs.get_auto_play());
        assertEquals(View.VISIBLE, ((Act_Setting) host.top()).cl_chanal.getVisibility());

        // Baseline size taken before any font change; the Large and Small checks expect it plus
        // and minus 8, so a baseline of 40 gives 48 and then 32.
        float medium = new CustomTextView(host.top()).getTextSize();
        host.steps("tap:tv_large;tap:tv_submit");
        assertEquals("Large", prefs.get_font_size());
        assertEquals("Act_Main", host.top().getClass().getSimpleName());
        // Submitting a font change starts the main screen again, so the top is Act_Main but not
        // the instance captured right after start.
        assertNotSame(main, host.top());
        assertEquals(medium + 8, new CustomTextView(host.top()).getTextSize(), 0.01);

        // the three choices are one group: Small after Large is kept
        openSettings();
        host.steps("tap:tv_small;tap:tv_submit");
        assertEquals("Small", prefs.get_font_size());
        assertEquals(medium - 8, new CustomTextView(host.top()).getTextSize(), 0.01);
        openSettings();
        // Reopened after the Small change, so the radio states shown come from the stored setting
        // rather than from the last taps.
        Act_Setting setting = (Act_Setting) host.top();
        assertTrue(setting.rb_small.isChecked());
        assertFalse(setting.rb_medium.isChecked() || setting.rb_large.isChecked());
    }

    /**
     * Builds a minimal download row whose token is derived from its id, so each row gets its own
     * token.
     */
    private static Obj_File file(String id, int type) {
        Obj_File file = new Obj_File();
        file.setId(id);
        file.setType(type);
        file.setToken("token-" + id);
        return file;
    }

    @Test
    public void deleteDownloadedDataByKind() throws Exception {
        // The rows are written before the app starts, and the adapter is closed until the checks
        // reopen it.
        DbAdapter db = new DbAdapter(app);
        db.open();
        db.INSERT_Files(file("video-1", 1));
        db.INSERT_Files(file("voice-1", 2));
        db.close();
        File video = new File(Global.GET_DIRECTORY_FILE_VIDEO, "video-1");
        // The directory may not exist yet in the test file system, so mkdirs creates it;
        // createNewFile must return true, which means the file was new.
        assertTrue(video.getParentFile().isDirectory() || video.getParentFile().mkdirs());
        assertTrue(video.createNewFile());
        // config 23 (channels) off hides deleting the channel files
        host.server.store().list("configs").get(22).getAsJsonObject().addProperty("status", 0);
        // Started after the store edit, so the splash loads the changed config and the channel
        // section is hidden.
        host.start();
        openSettings();
        assertEquals(View.GONE, ((Act_Setting) host.top()).cl_chanal.getVisibility());

        // Deleting videos only must remove the video row and its file, leave the voice row, and
        // return to Act_Main.
        host.steps("tap:tv_delete_video;tap:tv_ok_dialog");
        assertEquals("تمامی فایل های ویدیویی حذف گردید", ShadowToast.getTextOfLatestToast());
        assertEquals("Act_Main", host.top().getClass().getSimpleName());
        db.open();
        assertNull(db.SELECT_ITEM_DOWNLOAD("video-1"));
        assertNotNull(db.SELECT_ITEM_DOWNLOAD("voice-1"));
        db.close();
        assertFalse(video.exists());

        openSettings();
        // Delete-all then has to remove the remaining voice row as well.
        host.steps("tap:tv_all_delete;tap:tv_ok_dialog");
        assertEquals("تمامی فایل ها حذف گردید", ShadowToast.getTextOfLatestToast());
        db.open();
        assertNull(db.SELECT_ITEM_DOWNLOAD("voice-1"));
        db.close();
    }
}
