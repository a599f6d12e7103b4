/*
 * Checks that the home screen's buttons, list rows and drawer open the right screens, using Host
 * steps. The opens helper takes a step, asserts the screen on top and steps back to Act_Main, so
 * the checks can be chained. The drawer's opening and closing are checked after frame() has
 * advanced its animation by hand. The list test also covers a tag that needs a login. It then
 * changes config 25 in the store and restarts the host, which changes which training screen a
 * training row opens.
 */
package garvidor.companyapp.training.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.view.GravityCompat;

import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The home screen's handlers, lists and drawer open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class HomeScreenTest {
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

    /**
     * Advances the drawer's slide one step through computeScroll and then runs the main looper's
     * queued work, so the open or closed state can be read.
     */
    private static void frame(AdvanceDrawerLayout drawer) {
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void handlersOpenTheirScreens() throws Exception {
        opens("tap:tv_more_train", "Act_List_All_Train");
        opens("tap:ivSearch", "Act_Search");
        opens("tap:tv_more_teachers", "Act_MoreTeacher");
        opens("tap:cl_forum", "Act_Forum");
        opens("tap:cl_channels", "Act_List_All_Channel");
        opens("tap:tv_more_blog", "Act_List_All_blog");
        opens("tap:tv_more_category", "Act_Category");
        opens("tap:tv_more_shop", "Act_List_All_Shop");
        opens("tap:cl_profile_main", "Act_Login");
        host.steps("tap:rl_reyChat");
        // The chat button starts an outside intent; host.external records them, and the last entry
        // must carry the chat address.
        assertEquals("http://chat.training-host.example/", host.external.get(host.external.size() - 1).getDataString());
        // the drawer slides on drawn frames, which Robolectric leaves to computeScroll
        AdvanceDrawerLayout drawer = ((Act_Main) host.top()).drawer;
        host.steps("tap:iv_navbar");
        frame(drawer);
        // The drawer opens from the END edge, so that edge is the one checked open here and closed
        // after back.
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        host.steps("back");
        frame(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        assertEquals("Act_Main", host.top().getClass().getSimpleName());
    }

    @Test
    public void listsOpenTheirItems() throws Exception {
        opens("row:rv_buttons=0", "Act_List_All_Train");
        opens("row:rv_teachers=0", "Act_Teachers_Single");
        opens("row:rv_Ads=0", "Act_Training_Single_Percent");
        // a tag needs a login: a guest gets the login dialog
        host.steps("row:rv_tags=0/cl_Recruitment_click");
        // On failure, the message shows every visible text, since texts() is passed in as the
        // assertion message.
        assertTrue(host.texts().toString(), host.texts().contains("tv_message_dialog=برای استفاده ابتدا وارد حساب کاربری شوید"));
        host.steps("back");
        host.login("09120000001");
        // Once logged in, the same tag opens its hashtag list.
        opens("row:rv_tags=0/cl_Recruitment_click", "Act_List_hashtag");
        opens("row:rv_tags=2/cl_Recruitment_click", "Act_List_All_Caters");
        // a training opens the screen the percent setting (config 25) names
        host.steps("row:rv_train=0");
        assertEquals("Act_Training_Single_Percent", host.top().getClass().getSimpleName());
        assertEquals("tr-1", host.top().getIntent().getStringExtra("product_uuid"));
        // The configs list is zero-based, so index 24 is config 25; its status is set to 0 in the
        // store, and host.start() runs again so the app reads the new value.
        host.server.store().list("configs").get(24).getAsJsonObject().addProperty("status", 0);
        host.start();
        opens("row:rv_train=0", "Act_Training_Single");
    }
}
