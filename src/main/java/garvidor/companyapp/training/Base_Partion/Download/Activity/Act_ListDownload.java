/*
 * Shows the current user's download rows from the local database and the progress of the file
 * being downloaded. Local broadcasts from the download service drive the screen:
 * "progress_download" redraws the progress box from its extras, while any other registered action
 * re-reads the database through refreshList. User actions first change row statuses with setStatus
 * (database and memory together), then either start the service or send it an action intent, and
 * always finish by calling refreshList. A row with status 3 is shown as the current download, rows
 * with status 0 or 3 make startDownload start the service, and stopping sets rows to 1.
 */
package garvidor.companyapp.training.Base_Partion.Download.Activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Download.Adapter.Adapter_List_Download;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.DlResumService;

/**
 * The download list: the user's rows of the files table (queued, downloading, stopped, done), the
 * file being downloaded with its progress, and the buttons to stop the downloads or leave them
 * running in the background. It starts DlResumService when rows wait, and carries out what
 * Dialog_Clickdl answers for a row (start, stop/resume, delete).
 */
public class Act_ListDownload extends AppCompatActivity {
    /**
     * Points at the live instance; onDestroy clears it only when it still points at that instance,
     * so a newer screen's reference survives an older one's destroy.
     */
    public static Act_ListDownload act_listDownload;

    @BindView(R.id.rvListDownload_list)
    public RecyclerView rv_download;
    @BindView(R.id.pbListDownload_percntage)
    public ProgressBar pb_download;
    @BindView(R.id.tvListDownload_percenteagepb)
    public TextView tv_perncetage;
    @BindView(R.id.tvListDownload_sizepb)
    public TextView tv_sizepb;
    @BindView(R.id.tvListDownload_name)
    public TextView tv_namefile;
    @BindView(R.id.tvListDownload_clsstrain)
    public TextView tv_trainclass;
    @BindView(R.id.rlListDownload_btncancell)
    public RelativeLayout rl_btncancell;
    @BindView(R.id.rlListDownload_btnminimize)
    public RelativeLayout rl_btnminimize;
    @BindView(R.id.tvListDownload_btncancell)
    public TextView tv_btnCancell;
    @BindView(R.id.tvListDownload_nodataboxdl)
    public TextView tv_boxdlnodata;
    @BindView(R.id.tvListDownload_nomore)
    public TextView tv_noitem;
    @BindView(R.id.tvListDownload_complete)
    public TextView tv_Download_complete;
    @BindView(R.id.llListDownload_boxdl)
    public LinearLayout ll_boxdl;
    @BindView(R.id.llListDownload_boxbuttondl)
    public LinearLayout ll_boxbtndl;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * This activity itself, used as the context for the database, adapter, dialog and service
     * intents.
     */
    public Context continst;
    public ClsSharedPreference sharedPreference;
    public DbAdapter dbInst;
    public Adapter_List_Download adapter;
    public List<Obj_File> listinfo;
    public Dialog_Custom Dialog_CustomeInst;
    /**
     * Id of the row to scroll to on open; null means no scrolling, because the equals check never
     * matches null.
     */
    public String id_file;

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so its inflation interceptors apply to every view of
        // this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_download);
        ButterKnife.bind(this);
        act_listDownload = this;
        continst = this;
        sharedPreference = new ClsSharedPreference(continst);
        dbInst = new DbAdapter(continst);
        id_file = getIntent().getStringExtra("id_file");
        tv_title.setText(R.string.course_download_list);
        tv_btnCancell.setText(R.string.stop_and_clear);

        // The same list object is handed to the adapter, so refreshList must refill it in place
        // with clear and addAll rather than replace it.
        listinfo = new ArrayList<>();
        adapter = new Adapter_List_Download(continst);
        adapter.setData(listinfo);
        rv_download.setLayoutManager(new LinearLayoutManager(continst, LinearLayoutManager.VERTICAL, false));
        rv_download.setAdapter(adapter);

        // Registered before refreshList and startDownload so broadcasts sent by a service started
        // just below are not missed.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("progress_download");
        intentFilter.addAction("state_download");
        intentFilter.addAction("finish_download");
        LocalBroadcastManager.getInstance(continst).registerReceiver(broadcastReceiver, intentFilter);

        // Must run before the scroll loop and startDownload, because both read listinfo.
        refreshList();
        // Without a break the last row whose id matches decides the scroll position.
        for (int i = 0; i < listinfo.size(); i++) {
            if (listinfo.get(i).getId() != null && listinfo.get(i).getId().equals(id_file))
                rv_download.scrollToPosition(i);
        }
        // Null asks for a start only when rows wait and the service is not already running.
        startDownload(null);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(continst).unregisterReceiver(broadcastReceiver);
        // Clears the static reference only if it still points at this instance.
        if (act_listDownload == this)
            act_listDownload = null;
        super.onDestroy();
    }

    /** Starts the download service when rows wait and it is not already working on them. */
    public void startDownload(String preferredId) {
        // Starts only if some row has status 0 or 3. Example: statuses [2, 1] return at once; [0]
        // with the service running returns when preferredId is null, but with preferredId "7" it
        // still sends ACTION_START so the service can favour that row.
        boolean waiting = false;
        for (Obj_File item : listinfo)
            if (item.getStatus() == 0 || item.getStatus() == 3) waiting = true;
        if (!waiting || (DlResumService.running && preferredId == null))
            return;
        // Checked only after a waiting row is found, so no toast appears when there is nothing to
        // download.
        if (!Global.NetworkConnection()) {
            Toast.makeText(continst, R.string.check_net, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(continst, DlResumService.class);
        intent.setAction(DlResumService.ACTION_START);
        intent.putExtra("id_file", preferredId);
        startService(intent);
    }

    /** Reads the rows again and shows the file being downloaded, or that none is. */
    public void refreshList() {
        // Each query opens and closes the database around itself; rows are limited to the uuid
        // stored in preferences.
        dbInst.open();
        List<Obj_File> rows = dbInst.SELECT_LIST_Download(sharedPreference.get_uuid());
        dbInst.close();
        listinfo.clear();
        listinfo.addAll(rows);
        adapter.notifyDataSetChanged();

        // The first row with status 3 becomes the one shown in the progress box.
        Obj_File current = null;
        boolean waiting = false;
        for (Obj_File item : listinfo) {
            if (item.getStatus() == 3 && current == null) current = item;
            // Status 1 counts as unfinished here but not in startDownload, so stopped rows hide
            // the "complete" label without starting the service. Example: [2, 2] shows complete,
            // [2, 1] does not.
            if (item.getStatus() == 0 || item.getStatus() == 3 || item.getStatus() == 1) waiting = true;
        }
        tv_noitem.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
        // The complete label needs at least one row, so an empty list shows only the no-items
        // text.
        tv_Download_complete.setVisibility(!listinfo.isEmpty() && !waiting ? View.VISIBLE : View.GONE);
        // The stop and minimise buttons stay visible while the service runs, even if no row is at
        // status 3 yet.
        ll_boxbtndl.setVisibility(current != null || DlResumService.running ? View.VISIBLE : View.GONE);
        if (current == null) {
            ll_boxdl.setVisibility(View.GONE);
            tv_boxdlnodata.setVisibility(View.VISIBLE);
        } else {
            // Progress is taken from the bytes already on disk, so a resumed file starts at its
            // previous percentage.
            File file = DlResumService.localFile(current);
            long size = 0;
            try {
                // A null or non-numeric size leaves 0, which showProgress turns into 0 percent
                // instead of dividing by zero.
                size = Long.parseLong(current.getSize());
            } catch (Exception ignored) {
            }
            showProgress(current.getName(), current.getName_train(), current.getName_course(), file.exists() ? file.length() : 0, size);
        }
    }

    private void showProgress(String name, String train, String course, long downloaded, long size) {
        ll_boxdl.setVisibility(View.VISIBLE);
        tv_boxdlnodata.setVisibility(View.GONE);
        ll_boxbtndl.setVisibility(View.VISIBLE);
        // Computed in long before the int cast so large files don't overflow. Example: 512000 of
        // 2048000 bytes gives 51200000 / 2048000 = 25. An int product would overflow from about
        // 21.4 million bytes.
        int percent = size > 0 ? (int) (downloaded * 100 / size) : 0;
        tv_namefile.setText(name);
        tv_trainclass.setText(train + " - " + course);
        pb_download.setProgress(percent);
        tv_perncetage.setText(percent + "%");
        tv_sizepb.setText(Global.getFileSize(downloaded) + " / " + Global.getFileSize(size));
    }

    /**
     * Progress broadcasts update only the box from their extras without touching the database;
     * every other registered action reloads the rows.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("progress_download".equals(intent.getAction())) {
                showProgress(intent.getStringExtra("name_file"), intent.getStringExtra("name_train"), intent.getStringExtra("name_course"),
                        intent.getLongExtra("downloaded", 0), intent.getLongExtra("size", 0));
            } else {
                // Reached for "state_download" and "finish_download", the only other actions in
                // the filter.
                refreshList();
            }
        }
    };

    /** What Dialog_Clickdl answers for a row: 1 start, 2 stop or resume (status_file), 3 delete, 4 stop and delete the running one. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Answers are taken only for request code 1 with RESULT_OK and data; anything else leaves
        // the list as it is.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || resultCode != RESULT_OK || data == null)
            return;
        String id = data.getStringExtra("id_file");
        Obj_File item = null;
        // Matching is by id on the in-memory rows; a null or unknown id leaves item null and the
        // method returns without refreshing.
        for (Obj_File row : listinfo)
            if (row.getId() != null && row.getId().equals(id)) item = row;
        if (item == null)
            return;
        // A missing type_do reads as 0, which matches no case and only refreshes the list.
        switch (data.getIntExtra("type_do", 0)) {
            case 1:
                setStatus(item, 0);
                startDownload(id);
                break;
            case 2:
                // status_file 1 means stop: the service pauses the row it is downloading; any
                // other row is marked 1 here.
                if (data.getIntExtra("status_file", 0) == 1) {
                    if (id.equals(DlResumService.id_downloading))
                        sendToService(DlResumService.ACTION_PAUSE, id);
                    else
                        setStatus(item, 1);
                } else {
                    // Resuming requeues the row as 0; startDownload(null) sends no intent if the
                    // service is already running.
                    setStatus(item, 0);
                    startDownload(null);
                }
                break;
            case 3:
            case 4:
                // The row being downloaded is deleted through the service; cases 3 and 4 run the
                // same code.
                if (id.equals(DlResumService.id_downloading)) {
                    sendToService(DlResumService.ACTION_DELETE, id);
                } else {
                    // For other rows the partial file and the database row are both removed here.
                    DlResumService.localFile(item).delete();
                    dbInst.open();
                    dbInst.DELETE_BYID_File(id);
                    dbInst.close();
                }
                break;
        }
        // Runs after every handled action so the list, labels and buttons reflect the new database
        // state.
        refreshList();
    }

    /**
     * Updates the database by the row's token, then mirrors the status in memory so a following
     * startDownload in the same call already sees it.
     */
    private void setStatus(Obj_File item, int status) {
        dbInst.open();
        dbInst.UPDATE_STATUS_DOWNLOAD(item.getToken(), status);
        dbInst.close();
        item.setStatus(status);
    }

    /**
     * Sends an action for one row, or for none when id is null, to the running service through
     * startService.
     */
    private void sendToService(String action, String id) {
        Intent intent = new Intent(continst, DlResumService.class);
        intent.setAction(action);
        intent.putExtra("id_file", id);
        startService(intent);
    }

    /** Stops every download: the running file and the queued ones are kept as stopped. */
    @OnClick(R.id.rlListDownload_btncancell)
    public void cancellDialog() {
        // On OK the service gets ACTION_CANCEL if it runs. Rows at 0 become 1, and a row at 3 is
        // changed here only when the service is not running.
        Dialog_CustomeInst = new Dialog_Custom(continst, view -> {
            Dialog_CustomeInst.dismiss();
            if (DlResumService.running)
                sendToService(DlResumService.ACTION_CANCEL, null);
            for (Obj_File item : listinfo)
                if (item.getStatus() == 0 || (item.getStatus() == 3 && !DlResumService.running))
                    setStatus(item, 1);
            refreshList();
        }, view -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle(getString(R.string.stop_and_clear));
        Dialog_CustomeInst.setMessag(getString(R.string.course_stop_all_downloads));
        // Button labels are literal strings, not resources.
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /** Leaves the downloads running in the background and closes the list. */
    @OnClick(R.id.rlListDownload_btnminimize)
    public void stopDownloadDialog() {
        // Closes the screen without sending anything to the service, so downloads keep running.
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.iv_back)
    public void onClickBackMain(View view) {
        // Same as minimise: the screen closes and the service is left alone.
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }
}
