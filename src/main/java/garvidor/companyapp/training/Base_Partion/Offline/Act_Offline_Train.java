/*
 * Lists the trainings for which the current user has downloaded files, using only the local
 * database. onCreate binds the views, sets a fixed title and builds an adapter that is given a
 * size derived from the screen. onResume reads the list again on every return, with DbAdapter
 * opened and closed around the query and the rows filtered by the user's uuid from
 * ClsSharedPreference. It then shows either the rows or the empty message.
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
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Adapter_Offline_Train;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

/**
 * The offline library: the trainings of which the current user has downloaded files, read from
 * the database alone (it opens from Splash when there is no network). A training opens its
 * courses in Act_Offline_Course.
 */
public class Act_Offline_Train extends AppCompatActivity {
    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.tvNoitem)
    public TextView tvNoitem;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    public Context continst;
    public ClsSharedPreference sharedPreference;
    public DbAdapter dbInst;
    public Adapter_Offline_Train adapter;
    public String type;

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
        type = getIntent().getStringExtra("type");
        sharedPreference = new ClsSharedPreference(continst);
        dbInst = new DbAdapter(continst);
        tv_title.setText(R.string.course_offline_library);
        // The adapter gets a quarter of the value from Global.getSizeScreen, using integer
        // division; for example, 1082 gives 270.
        adapter = new Adapter_Offline_Train(continst, Global.getSizeScreen(continst) / 4);
        rvList.setLayoutManager(new LinearLayoutManager(continst, LinearLayoutManager.VERTICAL, false));
    }

    /** Read again on each return, since files may have been deleted further in. */
    @Override
    protected void onResume() {
        super.onResume();
        dbInst.open();
        // The user's uuid is the only filter, so each signed-in user sees only the rows stored
        // under their own uuid.
        List<Obj_Data> list = dbInst.SELECT_LISTTrain(sharedPreference.get_uuid());
        dbInst.close();
        tvNoitem.setText(R.string.course_no_offline_file);
        // The "no offline file" message is shown only for an empty result, and the list is set
        // either way.
        tvNoitem.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setData(list);
        // Reattaching the adapter makes the list redraw with the fresh rows.
        rvList.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
