package garvidor.companyapp.training.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;

/**
 * Downloads the user's queued rows of the files table one by one: file_url + the decrypted link of
 * each row, kept on disk as the server sends it (encrypted), under the name and folder the players
 * look for. A stopped or broken download keeps its bytes and resumes from there (Range).
 * Row status: 0 queued, 3 downloading, 1 stopped, 2 done. Every step is told to the download
 * screen by local broadcast: "progress_download" while bytes arrive, "state_download" when a row
 * changes, and "finish_download" (extra id_file) when a file is complete.
 */
public class DlResumService extends Service {
    public static final String ACTION_START = "garvidor.company.training.download.start";
    public static final String ACTION_PAUSE = "garvidor.company.training.download.pause";
    public static final String ACTION_DELETE = "garvidor.company.training.download.delete";
    public static final String ACTION_CANCEL = "garvidor.company.training.download.cancel";

    /** True while the queue is being worked on. */
    public static volatile boolean running = false;
    /** id_file of the row being downloaded, null between files. */
    public static volatile String id_downloading;

    private static final int STOP_NONE = 0, STOP_PAUSE = 1, STOP_DELETE = 2;

    private volatile int stopCurrent = STOP_NONE;
    private volatile boolean stopAll = false;
    private volatile String preferredId;
    private Thread worker;
    private DbAdapter dbInst;
    private ClsSharedPreference sharedPreference;
    private LocalBroadcastManager broadcaster;

    @Override
    public void onCreate() {
        super.onCreate();
        dbInst = new DbAdapter(this);
        sharedPreference = new ClsSharedPreference(this);
        broadcaster = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null || intent.getAction() == null ? ACTION_START : intent.getAction();
        String id = intent == null ? null : intent.getStringExtra("id_file");
        if (action.equals(ACTION_PAUSE)) {
            if (id != null && id.equals(id_downloading)) stopCurrent = STOP_PAUSE;
        } else if (action.equals(ACTION_DELETE)) {
            if (id != null && id.equals(id_downloading)) stopCurrent = STOP_DELETE;
        } else if (action.equals(ACTION_CANCEL)) {
            stopAll = true;
            stopCurrent = STOP_PAUSE;
        } else {
            if (id != null) preferredId = id;
            startQueue();
        }
        if (worker == null) stopSelf();
        return START_NOT_STICKY;
    }

    private synchronized void startQueue() {
        if (worker != null) return;
        stopAll = false;
        running = true;
        worker = new Thread(this::runQueue, "DlResumService");
        worker.start();
    }

    private void runQueue() {
        try {
            while (!stopAll) {
                Obj_File item;
                synchronized (this) {
                    // under the lock of startQueue, so a file queued now is either seen here or
                    // starts a new worker
                    item = nextItem();
                    if (item == null) {
                        worker = null;
                        running = false;
                        break;
                    }
                }
                if (!download(item)) break;
            }
        } finally {
            synchronized (this) {
                if (worker == Thread.currentThread()) {
                    worker = null;
                    running = false;
                }
            }
            sendState(null, -1);
            synchronized (this) {
                if (worker == null) stopSelf();
            }
        }
    }

    /** A row left "downloading" (the app was stopped) first, then the row asked for, then the oldest queued one. */
    private Obj_File nextItem() {
        dbInst.open();
        List<Obj_File> rows = dbInst.SELECT_LIST_Download(sharedPreference.get_uuid());
        dbInst.close();
        Obj_File next = null;
        for (Obj_File row : rows) {
            if (row.getStatus() == 3) return row;
            if (row.getStatus() == 0 && (next == null || row.getId() != null && row.getId().equals(preferredId))) next = row;
        }
        preferredId = null;
        return next;
    }

    /** Downloads one row; false when the queue should stop (cancelled, or the transfer failed). */
    private boolean download(Obj_File item) {
        id_downloading = item.getId();
        stopCurrent = STOP_NONE;
        setStatus(item, 3);
        File file = localFile(item);
        long size = parseSize(item.getSize());
        long have = file.exists() ? file.length() : 0;
        if (size > 0 && have > size) {
            file.delete();
            have = 0;
        }
        HttpURLConnection connection = null;
        try {
            if (size <= 0 || have < size) {
                file.getParentFile().mkdirs();
                connection = (HttpURLConnection) new URL(sharedPreference.get_file_url() + item.getToken()).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (have > 0) connection.setRequestProperty("Range", "bytes=" + have + "-");
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    have = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                long length = parseSize(connection.getHeaderField("Content-Length"));
                if (size <= 0 && length > 0) size = have + length;
                long lastSent = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, have > 0)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while (stopCurrent == STOP_NONE && (count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        have += count;
                        long now = System.currentTimeMillis();
                        if (now - lastSent > 200 || have == size) {
                            lastSent = now;
                            sendProgress(item, have, size);
                        }
                    }
                }
                if (size <= 0 && stopCurrent == STOP_NONE) size = have;
            }
            if (stopCurrent == STOP_DELETE) {
                file.delete();
                dbInst.open();
                dbInst.DELETE_BYID_File(item.getId());
                dbInst.close();
                sendState(item.getId(), -1);
                return !stopAll;
            }
            if (stopCurrent == STOP_PAUSE) {
                setStatus(item, 1);
                return !stopAll;
            }
            if (size > 0 && file.length() == size) {
                sendProgress(item, size, size);
                setStatus(item, 2);
                Intent done = new Intent("finish_download");
                done.putExtra("id_file", item.getId());
                broadcaster.sendBroadcast(done);
                return true;
            }
            throw new IOException("incomplete file " + file.length() + " of " + size);
        } catch (Exception e) {
            e.printStackTrace();
            // kept as stopped with the bytes so far; starting it again resumes it
            setStatus(item, 1);
            return false;
        } finally {
            if (connection != null) connection.disconnect();
            id_downloading = null;
        }
    }

    private void setStatus(Obj_File item, int status) {
        dbInst.open();
        dbInst.UPDATE_STATUS_DOWNLOAD(item.getToken(), status);
        dbInst.close();
        item.setStatus(status);
        sendState(item.getId(), status);
    }

    private void sendState(String id, int status) {
        Intent intent = new Intent("state_download");
        intent.putExtra("id_file", id);
        intent.putExtra("status", status);
        broadcaster.sendBroadcast(intent);
    }

    private void sendProgress(Obj_File item, long have, long size) {
        Intent intent = new Intent("progress_download");
        intent.putExtra("id_file", item.getId());
        intent.putExtra("name_file", item.getName());
        intent.putExtra("name_train", item.getName_train());
        intent.putExtra("name_course", item.getName_course());
        intent.putExtra("downloaded", have);
        intent.putExtra("size", size);
        intent.putExtra("percent", size > 0 ? (int) (have * 100 / size) : 0);
        broadcaster.sendBroadcast(intent);
    }

    private static long parseSize(String size) {
        try {
            return Long.parseLong(size);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Where a row's file is kept: the folder of its kind, named from its link as the readers expect. */
    public static File localFile(Obj_File item) {
        String dir;
        if (item.getType() == 2)
            dir = Global.GET_DIRECTORY_FILE_VOICE;
        else if (item.getType() == 1)
            dir = Global.GET_DIRECTORY_FILE_VIDEO;
        else
            dir = Global.GET_DIRECTORY_FILE_PDF;
        return new File(dir, Global.namefileEncrtput(item.getToken()));
    }
}
