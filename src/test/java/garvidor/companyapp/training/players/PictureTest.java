/*
 * Downloads the picture of a free class from the home slider, opens it, and checks that the viewer
 * shows one picture that decoded to a bitmap. The first tap on row 2's download control fetches
 * the file, back returns to the list, and the second tap opens Act_ShowPic_adpter.
 */
package garvidor.companyapp.training.players;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The picture of the free class "نصب و راه اندازی". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class PictureTest {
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

    /** The downloaded picture, decrypted, shown one of one. */
    @Test
    public void picture() throws Exception {
        host.steps("slide:viewpagerTop=1;row:rvList=2/tv_download;back;row:rvList=2/tv_download");
        Act_ShowPic_adpter pictures = (Act_ShowPic_adpter) host.top();
        // The counter reads the current position over the total, here one of one.
        assertEquals("1 / 1", pictures.tv_count_pic.getText().toString());
        ImageView shown = (ImageView) pictures.vp_pic.getChildAt(0);
        // A bitmap width of 120 pixels can only come from a decoded image, so a picture that
        // failed to decrypt or decode does not pass.
        assertEquals(120, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }
}
