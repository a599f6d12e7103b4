/*
 * Checks the hashtag results screen, reached from a tag chip on the main screen or from the list
 * of all hashtags, and checks that a guest meets a login dialog first. setUp only builds the Host,
 * and each test starts it itself. The helpers read through Act_List_hashtag's adapter and
 * viewPager: page reads the texts of one tab's fragment, shown or not, and tab taps a tab and runs
 * one frame so the pager moves. The config fixes a 360 by 640 dp screen.
 */
package garvidor.companyapp.training.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag.Act_List_hashtag;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** Hashtag results from a tag chip, all hashtags from the "more" chip, and the login they need. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowGooglePlayServicesUtilLight.class)
public class HashtagTest {
    private Host host;

    /**
     * Unlike the course tests, setUp does not start the host, so each test can chain its first
     * steps onto host.start().
     */
    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.print = false;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private Act_List_hashtag screen() {
        return (Act_List_hashtag) host.top();
    }

    /** The visible texts of one tab of the hashtag screen. */
    private List<String> page(int i) {
        // Takes the fragment's view from the adapter at position i, so a tab can be read without
        // being the one shown.
        return host.texts(screen().adapter.getItem(i).getView());
    }

    /** Taps tab i; the pager scrolls to it on the next frame. */
    private void tab(int i) throws Exception {
        host.steps("row:recycler_tab_layout=" + i);
        host.frame();
    }

    @Test
    public void tagChipNeedsLoginAndTheTagReachesEveryTab() throws Exception {
        host.start().steps("row:rv_tags=0/cl_Recruitment_click");
        // A guest stays on Act_Main: the chip opens the login dialog instead of the results.
        assertEquals("Act_Main", host.top().getClass().getSimpleName());
        assertTrue(host.texts().contains("tv_message_dialog=برای استفاده ابتدا وارد حساب کاربری شوید"));

        // back closes the dialog; once logged in, the same chip opens the results with the tag
        // passed as caret.
        host.steps("back").login("09120000001").steps("row:rv_tags=0/cl_Recruitment_click");
        assertEquals("پایتون", screen().getIntent().getStringExtra("caret"));
        assertTrue(host.texts().contains("tv_caret= # پایتون"));
        // The screen opens on tab 3, whose list must hold a file with the tag and not a title from
        // another course, so that list is filtered by the tag.
        assertEquals(3, screen().viewPager.getCurrentItem());
        assertTrue(page(3).contains("tv_title=ویدیو 1: نصب و راه اندازی"));
        assertFalse(page(3).contains("tv_title=ویدیو 1: اصول رنگ"));

        tab(0);
        // Compared as a whole list, so exactly one training, with its title, parent and price,
        // carries the tag.
        assertEquals(List.of("tv_title=مقدمات پایتون", "tv_parent=برنامه نویسی", "tv_price=رایگان"), page(0));
        tab(1);
        assertTrue(page(1).contains("tv_title=حلقه for در یک دقیقه"));
        host.steps("row:rvList=0");
        assertEquals("Act_Single_post_Hashtag", host.top().getClass().getSimpleName());
        // The post's id cp-7 reaches the single post screen as message_uuid.
        assertEquals("cp-7", host.top().getIntent().getStringExtra("message_uuid"));
        assertTrue(host.texts().contains("tv_post_title=حلقه for در یک دقیقه"));

        host.steps("back");
        tab(2);
        assertTrue(page(2).contains("tv_title=بهترین منبع برای یادگیری پایتون"));
    }

    @Test
    public void allHashtagsOpenTheirResults() throws Exception {
        host.start().login("09120000001").steps("row:rv_tags=2/cl_Recruitment_click");
        assertEquals("Act_List_All_Caters", host.top().getClass().getSimpleName());
        assertEquals(List.of("tv_title=همه هشتگ ها", "iv_back=بازگشت", "tv_name=#پایتون", "tv_name=#برنامه_نویسی", "tv_name=#طراحی",
                "tv_name=#رابط_کاربری", "tv_name=#زبان", "tv_name=#مکالمه", "tv_name=#جاوا"), host.texts());

        // Row 6 is the seventh of the nine chips listed above, the last hashtag; it opens the same
        // results screen for that tag.
        host.steps("row:rvList=6/cl_Recruitment_click");
        assertTrue(host.texts().contains("tv_caret= # جاوا"));
        // twelve files carry the tag: a first page of ten, the rest when scrolled to the end
        RecyclerView files = screen().adapter.getItem(3).getView().findViewById(R.id.rvList);
        // Scrolling to position 9, the last of the first ten, makes the list load the next page,
        // after which the adapter holds all 12.
        files.scrollToPosition(9);
        host.settle();
        assertEquals(12, files.getAdapter().getItemCount());

        tab(1);
        // No post carries this tag, so tab 1 shows its empty text.
        assertTrue(page(1).contains("tvNoitem=پستی یافت نشد"));
    }
}
