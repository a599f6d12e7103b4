package garvidor.companyapp.training.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Host;

/** What the login area's tests share: the host, the stored session, what the top screen shows. */
public abstract class SessionTestBase {
    protected Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.print = false;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    protected ClsSharedPreference session() {
        return new ClsSharedPreference(RuntimeEnvironment.getApplication());
    }

    /** Whether the top screen shows the text (after its view's id name, if any). */
    protected boolean shows(String text) {
        return shows(host.texts(), text);
    }

    protected static boolean shows(List<String> texts, String text) {
        for (String shown : texts) if (shown.equals(text) || shown.endsWith("=" + text)) return true;
        return false;
    }

    /** Taps the view and reads the screen at once, before a short Snackbar goes away. */
    protected List<String> tapAndRead(String id) throws Exception {
        host.find(host.root(), id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = host.texts();
        host.settle();
        return texts;
    }

    protected void assertLoggedOut() {
        assertFalse(session().isLoggedIn());
        assertEquals("", session().get_api_token());
        assertTrue(host.top() instanceof Act_Main);
        assertTrue(shows("tv_name_user=کاربر مهمان"));
    }
}
