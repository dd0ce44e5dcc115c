/*
 * Robolectric tests of the sleep band's home screen, each binding a band on the local server and
 * opening the screen for it. One seeds four hours of heart and breath readings into the DAOs, then
 * waits for the analysed night on screen and for a sleep row on the server. One catches
 * IO-scheduled work in a list and runs it by hand, to show the turn-over chart is filled only on
 * the main thread. One syncs from a simulated nearby band and checks what was stored. The default
 * time zone and the RxJava error and IO hooks are shared state, so each test's changes are undone
 * in restoreZone.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.core.app.device.sleepband.bean.BreathRate;
import com.core.app.device.sleepband.bean.HeartRate;
import com.core.app.device.sleepband.bean.TurnOver;
import com.core.app.device.sleepband.db.BreathRateDao;
import com.core.app.device.sleepband.db.HeartRateDao;
import com.core.app.device.sleepband.db.TurnOverDao;
import com.core.app.device.sleepband.utils.SleepTimeUtil;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.device.sleepband.SBHomeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chart.UserStore;
import band.SleepBand;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import server.Table;

/** J47: the sleep band's night is synced from the band; the stored night is analysed, shown, and its sleep uploaded. */
@RunWith(RobolectricTestRunner.class)
public class SleepBandTest extends MainScreenTestBase {
    /**
     * MAC keys readings saved straight into the DAOs; BAND is the address the simulated band
     * announces through SleepBand.nearby for the sync test.
     */
    private static final String MAC = "D4:36:39:00:12:7A", BAND = "D4:36:39:00:12:7B";
    /**
     * Captured when the test instance is built, before phoneInChina replaces the default, so
     * restoreZone can put the phone's own zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void phoneInChina() {
        // Pins the zone so the dates built from today's date line up with the dates the screen and
        // SleepTimeUtil compute.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
        // Passing null removes the handlers some tests install, so later tests get RxJava's
        // default error handling and IO scheduler again.
        RxJavaPlugins.setErrorHandler(null);
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void storedNightIsAnalysedAndUploaded() throws Exception {
        // The returned server id is later matched against the deviceId of uploaded sleep rows.
        long id = bindDevice(typeId("sleepband-001"), MAC);
        XMDeviceBean device = deviceInfo(id);

        // What the band handed over on its last sync: one reading a minute from 01:00 to 04:59.
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // The date is formatted in GMT+08:00, the same offset as the default zone set before the
        // test, so "today" is one date for both the readings and the screen.
        day.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        String today = day.format(new Date());
        List<HeartRate> hearts = new ArrayList<>();
        List<BreathRate> breaths = new ArrayList<>();
        // m covers minutes 60 to 299, giving 240 readings; m / 60 and m % 60 give the clock time,
        // so m = 125 becomes "02:05:00". Heart rate is 52 from 02:00 to 02:59 (m 120 to 179) and
        // 64 at all other minutes; breath rate stays 15.
        for (int m = 60; m < 300; m++) {
            String time = String.format(Locale.US, "%s %02d:%02d:00", today, m / 60, m % 60);
            hearts.add(new HeartRate(MAC, time, m >= 120 && m < 180 ? 52 : 64));
            breaths.add(new BreathRate(MAC, time, 15));
        }
        HeartRateDao.save(hearts);
        BreathRateDao.save(breaths);

        XMApplication.user = UserStore.loadUser(app);
        // A 23:00 to 07:00 sleep window contains every seeded reading.
        XMApplication.user.setSleepTime("23:00");
        XMApplication.user.setWakeTime("07:00");
        SBHomeActivity.start(host(), device);
        SBHomeActivity band = next(host(), SBHomeActivity.class);
        waitFor(() -> "01:00".equals(band.tvStart.getText().toString()));
        // The last reading is at 04:59, so the shown end of 05:00 lies one minute past it.
        assertEquals("05:00", band.tvEnd.getText().toString());
        assertEquals("01:00-05:00)", band.timeChoose.getText().toString());
        // The upload runs in the background, so the sleeps table is polled under the store's lock
        // until a row for this device appears.
        waitFor(() -> {
            synchronized (server.store) {
                return !server.store.sleeps.where(s -> Table.num(s, "deviceId") == id).isEmpty();
            }
        });
        synchronized (server.store) {
            // The uploaded sleep must carry a non-empty quality array, the result of the night's
            // analysis.
            assertFalse(Table.str(server.store.sleeps.all().get(0), "qualityArr").isEmpty());
        }
    }

    @Test
    public void storedTurnOversAreCharted() throws Exception {
        XMDeviceBean device = deviceInfo(bindDevice(typeId("sleepband-001"), MAC));
        // formatDate gives a dotted date; with the dots removed it is the compact date form that
        // record times begin with.
        String day = SleepTimeUtil.formatDate(new Date()).replace(".", "");
        // Two turn-overs, at 01:10 with 5 and at 03:20 with 8, so the chart should end with two
        // entries.
        TurnOverDao.save(List.of(new TurnOver(MAC, day + " 01:10:00", 5), new TurnOver(MAC, day + " 03:20:00", 8)));
        XMApplication.user = UserStore.loadUser(app);
        List<Runnable> io = new ArrayList<>();
        // Every task scheduled on the IO scheduler is appended to io instead of being run, so the
        // test decides when and on which thread loading happens.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
        SBHomeActivity.start(host(), device);
        SBHomeActivity band = next(host(), SBHomeActivity.class);
        // The date's data is loaded on a thread of its own; the chart is drawn after, on the main thread.
        Thread loader = new Thread(() -> new ArrayList<>(io).forEach(Runnable::run));
        loader.start();
        loader.join();
        // Loading has finished, yet the chart is still empty, because its data is handed to the
        // main looper, which has not run yet.
        assertNull(band.mTurnOverChart.getData());
        idle();
        assertEquals(2, band.mTurnOverChart.getData().getEntryCount());
    }

    @Test
    public void syncReadsLastNightFromTheBand() throws Exception {
        XMDeviceBean device = deviceInfo(bindDevice(typeId("sleepband-001"), BAND));
        // The Robolectric shadow reports Bluetooth as enabled, so the screen goes on to connect to
        // the band.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SleepBand.nearby(BAND);
        // The home page stays open behind the screen and sees the band's connection too: it does not throw.
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava cannot deliver are collected here instead of being thrown, so the test can
        // require that none occurred.
        RxJavaPlugins.setErrorHandler(errors::add);
        openMain();
        SBHomeActivity.start(host(), device);
        SBHomeActivity band = next(host(), SBHomeActivity.class);
        // The toolbar's right text starts the sync.
        tap(band.toolbar.rightTv);
        // Handshake, the newest turn-over's time, the turn-overs, then the heart and breath rates; the
        // breath rates are stored before the upload (its date pattern is blanked, where the sync stops).
        String today = SleepTimeUtil.formatDate(new Date());
        // 240 breath rates are four hours at one a minute; the query spans today to the next day.
        waitFor(() -> BreathRateDao.query(BAND, today, SleepTimeUtil.nextDay(today)).size() == 240);
        settle();
        assertEquals(List.of(), errors);
        // The failed upload closes the sync's spinner.
        assertFalse(band.loadingDialog.isShowing());
        String day = today.replace(".", "");
        List<BreathRate> breaths = BreathRateDao.query(BAND, today, SleepTimeUtil.nextDay(today));
        assertEquals(day + " 01:00:00", breaths.get(0).getTime());
        assertEquals(15, breaths.get(239).getBreathRate());
        assertEquals(240, band.heartRateRecords.size());
        // Index 60 lies 60 minutes after 01:00, i.e. 02:00, inside the hour whose heart rate is
        // 52.
        assertEquals(day + " 02:00:00", band.heartRateRecords.get(60).getTime());
        assertEquals(52, band.heartRateRecords.get(60).getHeartRate());
        // Three turn-overs come from the band; the last one, at 04:40, has a period of 25.
        assertEquals(3, band.turnOverRecords.size());
        assertEquals(day + " 04:40:00", band.turnOverRecords.get(2).getTime());
        assertEquals(25, band.turnOverRecords.get(2).getPeriod(), 0f);
    }
}
