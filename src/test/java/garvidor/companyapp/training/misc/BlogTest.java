/*
 * Checks the blog list and a single post: the HTML the post loads into its WebView, the assets
 * that HTML refers to, and the JavaScript bridge that opens the picture viewer or the video
 * player. The bookmark test sends a guest to login first, then toggles the post's bookmark against
 * the server's favourites. Screens are matched by simple class name, and each test starts the host
 * itself.
 */
package garvidor.companyapp.training.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.ProviderWebView;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class BlogTest {
    /**
     * Base of the media URLs in the post; the assertions build from it the exact URLs the page and
     * the viewers must carry.
     */
    private static final String FILES = "http://files.training-host.example/";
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
    public void postBodyWithPicturesAndVideosOpeningTheirViewers() throws Exception {
        host.start().steps("tap:tv_more_blog");
        assertEquals("Act_List_All_blog", host.top().getClass().getSimpleName());
        String list = host.texts().toString();
        assertTrue(list, list.contains("tv_title=چگونه یادگیری برنامه نویسی را شروع کنیم")
                && list.contains("tv_title=اصول رنگ در طراحی رابط کاربری") && list.contains("tv_title=ده عبارت پرکاربرد انگلیسی"));

        host.steps("row:rvList=0");
        assertEquals("Act_BlogSingle", host.top().getClass().getSimpleName());
        assertTrue(host.texts().contains("tv_title_blog=چگونه یادگیری برنامه نویسی را شروع کنیم"));
        WebView webView = (WebView) host.find(host.root(), "webView");
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", page.baseUrl);
        assertTrue(page.data, page.data.contains("از کجا شروع کنیم؟") && page.data.contains("href=\"style.css\""));
        assertTrue(page.data, page.data.contains("onClickAndroidImage('" + FILES + "images/b-1-pic.png')"));
        // A video becomes a play image calling onClickAndroidVideo instead of a video tag.
        assertTrue(page.data, page.data.contains("onClickAndroidVideo('" + FILES + "online/b-1-clip.mp4')")
                && page.data.contains("src=\"play.svg\"") && !page.data.contains("<video"));
        host.top().getAssets().open("style.css").close();
        host.top().getAssets().open("play.svg").close();

        // the page's script calls the bridge: a picture opens the picture viewer, a video the player
        ProviderWebView.WebAppInterface bridge = (ProviderWebView.WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");
        assertNotNull(bridge);
        bridge.onClickImage(FILES + "images/b-1-pic.png");
        host.settle();
        assertEquals("Act_ShowPic_adpter", host.top().getClass().getSimpleName());
        // The picture viewer gets a list of URLs under img_url, with the tapped picture first.
        assertEquals(FILES + "images/b-1-pic.png", host.top().getIntent().getStringArrayListExtra("img_url").get(0));
        host.steps("back");
        // After back the post is on top again, and the same bridge opens the player with the
        // video's full URL.
        bridge.onClickVideo(FILES + "online/b-1-clip.mp4");
        host.settle();
        assertEquals("Act_VideoPlayer", host.top().getClass().getSimpleName());
        assertEquals(FILES + "online/b-1-clip.mp4", host.top().getIntent().getStringExtra("file_name"));
    }

    @Test
    public void bookmarkNeedsLoginThenTogglesOnTheServer() throws Exception {
        host.start().steps("tap:tv_more_blog;row:rvList=0;tap:iv_fav");
        assertTrue(host.texts().contains("tv_message_dialog=برای استفاده ابتدا وارد حساب کاربری شوید"));
        host.steps("tap:tv_ok_dialog");
        assertEquals("Act_Login", host.top().getClass().getSimpleName());
        // After login the app returns to the post instead of the main screen, so the bookmark can
        // be tapped again.
        host.steps("type:et_mobile=09120000001;tap:tv_submit;sms:et_code;tap:tv_submit");
        assertEquals("Act_BlogSingle", host.top().getClass().getSimpleName());

        host.steps("tap:iv_fav");
        assertEquals("به لیست علاقه مندی ها اضافه شد", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.store().favourites("u-1").contains("b-1"));
        // opened again, the post shows the server's bookmark
        host.steps("back;row:rvList=0");
        // Opened again, the post takes isFav 1 from the server's answer.
        assertEquals(1, ((Act_BlogSingle) host.top()).isFav);
        host.steps("tap:iv_fav");
        // A second tap removes the bookmark, and the server's favourites drop b-1.
        assertEquals("از لیست علاقه مندی ها حذف شد", ShadowToast.getTextOfLatestToast());
        assertFalse(host.server.store().favourites("u-1").contains("b-1"));
    }
}
