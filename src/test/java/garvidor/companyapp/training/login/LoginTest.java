/*
 * Logs in through the screens and checks both sides: what the main screen and the stored
 * preferences show, and what the test server's store holds. The tests inherit the Host set-up and
 * the shows and tapAndRead helpers from SessionTestBase, and each starts the host itself. Wrong
 * input is tried at each stage (empty mobile, blocked account, wrong code) and must leave no
 * pending activation and no session on either side.
 */
package garvidor.companyapp.training.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation.Act_Activation;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** Log in: mobile number → activation code → session; a new number registers first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class LoginTest extends SessionTestBase {

    @Test
    public void loginWithTheSmsCodeOpensTheSession() throws Exception {
        host.start().login("09120000001");
        assertTrue(host.top() instanceof Act_Main);
        assertTrue(shows("tv_name_user=نگار محمدی"));
        // The session is checked on both sides: the uuid in preferences, and the server's sessions
        // map tying the stored api token to u-1.
        assertEquals("u-1", session().get_uuid());
        assertEquals("u-1", host.server.store().sessions.get(session().get_api_token()));
    }

    @Test
    public void wrongLoginIsRefusedWithoutSession() throws Exception {
        host.start().steps("tap:cl_profile_main");
        // An empty number gives a short message that tapAndRead catches before it goes, and the
        // server's activation_pending section stays empty.
        assertTrue(shows(tapAndRead("tv_submit"), "شماره موبایل خود را بررسی کنید"));
        assertEquals(0, host.server.store().section("activation_pending").size());
        // 09120000003 is refused with a toast and the login screen stays on top.
        host.steps("type:et_mobile=09120000003;tap:tv_submit");
        assertEquals("حساب کاربری شما مسدود شده است", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof Act_Login);
        host.steps("type:et_mobile=09120000001;tap:tv_submit");
        assertTrue(shows(tapAndRead("tv_submit"), "کد فعال سازی را وارد کنید"));
        // A one-digit code is refused; the activation screen stays, and neither preferences nor
        // the server holds a session.
        host.steps("type:et_code=1;tap:tv_submit");
        assertEquals("کد وارد شده صحیح نیست", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof Act_Activation);
        assertFalse(session().isLoggedIn());
        assertTrue(host.server.store().sessions.isEmpty());
    }

    @Test
    public void newNumberRegistersThenLogsIn() throws Exception {
        // A number unknown to the store leads to the register form, where a two-letter first name
        // is refused.
        host.start().steps("tap:cl_profile_main;type:et_mobile=09121111111;tap:tv_submit;type:et_name=Mi;type:et_family=Jafari");
        assertTrue(shows(tapAndRead("tv_submit"), "نام خود را بررسی کنید"));
        // sms:et_code fills the code field, so the test never types the code itself.
        host.steps("type:et_name=Mina;tap:radio_woman;tap:tv_submit;sms:et_code;tap:tv_submit");
        assertTrue(shows("tv_name_user=Mina Jafari"));
        assertEquals("09121111111", host.server.store().user(session().get_uuid()).get("mobile").getAsString());
        // radio_woman ends up as gender 1 in preferences, while ProfileTest shows radio_man stored
        // as 0.
        assertEquals(1, session().get_gender());
    }
}
