/*
 * Checks the user's message list opened as a push would open it, and the forced logout when the
 * server no longer knows the session. The first test opens Act_Message through push() from
 * CommunityBase and counts the list rows. It opens the first message and checks that the server
 * now stores it as status 1. The second test clears the server's sessions, so the app's next call
 * fails. The test then expects the guest home screen and a logged-out preference, once from a
 * screen tap and once from the message push.
 */
package garvidor.companyapp.training.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;
import stubserver.Store;

/** The user's messages (push "message") and the forced logout when the session is gone (401). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowGooglePlayServicesUtilLight.class)
public class MessageTest extends CommunityBase {

    @Test
    public void messages_fromPush_onlyTheUsers() throws Exception {
        host.login("09120000001");
        push(new Intent(RuntimeEnvironment.getApplication(), Act_Message.class));
        assertEquals("Act_Message", screen());
        // Two rows: only the logged-in user's messages are listed.
        assertEquals(2, ((RecyclerView) host.find(host.root(), "rvList")).getAdapter().getItemCount());
        assertTrue(texts().contains("پاسخ پرسش شما"));
        host.steps("row:rvList=0");
        assertEquals("Act_Message_Single", screen());
        assertEquals(1, Store.i(item("messages", "m-2"), "status"));
    }

    @Test
    public void expiredSession_401_logsOut() throws Exception {
        host.login("09120000001");
        // With every session removed the stored token is no longer accepted, so the forum's call
        // is the one that must log the user out.
        host.server.store().sessions.clear();
        host.steps("tap:cl_forum");
        assertEquals("Act_Main", screen());
        assertFalse(new ClsSharedPreference(host.top()).isLoggedIn());
        assertTrue(texts().contains("tv_profile_main=ورود / ثبت نام"));
        // A second user is logged in to check the same logout through the message push path.
        host.login("09120000002");
        host.server.store().sessions.clear();
        push(new Intent(RuntimeEnvironment.getApplication(), Act_Message.class));
        assertEquals("Act_Main", screen());
        assertFalse(new ClsSharedPreference(host.top()).isLoggedIn());
    }
}
