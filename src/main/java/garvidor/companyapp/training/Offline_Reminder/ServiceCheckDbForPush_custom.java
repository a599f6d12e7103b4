/*
 * Checks the signed-in user's stored reminders each time the service is started and posts a
 * notification for any reminder whose scheduled time has just passed. onStartCommand loads the
 * reminders into list_activity, turns today's weekday into day_device, and walks the list. notif
 * reads those same fields by index, so it only works after that setup. Weekly reminders fire on
 * their own day within 15 minutes of their time, and other reminders within 30 minutes. Each fired
 * reminder is written back to the database with today's day code, and any exception ends the pass
 * silently.
 */
package garvidor.companyapp.training.Offline_Reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Offline_Reminder.model.Obj_reminder;
import garvidor.companyapp.training.R;

public class ServiceCheckDbForPush_custom extends Service {

    public ClsSharedPreference sharedPreference;
    public DbAdapter dbInst;
    /**
     * Filled by onStartCommand and indexed by notif; it stays empty when no user is logged in.
     */
    public List<Obj_reminder> list_activity;
    /**
     * day_device is today's code from the weekday switch (Saturday 0, Sunday 1, up to Friday 6);
     * reminderDay holds the day of the reminder currently being checked.
     */
    public int day_device, reminderDay;
    public Context appContext;
    /**
     * Set in notif when a type 12 config with status 0 is found, and read there to decide which
     * training screen the notification opens.
     */
    public boolean active_percent = false;

    /**
     * Holds the activity intent built in notif; the PendingIntent there reads it through
     * this.intent because a local variable shares the name.
     */
    public Intent intent;

    /**
     * Posts the notification for list_activity entry i. await becomes the PendingIntent request
     * code, and the caller passes the reminder id. A sound_int of 1 turns on the default sound,
     * vibration and lights, and any other value clears all defaults.
     */
    public void notif(int await, Context applicationContext, int sound_int, int i) {
        // Used both as the channel id and as the notification tag when posting.
        String CH_TR = "\u0627\u0639\u0644\u0627\u0646 \u062a\u0645\u0631\u06cc\u0646";
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        // Channels exist only from Android O; calling this again with the same id does not create
        // a second channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CH_TR, "Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableLights(true);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CH_TR)
                .setVibrate(new long[]{0, 100})
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLights(applicationContext.getResources().getColor(R.color.colorPrimary), 3000, 3000)
                .setAutoCancel(true)
                .setContentTitle(list_activity.get(i).getTitle())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(inboxStyle)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_placholder)) /*Notification icon image*/
                .setContentText(list_activity.get(i).getContent());

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder.setChannelId(CH_TR);
        }

        if (sound_int == 1) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        } else {
            builder.setDefaults(0);
        }

        // Scans the shared config list from Splash. A type 12 entry with status 0 selects the
        // percent-based training screen and finishes any instance of it that is still open.
        List<Obj_Configs> CONFIGS = new ArrayList<>();
        CONFIGS = Splash.CONFIGS;
        for (int j = 0; j < CONFIGS.size(); j++) {
            if (CONFIGS.get(j).getType() == 12) {
                if (CONFIGS.get(j).getStatus() == 0) {
                    intent = new Intent(applicationContext, Act_Training_Single_Percent.class);
                    active_percent = true;
                    if (Act_Training_Single_Percent.act_trainingSingel != null) {
                        Act_Training_Single_Percent.act_trainingSingel.finish();
                    }
                }
            }
        }

        // Without that config the plain training screen is used, and any open instance of it is
        // finished in the same way.
        if (!active_percent) {
            intent = new Intent(applicationContext, Act_Training_Single.class);
            if (Act_Training_Single.act_trainingSingel != null) {
                Act_Training_Single.act_trainingSingel.finish();
            }
        }
        // Either screen receives the reminder's training id under product_uuid.
        intent.putExtra("product_uuid", list_activity.get(i).getId_train());


        // Using the reminder id as request code keeps one PendingIntent per reminder, and
        // FLAG_UPDATE_CURRENT replaces its extras with the latest ones.
        PendingIntent intent = PendingIntent.getActivity(this, await, this.intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(intent);

        // Records today's day code and the value 1 for this reminder in the database before the
        // notification is posted.
        dbInst.open();
        dbInst.UPDATE_dayupdate_PUSH_LIST(day_device, 1, list_activity.get(i).getId_reminder());
        dbInst.close();

        // The tag CH_TR and id 1 are the same for every reminder, so each new reminder
        // notification replaces the one shown before it.
        notificationManager.notify(CH_TR, 1, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flss, int idd) {
        // The service itself serves as the Context for preferences and the database.
        appContext = this;
        sharedPreference = new ClsSharedPreference(appContext);

        // Everything runs inside this try, including notif. An exception stops the loop and is
        // discarded, so later reminders in the list are skipped on that start.
        try {
            dbInst = new DbAdapter(this);
            list_activity = new ArrayList<Obj_reminder>();

            // Without a logged-in user the list stays empty, and only the day code is computed.
            if (sharedPreference.isLoggedIn()) {
                dbInst.open();
                list_activity = dbInst.SELECT_Reminder_By_UserUuid(sharedPreference.get_uuid());
                dbInst.close();
            }


            Calendar calendar = Calendar.getInstance();

            int device_date;
            device_date = calendar.get(Calendar.DAY_OF_WEEK);

            // Maps Calendar's 1 to 7 (Sunday to Saturday) to reminder day codes. Each day keeps
            // its Calendar number except Saturday, which becomes 0. For example, Monday (2) gives
            // 2 and Saturday (7) gives 0.
            switch (device_date) {
                case Calendar.SUNDAY:
                    day_device = 1;
                    break;
                case Calendar.MONDAY:
                    day_device = 2;
                    break;
                case Calendar.TUESDAY:
                    day_device = 3;
                    break;
                case Calendar.WEDNESDAY:
                    day_device = 4;
                    break;
                case Calendar.THURSDAY:
                    day_device = 5;
                    break;
                case Calendar.FRIDAY:
                    day_device = 6;
                    break;
                case Calendar.SATURDAY:
                    day_device = 0;
                    break;
            }

            // The clock is read again for every reminder, so a long list is compared against a
            // fresh time on each pass.
            for (int i = 0; i < list_activity.size(); i++) {
                String title = list_activity.get(i).getTitle();
                String content = list_activity.get(i).getContent();
                String time = list_activity.get(i).getTime();
                reminderDay = list_activity.get(i).getDay();
                int sound_int = list_activity.get(i).getSound();


                String device_time;

                calendar = Calendar.getInstance();
                // Holds the hour 0-23, not milliseconds.
                int timeInMillis = calendar.get(Calendar.HOUR_OF_DAY);
                int mint_current = calendar.get(Calendar.MINUTE);
                // Minutes are not zero-padded, e.g. 9:05 becomes "9:5". That still parses with
                // "HH:mm".
                device_time = "" + timeInMillis + ":" + mint_current;

                // Weekly reminders are gated by day. Any other repeat value uses the two 30-minute
                // branches below.
                if (list_activity.get(i).getRepeat().equals("week")) {


                    // Only on the reminder's own day, and only while its status is not 1; on every
                    // other day its status is reset to 0.
                    if (day_device == reminderDay) {

                        if (list_activity.get(i).getStatus() != 1) {


                            // "HH" is the 0-23 hour field, so 14:00 parses as 14:00 and 12:xx
                            // as noon. Both sides are parsed the same way, so they compare
                            // consistently.
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            // Both strings parse onto the same base date, so only hours and
                            // minutes take part in the comparison.
                            Date strTime = sdf.parse(time);
                            Date currTime = sdf.parse(device_time);

                            // The first character of each time string. For example, "08:00" and
                            // "8:5" differ here; the window check below does not use it.
                            String time_Starth = time.substring(0, 1);
                            String time_Repeath = device_time.substring(0, 1);

                            // The window end is the reminder time plus 15 minutes.
                            Calendar calender_Time = Calendar.getInstance();
                            calender_Time.setTime(strTime);
                            calender_Time.add(Calendar.MINUTE, 15);
                            Date date_early = calender_Time.getTime();


                            // Fires when the clock is at or after the reminder time and strictly
                            // before the window end. For 08:00, a device time of 8:10 fires and
                            // 8:15 does not. Near midnight the end rolls to the next base day: for
                            // 23:50, a clock of 0:2 parses earlier than 23:50 and does not fire.
                            if (currTime.equals(strTime) || (currTime.after(strTime) && currTime.before(date_early))) {
                                notif(list_activity.get(i).getId_reminder(), this, sound_int, i);
                            }

                        }

                    } else {
                        // Resets the status to 0 on days other than the reminder's day.
                        dbInst.open();
                        dbInst.UPDATE_status_PUSH_LIST(0, list_activity.get(i).getId_reminder());
                        dbInst.close();
                    }
                } else {
                    // With status 0, a non-weekly reminder fires within 30 minutes after its time.
                    if (list_activity.get(i).getStatus() == 0) {

                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        Date strTime = sdf.parse(time);
                        Date currTime = sdf.parse(device_time);

                        String time_Starth = time.substring(0, 1);
                        String time_Repeath = device_time.substring(0, 1);

                        Calendar calender_Time = Calendar.getInstance();
                        calender_Time.setTime(strTime);
                        calender_Time.add(Calendar.MINUTE, 30);
                        Date date_early = calender_Time.getTime();


                        if (currTime.equals(strTime) || (currTime.after(strTime) && currTime.before(date_early))){
                            notif(list_activity.get(i).getId_reminder(), this, sound_int, i);
                        }

                    } else {
                        // With any other status, it fires in the same 30-minute window only when
                        // the stored push day differs from today's code.
                        if (list_activity.get(i).getDay_push() != day_device) {

                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            Date strTime = sdf.parse(time);
                            Date currTime = sdf.parse(device_time);

                            String time_Starth = time.substring(0, 1);
                            String time_Repeath = device_time.substring(0, 1);

                            Calendar calender_Time = Calendar.getInstance();
                            calender_Time.setTime(strTime);
                            calender_Time.add(Calendar.MINUTE, 30);
                            Date date_early = calender_Time.getTime();


                            if (currTime.equals(strTime) || (currTime.after(strTime) && currTime.before(date_early))){
                                notif(list_activity.get(i).getId_reminder(), this, sound_int, i);
                            }

                        }

                    }
                }

            }
        } catch (Exception e) {
        }
        // The system does not restart this service after killing it, so each check needs a new
        // start command.
        return START_NOT_STICKY;
    }
}
