/*
 * Checks that push messages become notifications whose tap opens the screen for their action type.
 * pushAndTap sends one message through the host's push step and taps the resulting notification.
 * It then checks the top screen and, when given an extra name, that the link came through in that
 * extra. The tests cover plain screen actions and actions that need a login. They also cover the
 * training screen chosen by config 12, outside links recorded in host.external, and a notification
 * carrying a fetched picture.
 */
package garvidor.companyapp.training.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** FCM messages become notifications that open their screens (and fetch their picture). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class PushTest {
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

    /** Pushes the message, taps its notification and checks the screen it opened and its extra. */
    private void pushAndTap(String actionType, String link, String screen, String extra) throws Exception {
        host.steps("push:" + actionType + "=" + link + ";notification");
        assertEquals(actionType, screen, host.top().getClass().getSimpleName());
        if (extra != null) assertEquals(actionType, link, host.top().getIntent().getStringExtra(extra));
    }

    @Test
    public void eachPushOpensItsScreen() throws Exception {
        pushAndTap("course", "c-1-1", "Act_Course_Single_New", "product_uuid");
        pushAndTap("shopproduct", "sh-1", "Act_ShopProductSingle", "product_uuid");
        pushAndTap("category", "cat-1", "Act_Category_Single", "product_uuid");
        pushAndTap("discuss", "q-1", "Act_DiscussSingle", "message_uuid");
        pushAndTap("forum", "ft-1", "Act_ForumSingle", "message_uuid");
        // the training screen with progress tabs while config 12 is on (seeded)
        pushAndTap("training", "tr-1", "Act_Training_Single_Percent", "product_uuid");
        pushAndTap("comment", "tr-2", "Act_Training_Single_Percent", "product_uuid");
        // openapp, like an action type the code has no branch for, lands on the home screen.
        pushAndTap("openapp", "", "Act_Main", null);
        pushAndTap("somethingnew", "", "Act_Main", null);
    }

    @Test
    public void userPushesNeedLoginAndPercentSettingChoosesTheTrainingScreen() throws Exception {
        // a guest is sent to the start
        pushAndTap("commentshopproduct", "sh-1", "Act_Main", null);
        pushAndTap("singlechannel", "ch-1", "Act_Main", null);
        host.login("09120000001");
        pushAndTap("commentshopproduct", "sh-1", "Act_CommentProduct", "product_uuid");
        pushAndTap("commentchannelpost", "cp-1", "Act_ChannelComment", "messageTitle_uuid");
        pushAndTap("singlechannel", "ch-1", "Act_ChannelSingle", "uuid");
        pushAndTap("message", "", "Act_Message", null);
        // config 12 off: the plain training screen
        host.server.store().list("configs").get(11).getAsJsonObject().addProperty("status", 0);
        host.start();
        pushAndTap("training", "tr-1", "Act_Training_Single", "product_uuid");
    }

    @Test
    public void pushesToOtherAppsAndThePicture() throws Exception {
        // Four pushes and their taps in one step string; each one that leaves the app adds one
        // entry to host.external, in order.
        host.steps("push:linksite=example.com/news;notification;push:telegram=nimcat_channel;notification;"
                + "push:instagram=nimcat;notification;push:close=;notification");
        assertEquals(4, host.external.size());
        assertEquals("http://example.com/news", host.external.get(0).getDataString());
        // The telegram link is the channel name after a telegram.me address.
        assertEquals("http://telegram.me/nimcat_channel", host.external.get(1).getDataString());
        // Instagram is not installed here: its web page
        assertEquals("http://instagram.com/nimcat", host.external.get(2).getDataString());
        // The close push also adds an entry, with an empty data string, and Act_Main stays on top.
        assertEquals("", host.external.get(3).getDataString());
        assertEquals("Act_Main", host.top().getClass().getSimpleName());

        // host.push posts a course message with an image URL; the stub server serves the image.
        host.push("course", "c-1-1", "http://files.training-host.example/images/push-1.png");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(5);
        assertEquals("push course", shown.extras.getString(Notification.EXTRA_TITLE));
        // A picture extra on the notification shows the image was fetched and attached.
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));
    }
}
