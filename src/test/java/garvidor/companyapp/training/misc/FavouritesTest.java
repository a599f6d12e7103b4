/*
 * Checks the favourites screen: bookmarks come from the server, and returning to it after another
 * screen changed one shows the change. One file bookmark is put straight into the store, and a
 * training is bookmarked on its page. Then, from the training page, a class is bookmarked and the
 * training's own bookmark is taken away. A guest is sent to login, and a rejected session logs out
 * to the main screen as a guest.
 */
package garvidor.companyapp.training.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class FavouritesTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.print = false;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void bookmarksFromTheServerReloadWhenAnotherScreenChangesThem() throws Exception {
        host.start().login("09120000001");
        // a file bookmarked earlier (its star shows only on a downloaded file's row)
        host.server.store().favourites("u-1").add("c-1-1-f1");
        // a training bookmarked on its page
        host.steps("tap:tv_more_train;row:recycler_Train_Product=0;tap:iv_fav;back;back");
        // Row 4 of the drawer opens the favourites screen.
        host.steps("tap:iv_navbar;row:rv_navigation_drawer=4");
        assertEquals("Act_User_Favorite", host.top().getClass().getSimpleName());
        String tabs = host.texts().toString();
        assertTrue(tabs, tabs.contains("tv_title=مقدمات پایتون, tv_price=رایگان"));
        assertTrue(tabs, tabs.contains("tvNoitem=کلاسی نشان نشده است") && tabs.contains("tv_title=ویدیو 1: نصب و راه اندازی"));

        // the row opens the training; there one of its classes gets bookmarked
        host.steps("row:rvList=0");
        assertEquals("tr-1", host.top().getIntent().getStringExtra("product_uuid"));
        // rvList#1 picks among the lists with the id rvList on the training page; its first class
        // is bookmarked and then left.
        host.steps("row:rvList#1=0/ll_click;tap:iv_fav;back");
        // and the training's own bookmark is taken away
        host.steps("tap:iv_fav;back");
        assertEquals("Act_User_Favorite", host.top().getClass().getSimpleName());
        tabs = host.texts().toString();
        // With the training unbookmarked its tab shows the empty text, while the class bookmarked
        // meanwhile is listed.
        assertTrue(tabs, tabs.contains("tvNoitem=دوره ای نشان نشده است"));
        assertTrue(tabs, tabs.contains("tv_title=نصب و راه اندازی"));

        // a class row and a file row open the class page
        host.steps("row:rvList#1=0");
        assertEquals("Act_Course_Single_New", host.top().getClass().getSimpleName());
        assertEquals("c-1-1", host.top().getIntent().getStringExtra("product_uuid"));
        // The file row opens the page of its class c-1-1, not the file.
        host.steps("back;row:rvList#2=0");
        assertEquals("c-1-1", host.top().getIntent().getStringExtra("product_uuid"));
    }

    @Test
    public void guestGoesToLoginAndARejectedSessionLogsOut() throws Exception {
        host.start().steps("tap:iv_navbar;row:rv_navigation_drawer=4");
        assertEquals("Act_Login", host.top().getClass().getSimpleName());
        host.steps("type:et_mobile=09120000001;tap:tv_submit;sms:et_code;tap:tv_submit");

        // With the sessions cleared, the favourites call is rejected, and the app logs out to
        // Act_Main as a guest instead of showing the list.
        host.server.store().sessions.clear();
        host.steps("tap:iv_navbar;row:rv_navigation_drawer=4");
        assertEquals("Act_Main", host.top().getClass().getSimpleName());
        assertTrue(host.texts().contains("tv_name_user=کاربر مهمان"));
        assertFalse(new ClsSharedPreference(host.top()).isLoggedIn());
    }
}
