/*
 * Uploads band readings to the test server as a synced device would, then opens each health screen
 * and waits for its asynchronous load to finish. It checks the shown figures and the entries of
 * the line charts in the view pager pages. Every test pins the default zone to UTC+8 before it
 * runs and restores the zone afterwards. Every reading is stamped relative to today in that zone,
 * and dates with no uploads are checked to show zero or no data. Device binding happens lazily on
 * the first upload and is reused by later uploads in the same test.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fenravel.xmhealth.activity.XMBloodPressureActivity;
import com.fenravel.xmhealth.activity.XMHeartRateActivity;
import com.fenravel.xmhealth.activity.XMSleepActivity;
import com.fenravel.xmhealth.activity.XMSportActivity;
import com.fenravel.xmhealth.bean.XMSleepBean;
import com.fenravel.xmhealth.fragment.bloodpressure.XMBloodPressureChartFragment;
import com.fenravel.xmhealth.fragment.heartrate.XMHeartRateLineFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J10-J13: the health tab's day, sleep, heart-rate and blood-pressure screens show what the band
 * uploaded to the server, computed per day, week, month and year.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthScreensTest extends MainScreenTestBase {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final TimeZone zone = TimeZone.getDefault();
    private long deviceId;
    private String today;

    @Before
    public void phoneInChina() {
        // The screens read the server's times as UTC+8, the phone's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // Taken after the zone change, so today is the Shanghai date the screens use even when the
        // machine's own date differs.
        today = LocalDate.now().toString();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Uploads readings the way a synced device does: {key: [{dateTime, …}, …]}. */
    private void upload(String key, JsonObject... rows) throws Exception {
        // Zero means no device is bound yet; JUnit builds a fresh instance per test, so each test
        // binds once and its later uploads reuse that id.
        if (deviceId == 0) {
            deviceId = bindDevice(1, "C0:11:22:33:44:55");
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(row);
        }
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", deviceId);
        body.add(key, list);
        call("/health/app/collect/upload/mobile", body);
    }

    /** A reading: its time and field/value pairs. */
    private static JsonObject at(String dateTime, String... fields) {
        JsonObject row = new JsonObject();
        row.addProperty("dateTime", dateTime);
        // Fields come in name/value pairs, so an odd count would overrun the array; all values are
        // sent as JSON strings.
        for (int i = 0; i < fields.length; i += 2) {
            row.addProperty(fields[i], fields[i + 1]);
        }
        return row;
    }

    /** The chart's entries as "x:y" per data set. */
    private static List<String> entries(LineChart chart) {
        List<String> out = new ArrayList<>();
        // A chart with no data yields an empty list, so waitFor can poll it before loading
        // finishes.
        if (chart.getData() == null) {
            return out;
        }
        for (ILineDataSet set : chart.getData().getDataSets()) {
            StringBuilder line = new StringBuilder(set.getLabel() + "=");
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // X and y are floats, so hour 12 prints as 12.0 and 08:30 as 8.5 in the expected
                // strings.
                line.append(i == 0 ? "" : " ").append(e.getX()).append(':').append(e.getY());
            }
            out.add(line.toString());
        }
        return out;
    }

    @Test
    public void sportShowsTheDaysStepsEnergyDistanceAndHeartRate() throws Exception {
        upload("stepList", at(today + " 09:00:00", "steps", "6500", "calorie", "240.5", "distance", "4.2"));
        upload("heartRate", at(today + " 08:00:00", "heartRate", "70"), at(today + " 09:00:00", "heartRate", "81"));
        XMSportActivity sport = open(XMSportActivity.class, new Intent());
        waitFor(() -> "6500".equals(sport.mWaveProgress.mStep.getText().toString()));
        assertEquals("240.5", sport.mEnergy.getText().toString());
        assertEquals("4.2", sport.mSteps.getText().toString());
        // The two heart-rate readings of 70 and 81 average 75.5, which shows as 76.
        assertEquals("76", sport.mHeartRate.getText().toString());
        // 6500 of the 10000-step target.
        assertEquals("65%", sport.mWaveProgress.mProgress.getText().toString());

        // Moves to yesterday, which has no uploads, so every figure drops to zero.
        sport.mDateSelect.mLast.performClick();
        waitFor(() -> "0".equals(sport.mWaveProgress.mStep.getText().toString()));
        assertEquals("0", sport.mEnergy.getText().toString());
        assertEquals("0", sport.mHeartRate.getText().toString());
    }

    @Test
    public void sleepShowsLastNightsStagesAgainstTheTarget() throws Exception {
        // From 23:00: 20 minutes awake, 200 light, 180 deep, 20 awake; the band sends 24 minutes a record.
        List<Integer> night = new ArrayList<>();
        // Each pair is {quality value, minutes}, for 420 minutes in total, one value per minute.
        int[][] runs = {{0, 20}, {20, 200}, {5, 180}, {0, 20}};
        for (int[] run : runs) {
            for (int i = 0; i < run[1]; i++) {
                night.add(run[0]);
            }
        }
        LocalDateTime start = LocalDate.now().minusDays(1).atTime(23, 0);
        List<JsonObject> records = new ArrayList<>();
        // At 24 values per record, 420 minutes give 18 records, and the last one holds 12 values.
        for (int i = 0; i < night.size(); i += 24) {
            // List.toString gives "[0, 0, …]"; stripping brackets and spaces leaves "0,0,…", the
            // comma list sent as qualityArr.
            String values = night.subList(i, Math.min(i + 24, night.size())).toString().replaceAll("[\\[\\] ]", "");
            records.add(at(start.plusMinutes(i).format(TIME), "qualityArr", values));
        }
        upload("sleepList", records.toArray(new JsonObject[0]));

        XMSleepActivity sleep = open(XMSleepActivity.class, new Intent());
        // The total is light plus deep, 200 + 180 = 380 minutes, which is 06:20; awake minutes are
        // not counted.
        waitFor(() -> "06:20".equals(sleep.waveProgress.mStep.getText().toString()));
        assertEquals("00:20", sleep.fall.getText().toString());
        assertEquals("03:20", sleep.light.getText().toString());
        assertEquals("03:00", sleep.deep.getText().toString());
        assertEquals("23:00", sleep.tvStart.getText().toString());
        // The end is the start of the final awake run: minute 400 after 23:00 is 05:40.
        assertEquals("05:40", sleep.tvEnd.getText().toString());
        assertEquals("普通睡眠", sleep.waveProgress.mDes.getText().toString());
        // The chart: awake, light from 23:20, deep from 02:40, until 05:40.
        List<String> blocks = new ArrayList<>();
        for (XMSleepBean b : sleep.sleepStatus.sleepData) {
            blocks.add(b.getTime().substring(11, 16) + "/" + b.getStatus());
        }
        // 02:40 is 220 minutes after 23:00, where deep sleep begins; the last block marks 05:40
        // and keeps the deep status.
        assertEquals("[23:00/0, 23:20/1, 02:40/2, 05:40/2]", blocks.toString());

        // Moves to the next night, which has no records, so the no-data view appears and the chart
        // data is cleared.
        sleep.dateSelect.mNext.performClick();
        waitFor(() -> "您还没有睡眠数据。".equals(sleep.sleepDes.getText().toString()));
        assertEquals(View.VISIBLE, sleep.noData.getVisibility());
        assertTrue(sleep.sleepStatus.sleepData == null || sleep.sleepStatus.sleepData.isEmpty());
    }

    @Test
    public void heartRateChartsTheDayPointsAndTheWeeksDailyAverage() throws Exception {
        // The reading from a year ago falls outside the day and the week, so it must not affect
        // any asserted value.
        upload("heartRate", at(today + " 08:30:00", "heartRate", "60"), at(today + " 12:00:00", "heartRate", "90"),
                at(today + " 18:15:00", "heartRate", "75"), at(LocalDate.now().minusYears(1) + " 10:00:00", "heartRate", "120"));
        XMHeartRateActivity heart = open(XMHeartRateActivity.class, new Intent());
        // (60 + 90 + 75) / 3 = 75; the minimum and maximum follow from the same three readings.
        waitFor(() -> "75".equals(heart.mAverage.getText().toString()));
        assertEquals("60", heart.mLow.getText().toString());
        assertEquals("90", heart.mHigh.getText().toString());
        assertTrue(heart.mStatus.getText().toString().contains("良好"));

        LineChart day = ((XMHeartRateLineFragment) pagerPage(heart, R.id.vp_heart_rate, 0)).mLineChart;
        // X is the hour plus minutes over 60: 08:30 gives 8.5 and 18:15 gives 18.25; the data set
        // label is empty.
        assertEquals("[=8.5:60.0 12.0:90.0 18.25:75.0]", entries(day).toString());
        LineChart week = ((XMHeartRateLineFragment) pagerPage(heart, R.id.vp_heart_rate, 1)).mLineChart;
        // The week page fills later, so this waits until a data set has at least one entry.
        waitFor(() -> !entries(week).isEmpty() && !entries(week).get(0).endsWith("="));
        // ISO day of week, Monday 1 to Sunday 7, held as a float so the string matches the chart's
        // float x.
        float weekday = LocalDate.now().getDayOfWeek().getValue();
        assertEquals("[=" + weekday + ":75.0]", entries(week).toString());
    }

    @Test
    public void bloodPressureChartsBothPressuresAndShowsTheLatest() throws Exception {
        upload("bloodPressure", at(today + " 08:00:00", "systolicPressure", "120", "diastolicPressure", "80"),
                at(today + " 20:00:00", "systolicPressure", "131", "diastolicPressure", "85"));
        XMBloodPressureActivity pressure = open(XMBloodPressureActivity.class, new Intent());
        waitFor(() -> "131/85".equals(pressure.mPressure.getText().toString()));
        // The latest reading is the 20:00 one, so both the pressure text and the time come from
        // it.
        assertEquals(today + " 20:00:00", pressure.mTime.getText().toString());

        LineChart day = ((XMBloodPressureChartFragment) pagerPage(pressure, R.id.vp_pressure_type, 0)).mLineChart;
        waitFor(() -> entries(day).size() == 2);
        // Diastolic and systolic each form their own data set, with x as the reading's hour.
        assertEquals("[舒张压=8.0:80.0 20.0:85.0, 收缩压=8.0:120.0 20.0:131.0]", entries(day).toString());
        LineChart month = ((XMBloodPressureChartFragment) pagerPage(pressure, R.id.vp_pressure_type, 2)).mLineChart;
        waitFor(() -> entries(month).size() == 2);
        // The month page puts each day at its day-of-month x: (80 + 85) / 2 = 82.5 gives 83, and
        // (120 + 131) / 2 = 125.5 gives 126.
        float dayOfMonth = LocalDate.now().getDayOfMonth();
        // Each day is the rounded average of its readings.
        assertEquals("[舒张压=" + dayOfMonth + ":83.0, 收缩压=" + dayOfMonth + ":126.0]", entries(month).toString());
    }
}
