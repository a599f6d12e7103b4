package garvidor.companyapp.training;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.PushNotification.MyFirebaseMessagingService;
import stubserver.StubServer;

/**
 * The host's part, shared by the start command and the tests: the stub server with the JVM's proxy
 * pointed at it, the app launched from Splash in Robolectric, every started activity followed, and
 * the user's steps: tap:ID, type:ID=TEXT, row:LIST_ID=N or row:LIST_ID=N/ID (a view inside row N; ID#K: the K-th view with that id),
 * back, wait:SECONDS, sms:ID (types the activation code the stub server last sent by SMS),
 * slide:PAGER_ID=N (swipes the pager to page N and taps the page shown),
 * push:ACTION_TYPE=LINK or push:ACTION_TYPE=LINK=IMAGE_URL (an FCM message handed to the app's
 * messaging service), notification (taps the latest notification),
 * net:off / net:on (the device's network), restart (the app closed and opened again from the launcher).
 */
public class Host {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;
    private int pushes;
    /** The app's services that run, by class (Robolectric only records startService). */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int startId;

    public StubServer server;
    public boolean print = true;
    /** Intents the app sent to other apps (browser, installer), in order. */
    public final List<Intent> external = new ArrayList<>();

    /** Starts the stub server and points the JVM's proxy at it. */
    public Host() throws Exception {
        server = StubServer.start(0, "stubs/data.json");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // as on a device: the device has an id, and Retrofit's Call callbacks run on the main thread
        // (Retrofit tells Android by the VM name; Robolectric runs on another VM)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5d1ce0f0a1b2c3d4");
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Host.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public void stop() {
        // closes what is still open, so screens that keep a static handle to themselves let it go
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> open = stack.pop();
            try {
                if (!open.get().isDestroyed()) open.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen already half torn down
            }
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** Launches Splash as the launcher does and lets the app run. */
    public Host start() throws Exception {
        // a device has an id of its own (the server keeps the devices a user logged in on by it)
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        if (android.provider.Settings.Secure.getString(resolver, android.provider.Settings.Secure.ANDROID_ID) == null)
            android.provider.Settings.Secure.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "5d3c0a1e9b7f2468");
        launch(new Intent(RuntimeEnvironment.getApplication(), Splash.class).setAction(Intent.ACTION_MAIN));
        settle();
        report("start");
        return this;
    }

    /** Logs in from the home screen with the mobile number and the code the stub server sends. */
    public Host login(String mobile) throws Exception {
        return steps("tap:cl_profile_main;type:et_mobile=" + mobile + ";tap:tv_submit;sms:et_code;tap:tv_submit");
    }

    /** Takes the steps (separated by ';'), reporting after each. */
    public Host steps(String steps) throws Exception {
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) continue;
            act(step.trim());
            report(step.trim());
        }
        return this;
    }

    private void act(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        View root = stack.isEmpty() ? null : root();
        switch (verb) {
            case "tap":
                find(root, arg).performClick();
                break;
            case "type":
                ((EditText) find(root, arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "row": {
                String[] listAndRow = arg.split("=");
                RecyclerView list = (RecyclerView) find(root, listAndRow[0]);
                String[] rowAndView = listAndRow[1].split("/");
                int position = Integer.parseInt(rowAndView[0]);
                list.scrollToPosition(position);
                settle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                if (holder == null) throw new IllegalArgumentException("no row " + position + " in " + listAndRow[0]);
                View target = rowAndView.length > 1 ? find(holder.itemView, rowAndView[1]) : holder.itemView;
                target.performClick();
                break;
            }
            case "back": {
                Dialog dialog = topDialog();
                if (dialog != null) dialog.onBackPressed();
                else top().onBackPressed();
                break;
            }
            case "sms": {
                // types the activation code that the stub server last "sent by SMS", as the user reads it
                String code = null;
                for (java.util.Map.Entry<String, com.google.gson.JsonElement> sent
                        : server.store().section("activation_pending").entrySet())
                    code = sent.getValue().getAsJsonObject().get("code").getAsString();
                ((EditText) find(root, arg)).setText(code);
                break;
            }
            case "slide": {
                String[] pagerAndPage = arg.split("=");
                androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) find(root, pagerAndPage[0]);
                pager.setCurrentItem(Integer.parseInt(pagerAndPage[1]), false);
                settle();
                for (int i = 0; i < pager.getChildCount(); i++)
                    if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
                break;
            }
            case "push": {
                String[] parts = arg.split("=", 3);
                push(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : null);
                break;
            }
            case "notification":
                tapLatestNotification();
                break;
            case "net": {
                // the device's network: net:off or net:on
                android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                        RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
                shadowOf(manager).setActiveNetworkInfo(arg.equals("off") ? null
                        : org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
                break;
            }
            case "restart":
                // the user closes the app and opens it again from the launcher
                while (!stack.isEmpty()) {
                    ActivityController<? extends Activity> old = stack.pop();
                    if (!old.get().isDestroyed()) old.pause().stop().destroy();
                }
                launch(new Intent(RuntimeEnvironment.getApplication(), Splash.class).setAction(Intent.ACTION_MAIN));
                break;
            case "wait":
                for (int i = 0; i < Integer.parseInt(arg) * 10; i++) settleOnce();
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
    }

    /**
     * Hands MyFirebaseMessagingService a message with a notification part (gcm.n.* keys) and the
     * data action_type, link, id_push, on a thread of its own, as FCM does.
     */
    public void push(String actionType, String link, String image) throws Exception {
        RemoteMessage.Builder message = new RemoteMessage.Builder("fcm")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.title", "push " + actionType)
                .addData("gcm.n.body", link)
                .addData("action_type", actionType)
                .addData("link", link)
                .addData("id_push", String.valueOf(++pushes));
        if (image != null) message.addData("gcm.n.image", image);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Throwable[] failure = new Throwable[1];
        Thread fcm = new Thread(() -> {
            try {
                service.onMessageReceived(message.build());
            } catch (Throwable t) {
                failure[0] = t;
            }
        }, "fcm");
        fcm.start();
        fcm.join();
        if (failure[0] instanceof Exception) throw (Exception) failure[0];
        if (failure[0] != null) throw new IllegalStateException(failure[0]);
    }

    /** Taps the latest notification: the system starts its content intent in a new task. */
    public void tapLatestNotification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification latest = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) if (latest == null || n.when >= latest.when) latest = n;
        if (latest == null) throw new IllegalStateException("no notification");
        app.startActivity(new Intent(shadowOf(latest.contentIntent).getSavedIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Runs the main looper and the app's background work until nothing new happens for a while. */
    public void settle() throws Exception {
        for (int i = 0; i < 30; i++) settleOnce();
    }

    private void settleOnce() throws Exception {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        follow();
    }

    /** Starts the activities the app started, drops the finished ones, records intents to other apps. */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        // as on a device, a service command sent with an activity start runs before that activity is created
        followServices(app);
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                if (print) System.out.println("  intent to another app: " + next);
                external.add(next);
                continue;
            }
            launch(next);
        }
        followServices(app);
        while (!stack.isEmpty() && (top().isFinishing() || top().isDestroyed())) {
            ActivityController<? extends Activity> done = stack.pop();
            if (!done.get().isDestroyed()) done.pause().stop().destroy();
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.peek().restart();
                deliverResult(below.get(), done.get());
                below.resume();
            }
        }
    }

    /** Hands a finished activity's result to the one below it, if that one started it for a result. */
    private static void deliverResult(Activity below, Activity done) {
        try {
            shadowOf(below).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // started with startActivity, or by another screen
        }
    }

    /** Runs the services the app started (one instance per class, as a device does) and lists them as running. */
    private void followServices(Application app) {
        for (String name : new ArrayList<>(services.keySet()))
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) services.remove(name).destroy();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            try {
                String name = next.getComponent().getClassName();
                ServiceController<? extends Service> service = services.get(name);
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), next).create();
                    services.put(name, service);
                }
                service.withIntent(next).startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        while ((next = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = services.remove(next.getComponent().getClassName());
            if (service != null) service.destroy();
        }
        // a service that stopped itself on the commands just run is gone before the screens resume
        for (String name : new ArrayList<>(services.keySet()))
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) services.remove(name).destroy();
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String name : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new android.content.ComponentName(app, name);
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setServices(running);
    }

    public void launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    ActivityController<? extends Activity> old = stack.pop();
                    if (!old.get().isDestroyed()) old.pause().stop().destroy();
                }
            } else if (!stack.isEmpty() && !top().isFinishing()) {
                stack.peek().pause().stop();
            }
            if (print) System.out.println("  start " + type.getSimpleName() + " " + intent.getExtras());
            stack.push(Robolectric.buildActivity(type, intent).setup());
            // as a device does: the orientation the manifest asks for (Robolectric leaves it unset)
            int orientation = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).screenOrientation;
            if (orientation != android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) top().setRequestedOrientation(orientation);
        } catch (ClassNotFoundException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The top activity, or null when the app has no activity left. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    public View root() {
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    /** The showing dialog of the top activity (a dialog left open under a newer activity is not on top). */
    private Dialog topDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        android.content.Context owner = dialog.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity))
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        return owner == null || owner == top() ? dialog : null;
    }

    /** The view with that id name; "ID#K" is the K-th such view (from 0) in layout order, e.g. a list in a pager's second page. */
    public View find(View root, String idName) {
        int nth = idName.contains("#") ? Integer.parseInt(idName.substring(idName.indexOf('#') + 1)) : 0;
        String name = idName.contains("#") ? idName.substring(0, idName.indexOf('#')) : idName;
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        List<View> found = new ArrayList<>();
        if (id != 0) collect(root, id, found);
        if (found.size() <= nth) throw new IllegalArgumentException("no view @" + idName + " on this screen");
        if (!idName.contains("#"))
            for (View view : found)
                if (across(view)) return view;
        return found.get(nth);
    }

    /** The views with that id, in layout order. */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
    }

    /** Whether the view is shown across the screen (a pager's other pages hold the same ids; scrolling down is fine). */
    private static boolean across(View view) {
        if (!view.isShown() || view.getWidth() == 0) return false;
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int middle = at[0] + view.getWidth() / 2;
        return middle >= 0 && middle < view.getRootView().getWidth();
    }

    /** The visible texts of the top screen (a showing dialog, else the top activity). */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (!stack.isEmpty()) collect(root(), texts);
        return texts;
    }

    /** Draws the top screen once, as a device's next frame does (a pager's scroll moves on when drawn), then settles. */
    public void frame() throws Exception {
        View root = root();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        settle();
    }

    /** The visible texts under root (one page of a pager, say). */
    public List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private void report(String step) throws Exception {
        if (!print) return;
        System.out.println("== " + step + " -> " + (stack.isEmpty() ? "(no activity)" : top().getClass().getSimpleName()));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        if (stack.isEmpty()) return;
        View root = root();
        System.out.println("  texts: " + texts());
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(String.format("target/screens/%02d-%s.png", shot++, top().getClass().getSimpleName()));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  screen: " + out.getPath());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            try {
                if (view.getId() > 0) id = view.getResources().getResourceEntryName(view.getId()) + "=";
            } catch (RuntimeException notAResource) {
                // an id made in code
            }
            texts.add(id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
