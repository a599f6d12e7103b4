/*
 * Checks the three ways the server can end a session, each starting from a logged-in u-1 with one
 * downloaded-file row inserted into the local database. The blocked-account and removed-device
 * cases are set up in the store and take effect on a fresh host.start(). In both cases the file
 * row must be gone and the user logged out. An expired session, met on a screen's call, also logs
 * out but keeps the file row. assertLoggedOut checks the home screen, the local login flag and the
 * server's session map together.
 */
package garvidor.companyapp.training.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** A blocked account (401), a removed device (409), an expired session. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class AccountTest {
    private Host host;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.print = false;
        host.start().login("09120000001");
        // Precondition: the login really took, so every test starts from a session.
        assertTrue(new ClsSharedPreference(app).isLoggedIn());
        DbAdapter db = new DbAdapter(app);
        db.open();
        // A file record with id f-1 stands for a downloaded item; whether it survives is how each
        // test tells a wipe from a plain logout.
        Obj_File file = new Obj_File();
        file.setId("f-1");
        file.setType(1);
        db.INSERT_Files(file);
        db.close();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Opens the database, reads f-1's download row and closes it again, returning null once the
     * row is gone.
     */
    private Obj_File downloaded() {
        DbAdapter db = new DbAdapter(app);
        db.open();
        Obj_File file = db.SELECT_ITEM_DOWNLOAD("f-1");
        db.close();
        return file;
    }

    /** Logged out: the guest's home screen, and the session gone on the server too. */
    private void assertLoggedOut() {
        assertEquals("Act_Main", host.top().getClass().getSimpleName());
        assertFalse(new ClsSharedPreference(app).isLoggedIn());
        // The sessions map holds user uuids as values, so u-1 must have no session left on the
        // server either.
        assertFalse(host.server.store().sessions.containsValue("u-1"));
    }

    @Test
    public void blockedAccountIsWipedAndLoggedOut() throws Exception {
        // The block is set in the store and host.start() runs again, so it is seen on the app's
        // next start.
        host.server.store().user("u-1").addProperty("blocked", true);
        host.start();
        assertTrue(host.texts().contains("tv_message_dialog=حساب کاربری شما مسدود شده است"));
        // The wipe has already happened while the blocked dialog is still showing.
        assertNull(downloaded());
        host.steps("tap:tv_ok_dialog");
        assertLoggedOut();
    }

    @Test
    public void removedDeviceIsWipedAndLoggedOut() throws Exception {
        host.server.store().devices.get("u-1").clear();
        host.start();
        assertTrue(ShadowToast.showedToast("دستگاه شما حذف شده است"));
        assertNull(downloaded());
        assertLoggedOut();
    }

    @Test
    public void expiredSessionOnAScreensCallLogsOut() throws Exception {
        // After the sessions are cleared, drawer row 3 (Act_MyTrains for a logged-in user) makes
        // the call that is refused; unlike the two cases above, the downloads must remain.
        host.server.store().sessions.clear();
        host.steps("tap:iv_navbar;row:rv_navigation_drawer=3");
        assertLoggedOut();
        assertNotNull(downloaded());
    }
}
