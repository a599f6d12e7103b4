/*
 * Robolectric tests of two tools on a training page. A voice conversation is refused until a file
 * is picked; the pick is answered through Robolectric's content resolver and activity result, and
 * the stored conversation shows the product, user and file sent. Reminders are checked for time
 * and weekday validation, for the row written to the local database, and for the repeating alarm
 * that starts the reminder check service.
 */
package garvidor.companyapp.training.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Offline_Reminder.ServiceCheckDbForPush_custom;
import garvidor.companyapp.training.Offline_Reminder.model.Obj_reminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** A voice conversation with a picked file; reminders of a training. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class TrainingToolsTest extends TrainingTestBase {

    @Test
    public void aVoiceConversationSendsThePickedFile() throws Exception {
        // Choosing voice and sending at once is refused with a toast asking for a file.
        host.start().login("09120000001").steps("tap:tv_more_train;row:recycler_Train_Product=0;tap:tv_comment;tap:tv_add_conversation;tap:tv_voice;tap:tv_send");
        assertEquals("Act_UploadMessage", top());
        assertEquals("فایل را انتخاب کنید", ShadowToast.getTextOfLatestToast());

        host.steps("tap:tv_select_file");
        Intent pick = host.external.get(host.external.size() - 1);
        assertEquals("audio/*", ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri voice = Uri.parse("content://media/external/audio/media/7");
        // Four bytes are registered for the content URI so the app can read it, and receiveResult
        // hands the URI back as the answer to that chooser.
        shadowOf(host.top().getContentResolver()).registerInputStream(voice, new ByteArrayInputStream(new byte[] {1, 2, 3, 4}));
        shadowOf(host.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(voice));
        host.steps("tap:tv_send");
        assertEquals("گفتگوی شما ثبت شد", ShadowToast.getTextOfLatestToast());

        // Index 3 is the fourth conversation in the store, the one this send added.
        JsonObject sent = host.server.store().objects("conversations").get(3);
        assertEquals("tr-1", sent.get("product_uuid").getAsString());
        assertEquals("u-1", sent.get("user_uuid").getAsString());
        // Size 4 is the four bytes registered above.
        assertEquals("4", sent.getAsJsonObject("file").get("size").getAsString());
        assertTrue(sent.getAsJsonObject("file").get("path").getAsString().endsWith(".wav"));
    }

    @Test
    public void remindersAreStoredAndTheCheckIsScheduled() throws Exception {
        host.start().login("09120000001").steps("tap:tv_more_train;row:recycler_Train_Product=0;tap:iv_reminder");
        assertEquals("Act_ReminderList", top());
        // Opening the reminder list first asks to be exempted from battery optimizations.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, host.external.get(host.external.size() - 1).getAction());
        host.steps("type:edt_time=25:10;tap:tv_save");
        // 25:10 is refused with a toast asking for a time in the 9:30 form.
        assertEquals("ساعت را به شکل 9:30 وارد کنید", ShadowToast.getTextOfLatestToast());
        host.steps("tap:cb_week;type:edt_time=7:05;tap:tv_save");
        assertEquals("روز هفته را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        // A weekly reminder needs a weekday: without one the save is refused, and rb_day_2 stores
        // day 2.
        host.steps("tap:rb_day_2;tap:tv_save");
        assertTrue(host.texts().toString().contains("tv_time=۷:۰۵"));

        DbAdapter db = new DbAdapter(host.top());
        db.open();
        List<Obj_reminder> saved = db.SELECT_LIST_Reminder_By_Train("u-1", "tr-1");
        db.close();
        assertEquals(1, saved.size());
        assertEquals("7:05", saved.get(0).getTime());
        assertEquals(2, saved.get(0).getDay());
        assertEquals("week", saved.get(0).getRepeat());

        ShadowAlarmManager.ScheduledAlarm check = shadowOf((AlarmManager) host.top().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(ServiceCheckDbForPush_custom.class.getName(), shadowOf(check.operation).getSavedIntent().getComponent().getClassName());
        // The check is a repeating alarm every 60,000 ms, one minute, whose PendingIntent starts
        // ServiceCheckDbForPush_custom.
        assertEquals(60_000L, check.interval);
    }
}
