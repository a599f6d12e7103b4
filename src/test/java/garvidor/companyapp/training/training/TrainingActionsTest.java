/*
 * Robolectric tests that drive the app with Host step scripts against the stub server, judging
 * each step by the latest toast, the server store and the intents kept in host.external. One test
 * toggles a training's bookmark, first as a guest and then logged in, and follows its share
 * chooser; the other posts a text conversation on a training's comments tab after an empty send is
 * refused.
 */
package garvidor.companyapp.training.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.shadows.ShadowToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** Bookmark and share a training; its comments and a text conversation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class TrainingActionsTest extends TrainingTestBase {

    @Test
    public void bookmarkAndShare() throws Exception {
        // a guest is asked to log in first
        host.start().steps("tap:tv_more_train;row:recycler_Train_Product=0;tap:iv_fav");
        assertTrue(host.texts().toString().contains("برای استفاده ابتدا وارد حساب کاربری شوید"));
        // The three backs unwind what the guest steps opened before logging in; that number logs
        // in as u-1, the user whose favourites the store is checked for.
        host.steps("back;back;back").login("09120000001").steps("tap:tv_more_train;row:recycler_Train_Product=0;tap:iv_fav");
        assertEquals("به لیست علاقه مندی ها اضافه شد", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.store().favourites("u-1").contains("tr-1"));
        host.steps("tap:iv_fav");
        assertEquals("از لیست علاقه مندی ها حذف شد", ShadowToast.getTextOfLatestToast());
        assertFalse(host.server.store().favourites("u-1").contains("tr-1"));

        host.steps("tap:ivShare");
        // The last intent sent outside the app is the chooser; the ACTION_SEND it wraps carries
        // the product link of tr-1.
        Intent chooser = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://training-host.example/product/tr-1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commentsTabListsAndTakesATextConversation() throws Exception {
        host.start().login("09120000001").steps("tap:tv_more_train;row:recycler_categories=1/tv_title;row:recycler_Train_Product=0;tap:tv_comment");
        String texts = host.texts().toString();
        assertTrue(texts, texts.contains("رضا حسینی") && texts.contains("مثال های این دوره خیلی کاربردی است."));

        host.steps("tap:tv_add_conversation;tap:tv_text;tap:tv_send");
        assertEquals("Act_UploadMessage", top());
        // The empty send is refused on the same screen, with a toast saying the text must not be
        // empty.
        assertEquals("متن گفتگو نباید خالی باشد", ShadowToast.getTextOfLatestToast());
        host.steps("type:edt_description=فصل رنگ را بیشتر توضیح دهید;tap:tv_send");
        assertEquals("گفتگوی شما ثبت شد", ShadowToast.getTextOfLatestToast());
        assertEquals("Act_Training_Single_Percent", top());
        // the comments come back with the new one first
        texts = host.texts().toString();
        assertTrue(texts, texts.contains("نگار محمدی"));
        assertTrue(texts, texts.indexOf("فصل رنگ را بیشتر توضیح دهید") < texts.indexOf("مثال های این دوره"));
    }
}
