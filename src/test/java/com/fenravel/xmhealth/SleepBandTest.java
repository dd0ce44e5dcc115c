package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.core.app.device.sleepband.bean.BreathRate;
import com.core.app.device.sleepband.bean.HeartRate;
import com.core.app.device.sleepband.db.BreathRateDao;
import com.core.app.device.sleepband.db.HeartRateDao;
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
import server.Table;

/** J47: the sleep band's stored night is analysed, shown, and its sleep uploaded. */
@RunWith(RobolectricTestRunner.class)
public class SleepBandTest extends MainScreenTestBase {
    private static final String MAC = "D4:36:39:00:12:7A";
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void phoneInChina() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void storedNightIsAnalysedAndUploaded() throws Exception {
        long id = bindDevice(typeId("sleepband-001"), MAC);
        XMDeviceBean device = deviceInfo(id);

        // What the band handed over on its last sync: one reading a minute from 01:00 to 04:59.
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        String today = day.format(new Date());
        List<HeartRate> hearts = new ArrayList<>();
        List<BreathRate> breaths = new ArrayList<>();
        for (int m = 60; m < 300; m++) {
            String time = String.format(Locale.US, "%s %02d:%02d:00", today, m / 60, m % 60);
            hearts.add(new HeartRate(MAC, time, m >= 120 && m < 180 ? 52 : 64));
            breaths.add(new BreathRate(MAC, time, 15));
        }
        HeartRateDao.save(hearts);
        BreathRateDao.save(breaths);

        XMApplication.user = UserStore.loadUser(app);
        XMApplication.user.setSleepTime("23:00");
        XMApplication.user.setWakeTime("07:00");
        SBHomeActivity.start(host(), device);
        SBHomeActivity band = next(host(), SBHomeActivity.class);
        waitFor(() -> "01:00".equals(band.tvStart.getText().toString()));
        assertEquals("05:00", band.tvEnd.getText().toString());
        assertEquals("01:00-05:00)", band.timeChoose.getText().toString());
        waitFor(() -> {
            synchronized (server.store) {
                return !server.store.sleeps.where(s -> Table.num(s, "deviceId") == id).isEmpty();
            }
        });
        synchronized (server.store) {
            assertFalse(Table.str(server.store.sleeps.all().get(0), "qualityArr").isEmpty());
        }
    }
}
