/*
 * Shows one list of downloaded items for a training, built entirely from the local database.
 * onCreate reads the extras once, binds the views and builds the adapter with the subcourse flag.
 * onResume then queries again on every return and reattaches the adapter, so the list follows any
 * change made to the database while another screen was on top. Each query is filtered by the
 * current user's uuid from ClsSharedPreference and is wrapped in its own open/close of DbAdapter.
 */
package garvidor.companyapp.training.Base_Partion.Offline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Adapter_Offline_Course;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

/**
 * The downloaded courses of a training (extra subcourse false), or the downloaded classes of a
 * course (subcourse true), for the current user, from the database.
 */
public class Act_Offline_Course extends AppCompatActivity {
    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.tvNoitem)
    public TextView tvNoitem;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    public Context continst;
    public ClsSharedPreference sharedPreference;
    public DbAdapter dbInst;
    public Adapter_Offline_Course adapter;
    /**
     * uuid_training is the id passed to both queries, whichever mode is on; train_name is only
     * shown as the title.
     */
    public String uuid_training, train_name;
    public boolean subcourse;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_list);
        ButterKnife.bind(this);
        continst = this;
        uuid_training = getIntent().getStringExtra("uuid_training");
        train_name = getIntent().getStringExtra("train_name");
        // A missing extra reads as false, so the screen falls back to the course query.
        subcourse = getIntent().getBooleanExtra("subcourse", false);
        sharedPreference = new ClsSharedPreference(continst);
        dbInst = new DbAdapter(continst);
        tv_title.setText(train_name);
        // The adapter is given the mode here but gets its rows and is attached only in onResume,
        // so the list stays empty until the first resume.
        adapter = new Adapter_Offline_Course(continst, subcourse);
        rvList.setLayoutManager(new LinearLayoutManager(continst, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The database is opened just for this one query and closed right after, so nothing is
        // held open while the screen is idle.
        dbInst.open();
        List<Obj_Data> list;
        // Both queries take the same pair of arguments, the training id and the user's uuid, and
        // differ only in which rows they return.
        if (subcourse)
            list = dbInst.SELECT_LISTSubCourse(uuid_training, sharedPreference.get_uuid());
        else
            list = dbInst.SELECT_LISTCourse(uuid_training, sharedPreference.get_uuid());
        dbInst.close();
        // The empty message becomes visible only when the query returned no row. The code relies
        // on the query returning an empty list rather than null.
        tvNoitem.setText(R.string.course_no_offline_file);
        tvNoitem.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setData(list);
        // The adapter is reattached on each resume, so the RecyclerView redraws from the new data.
        rvList.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
