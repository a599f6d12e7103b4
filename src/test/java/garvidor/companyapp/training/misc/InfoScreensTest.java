/*
 * Drives the app from the home screen through the navigation drawer to two info screens and checks
 * what they show. Each test gets a fresh Host in setUp with print turned off and stops it in
 * tearDown, so no state carries from one test to the next. Each test starts the host, runs a step
 * script, and then reads the top activity and its collected view texts.
 */
package garvidor.companyapp.training.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** About us and the tutorials, both from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class InfoScreensTest {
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
    public void aboutUs() throws Exception {
        host.start().steps("tap:iv_navbar;row:rv_navigation_drawer=8");
        // The screen is identified only by its simple class name, so renaming the activity class
        // breaks this check even if the screen still works.
        assertEquals("Act_contact", host.top().getClass().getSimpleName());
        String page = host.texts().toString();
        // Passing the whole text dump as the message makes a failure print every id=text pair on
        // the screen. Each check needs both substrings on the same page.
        assertTrue(page, page.contains("tv_about_title=آموزشگاه نیم کت") && page.contains("هدف ما آموزش ساده و در دسترس برای همه است."));
        assertTrue(page, page.contains("tv_phone=تلفن: 021-00000000") && page.contains("tv_email=ایمیل: info@training-host.example"));
    }

    @Test
    public void tutorialPlaysInTheVideoPlayer() throws Exception {
        host.start().steps("tap:iv_navbar;row:rv_navigation_drawer=7");
        assertEquals("Act_Learning_App", host.top().getClass().getSimpleName());
        String list = host.texts().toString();
        assertTrue(list, list.contains("tvtitle=خرید دوره") && list.contains("tvtitle=دانلود و پخش آفلاین"));

        // The step targets the ivPlay child inside row 1 of rvList rather than the row itself, so
        // it presses the play button of the second tutorial.
        host.steps("row:rvList=1/ivPlay");
        assertEquals("Act_VideoPlayer", host.top().getClass().getSimpleName());
        // The player gets the media address in the file_name extra and the number 1 as its type.
        // The default 0 given to getIntExtra means a missing extra fails the check instead of
        // passing by accident.
        assertEquals("http://files.training-host.example/online/la-2.mp4", host.top().getIntent().getStringExtra("file_name"));
        assertEquals(1, host.top().getIntent().getIntExtra("type", 0));
    }
}
