/*
 * Opens the profile of u-1, after changing the server's store where a test needs it, and checks
 * its tabs and the edit dialog. The first test records a purchase before start so that the
 * payments tab lists it, and the second turns off each config of type 10 before start so that the
 * questions tab is gone. The third checks that a refused edit leaves the server unchanged, and
 * that an accepted one is written to the server store and to preferences and reloaded on the
 * profile.
 */
package garvidor.companyapp.training.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.ProfileEdit.Dialog_EditProfile;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The profile with its tabs and the edit dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class ProfileTest extends SessionTestBase {

    @Test
    public void profileShowsTheUserPaymentsAndQuestionsOfAllCourses() throws Exception {
        // Recorded before host.start(), so the server already holds the purchase of tr-2 when the
        // profile asks for payments.
        host.server.store().recordPurchase("u-1", "tr-2");
        host.start().login("09120000001").steps("tap:cl_profile_main");
        assertTrue(host.top() instanceof Act_Profile_with_fragment);
        for (String text : new String[] {"نگار محمدی", "09120000001", "پروفایل", "پرداخت های من", "پرسش های من", "طراحی رابط کاربری"})
            assertTrue(text, shows(text));
        // Row 2 of the tab bar is the questions tab, third after the profile and payments tabs
        // listed above.
        host.steps("row:recycler_tab_layout=2");
        // u-1's own questions (q-2, q-4), none of u-2's (q-5 of another course)
        assertTrue(shows("فایل تمرین جلسه اول کجاست؟"));
        assertFalse(shows("تفاوت لیست و تاپل چیست؟"));
    }

    @Test
    public void profileHasNoQuestionsTabWhenDiscussionIsOff() throws Exception {
        // Sets status 0 on each config of type 10 before the app starts and reads the configs;
        // with it off, the profile builds no questions tab.
        for (JsonElement config : host.server.store().list("configs"))
            if (config.getAsJsonObject().get("type").getAsInt() == 10) config.getAsJsonObject().addProperty("status", 0);
        host.start().login("09120000001").steps("tap:cl_profile_main");
        assertTrue(shows("tv_title=پرداخت های من"));
        assertFalse(shows("tv_title=پرسش های من"));
    }

    @Test
    public void editProfileSavesOnServerAndPreferencesAndReloads() throws Exception {
        host.start().login("09120000001").steps("tap:cl_profile_main;tap:tv_edit;type:et_name=Al");
        assertTrue(shows(tapAndRead("tv_submit"), "نام خود را بررسی کنید"));
        assertTrue(host.top() instanceof Dialog_EditProfile);
        // The refused short name leaves the server's first_name as it was.
        assertEquals("نگار", host.server.store().user("u-1").get("first_name").getAsString());
        host.steps("type:et_name=Ali;type:et_family=Rezaei;tap:radio_man;tap:tv_submit");
        assertEquals("تغییرات با موفقیت ثبت گردید", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof Act_Profile_with_fragment);
        assertTrue(shows("tv_name=Ali Rezaei"));
        assertEquals("Rezaei", host.server.store().user("u-1").get("last_name").getAsString());
        // radio_man is stored as gender 0 on the server and in preferences alike.
        assertEquals(0, host.server.store().user("u-1").get("gender").getAsInt());
        assertEquals("Ali", session().get_first_name());
        assertEquals(0, session().get_gender());
    }
}
