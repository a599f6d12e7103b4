package garvidor.companyapp.training.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Act_Discuss;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The course page's own actions: bookmarks, the discussion, and a session the server no longer accepts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class CourseActionsTest {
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

    /** Bookmark the class and a downloaded file (and take the bookmark off), and open the class discussion. */
    @Test
    public void bookmarkCourseAndFileAndOpenDiscussion() throws Exception {
        host.login("09120000001");
        host.steps("row:rv_train=0;row:rvList=0/ll_click;tap:iv_fav");
        assertEquals("به لیست علاقه مندی ها اضافه شد", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.store().favourites("u-1").contains("c-1-1"));

        host.steps("tap:tv_Discuss");
        assertTrue(host.top() instanceof Act_Discuss);

        host.steps("back;row:rvList=0/tv_download;wait:1;back;row:rvList=0/iv_fav");
        assertEquals("به لیست علاقه مندی ها اضافه شد", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.store().favourites("u-1").contains("c-1-1-f1"));
        host.steps("tap:iv_fav");
        assertEquals("از لیست علاقه مندی ها حذف شد", ShadowToast.getTextOfLatestToast());
        assertFalse(host.server.store().favourites("u-1").contains("c-1-1"));
    }

    /** A session the server no longer knows: the course page logs the user out and starts the app again as a guest. */
    @Test
    public void expiredSessionLogsOut() throws Exception {
        host.login("09120000001");
        host.steps("row:rv_train=0");
        host.server.store().sessions.clear();
        host.steps("row:rvList=0/ll_click");
        assertTrue(host.top() instanceof Act_Main);
        assertTrue(host.texts().contains("tv_name_user=کاربر مهمان"));
        assertFalse(new ClsSharedPreference(RuntimeEnvironment.getApplication()).isLoggedIn());
    }
}
