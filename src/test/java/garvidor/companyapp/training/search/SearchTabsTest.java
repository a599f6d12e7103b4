/*
 * Checks that each search tab's rows open the right screen, and that an ended session logs the
 * user out when search opens. The helpers read the Act_Search on top. page(i) collects the texts
 * of pager page i, tab(i) taps a tab and runs one frame so the pager has moved, and extra() reads
 * the product_uuid the opened screen was started with. A fixed screen qualifier keeps the layout,
 * and so the tab rows, the same on each run.
 */
package garvidor.companyapp.training.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Base_Partion.Search.SearchList.Act_Search;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The search screen's files, chapters and shop tabs, and an ended session while searching. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowGooglePlayServicesUtilLight.class)
public class SearchTabsTest {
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

    private Act_Search search() {
        return (Act_Search) host.top();
    }

    /** The visible texts of one page of the search screen. */
    private List<String> page(int i) {
        // Reads the view of page i from the pager adapter, so a tab's content can be checked
        // without scrolling to it.
        return host.texts(search().adapter.getItem(i).getView());
    }

    /** Taps tab i; the pager scrolls to it on the next frame. */
    private void tab(int i) throws Exception {
        host.steps("row:recycler_tab_layout=" + i);
        // Without this frame, the row steps that follow would still act on the page that was shown
        // before.
        host.frame();
    }

    private String extra() {
        // Every screen opened in these tests receives its id in the product_uuid extra, whether it
        // is a course or a shop product.
        return host.top().getIntent().getStringExtra("product_uuid");
    }

    @Test
    public void filesChaptersAndShopTabsOpenTheirPages() throws Exception {
        host.start().steps("tap:ivSearch");
        // Tab 1 is the files tab, and its first row opens the course page of c-1-1 rather than a
        // player.
        tab(1);
        assertTrue(page(1).contains("tv_title=ویدیو 1: نصب و راه اندازی"));
        host.steps("row:rvList=0/click_item");
        assertEquals("Act_Course_Single_New", host.top().getClass().getSimpleName());
        assertEquals("c-1-1", extra());

        host.steps("back");
        // Tab 2, the chapters tab, opens the same course page, c-1-1, from its first row.
        tab(2);
        assertTrue(page(2).contains("tv_title_item_trains_allTrains=نصب و راه اندازی"));
        host.steps("row:rvList=0/click_item");
        assertEquals("Act_Course_Single_New", host.top().getClass().getSimpleName());
        assertEquals("c-1-1", extra());

        host.steps("back");
        // Tab 0, the shop tab, opens a shop product page started with sh-1.
        tab(0);
        assertTrue(page(0).contains("tv_title_item_trains_allTrains=کتاب آموزش پایتون"));
        host.steps("row:rvList=0/click_item");
        assertEquals("Act_ShopProductSingle", host.top().getClass().getSimpleName());
        assertEquals("sh-1", extra());
    }

    @Test
    public void anEndedSessionLogsOutFromTheSearch() throws Exception {
        host.start().login("09120000001");
        // Clearing the server's sessions after login makes the search screen's first request be
        // refused, which sends the app back to Act_Main as a guest.
        host.server.store().sessions.clear();
        host.steps("tap:ivSearch");
        assertEquals("Act_Main", host.top().getClass().getSimpleName());
        assertFalse(new ClsSharedPreference(host.top()).isLoggedIn());
        assertTrue(host.texts().contains("tv_name_user=کاربر مهمان"));
    }
}
