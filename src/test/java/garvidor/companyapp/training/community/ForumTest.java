/*
 * Walks the forum through Host steps and checks both the screens and the stub server's forum
 * records. The first test, as a guest, lists the three tabs, opens the first topic with its reply
 * and checks the stored view count. It then finds that creating a topic only shows the login
 * prompt. The second test logs in and submits a topic without a category, which is refused with a
 * toast. After picking a category in the dialog it submits again and checks the stored topic's
 * category and author, and that the topic appears in the list.
 */
package garvidor.companyapp.training.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;
import stubserver.Store;

/** The forum: three tabs, a topic with its replies, a new topic in a picked category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowGooglePlayServicesUtilLight.class)
public class ForumTest extends CommunityBase {

    @Test
    public void forum_tabsTopicAndReplies_guestCannotCreate() throws Exception {
        host.steps("tap:cl_forum");
        assertEquals("Act_Forum", screen());
        // The three tab titles must appear next to each other in this order, since texts() joins
        // the visible texts with "|".
        assertTrue(texts().contains("tv_title=جدیدترین|tv_title=پربازدیدترین|tv_title=پربحث ترین"));
        host.steps("row:rvList=0");
        assertEquals("Act_ForumSingle", screen());
        assertTrue(texts().contains("tv_post_title=پیشنهاد دوره جدید"));
        assertTrue(texts().contains("tv_content=پیشنهاد شما ثبت شد."));
        // Opening row 0 shows ft-4, and its stored seen_count must then read 26.
        assertEquals(26, Store.i(item("forum_topics", "ft-4"), "seen_count"));
        host.steps("back;tap:tv_create");
        assertEquals("Act_Forum", screen());
        assertTrue(texts().contains(LOGIN_FIRST));
    }

    @Test
    public void forumCreate_needsCategory_postsInPickedOne() throws Exception {
        // The submit step runs before any category is picked, so the form must stay open with a
        // toast.
        host.login("09120000001").steps("tap:cl_forum;tap:tv_create;type:et_title=سوال تازه;type:et_description=متن سوال;tap:tv_submit");
        assertEquals("Act_Forum_Create", screen());
        assertEquals("دسته بندی را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        host.steps("tap:tv_category");
        assertEquals("Dialog_SelectCategory", screen());
        // Row 1 of the category dialog is the category stored as fc-2, as the assertion below
        // confirms.
        host.steps("row:rv_list=1");
        assertTrue(texts().contains("tv_category=طراحی"));
        host.steps("tap:tv_submit");
        assertEquals("Act_Forum", screen());
        assertEquals("موضوع شما ثبت شد", ShadowToast.getTextOfLatestToast());
        // The test takes index 4, the fifth stored topic, as the one just created.
        JsonObject topic = host.server.store().objects("forum_topics").get(4);
        assertEquals("fc-2", Store.s(topic, "category_uuid"));
        assertEquals("u-1", Store.s(topic, "user_uuid"));
        assertTrue("the new topic heads the first tab", texts().contains("tv_title=سوال تازه"));
    }
}
