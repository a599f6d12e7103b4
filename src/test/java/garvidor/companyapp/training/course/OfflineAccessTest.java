package garvidor.companyapp.training.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** Who may open the offline library, and whose files it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class OfflineAccessTest {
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

    /** Without network Splash opens the library only for a user logged in, the drawer asks a guest to log in, and a user sees only their own files. */
    @Test
    public void libraryIsTheLoggedInUsersOwn() throws Exception {
        host.steps("tap:iv_navbar;row:rv_navigation_drawer=2");
        assertTrue(host.top() instanceof Act_Login);
        host.steps("net:off;restart");
        assertEquals("اتصال اینترنت را بررسی کنید", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().isEmpty());

        host.steps("net:on;restart");
        host.login("09120000001");
        host.steps("row:rv_train=0;row:rvList=0/ll_click;row:rvList=0/tv_download;wait:1;back;back;back;tap:iv_navbar;row:rv_navigation_drawer=9");
        host.login("09120000002");
        host.steps("net:off;restart");
        assertTrue(host.top() instanceof Act_Offline_Train);
        assertTrue(host.texts().contains("tvNoitem=فایل دانلود شده ای یافت نشد"));
    }
}
