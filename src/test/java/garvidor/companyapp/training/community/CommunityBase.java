package garvidor.companyapp.training.community;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;

import garvidor.companyapp.training.Host;

/** The community tests' host: the app started from Splash on the stub server, quiet. */
public abstract class CommunityBase {
    static final String LOGIN_FIRST = "برای استفاده ابتدا وارد حساب کاربری شوید";
    Host host;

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

    String screen() {
        return host.top().getClass().getSimpleName();
    }

    String texts() {
        return String.join("|", host.texts());
    }

    JsonObject item(String section, String uuid) {
        return host.server.store().find(section, uuid);
    }

    /** As a push of that type does: its notification's intent, started. */
    void push(Intent intent) throws Exception {
        host.launch(intent);
        host.settle();
    }
}
