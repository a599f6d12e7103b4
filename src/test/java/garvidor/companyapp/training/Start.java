package garvidor.companyapp.training;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/**
 * The start command: launches the app from Splash on the stub server and takes the user's steps;
 * after each it prints the top screen's texts and writes a PNG to target/screens/.
 * <pre>mvn -B test -Dtest=Start -Dsteps="tap:tv_more_train;row:recycler_Train_Product=0;back"</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowGooglePlayServicesUtilLight.class)
public class Start {
    @Test
    public void run() throws Exception {
        Host host = new Host();
        try {
            host.start().steps(System.getProperty("steps", ""));
        } finally {
            host.stop();
        }
    }
}
