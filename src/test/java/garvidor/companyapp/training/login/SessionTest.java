/*
 * Checks that a session ends on logout from the profile or from the drawer, and when the server
 * rejects it. A cleared sessions map gives the profile or the edit dialog a 401, and a cleared
 * devices list makes the next start get a 409. Each case ends in SessionTestBase.assertLoggedOut.
 * The last test checks that a new push token reaches the server only once a user is logged in.
 */
package garvidor.companyapp.training.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.PushNotification.MyFirebaseMessagingService;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The session's end (asked for or forced) and the push token of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class SessionTest extends SessionTestBase {

    @Test
    public void logoutFromProfileAndFromDrawerEndsTheSession() throws Exception {
        host.start().login("09120000001").steps("tap:cl_profile_main;tap:tv_logout;tap:tv_ok_dialog");
        assertLoggedOut();
        // Logout removes the session on the server too, not only in preferences.
        assertTrue(host.server.store().sessions.isEmpty());
        // Logged in again as another user, row 9 of the drawer ends that session as well.
        host.login("09120000002").steps("row:rv_navigation_drawer=9");
        assertLoggedOut();
        assertTrue(host.server.store().sessions.isEmpty());
    }

    @Test
    public void anEndedSessionForcesLogout() throws Exception {
        // 401 on the profile's call
        host.start().login("09120000001");
        // Cleared after login, so the app keeps a token the server no longer knows, and the
        // profile's next call is rejected.
        host.server.store().sessions.clear();
        host.steps("tap:cl_profile_main");
        assertLoggedOut();
        // 401 on the edit (Dialog_EditProfile.SetLogOut)
        host.login("09120000001").steps("tap:cl_profile_main;tap:tv_edit");
        host.server.store().sessions.clear();
        host.steps("type:et_name=Ali;tap:tv_submit");
        assertLoggedOut();
        // 409 at start: this device was removed from the user's devices
        host.login("09120000001");
        host.server.store().devices.clear();
        // A second start, with the session still stored, is where the app meets the 409.
        host.start();
        assertLoggedOut();
    }

    @Test
    public void newPushTokenIsSentForTheLoggedInUser() throws Exception {
        host.start();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("t0");
        // A token arriving while a guest is on is not sent, so pushTokens stays empty.
        host.settle();
        assertTrue(host.server.store().pushTokens.isEmpty());
        host.login("09120000001");
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("t1");
        // The token is sent in the background, so settle is repeated up to 20 times until it
        // arrives, and the assertion reports it if it never does.
        for (int i = 0; i < 20 && host.server.store().pushTokens.isEmpty(); i++) host.settle();
        assertEquals("t1", host.server.store().pushTokens.get("u-1"));
    }
}
