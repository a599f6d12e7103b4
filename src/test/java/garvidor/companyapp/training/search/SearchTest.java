/*
 * Checks the search screen opened from home. It covers the four tabs with courses selected first,
 * search-as-you-type on the visible tab only, paging of the course list, the empty message, the
 * missing shop tab when the shop is off, and retry after a server failure. Tests change the stub
 * server's store before host.start(), so the app loads the changed data. The page, list and tab
 * helpers read pager pages from the Act_Search adapter, and tab(i) runs one frame after tapping so
 * the pager has moved.
 */
package garvidor.companyapp.training.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Search.SearchList.Act_Search;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;
import stubserver.StubServer;

/** Search from the home screen: the tabs, typing, paging, rows, the empty message, retry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowGooglePlayServicesUtilLight.class)
public class SearchTest {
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
        return host.texts(search().adapter.getItem(i).getView());
    }

    private RecyclerView list(int i) {
        // Looks up rvList inside page i's own view, because each page has a list with that id and
        // a lookup from the root could find the wrong one.
        return search().adapter.getItem(i).getView().findViewById(R.id.rvList);
    }

    /** Taps tab i; the pager scrolls to it on the next frame. */
    private void tab(int i) throws Exception {
        host.steps("row:recycler_tab_layout=" + i);
        host.frame();
    }

    private String extra() {
        return host.top().getIntent().getStringExtra("product_uuid");
    }

    @Test
    public void searchOpensOnTrainingsAndTypingSearchesTheVisibleTab() throws Exception {
        host.start().steps("tap:ivSearch");
        // There are four pages, and the starting item is index 3, the last one: the course tab
        // comes after shop, files and chapters.
        assertEquals(4, search().adapter.getCount());
        assertEquals(3, search().viewPager.getCurrentItem());
        assertTrue(host.texts().containsAll(List.of("tv_title=فروشگاه", "tv_title=فایل ها", "tv_title=فصل ها", "tv_title=دوره ها")));
        assertTrue(page(3).contains("tv_title_item_trains_allTrains=زبان انگلیسی گام به گام"));

        // Typing filters the course tab, so the python course appears and the English course no
        // longer does.
        host.steps("type:etSearch=پایتون");
        assertTrue(page(3).contains("tv_title_item_trains_allTrains=مقدمات پایتون"));
        assertFalse(page(3).contains("tv_title_item_trains_allTrains=زبان انگلیسی گام به گام"));
        // the chapters tab next to it is not searched until it is shown
        assertTrue(page(2).contains("tv_title_item_trains_allTrains=اصول رنگ"));

        // The first filtered row opens a course screen started with tr-1.
        host.steps("row:rvList=0/click_item");
        assertEquals("Act_Training_Single_Percent", host.top().getClass().getSimpleName());
        assertEquals("tr-1", extra());
    }

    @Test
    public void trainingsTabPagesAndShowsTheEmptyMessage() throws Exception {
        // twelve trainings: a full first page of ten, then two more
        for (int i = 1; i <= 8; i++) {
            // Eight deep copies of tr-1 with new uuids join the four courses already in the store,
            // making twelve. deepCopy stops the added entries from sharing one JsonObject.
            JsonObject t = host.server.store().product("tr-1").deepCopy();
            t.addProperty("uuid", "tr-extra-" + i);
            host.server.store().list("products").add(t);
        }
        host.start().steps("tap:ivSearch");
        RecyclerView trainings = list(3);
        // Scrolling to position 9, the last row of the first page of ten, makes the list load the
        // next page, which brings the count to 12.
        trainings.scrollToPosition(9);
        host.settle();
        assertEquals(12, trainings.getAdapter().getItemCount());

        host.steps("type:etSearch=zzzz");
        // A term with no match empties the adapter and shows the tvNoitem message.
        assertEquals(0, list(3).getAdapter().getItemCount());
        assertTrue(page(3).contains("tvNoitem=دوره ای یافت نشد"));
    }

    @Test
    public void withTheShopOffThereIsNoShopTab() throws Exception {
        for (JsonObject c : host.server.store().objects("configs"))
            if (c.get("type").getAsInt() == 11) c.addProperty("status", 0);
        // Setting status 0 on every config whose type is 11 takes the shop tab away. This only
        // works because it happens before start.
        host.start().steps("tap:ivSearch;type:etSearch=نصب");
        // With three pages, the course tab moves to index 2 and is still the one shown first.
        assertEquals(3, search().adapter.getCount());
        assertEquals(2, search().viewPager.getCurrentItem());
        assertFalse(host.texts().contains("tv_title=فروشگاه"));
        assertTrue(page(2).contains("tv_title_item_trains_allTrains=مقدمات پایتون"));
        assertFalse(page(2).contains("tv_title_item_trains_allTrains=زبان انگلیسی گام به گام"));

        // the first tab is now the files tab, searched with the typed term when shown
        tab(0);
        assertTrue(page(0).contains("tv_title=ویدیو 1: نصب و راه اندازی"));
        assertFalse(page(0).contains("tv_title=ویدیو 1: اصول رنگ"));
    }

    @Test
    public void retryAfterAFailureSearchesTheTypedTermAgain() throws Exception {
        host.start().steps("tap:ivSearch");
        // The port is kept so that a new stub can listen on the same address the app already uses.
        int port = host.server.port();
        host.server.stop();
        host.steps("type:etSearch=پایتون");
        // The failed request shows the errorserver string as a toast.
        assertEquals(host.top().getString(R.string.errorserver), ShadowToast.getTextOfLatestToast());

        // StubServer.start creates a new server on that port, loaded from the same stubs file, and
        // it replaces the stopped server in host.server.
        host.server = StubServer.start(port, "stubs/data.json");
        // Retry runs the search again with the term still in the field, so the result is the
        // filtered list, not the full one.
        host.steps("tap:tvRetry");
        assertTrue(page(3).contains("tv_title_item_trains_allTrains=مقدمات پایتون"));
        assertFalse(page(3).contains("tv_title_item_trains_allTrains=زبان انگلیسی گام به گام"));
    }
}
