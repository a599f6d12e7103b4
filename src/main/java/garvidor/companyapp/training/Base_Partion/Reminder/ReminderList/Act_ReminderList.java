/*
 * Lists, adds and deletes reminder rows in the local DbAdapter table for one user and one
 * training. Each change opens the database, writes or reads, and closes it. load then rereads the
 * rows for this user and training, refills the shared list and toggles the empty-list text.
 * tv_save parses an H:MM time, requires a weekday when weekly is checked, and stores a row for the
 * check service to read. scheduleCheck runs on create and after each save so the repeating alarm
 * is in place.
 */
package garvidor.companyapp.training.Base_Partion.Reminder.ReminderList;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Offline_Reminder.ServiceCheckDbForPush_custom;
import garvidor.companyapp.training.Offline_Reminder.model.Obj_reminder;
import garvidor.companyapp.training.R;

/**
 * The reminder times of one training (extras tarin_uuid, train_name) for the signed-in user, kept
 * in the reminder_product table: a time every day, or a time on one weekday every week
 * (Saturday 0 … Friday 6, the numbering ServiceCheckDbForPush_custom compares). The check service
 * is scheduled to run every minute with AlarmManager; it posts the notification when a time is
 * due.
 */
public class Act_ReminderList extends AppCompatActivity implements Adapter_Reminder.OnDeleteListener {

    /** How often ServiceCheckDbForPush_custom looks at the reminders. */
    public static final long CHECK_INTERVAL = 60 * 1000L;
    /**
     * Matches one or two digits, a colon, then one or two digits; the range is checked separately.
     * So "24:00" matches but is rejected, and "7:5" is accepted as 7:05.
     */
    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{1,2})");
    /**
     * The position in this array is the day number stored, so the order of the ids fixes the
     * numbering.
     */
    private static final int[] DAY_BUTTONS = {R.id.rb_day_0, R.id.rb_day_1, R.id.rb_day_2, R.id.rb_day_3,
            R.id.rb_day_4, R.id.rb_day_5, R.id.rb_day_6};

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.tvNoitem)
    public TextView tvNoitem;
    @BindView(R.id.edt_time)
    public EditText edt_time;
    @BindView(R.id.cb_week)
    public CheckBox cb_week;
    @BindView(R.id.rg_day)
    public RadioGroup rg_day;
    public ClsSharedPreference sharedPreference;
    public DbAdapter dbAdapter;
    public Adapter_Reminder adapter;
    /**
     * load clears and refills this same list and then notifies the adapter, which received it in
     * onCreate.
     */
    public List<Obj_reminder> listinfo = new ArrayList<>();
    public String train_uuid, train_name;

    /** Schedules the reminder check service to run now and then every CHECK_INTERVAL. */
    public static void scheduleCheck(Context context) {
        Intent intent = new Intent(context, ServiceCheckDbForPush_custom.class);
        // With the same request code 0, the same intent and FLAG_UPDATE_CURRENT, repeated calls
        // yield one PendingIntent. FLAG_IMMUTABLE is added only from API 23, where it exists.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, flags);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Uses RTC_WAKEUP from the current time, so the first run is immediate and the device
        // wakes for each run. Setting an alarm for the same PendingIntent cancels the earlier one,
        // so calls replace rather than add.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), CHECK_INTERVAL, pendingIntent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_list);
        ButterKnife.bind(this);
        sharedPreference = new ClsSharedPreference(this);
        dbAdapter = new DbAdapter(this);
        train_uuid = getIntent().getStringExtra("tarin_uuid");
        train_name = getIntent().getStringExtra("train_name");
        // Falls back to the generic reminder title when no name extra was passed.
        tv_title.setText(train_name == null ? getString(R.string.reminder_title) : train_name);
        adapter = new Adapter_Reminder(this, listinfo, this);
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.setAdapter(adapter);
        cb_week.setOnCheckedChangeListener((button, checked) -> rg_day.setVisibility(checked ? View.VISIBLE : View.GONE));
        // Sets the initial state here, because the listener above runs only on later changes.
        rg_day.setVisibility(View.GONE);
        load();
        scheduleCheck(this);
    }

    public void load() {
        dbAdapter.open();
        // Selects by the signed-in user's uuid and this training's uuid; with the database already
        // closed, the rows come back as a list.
        List<Obj_reminder> rows = dbAdapter.SELECT_LIST_Reminder_By_Train(sharedPreference.get_uuid(), train_uuid);
        dbAdapter.close();
        listinfo.clear();
        listinfo.addAll(rows);
        adapter.notifyDataSetChanged();
        tvNoitem.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_save)
    void tv_save() {
        Matcher m = TIME.matcher(edt_time.getText().toString().trim());
        // Both values stay -1 when the text does not match, so the range check below rejects input
        // such as "abc" too.
        int hour = -1, minute = -1;
        if (m.matches()) {
            hour = Integer.parseInt(m.group(1));
            minute = Integer.parseInt(m.group(2));
        }
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
            Toast.makeText(this, R.string.reminder_time_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        int day = -1;
        // Looks the checked id up in DAY_BUTTONS. With nothing checked, getCheckedRadioButtonId
        // returns -1 and day stays -1.
        for (int i = 0; i < DAY_BUTTONS.length; i++) if (rg_day.getCheckedRadioButtonId() == DAY_BUTTONS[i]) day = i;
        // A day is required only for weekly rows. A day still selected while the box is unchecked
        // is ignored.
        if (cb_week.isChecked() && day < 0) {
            Toast.makeText(this, R.string.reminder_day_needed, Toast.LENGTH_SHORT).show();
            return;
        }
        Obj_reminder reminder = new Obj_reminder();
        reminder.setId_user(sharedPreference.get_uuid());
        reminder.setId_train(train_uuid);
        reminder.setName_train(train_name);
        reminder.setTitle(getString(R.string.reminder_title));
        // With no training name, the content is formatted with an empty string.
        reminder.setContent(getString(R.string.reminder_content, train_name == null ? "" : train_name));
        // The check service compares the hour without a leading zero ("9:05"), as it builds the device time.
        reminder.setTime(hour + ":" + (minute < 10 ? "0" + minute : "" + minute));
        // Daily rows store day 0 as well, so only repeat ("day" or "week") shows which kind a row
        // is.
        reminder.setDay(cb_week.isChecked() ? day : 0);
        reminder.setSound(1);
        reminder.setRepeat(cb_week.isChecked() ? "week" : "day");
        reminder.setStatus(0);
        // New rows start with status 0, day_push -1 and sound 1.
        reminder.setDay_push(-1);
        dbAdapter.open();
        dbAdapter.INSERT_Reminder(reminder);
        dbAdapter.close();
        edt_time.setText("");
        Toast.makeText(this, R.string.reminder_saved, Toast.LENGTH_SHORT).show();
        // Rereads from the table, so the new row shows with whatever id the database gave it.
        load();
        // Calling it again replaces the alarm rather than adding one, and restarts the schedule
        // from now.
        scheduleCheck(this);
    }

    @Override
    public void onDelete(Obj_reminder reminder) {
        dbAdapter.open();
        // Deletes by the row's id, then reloads so the list matches the table; the alarm keeps
        // running.
        dbAdapter.DELETE_BYID_Reminder(reminder.getId_reminder());
        dbAdapter.close();
        load();
    }
}
