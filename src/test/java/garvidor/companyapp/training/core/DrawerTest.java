/*
 * Checks that each row of the home screen's drawer opens its screen, and that the last row logs
 * out. As a guest, row 3 leads to login. The test then logs in, checks the profile tap, and walks
 * rows 0 to 8 against the expected screens, reopening the drawer before each row. The opens helper
 * returns to Act_Main after each check. Row 9 must log out both locally and on the server.
 */
package garvidor.companyapp.training.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The drawer's rows open their screens (some need a login) and log out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class DrawerTest {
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

    /** Takes the step, checks the screen it opened, and comes back to the home screen. */
    private void opens(String step, String screen) throws Exception {
        host.steps(step);
        assertEquals(step, screen, host.top().getClass().getSimpleName());
        host.steps("back");
        assertEquals(step, "Act_Main", host.top().getClass().getSimpleName());
    }

    @Test
    public void drawerRowsOpenTheirScreensAndLogOut() throws Exception {
        host.steps("tap:iv_navbar");
        // For a guest, row 3 leads to Act_Login.
        opens("row:rv_navigation_drawer=3", "Act_Login");
        host.login("09120000001");
        opens("tap:iv_user", "Act_Profile_with_fragment");
        // Expected screens in drawer order: index i here is the screen for drawer row i.
        String[] screens = {"Act_Setting", "Act_ListDownload", "Act_Offline_Train", "Act_MyTrains", "Act_User_Favorite",
                "Act_FavProduct", "Act_List_Buy_Packet", "Act_Learning_App", "Act_contact"};
        for (int row = 0; row < screens.length; row++) {
            host.steps("tap:iv_navbar");
            opens("row:rv_navigation_drawer=" + row, screens[row]);
        }
        // Row 9, the one after the nine checked rows, logs out.
        host.steps("tap:iv_navbar;row:rv_navigation_drawer=9");
        assertEquals("Act_Main", host.top().getClass().getSimpleName());
        assertFalse(new ClsSharedPreference(host.top()).isLoggedIn());
        // The server's session map must hold no entry for u-1 after the logout.
        assertFalse(host.server.store().sessions.containsValue("u-1"));
    }
}
