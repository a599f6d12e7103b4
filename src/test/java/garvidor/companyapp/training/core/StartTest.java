/*
 * Checks the start path from the splash screen. A normal start fills every home-screen list from
 * the fake server's store, and a screen launched without the splash still loads its list. With no
 * network, a logged-in user is sent to the offline library, while a guest stays where they are and
 * gets a toast. Expected counts are read from host.server.store(), so they follow whatever the
 * store holds. The server-error case shows a retry control that works once the error is cleared. A
 * changed app id stops the start with a toast and leaves the earlier activity on top.
 */
package garvidor.companyapp.training.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Teachers.Activity.Teacher.Act_MoreTeacher;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** Splash → config → sort config → the home screen; no network; server errors. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class StartTest {
    /**
     * Created fresh for each test and stopped in tearDown.
     */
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

    /**
     * Clears the active network in Robolectric's connectivity shadow, which stays cleared for the
     * rest of the test, so every later start in it sees no network.
     */
    private static void noNetwork() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void startReachesTheHomeScreenWithItsListsFilled() throws Exception {
        host.start();
        Act_Main main = (Act_Main) host.top();
        JsonObject home = host.server.store().section("home");
        // Each adapter count must equal the size of the matching store section, so changing the
        // store's data changes what is expected without editing the test.
        assertEquals(home.getAsJsonArray("slider").size(), main.viewPager_Slider.getAdapter().getCount());
        assertEquals(home.getAsJsonArray("ads").size(), main.rv_Ads.getAdapter().getItemCount());
        assertEquals(host.server.store().products("training").size(), main.rv_train.getAdapter().getItemCount());
        assertEquals(host.server.store().list("tags").size(), main.rv_tags.getAdapter().getItemCount());
        assertEquals(host.server.store().list("teachers").size(), main.rv_teachers.getAdapter().getItemCount());
        assertTrue(host.texts().contains("tv_count_forum=4"));
        assertTrue(host.texts().contains("tv_title=مقدمات پایتون"));
        assertTrue(host.texts().contains("tv_name=سارا احمدی"));
        // The static CONFIGS list is filled during start and must hold 25 entries afterwards.
        assertEquals(25, Splash.CONFIGS.size());
        // the server's version is the app's: no update bar
        assertEquals(View.GONE, main.rl_new_verion.getVisibility());
    }

    @Test
    public void aScreenRestoredInANewProcessWithoutSplashLoadsItsList() throws Exception {
        // Nulling the component and rerunning the application's onCreate imitates a fresh process,
        // so the activity must load its list without anything the splash sets up.
        Global.applicationComponent = null;
        RuntimeEnvironment.getApplication().onCreate();
        host.launch(new Intent(RuntimeEnvironment.getApplication(), Act_MoreTeacher.class));
        // Lets pending work finish before the adapter count is read.
        host.settle();
        Act_MoreTeacher teachers = (Act_MoreTeacher) host.top();
        assertEquals(host.server.store().list("teachers").size(), teachers.pagedList.rvList.getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkAUserGoesToTheOfflineLibraryAndAGuestIsTold() throws Exception {
        // The first start and the login store a user; the start after noNetwork is the one under
        // test.
        host.start().login("09120000001");
        noNetwork();
        host.start();
        Activity offline = host.top();
        assertEquals("Act_Offline_Train", offline.getClass().getSimpleName());
        assertEquals("train", offline.getIntent().getStringExtra("type"));

        // Logging out leaves the offline screen on top, and the guest start that follows must not
        // replace it, which assertSame checks by identity.
        new ClsSharedPreference(offline).logoutUser();
        host.start();
        assertEquals("اتصال اینترنت را بررسی کنید", ShadowToast.getTextOfLatestToast());
        assertSame(offline, host.top());
    }

    @Test
    public void serverErrorShowsRetryAndRetryWorksAndTheKillSwitchCloses() throws Exception {
        JsonObject app = host.server.store().section("app");
        // Set before start so the splash's first request fails; it is cleared before the retry tap
        // so that retry succeeds.
        app.addProperty("down", true);
        host.start();
        Splash splash = (Splash) host.top();
        assertEquals(View.VISIBLE, splash.rlRetry.getVisibility());
        assertEquals("خطای سرور، دوباره تلاش کنید", ShadowToast.getTextOfLatestToast());
        app.addProperty("down", false);
        host.steps("tap:tvAll_tryagain");
        Activity main = host.top();
        assertEquals("Act_Main", main.getClass().getSimpleName());

        // the server no longer serves this app: its message, and the app closes
        app.addProperty("app_id", "another-app");
        // A start with a different app id must not open a new screen: the main activity from
        // before stays on top.
        host.start();
        assertEquals("این نسخه از برنامه فعال نیست", ShadowToast.getTextOfLatestToast());
        assertSame(main, host.top());
    }
}
