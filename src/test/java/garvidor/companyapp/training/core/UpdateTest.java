/*
 * Tests the update prompt by raising version_app in the store's general settings before start. The
 * main screen then shows an update bar, and tapping it opens Dialog_UpdateApp with the server's
 * version_text. The browser button sends a VIEW intent. The download button saves the package
 * under the external Download folder and sends an install intent, while a bad URL gives a toast
 * and installs nothing. A forced update opens the dialog unasked, and declining it leaves no
 * activity. Outgoing intents are read from host.external.
 */
package garvidor.companyapp.training.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** A newer version on the server shows the bar and Dialog_UpdateApp, whose buttons act. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class UpdateTest {
    private Host host;
    /**
     * Reference into the store's settings section; edits made through it before host.start are
     * what the app reads on start.
     */
    private JsonObject general;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.print = false;
        general = host.server.store().section("settings").getAsJsonObject("general");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The most recent outgoing intent; at least one must have been recorded, otherwise get(-1)
     * throws.
     */
    private Intent lastExternal() {
        return host.external.get(host.external.size() - 1);
    }

    /**
     * Counts install requests by their package-archive MIME type, so browser intents are not
     * counted.
     */
    private long installs() {
        return host.external.stream().filter(i -> "application/vnd.android.package-archive".equals(i.getType())).count();
    }

    @Test
    public void newerVersionShowsTheBarAndTheDialogDownloadsOrOpensTheBrowser() throws Exception {
        general.addProperty("version_app", "1.3.0");
        general.addProperty("version_text", "<p>نسخه تازه</p>");
        host.start();
        assertEquals(View.VISIBLE, ((Act_Main) host.top()).rl_new_verion.getVisibility());
        host.steps("tap:tv_newverion");
        assertEquals("Dialog_UpdateApp", host.top().getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().toString().contains("نسخه تازه"));
        host.steps("tap:tvGetApp_explorer");
        assertEquals(Intent.ACTION_VIEW, lastExternal().getAction());
        assertEquals("http://files.training-host.example/app/nimcat.apk", lastExternal().getDataString());
        assertEquals("Act_Main", host.top().getClass().getSimpleName());

        host.steps("tap:tv_newverion;tap:tvGetApp");
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/nimcat.apk");
        // The saved file must hold exactly the bytes the test server sends for the package.
        assertEquals("PK update of the app", new String(Files.readAllBytes(apk.toPath()), "US-ASCII"));
        assertEquals("application/vnd.android.package-archive", lastExternal().getType());
        assertEquals(1, installs());
        // After the install intent, no activity is left on top.
        assertNull(host.top());
    }

    @Test
    public void aFailedDownloadSaysSoAndInstallsNothing() throws Exception {
        general.addProperty("version_app", "1.3.0");
        general.addProperty("new_app_url", "http://files.training-host.example/media/missing.apk");
        host.start();
        host.steps("tap:tv_newverion;tap:tvGetApp");
        assertEquals("اتصال اینترنت را بررسی کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(0, installs());
        assertEquals("Dialog_UpdateApp", host.top().getClass().getSimpleName());
    }

    @Test
    public void forcedUpdateOpensByItselfAndDecliningClosesTheApp() throws Exception {
        general.addProperty("version_app", "1.3.0");
        general.addProperty("update_status", 1);
        host.start();
        assertEquals("Dialog_UpdateApp", host.top().getClass().getSimpleName());
        host.steps("tap:tvNotdl");
        assertNull(host.top());
    }
}
