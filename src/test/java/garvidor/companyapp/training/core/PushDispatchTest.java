/*
 * Checks three routes into the app that start outside a screen tap. First, Act_Getpush receives a
 * tapped system notification's extras and acts on app_name, action_type and link. Next, a due
 * reminder is stored in the local database and its check service is run from the alarm that
 * scheduleCheck sets. The notification it posts must open the reminder's training. Last, a new
 * push token is sent to the server for the logged-in user. Each dispatch is launched through the
 * host and followed by settle() before the screen or host.external is read.
 */
package garvidor.companyapp.training.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Base_Partion.Reminder.ReminderList.Act_ReminderList;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.Offline_Reminder.ServiceCheckDbForPush_custom;
import garvidor.companyapp.training.Offline_Reminder.model.Obj_reminder;
import garvidor.companyapp.training.PushNotification.Act_Getpush;
import garvidor.companyapp.training.PushNotification.MyFirebaseMessagingService;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** Act_Getpush dispatches a tapped system notification; the push token; a due reminder's notification. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class PushDispatchTest {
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

    @Test
    public void tappedSystemNotificationIsDispatchedByItsExtras() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The app_name nimcat with action_type course and a course uuid as link opens the course
        // screen with that uuid.
        host.launch(new Intent(app, Act_Getpush.class).putExtra("app_name", "nimcat").putExtra("action_type", "course").putExtra("link", "c-1-1"));
        host.settle();
        assertEquals("Act_Course_Single_New", host.top().getClass().getSimpleName());
        assertEquals("c-1-1", host.top().getIntent().getStringExtra("product_uuid"));
        host.launch(new Intent(app, Act_Getpush.class).putExtra("app_name", "nimcat").putExtra("action_type", "linksite").putExtra("link", "example.com"));
        host.settle();
        assertEquals("http://example.com", host.external.get(host.external.size() - 1).getDataString());
        host.launch(new Intent(app, Act_Getpush.class).putExtra("app_name", "nimcat").putExtra("action_type", "linksite").putExtra("link", "https://example.com"));
        host.settle();
        // A link that already has https is opened as it stands.
        assertEquals("https://example.com", host.external.get(host.external.size() - 1).getDataString());
        // a payload without an action only closes the dispatcher
        host.launch(new Intent(app, Act_Getpush.class).putExtra("app_name", "nimcat").putExtra("link", ""));
        host.settle();
        // With no action_type the dispatcher does nothing else, so the course screen from the
        // first launch is still on top.
        assertEquals("Act_Course_Single_New", host.top().getClass().getSimpleName());
        // another app's payload is not acted on
        host.launch(new Intent(app, Act_Getpush.class).putExtra("app_name", "other").putExtra("action_type", "openapp").putExtra("link", ""));
        host.settle();
        // With another app_name, Act_Getpush stays on top and nothing is started.
        assertEquals("Act_Getpush", host.top().getClass().getSimpleName());
    }

    @Test
    public void dueReminderIsPostedAndOpensItsTraining() throws Exception {
        host.login("09120000001");
        Context app = RuntimeEnvironment.getApplication();
        // The reminder's time is the current hour and minute joined by a colon, as plain numbers
        // without padding (9:05 gives "9:5"), so the check below finds it due now.
        Calendar now = Calendar.getInstance();
        Obj_reminder reminder = new Obj_reminder();
        reminder.setId_user(new ClsSharedPreference(app).get_uuid());
        reminder.setId_train("tr-1");
        reminder.setTitle("یادآوری آموزش");
        reminder.setContent("وقت تمرین است");
        reminder.setTime(now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE));
        reminder.setRepeat("day");
        reminder.setSound(1);
        reminder.setDay_push(-1);
        DbAdapter db = new DbAdapter(app);
        db.open();
        db.INSERT_Reminder(reminder);
        db.close();

        // scheduleCheck sets an alarm; its PendingIntent's saved intent is read back to start the
        // check service the way the alarm would.
        Act_ReminderList.scheduleCheck(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent check = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ServiceCheckDbForPush_custom.class.getName(), check.getComponent().getClassName());
        // The check service is started with the alarm's own intent (flags 0, start id 1) and
        // should post the reminder's notification, which the notification step then taps.
        Robolectric.buildService(ServiceCheckDbForPush_custom.class, check).create().startCommand(0, 1);
        host.steps("notification");
        assertEquals("Act_Training_Single", host.top().getClass().getSimpleName());
        assertEquals("tr-1", host.top().getIntent().getStringExtra("product_uuid"));
    }

    @Test
    public void newTokenIsRegisteredForTheLoggedInUser() throws Exception {
        host.login("09120000001");
        // setupService creates the messaging service, and the token handed to onNewToken is sent
        // out; settle() lets that call finish before the store is read.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        host.settle();
        // The store keeps push tokens by user uuid, so u-1 must now map to the new token.
        assertEquals("token-1", host.server.store().pushTokens.get("u-1"));
    }
}
