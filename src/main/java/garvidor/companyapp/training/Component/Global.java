/*
 * Sets up process-wide state when the app starts, then serves as a holder of static helpers that
 * screens call. onCreate stores the application context and builds the Dagger component against
 * the stored API address or the built-in one. It also installs the default font through ViewPump
 * and fixes and creates the download folders. NetworkConnection, getDeviceId_2 and clearCache read
 * the static context, so they rely on onCreate having run first. IntentMain turns an action type
 * and its target into an Intent for an app screen, a web link or a social profile.
 */
package garvidor.companyapp.training.Component;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.File;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Network.AppModule;
import garvidor.companyapp.training.Network.ApplicationComponent;
import garvidor.companyapp.training.Network.ApplicationModule;
import garvidor.companyapp.training.Network.DaggerApplicationComponent;
import garvidor.companyapp.training.Network.DaggerNetComponent;
import garvidor.companyapp.training.Network.NetModule;
import garvidor.companyapp.training.R;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

/**
 * The application: sets up ViewPump/Calligraphy, the Dagger module, the download folders and the
 * keys, and holds the static helpers the screens share.
 */
public class Global extends Application {

    /**
     * onCreate uses this only when no API address has been stored in preferences.
     */
    public static String BASE_URL = "http://panel.training-host.example/api/";
    public static AppModule appModule;
    public static ApplicationComponent applicationComponent;
    public static Context context;
    public static boolean isplaying = false;

    public static String key_file = BuildConfig.key_file;
    public static String key_token = BuildConfig.key_token;

    public static String GET_DIRECTORY_FILE_DELETE;
    public static String GET_DIRECTORY_FILE_VOICE;
    public static String GET_DIRECTORY_FILE_VOICE_DELETE;
    public static String GET_DIRECTORY_FILE_PDF;
    public static String GET_DIRECTORY_FILE_PDF_DELETE;
    public static String GET_DIRECTORY_FILE_IMAGE;
    public static String GET_DIRECTORY_FILE_VIDEO;
    public static String GET_DIRECTORY_FILE_VIDEO_TEMP;
    public static String GET_DIRECTORY_FILE_CHANNEL;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because the static helpers below read this context.
        context = getApplicationContext();
        appModule = new AppModule(this);
        // a screen that the system restores without Splash injects from the API address Splash last stored
        String apiUrl = new ClsSharedPreference(this).getApiUrl();
        // An empty stored address selects BASE_URL; any non-empty value is used exactly as stored.
        applicationComponent = DaggerApplicationComponent.builder()
                .netComponent(DaggerNetComponent.builder().appModule(appModule)
                        .netModule(new NetModule(apiUrl.equals("") ? BASE_URL : apiUrl)).build())
                .applicationModule(new ApplicationModule())
                .build();
        // Every view inflated through ViewPump gets fonts/isn.ttf unless its fontPath attribute
        // names another font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/isn.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());

        // getExternalFilesDir returns null when external storage is unavailable; internal app
        // storage is used then.
        File base = getExternalFilesDir(null);
        if (base == null) base = getFilesDir();
        // Example: with base /data/x and folder name f, the voice folder is /data/x/f/files/voice
        // and the video folder is /data/x/f/video.
        String root = base.getAbsolutePath() + "/" + BuildConfig.folder_name;
        GET_DIRECTORY_FILE_DELETE = root + "/files";
        GET_DIRECTORY_FILE_VOICE = GET_DIRECTORY_FILE_DELETE + "/voice";
        // The _DELETE names hold the same paths as their base folders, not separate directories.
        GET_DIRECTORY_FILE_VOICE_DELETE = GET_DIRECTORY_FILE_VOICE;
        GET_DIRECTORY_FILE_PDF = GET_DIRECTORY_FILE_DELETE + "/pdf";
        GET_DIRECTORY_FILE_PDF_DELETE = GET_DIRECTORY_FILE_PDF;
        GET_DIRECTORY_FILE_IMAGE = GET_DIRECTORY_FILE_DELETE + "/image";
        GET_DIRECTORY_FILE_VIDEO = root + "/video";
        GET_DIRECTORY_FILE_VIDEO_TEMP = root + "/temp";
        GET_DIRECTORY_FILE_CHANNEL = root + "/channel";
        // mkdirs also creates the shared files parent. It returns false for folders that already
        // exist, and that result is not checked.
        for (String dir : new String[]{GET_DIRECTORY_FILE_VOICE, GET_DIRECTORY_FILE_PDF, GET_DIRECTORY_FILE_IMAGE,
                GET_DIRECTORY_FILE_VIDEO, GET_DIRECTORY_FILE_VIDEO_TEMP, GET_DIRECTORY_FILE_CHANNEL})
            new File(dir).mkdirs();
    }

    public ApplicationComponent getGitHubComponent() {
        // Null until onCreate has built it.
        return applicationComponent;
    }

    /** Opens the screen that an action (slider item, push link, payment return) names. */
    public void IntentMain(Context ctx, int flags, String action_type, String target, String action_uuid, String title) {
        Intent intent;
        // A null action type becomes "" and falls to default, which returns without starting
        // anything, as any unknown type does.
        switch (action_type == null ? "" : action_type) {
            case "linksite":
                String link = target == null ? "" : target;
                if (!link.startsWith("http://") && !link.startsWith("https://")) link = "http://" + link;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                break;
            case "telegram":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/" + target));
                break;
            case "instagram":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + target));
                break;
            case "course":
                intent = new Intent(ctx, Act_Course_Single_New.class).putExtra("product_uuid", action_uuid);
                break;
            case "training":
            case "comment":
                // training and comment open the same screen, and the stored percent flag picks
                // which of the two training screens.
                intent = new Intent(ctx, new ClsSharedPreference(ctx).get_Percent_Active()
                        ? Act_Training_Single_Percent.class : Act_Training_Single.class).putExtra("product_uuid", action_uuid);
                break;
            case "shopproduct":
                intent = new Intent(ctx, Act_ShopProductSingle.class).putExtra("product_uuid", action_uuid);
                break;
            case "category":
                intent = new Intent(ctx, Act_Category_Single.class).putExtra("product_uuid", action_uuid);
                break;
            case "discuss":
                // The extra key depends on the screen: product_uuid for the product screens,
                // message_uuid for discuss and forum, and uuid for the channel.
                intent = new Intent(ctx, Act_DiscussSingle.class).putExtra("message_uuid", action_uuid);
                break;
            case "forum":
                intent = new Intent(ctx, Act_ForumSingle.class).putExtra("message_uuid", action_uuid);
                break;
            case "singlechannel":
                intent = new Intent(ctx, Act_ChannelSingle.class).putExtra("uuid", action_uuid);
                break;
            default:
                return;
        }
        // 0 adds no flags; a caller starting from a context that is not an activity has to pass
        // FLAG_ACTIVITY_NEW_TASK here.
        if (flags != 0) intent.addFlags(flags);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean NetworkConnection() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getSizeScreen(Context ctx) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        // Width in pixels for the current orientation.
        return metrics.widthPixels;
    }

    public static int converDpToPixel(int dp, Context ctx) {
        // The float result is truncated: 10 dp at density 2.75 gives 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }

    /** The local file name of a downloaded file: a digest of its (encrypted) link. */
    public static String namefileEncrtput(String token) {
        try {
            // The 16-byte digest becomes 32 lowercase hex characters. The same link always maps to
            // the same name, so a downloaded file can be found again.
            byte[] digest = MessageDigest.getInstance("MD5").digest(token.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) name.append(String.format(Locale.US, "%02x", b));
            return name.toString();
        } catch (Exception e) {
            // If the digest cannot be computed, the token's hashCode as decimal text becomes the
            // name instead.
            return String.valueOf(token.hashCode());
        }
    }

    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is read; every other interface is skipped.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder res = new StringBuilder();
                // Each byte becomes two uppercase hex digits and a colon, then the last colon is
                // removed: bytes 0A and 1B give 0A:1B.
                for (byte b : mac) res.append(String.format("%02X:", b));
                if (res.length() > 0) res.deleteCharAt(res.length() - 1);
                return res.toString();
            }
        } catch (Exception ignored) {
        }
        // Returned when there is no wlan0 interface or listing the interfaces throws.
        return "02:00:00:00:00:00";
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId_2() {
        return getDeviceId2(context);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId2(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from the settings provider becomes an empty string.
        return id == null ? "" : id;
    }

    public static String getFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // group is the floor of the base-1024 logarithm: 1536 gives 1.06, so group 1 and "1.5 KB";
        // 500 gives group 0 and "500.0 B".
        int group = (int) (Math.log10(size) / Math.log10(1024));
        return String.format(Locale.US, "%.1f %s", size / Math.pow(1024, group), units[group]);
    }

    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // Below one unit the count is printed as is, with no decimals.
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // exp picks the prefix letter. With si false, 1536 bytes gives exp 1, prefix Ki and "1.5
        // KiB". With si true, 1500 gives k and "1.5 kB".
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /** Hands a PDF link to the company's PDF reader app, or offers that app's download. */
    public static void openWithExternalPdfReaderGarvidor(String token, Context ctx) {
        String readerPackage = BuildConfig.APPLICATION_ID + ".pdfreader";
        Intent intent = null;
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(readerPackage, 0);
            // The reader is used only when it is installed with at least the build's required
            // version. Otherwise, or when it has no launch intent, the download link opens
            // instead.
            if (info.versionCode >= BuildConfig.pdf_version)
                intent = ctx.getPackageManager().getLaunchIntentForPackage(readerPackage);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (intent != null) intent.putExtra("token", token);
        else intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.pdf_link));
        // Needed because ctx may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Deletes the cached (streamed) media. */
    public static void clearCache() {
        // Empties the cache folder but keeps the folder itself.
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Children are emptied first, because File.delete fails on a non-empty directory;
            // failed deletes are ignored.
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }

    public static String checkExistHashtag(String name) {
        if (name == null) return "";
        // Adds a leading # only when it is missing: tag gives #tag, and #tag stays as it is.
        return name.startsWith("#") ? name : "#" + name;
    }

    /** Whether runtime permissions have to be asked for. */
    public static boolean checkEnvoirmentHide() {
        // True from API 23 on, where dangerous permissions are granted at run time.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** A grid layout manager laid out right to left. */
    public static class RtlGridLayoutManager extends GridLayoutManager {
        public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        protected boolean isLayoutRTL() {
            // Always true, so items fill from the right whatever the device's language direction.
            return true;
        }
    }
}
