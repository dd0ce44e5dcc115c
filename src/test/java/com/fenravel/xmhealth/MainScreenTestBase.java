package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.activity.XMPersonalActivity;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.bean.XMUserBean;
import com.fenravel.xmhealth.device.vica.ViEditActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiConfig;
import app.api.HttpConfig;
import app.ble.BleManager;
import app.chart.UserStore;
import app.util.SpUtils;
import band.XmBand;
import server.HealthServer;
import server.Table;

/**
 * The main screen against the local server started in-process: a user signs in through the
 * server's SMS code (the token and the user are stored the way the login screen stores them), then
 * MainActivity is opened.
 */
public abstract class MainScreenTestBase {
    static final String MOBILE = "13900139000";
    static final String NICKNAME = "小明";

    HealthServer server;
    Application app;
    String token;
    long userId;
    ActivityController<MainActivity> controller;
    MainActivity main;
    /** The screens a test opened besides the main screen; closed after it, the last opened first. */
    final List<ActivityController<?>> screens = new ArrayList<>();
    private Activity host;

    @Before
    public void startServerAndSignIn() throws Exception {
        server = HealthServer.start(0);
        System.setProperty("api.baseUrl", server.baseUrl());
        // The application is already up when a test starts, so the setting is also applied here.
        ApiConfig.baseUrl = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        call("/health/app/smsCode/" + MOBILE, new JsonObject());
        JsonObject login = new JsonObject();
        login.addProperty("mobile", MOBILE);
        login.addProperty("password", HealthServer.lastSmsCode());
        JsonObject session = call("/health/app/codeLogin", login).getAsJsonObject();
        token = session.get("token").getAsString();
        userId = session.get("userId").getAsLong();
        JsonObject update = new JsonObject();
        update.addProperty("nickname", NICKNAME);
        call("/health/app/user/update", update);

        SpUtils.putToken(app, token);
        HttpConfig.addCommonParams(app);
        XMUserBean user = new Gson().fromJson(call("/health/app/user/info", new JsonObject()), XMUserBean.class);
        UserStore.saveUser(app, user);
    }

    @After
    public void closeAndStop() {
        // Pending posts run first: one of them re-enables ButterKnife's debounced clicks (a static flag).
        idle();
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Opens the main screen and lets its first requests finish. */
    MainActivity openMain() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // A few frames pass, so the window is laid out and the pager makes its five pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        layOut(main.getWindow().getDecorView());
        idle();
        return main;
    }

    /** Taps a bottom-navigation entry the way a user does. */
    void selectTab(int menuId) {
        View item = main.mNavView.findViewById(menuId);
        if (item != null) {
            item.performClick();
        } else {
            main.mNavView.setSelectedItemId(menuId);
        }
        idle();
    }

    /** Lays a list out at phone size when the pager has not done it yet, so its rows exist. */
    static void layOut(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
    }

    /** The list's row at this position, laid out so that it exists. */
    static View row(RecyclerView list, int position) {
        layOut(list.getRootView());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** True when one of the intent's extras, as text, contains the given text. */
    static boolean extrasContain(Intent intent, String text) {
        if (intent.getExtras() == null) {
            return false;
        }
        for (String key : intent.getExtras().keySet()) {
            Object value = intent.getExtras().get(key);
            if (value != null && String.valueOf(value).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The first visible view under root showing exactly this text, or null. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Forgets the screens started so far (the home page may have asked to turn Bluetooth on). */
    void clearStarted() {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drained
        }
    }

    Fragment page(int position) {
        return main.getFragmentAt(position);
    }

    /** The activity's fragment of this class. */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The page at this position of the activity's pager with this id (a FragmentPagerAdapter's tag). */
    static Fragment pagerPage(FragmentActivity activity, int pagerId, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    /** The activity's fragment whose arguments hold this value under this key, as each tab of a pager is made. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F tab(FragmentActivity activity, String key, int value) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().containsKey(key) && f.getArguments().getInt(key) == value) {
                return (F) f;
            }
        }
        throw new AssertionError("no tab " + key + " " + value);
    }

    /** The id of the device type with this code in the server's catalogue. */
    long typeId(String code) {
        synchronized (server.store) {
            return server.store.deviceTypes.first(t -> code.equals(Table.str(t, "code"))).get("id").getAsLong();
        }
    }

    /** Binds a device of that type and code to the signed-in user on the server; returns its id. */
    long bindDevice(long typeId, String code) throws Exception {
        JsonObject bind = new JsonObject();
        bind.addProperty("typeId", typeId);
        bind.addProperty("code", code);
        return call("/health/app/device/bind", bind).getAsJsonObject().get("id").getAsLong();
    }

    /** The device with this id as the server describes it to the app. */
    XMDeviceBean deviceInfo(long id) throws Exception {
        JsonObject query = new JsonObject();
        query.addProperty("id", id);
        return new Gson().fromJson(call("/health/app/device/info", query), XMDeviceBean.class);
    }

    /** Puts a band with this address in reach, has the app connect to it, and checks that it is connected. */
    static XmBand connectedBand(String mac) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        XmBand band = XmBand.nearby(mac);
        BleManager.getInstance().connectDevice(mac);
        idle();
        assertTrue(band.isConnected());
        return band;
    }

    /** A device reports its position at this time to the trace service, as its own trace client (service, entity). */
    void watchReports(long serviceId, String entity, double latitude, double longitude, long time) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(time);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        LBSTraceClient client = new LBSTraceClient(app);
        client.startTrace(new Trace(serviceId, entity, false), null);
        client.startGather(null);
        idle();
        client.stopGather(null);
        idle();
    }

    /** Posts a JSON body with the signed-in user's token and returns the envelope's data. */
    JsonElement call(String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(bytes);
        }
        JsonObject envelope = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        assertEquals(envelope.toString(), 0, envelope.get("code").getAsInt());
        return envelope.get("data");
    }

    /** Opens one screen on its own, with the signed-in user loaded the way the main screen loads it. */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        XMApplication.user = UserStore.loadUser(app);
        return launch(screen, intent.setClass(app, screen));
    }

    /** Opens the screen that `from` has just asked for, the way the system opens it. */
    <T extends Activity> T next(Activity from, Class<T> screen) {
        return launch(screen, started(from, screen));
    }

    /** Starts a screen for this intent, laid out at phone size, and keeps it to be closed after the test. */
    private <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        layOut(c.get().getWindow().getDecorView());
        idle();
        return c.get();
    }

    /** A bare activity that the start helpers are called from, as another screen or the system's launcher would be. */
    Activity host() {
        if (host == null) {
            host = launch(Activity.class, new Intent());
        }
        return host;
    }

    /** The screen the activity started last, checked to be of the given class. */
    static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The server forgets this session, so the next request is refused with "请先登录". */
    void signOutOnServer() {
        synchronized (server.store) {
            server.store.tokens.remove(token);
        }
    }

    /** An 8x8 PNG in the app's cache, with the camera and storage permissions the pickers ask for granted. */
    File photo() throws IOException {
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return photo;
    }

    /** Taps the profile screen's avatar and hands the gallery's pick, this photo, back to it. */
    static void pickAvatar(XMPersonalActivity personal, File photo) {
        personal.mHeadlayout.performClick();
        idle();
        Intent gallery = shadowOf(personal).getNextStartedActivityForResult().intent;
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(photo.getPath());
        shadowOf(personal).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
    }

    /**
     * Taps a Vica form's text row, types this text on the edit screen it opens and saves it; the form takes it back.
     * Returns the text the edit screen started with.
     */
    String typeInRow(Activity form, View row, String text) {
        tap(row);
        Intent request = shadowOf(form).peekNextStartedActivity();
        ViEditActivity edit = next(form, ViEditActivity.class);
        String before = edit.etName.getText().toString();
        edit.etName.setText(text);
        tap(edit.btnCommit);
        assertTrue(edit.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        return before;
    }

    /** Books these points for the signed-in user on the server, as income earned now. */
    void givePoints(long amount) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("integral", amount);
        row.addProperty("name", "测试");
        row.addProperty("flag", 1);
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        synchronized (server.store) {
            server.store.points.insert(row);
        }
    }

    /** Signs another user up through the server; returns their token. */
    String otherUser(String mobile, String nickname) throws Exception {
        call("/health/app/smsCode/" + mobile, new JsonObject());
        JsonObject login = new JsonObject();
        login.addProperty("mobile", mobile);
        login.addProperty("password", HealthServer.lastSmsCode());
        String other = callAs(null, "/health/app/codeLogin", login).getAsJsonObject().get("token").getAsString();
        JsonObject update = new JsonObject();
        update.addProperty("nickname", nickname);
        callAs(other, "/health/app/user/update", update);
        return other;
    }

    /** Signs another user up through the server, who then asks the signed-in user to be friends; returns their token. */
    String friendRequestFrom(String mobile, String nickname) throws Exception {
        String other = otherUser(mobile, nickname);
        callAs(other, "/health/app/user/addFriend/" + MOBILE, new JsonObject());
        return other;
    }

    /** call() as the user with this token. */
    JsonElement callAs(String as, String path, JsonObject body) throws Exception {
        String mine = token;
        token = as;
        try {
            return call(path, body);
        } finally {
            token = mine;
        }
    }

    /** Turns the shown wheels of the picker dialog on screen to these rows and taps its confirm button. */
    static void pick(int... rows) {
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, NumberPicker.class, wheels);
        wheels.removeIf(wheel -> wheel.getVisibility() != View.VISIBLE);
        for (int i = 0; i < rows.length; i++) {
            wheels.get(i).setValue(rows[i]);
        }
        findText(root, "确定").performClick();
        idle();
    }

    /** Every view of this type under root, in layout order. */
    static <V extends View> void collect(View root, Class<V> type, List<V> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
    }

    /** Taps a view; the debounced click handlers take the next tap once the looper has run. */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds: answers arrive from the HTTP client's threads.
     * The looper's clock moves on 10 ms a round, so delayed posts (the banner's first request) run.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }

    /**
     * XMApplication starts BleManager, which binds the app's BleService (Robolectric binds the real
     * service, see pom.xml); the manager is made once per JVM while each test has its own
     * application, so it is started again for this one.
     */
    /** Requests (RxHttp's calls, each subscribed on the io scheduler) whose call and hand-over have not ended. */
    private final AtomicInteger requestsInFlight = new AtomicInteger();

    @Before
    public void countRequests() {
        AtomicInteger inFlight = requestsInFlight;
        RxJavaPlugins.setScheduleHandler(run -> {
            if (!run.getClass().getName().endsWith("ObservableSubscribeOn$SubscribeTask")) {
                return run;
            }
            inFlight.incrementAndGet();
            return () -> {
                try {
                    run.run();
                } finally {
                    inFlight.decrementAndGet();
                }
            };
        });
    }

    @After
    public void stopCountingRequests() {
        RxJavaPlugins.setScheduleHandler(null);
    }

    /**
     * Waits until every request the screens started is answered and the answer let in: a screen's
     * first answers then cannot arrive after the answers to a reload the test starts.
     */
    void settle() throws InterruptedException {
        waitFor(() -> requestsInFlight.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Before
    public void startBle() {
        BleManager.instance = null;
        BleManager.init(RuntimeEnvironment.getApplication());
        idle();
    }
}
