/*
 * Checks the teachers list and a single teacher's page, and checks that a session the server no
 * longer holds sends the user back to the home screen as a guest. The first test walks through the
 * list, a teacher page, the expand toggle, an outside social link and one of the teacher's
 * courses, in that order. Each step acts on whatever activity the previous step left on top. The
 * second test logs in and then clears the stub server's sessions, so the token it holds is
 * refused.
 */
package garvidor.companyapp.training.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class TeachersTest {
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
    public void allTeachersThenOneTeachersPage() throws Exception {
        host.start().steps("tap:tv_more_teachers");
        assertEquals("Act_MoreTeacher", host.top().getClass().getSimpleName());
        String list = host.texts().toString();
        assertTrue(list, list.contains("tv_name=سارا احمدی") && list.contains("tv_name=علی رضایی"));
        // The adapter holds three teachers, although only two names are checked in the texts.
        assertEquals(3, ((RecyclerView) host.find(host.root(), "rvList")).getAdapter().getItemCount());

        host.steps("row:rvList=0");
        assertEquals("Act_Teachers_Single", host.top().getClass().getSimpleName());
        String page = host.texts().toString();
        assertTrue(page, page.contains("tv_name=سارا احمدی") && page.contains("tv_count_course=2 دوره آموزشی"));
        assertTrue(page, page.contains("=مقدمات پایتون") && page.contains("=جاوا پیشرفته"));
        assertTrue(page, page.contains("tvexpandview=بیشتر"));
        // The expand control's label reads as the "more" text until llbutton_toggle is tapped, and
        // then switches to the "close" text.
        host.steps("tap:llbutton_toggle");
        assertTrue(host.texts().contains("tvexpandview=بستن"));

        // a social link opens outside the app
        host.steps("tap:iv_telegram");
        // The host records every intent that leaves the app, and the last one recorded is the one
        // the social icon just fired. Reading size() - 1 ignores any earlier intents.
        Intent link = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://t.me/sara_ahmadi_teach", link.getDataString());
        // The teacher page is still on top, which shows the link opened nothing inside the app.
        assertEquals("Act_Teachers_Single", host.top().getClass().getSimpleName());

        // one of the teacher's courses opens its training page
        host.steps("row:rv_list=1");
        // startsWith accepts any activity whose simple name begins with Act_Training_Single, not
        // one exact class.
        assertTrue(host.top().getClass().getSimpleName().startsWith("Act_Training_Single"));
        assertEquals("tr-4", host.top().getIntent().getStringExtra("product_uuid"));
    }

    @Test
    public void rejectedSessionOnTeachersPageLogsOut() throws Exception {
        host.start().login("09120000001");
        // Clearing the stored sessions invalidates the token obtained by login without touching
        // the app's side, so the request made when the teacher row opens is refused.
        host.server.store().sessions.clear();
        host.steps("row:rv_teachers=0");
        // back through Splash to the home screen, as a guest
        assertEquals("Act_Main", host.top().getClass().getSimpleName());
        assertTrue(host.texts().contains("tv_name_user=کاربر مهمان"));
        // The login flag is read through a new preference wrapper on the top activity. This shows
        // that the logout also cleared the stored state, not just the visible user name.
        assertFalse(new ClsSharedPreference(host.top()).isLoggedIn());
    }
}
