package garvidor.companyapp.training;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import stubserver.StubServer;

/**
 * The host's part, shared by the start command and the tests: the stub server with the JVM's proxy
 * pointed at it, the app launched from Splash in Robolectric, every started activity followed, and
 * the user's steps: tap:ID, type:ID=TEXT, row:LIST_ID=N or row:LIST_ID=N/ID (a view inside row N),
 * back, wait:SECONDS, sms:ID (types the activation code the stub server last sent by SMS),
 * slide:PAGER_ID=N (swipes the pager to page N and taps the page shown).
 */
public class Host {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;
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
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** Launches Splash as the launcher does and lets the app run. */
    public Host start() throws Exception {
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
        View root = root();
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
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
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
            case "wait":
                for (int i = 0; i < Integer.parseInt(arg) * 10; i++) settleOnce();
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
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
            if (!stack.isEmpty()) stack.peek().restart().resume();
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

    public Activity top() {
        return stack.peek().get();
    }

    public View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    public View find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        // several views with that id (pages of a ViewPager): the one shown across the screen
        if (view != null) view = onScreen(root, id, view);
        if (view == null) throw new IllegalArgumentException("no view @" + idName + " on this screen");
        return view;
    }

    private static View onScreen(View view, int id, View first) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getId() == id && view.isShown() && at[0] >= 0 && at[0] < view.getRootView().getWidth()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) view).getChildAt(i), id, null);
                if (found != null) return found;
            }
        return first;
    }

    /** The visible texts of the top screen (a showing dialog, else the top activity). */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (!stack.isEmpty()) collect(root(), texts);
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
