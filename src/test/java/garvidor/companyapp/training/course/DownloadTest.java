package garvidor.companyapp.training.course;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Course;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_File;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** A file of a course page queued, downloaded by the download screen, found offline and opened; deleted again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class DownloadTest {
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

    static List<Obj_File> rows(String user) {
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication());
        db.open();
        List<Obj_File> rows = db.SELECT_LIST_Download(user);
        db.close();
        return rows;
    }

    static File video(String token) {
        return new File(Global.GET_DIRECTORY_FILE_VIDEO, Global.namefileEncrtput(token));
    }

    /** The whole path as a new user takes it, ending in the video player without network. */
    @Test
    public void freeFileQueuedDownloadedFoundOfflineAndOpened() throws Exception {
        host.login("09120000001");
        host.steps("row:rv_train=0;row:rvList=0/ll_click;row:rvList=0/tv_download;wait:1");
        assertTrue(host.top() instanceof Act_ListDownload);
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("tvItemDl_status=دانلود کامل شد"));
        assertTrue(texts.contains("tvListDownload_complete=همه فایل ها دانلود شدند"));
        List<Obj_File> rows = rows("u-1");
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getStatus());
        // kept as served: encrypted
        assertArrayEquals(host.server.store().media.served("media", "c-1-1-f1.mp4"), Files.readAllBytes(video(rows.get(0).getToken()).toPath()));

        host.steps("back");
        assertTrue(Rows.texts(host, "rvList", 0).containsAll(List.of("دانلود شده", "پخش فایل")));

        host.steps("net:off;restart");
        assertTrue(host.top() instanceof Act_Offline_Train);
        host.steps("row:rvList=0/rl_Item");
        assertTrue(host.top() instanceof Act_Offline_Course);
        host.steps("row:rvList=0/rl_Item");
        assertTrue(host.top() instanceof Act_Offline_File);
        host.steps("row:rvList=0/rl_item");
        assertTrue(host.top() instanceof Act_VideoPlayer);
        assertEquals(rows.get(0).getToken(), host.top().getIntent().getStringExtra("file_name"));
        assertFalse(host.top().getIntent().hasExtra("type"));
    }
}
