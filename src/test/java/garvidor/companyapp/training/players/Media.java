package garvidor.companyapp.training.players;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

/** What the players' tests read back: exported files, running services. */
final class Media {
    private Media() {
    }

    /** The bytes of a file the app saved to the public Downloads folder. */
    static byte[] downloaded(String name) throws Exception {
        return Files.readAllBytes(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name).toPath());
    }

    static boolean running(Class<?> service) {
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE))
            if (info.service.getClassName().equals(service.getName())) return true;
        return false;
    }
}
