package com.fenravel.xmhealth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiConfig;
import band.SleepBand;
import band.XmBand;
import server.HealthServer;

/**
 * Starts the app the way the launcher does: resolves the MAIN/LAUNCHER activity from the manifest and
 * runs it, under the app's own XMApplication, with Bluetooth on and an XM-01 band (stubs/band) nearby
 * at -Dband.address (default C0:00:00:00:00:01) and a sleep band (stubs/band) at -Dsleepband.address (default
 * C0:00:00:00:00:02). Without -Dapi.baseUrl the backend replacement is
 * started in-process on a free port. Then it takes the steps a person takes, from -Dsteps (comma
 * separated):
 *   click:ID      clicks the view with that id name       tap:TEXT    touches the view showing that text
 *   type:ID=TEXT  types into a field                      code:ID     types the SMS code the server sent
 *   back          presses back                            open:CLASS  starts a screen by an explicit intent,
 *                                                         as am start does (".x.Y" is in the app's package)
 * (-Dclick=id1,id2 still clicks by id.) The view tree is printed and target/screens/NN-Activity.png saved
 * after every step, with a dialog that is showing; clicks look in that dialog first. Screens started by
 * the app are opened on top, MainActivity (single task) takes the intent when it is open, finished
 * screens are closed and hand their result back.
 * Run: mvn -B -q test -Dtest=LaunchApp -Dsteps=...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    private int shot;
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private Application app;

    @Test
    public void launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        HealthServer server = null;
        if (System.getProperty("api.baseUrl") == null) {
            server = HealthServer.start(0);
            System.setProperty("api.baseUrl", server.baseUrl());
        }
        // The application is up before this runs, so the setting is applied here too.
        ApiConfig.baseUrl = System.getProperty("api.baseUrl");
        String pkg = app.getPackageName();
        // The user grants what the app asks for, Bluetooth is on and the bands are near.
        String[] asked = app.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) shadowOf(app).grantPermissions(asked);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        XmBand.nearby(System.getProperty("band.address", "C0:00:00:00:00:01"));
        SleepBand.nearby(System.getProperty("sleepband.address", "C0:00:00:00:00:02"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(pkg);
        System.out.println("launch intent: " + launch);
        open(launch);
        follow();
        report(top());
        String steps = System.getProperty("steps", "");
        for (String name : System.getProperty("click", "").split(",")) {
            if (!name.isEmpty()) steps += ",click:" + name;
        }
        try {
            for (String step : steps.split(",")) {
                if (step.isEmpty()) continue;
                System.out.println("step " + step);
                take(step);
                follow();
                report(top());
            }
        } finally {
            if (server != null) server.stop();
        }
    }

    private Activity top() {
        return screens.peek().get();
    }

    private void take(String step) throws Exception {
        String kind = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.substring(kind.length()).replaceFirst("^:", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        switch (kind) {
            case "click":
                clickable(byId(root, arg)).performClick();
                break;
            case "tap":
                View shown = MainScreenTestBase.findText(root, arg);
                if (shown == null) shown = MainScreenTestBase.findText(top().getWindow().getDecorView(), arg);
                if (shown == null) throw new IllegalArgumentException("no view shows " + arg);
                touch(shown);
                break;
            case "type":
                ((TextView) byId(root, arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "code":
                String code = HealthServer.lastSmsCode();
                if (code == null) throw new IllegalStateException("no SMS code sent by an in-process server");
                ((TextView) byId(root, arg)).setText(code);
                break;
            case "back":
                if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
                else top().onBackPressed();
                break;
            case "open":
                String cls = arg.startsWith(".") ? app.getPackageName() + arg : arg;
                open(new Intent().setClassName(app, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
    }

    /** Opens what the app started, closes what finished (handing its result back), until nothing changes. */
    private void follow() throws Exception {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("started: " + next);
                open(next);
                changed = true;
            }
            for (ActivityController<? extends Activity> done : new ArrayList<>(screens)) {
                if (screens.size() == 1 || !done.get().isFinishing()) continue;
                boolean wasTop = done == screens.peek();
                screens.remove(done);
                if (wasTop) {
                    try {
                        shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // It was not started for a result.
                    }
                }
                done.pause().stop().destroy();
                System.out.println("finished: " + done.get().getClass().getSimpleName());
                settle();
                changed = true;
            }
        }
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (ActivityController<? extends Activity> c : screens) {
                if (c.get().getClass() == cls && !c.get().isFinishing()) {
                    while (screens.peek() != c) screens.pop().pause().stop().destroy();
                    c.newIntent(intent);
                    settle();
                    return;
                }
            }
        }
        screens.push(Robolectric.buildActivity(cls, intent).setup());
        settle();
    }

    private View byId(View root, String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        View v = root.findViewById(id);
        if (v == null) v = top().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view #" + name);
        return v;
    }

    /**
     * A finger on the middle of the view, so the touch goes to whatever takes it there (a word laid over
     * its icon reaches the icon); a view outside the window is clicked instead.
     */
    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View window = v.getRootView();
        if (!v.isShown() || x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            clickable(v).performClick();
            return;
        }
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The view itself when it takes clicks, else its nearest ancestor that does. */
    private static View clickable(View v) {
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable()) return at;
        }
        return v;
    }

    /** A second passes, as a person waits: Glide and the HTTP client answer on their threads, the band on the looper. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void report(Activity activity) throws Exception {
        shoot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog " + dialog.getClass().getSimpleName() + ":");
            shoot(dialog.getWindow().getDecorView(), dialog.getClass().getSimpleName());
        }
    }

    private void shoot(View root, String name) throws Exception {
        if (root.getWidth() == 0) {
            int w = root.getResources().getDisplayMetrics().widthPixels;
            int h = root.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        dump(root, 0);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // A pager settles its scroll while it is drawn, after the tab strip above it: a first pass lets
        // what follows the pager (a tab underline) catch up before the picture is taken.
        root.draw(new Canvas(bitmap));
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", shot++, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
