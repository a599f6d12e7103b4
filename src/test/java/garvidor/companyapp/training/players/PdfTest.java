/*
 * Covers the three ways a downloaded PDF is opened: saved to public Downloads, handed to an
 * outside reader, or decrypted to a temp file and shown in Pdfact. The expected bytes are the stub
 * server's plain copy of the media, which is compared byte for byte against what the app writes.
 */
package garvidor.companyapp.training.players;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The PDF of the free class "نصب و راه اندازی". Robolectric renders no PDF pages (no PdfRenderer). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class PdfTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.print = false;
        host.start().login("09120000001");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Saved to Downloads, sent to the external reader, or decrypted to the temp folder and shown in Pdfact. */
    @Test
    public void pdf() throws Exception {
        byte[] plain = host.server.store().media.plain("c-1-1-f2.pdf");
        // The wait:1 step gives the save time to finish before the Downloads file is read.
        host.steps("slide:viewpagerTop=1;row:rvList=1/tv_download;back;row:rvList=1/tv_download;tap:fl_save;wait:1");
        assertArrayEquals(plain, Media.downloaded("جزوه 2: نصب و راه اندازی.pdf"));

        host.steps("row:rvList=1/tv_download;tap:tvExternal");
        Intent reader = host.external.get(host.external.size() - 1);
        // The outside reader receives BuildConfig.pdf_link as its data, not the file itself.
        assertEquals(BuildConfig.pdf_link, reader.getDataString());

        host.steps("back;row:rvList=1/tv_download");
        // tvLocal is clicked on the view directly, so the decrypted temp file can be checked
        // before host.settle lets the screen carry on.
        host.find(host.root(), "tvLocal").performClick();
        File temp = new File(Global.GET_DIRECTORY_FILE_VIDEO_TEMP, "namePdfFile.pdf");
        // Polls up to 100 times at 50 ms each, about five seconds, until the temp file reaches the
        // plain length, because reading it earlier could catch a partial write.
        for (int i = 0; i < 100 && temp.length() < plain.length; i++) Thread.sleep(50);
        assertArrayEquals(plain, Files.readAllBytes(temp.toPath()));
        host.settle();
        // After settling, Pdfact is on top with its page counter starting at 1, and the decrypted
        // copy no longer exists on disk.
        Pdfact pdf = (Pdfact) host.top();
        assertTrue(pdf.tv_count_page.getText().toString().startsWith("1 / "));
        assertFalse(temp.exists());
    }
}
