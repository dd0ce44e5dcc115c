/*
 * Opens the health screens, each through its own static start helper, against the local server,
 * after seeding readings with upload. upload binds one band on first use and posts rows to the
 * mobile upload endpoint with the current token. started() reads the intent the helper launched,
 * reloads the cached user and builds the activity while holding the server store's lock; idle then
 * lets the answers in. Each test pins the zone to Asia/Shanghai and restores it afterwards. Chart
 * tests either draw into Canvas subclasses that record coordinates or colours, or dispatch touch
 * events at computed points.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import android.widget.EditText;

import com.fenravel.xmhealth.activity.HealthHeartRateActivity;
import com.fenravel.xmhealth.activity.HealthSleepActivity;
import com.fenravel.xmhealth.activity.HealthSportActivity;
import com.fenravel.xmhealth.activity.HealthTemperatureActivity;
import com.fenravel.xmhealth.activity.XMHrvActivity;
import com.fenravel.xmhealth.activity.XMShareHealthActivity;
import com.fenravel.xmhealth.activity.XMSportActivity;
import com.fenravel.xmhealth.activity.XMTargetActivity;
import com.fenravel.xmhealth.activity.XMTempActivity;
import com.fenravel.xmhealth.activity.XMTargetDetailActivity;
import com.fenravel.xmhealth.activity.XMThresholdActivity;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.TargetBean;
import com.fenravel.xmhealth.bean.XMUserBean;
import com.fenravel.xmhealth.device.vica.ViShareFromFragment;
import com.fenravel.xmhealth.device.vica.ViSharedDeviceActivity;
import com.fenravel.xmhealth.event.DeviceUnbindEvent;
import com.fenravel.xmhealth.fragment.XMHomeHealthFragment;
import com.fenravel.xmhealth.view.health.bloodpressure.BloodPressureChart;
import com.fenravel.xmhealth.view.health.heartrate.HeartRateChartView;
import com.fenravel.xmhealth.view.health.sleep.SleepChart2View;
import com.fenravel.xmhealth.view.health.sport.SportHeartChartView;
import com.fenravel.xmhealth.view.health.temperature.TemChart2View;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import app.chart.UserStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The health pages of the app's other versions, each opened through its own start helper against
 * the local server: a day/week/month detail page (J30), a single-metric page (J31), the alert
 * thresholds (J34) and the goal history (J27).
 */
@RunWith(RobolectricTestRunner.class)
public class HealthPagesTest extends MainScreenTestBase {
    /**
     * Read when the test object is built, before phoneInChina changes the default, so restoreZone
     * can put the real zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * 0 means no band bound yet; the shared-band test replaces it with the friend's band so its
     * uploads go there.
     */
    private long deviceId;
    /**
     * Read after the zone is pinned, so date strings built from it match the dates the screens and
     * the server use.
     */
    private LocalDate today;

    @Before
    public void phoneInChina() {
        // The screens and the test both work out today from the default zone, so pinning it keeps
        // their dates in agreement.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // The phone's date, as the screens and the server see it.
        today = LocalDate.now();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Uploads readings the way a synced band does: {key: [{dateTime, field: value}, …]}. */
    private void upload(String key, String field, Object... timesAndValues) throws Exception {
        // The first upload of a test binds the band, and later uploads reuse it.
        if (deviceId == 0) {
            deviceId = bindDevice(1, "C0:11:22:33:44:66");
        }
        JsonArray list = new JsonArray();
        // Arguments alternate a time and a value, so they must come in pairs and the loop steps by
        // two.
        for (int i = 0; i < timesAndValues.length; i += 2) {
            JsonObject row = new JsonObject();
            row.addProperty("dateTime", timesAndValues[i].toString());
            // Every value is sent as a string whatever its type: 6500 goes as "6500", and a
            // StringBuilder sends its text.
            row.addProperty(field, timesAndValues[i + 1].toString());
            list.add(row);
        }
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", deviceId);
        body.add(key, list);
        call("/health/app/collect/upload/mobile", body);
    }

    /** The screen the start helper asked for, opened the way the system does. */
    private <T extends Activity> T started(Class<T> type) {
        // The base class's started(host(), type) gives the intent the start helper launched, and
        // this overload builds the screen from it.
        Intent intent = started(host(), type);
        // Reloading the cached user lets changes saved through UserStore, such as cleared sleep
        // times, reach the screen.
        XMApplication.user = UserStore.loadUser(app);
        T activity;
        // The server answers once the screen is laid out, as a network does, so the chart pages exist.
        synchronized (server.store) {
            // Holding the store's lock through setup and layout keeps the screen's first requests
            // from being answered until its views exist.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            layOut(activity.getWindow().getDecorView());
        }
        // Runs after the lock is released, so the queued answers can now arrive and fill the
        // screen.
        idle();
        return activity;
    }

    /** Taps a period tab and waits for that period's figures. */
    private static void showTab(HealthHeartRateActivity page, String tab) throws InterruptedException {
        // Cleared first so the wait below ends only when the tapped period's low figure arrives,
        // not on the old one still shown.
        page.lowTextView.setText("");
        findText(page.getWindow().getDecorView(), tab).performClick();
        waitFor(() -> page.lowTextView.getText().length() > 0);
    }

    @Test
    public void overviewShowsTheCardsTheServerEnables() throws Exception {
        upload("stepList", "steps", today + " 09:00:00", 6500);
        // Four minutes of readings from 23:00 the evening before, which is enough for the
        // overview's sleep card to show a fall-asleep time.
        upload("sleepList", "qualityArr", today.minusDays(1) + " 23:00:00", "20,20,5,5");
        XMHomeHealthFragment overview = openOverview();
        // 6500 steps on the card shows that the overview's first answers arrived.
        waitFor(() -> "6500".equals(overview.sportView.stepsText.getText().toString()));
        // The bound band collects every card's readings but blood oxygen.
        waitFor(() -> overview.sportView.getVisibility() == View.VISIBLE);
        for (View card : new View[]{overview.sleepView, overview.heartRateView, overview.hrvView, overview.tempView,
                overview.pressureView, overview.bloodPressureView}) {
            assertEquals(View.VISIBLE, card.getVisibility());
        }
        assertEquals(View.GONE, overview.bloodO2View.getVisibility());
        // The step target comes from the signed-in user, whose target is 10000.
        assertEquals("10000", overview.sportView.targetStepsText.getText().toString());
        waitFor(() -> "23:00".equals(overview.sleepView.fallSleepText.getText().toString()));
    }

    @Test
    public void heartRatePageShowsTheServersDayWeekAndMonthFigures() throws Exception {
        // lastWeek lies in the previous week; lastMonth is the first day of the previous month.
        LocalDate lastWeek = today.minusDays(7), lastMonth = today.withDayOfMonth(1).minusMonths(1);
        upload("heartRate", "heartRate", today + " 08:00:00", 60, today + " 09:00:00", 80,
                lastWeek + " 10:00:00", 100, lastWeek + " 11:00:00", 120, lastMonth + " 10:00:00", 90);
        HealthHeartRateActivity.start(host());
        HealthHeartRateActivity page = started(HealthHeartRateActivity.class);
        // The day view averages today's two readings: (60 + 80) / 2 = 70, with 80 as the high and
        // 60 as the low.
        waitFor(() -> "70".equals(page.averageTextView.getText().toString()));
        assertEquals("80", page.maxTextView.getText().toString());
        assertEquals("60", page.lowTextView.getText().toString());

        // Each tab first shows the current week or month; the arrow then goes one back.
        showTab(page, "周");
        page.dateSelectView.mLast.performClick();
        // Last week's two readings give (100 + 120) / 2 = 110, a high of 120 and a low of 100.
        waitFor(() -> "110".equals(page.averageTextView.getText().toString()));
        assertEquals("120", page.maxTextView.getText().toString());
        assertEquals("100", page.lowTextView.getText().toString());

        showTab(page, "月");
        page.dateSelectView.mLast.performClick();
        // Last month holds the 90 on its first day, and the week-old readings when they fall in it.
        waitFor(() -> "90".equals(page.lowTextView.getText().toString()));
    }

    @Test
    public void heartRateMonthChartIsMeasuredWideEnoughForItsLastDay() throws Exception {
        upload("heartRate", "heartRate", today + " 08:00:00", 60);
        HealthHeartRateActivity.start(host());
        HealthHeartRateActivity page = started(HealthHeartRateActivity.class);
        findText(page.getWindow().getDecorView(), "月").performClick();
        HeartRateChartView chart = page.heartChart2Fragment.chart;
        // Every month has at least 28 days, so this wait holds in any month.
        waitFor(() -> chart.data.size() >= 28);
        // The width is asked for exactly, but the value used below is whatever the chart reports
        // as its measured width.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        int width = chart.getMeasuredWidth();
        chart.layout(0, 0, width, 600);
        List<Float> labels = new ArrayList<>();
        // This canvas records each label's x instead of drawing it; the last recorded x is taken
        // as the last day's label.
        chart.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(x);
            }
        });
        // The last day's label, one label wide, ends inside the measured width.
        assertTrue(labels.get(labels.size() - 1) + chart.labelWidth <= width);
    }

    @Test
    public void heartRateMonthChartShowsTheFirstDayWhenItsColumnIsTapped() throws Exception {
        upload("heartRate", "heartRate", today.withDayOfMonth(1) + " 08:00:00", 60);
        HealthHeartRateActivity.start(host());
        HealthHeartRateActivity page = started(HealthHeartRateActivity.class);
        findText(page.getWindow().getDecorView(), "月").performClick();
        HeartRateChartView chart = page.heartChart2Fragment.chart;
        waitFor(() -> chart.data.size() >= 28);
        // No measure pass here: layout alone fixes the size the draw below needs.
        chart.layout(0, 0, 1080, 600);
        // Drawing computes the slots and column spacing that the touch point below is derived
        // from.
        chart.draw(new Canvas());
        // A little left of the first day's dots; the later days have no readings.
        float x = chart.slots.get(0).averagePoint.getX() - chart.columnSpacing / 4;
        // y = 300 is mid-height on the 600-pixel chart; the average view must then show the first
        // day's only reading.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 300, 0));
        assertEquals("60", page.heartChart2Fragment.avgHeartRateView.getText().toString());
    }

    @Test
    public void heartRatePageListsTheReadingsOutsideTheThresholds() throws Exception {
        upload("heartRate", "heartRate", today + " 07:00:00", 40, today + " 08:00:00", 72, today + " 09:00:00", 130);
        HealthHeartRateActivity.start(host());
        HealthHeartRateActivity page = started(HealthHeartRateActivity.class);
        // The default thresholds are 50 to 120; the newest reading comes first.
        waitFor(() -> page.abnormalRecyclerView.getAdapter() != null && page.abnormalRecyclerView.getAdapter().getItemCount() == 2);
        // Rows are created only once the list is measured and laid out, so findText can reach
        // them.
        page.abnormalRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page.abnormalRecyclerView.layout(0, 0, 1080, 800);
        assertTrue(findText(page.abnormalRecyclerView, today + " 09:00:00") != null);
        assertTrue(findText(page.abnormalRecyclerView, "40") != null);
        // The low label marks the 40 reading as below the lower bound.
        assertTrue(findText(page.abnormalRecyclerView, "低") != null);
    }

    @Test
    public void sleepPageShowsLastNightsStages() throws Exception {
        // From 23:00 the band's minutes: 20 awake, 180 light, 200 deep, 80 light.
        StringBuilder night = new StringBuilder();
        // Each pair is {value, minutes}: 20 + 180 + 200 + 80 = 480 minutes, eight hours from 23:00
        // to 07:00.
        int[][] runs = {{0, 20}, {20, 180}, {5, 200}, {15, 80}};
        for (int[] run : runs) {
            for (int i = 0; i < run[1]; i++) {
                // One value per minute, comma-joined, with no comma before the first.
                night.append(night.length() == 0 ? "" : ",").append(run[0]);
            }
        }
        upload("sleepList", "qualityArr", today.minusDays(1) + " 23:00:00", night);

        HealthSleepActivity.start(host());
        HealthSleepActivity page = started(HealthSleepActivity.class);
        // The page opens on yesterday, the night that began then.
        waitFor(() -> "23:00".equals(page.qualityFragment.sleepTimeView.getText().toString()));
        assertEquals("07:00", page.qualityFragment.wakeTimeView.getText().toString());
        // Awake 20 minutes; light 180 + 80 = 260, that is 4 h 20 min; deep 200, that is 3 h 20
        // min.
        assertEquals("0小时20分", page.totalFragment.fallTimeView.getText().toString());
        assertEquals("4小时20分", page.totalFragment.lightTimeView.getText().toString());
        assertEquals("3小时20分", page.totalFragment.deepTimeView.getText().toString());
    }

    @Test
    public void sleepWeekShowsTheTappedNightsLightSleep() throws Exception {
        // From 23:00 the band's minutes: 20 awake, then 260 light.
        StringBuilder night = new StringBuilder();
        // 280 minutes: the first 20 carry 0 and the remaining 260 carry 20.
        for (int i = 0; i < 280; i++) {
            night.append(i == 0 ? "" : ",").append(i < 20 ? 0 : 20);
        }
        upload("sleepList", "qualityArr", today.minusDays(1) + " 23:00:00", night);
        HealthSleepActivity.start(host());
        HealthSleepActivity page = started(HealthSleepActivity.class);
        findText(page.getWindow().getDecorView(), "周").performClick();
        // The week view has seven day slots, one per day.
        waitFor(() -> page.detailsFragment.sleepChartView != null && page.detailsFragment.sleepChartView.sleepData.size() == 7);
        SleepChart2View chart = page.detailsFragment.sleepChartView;
        chart.layout(0, 0, 1000, 600);
        chart.draw(new Canvas());
        // Only this week's night has a bar to tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, chart.touchPoints.get(0).getX(), 300, 0));
        assertEquals("0小时20分钟", page.detailsFragment.fallTimeText.getText().toString());
        // 260 light minutes make 4 h 20 min, shown with the week view's longer minute suffix.
        assertEquals("4小时20分钟", page.detailsFragment.lightTimeText.getText().toString());
    }

    @Test
    public void hrvPageDrawsTheDaysReadings() throws Exception {
        upload("hrv", "hrv", today + " 07:00:00", 40, today + " 12:00:00", 60, today + " 18:00:00", 80);
        XMHrvActivity.start(host());
        XMHrvActivity page = started(XMHrvActivity.class);
        // (40 + 60 + 80) / 3 = 60 is the average, with 80 and 40 as high and low.
        waitFor(() -> "60".equals(page.tvAverage.getText().toString()));
        assertEquals("80", page.tvHigh.getText().toString());
        assertEquals("40", page.tvLow.getText().toString());
        // Each of the three readings becomes one point of the line chart's first data set.
        assertEquals(3, page.mLineChart.getData().getDataSetByIndex(0).getEntryCount());
        // The list below the chart gets one row per reading.
        waitFor(() -> page.newsAdapter.getData().size() == 3);
    }

    @Test
    public void aPageForSomeoneElsesDeviceShowsTheServersRefusal() throws Exception {
        // Opens the page for device 999, which the signed-in user has not bound, so the server
        // refuses it.
        XMHrvActivity.startWithDevice(host(), "999");
        started(XMHrvActivity.class);
        waitFor(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thresholdsAreSavedAndShownAgain() throws Exception {
        XMThresholdActivity.start(host());
        XMThresholdActivity page = started(XMThresholdActivity.class);
        // A fresh page starts from the lower heart-rate bound of 50.
        assertEquals("50", page.heartRateMinInput.getText().toString());
        page.heartRateMinInput.setText("45");
        page.heartRateMaxInput.setText("110");
        page.temperatureMaxInput.setText("37.5");
        page.submitButton.performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reading the thresholds back from the server shows that all three edited values were
        // saved.
        JsonObject saved = call("/health/app/user/healthThreshold", new JsonObject()).getAsJsonObject();
        assertEquals("45", saved.get("heartRateMin").getAsString());
        assertEquals("110", saved.get("heartRateMax").getAsString());
        assertEquals("37.5", saved.get("temperatureMax").getAsString());

        XMThresholdActivity.start(host());
        XMThresholdActivity again = started(XMThresholdActivity.class);
        assertEquals("45", again.heartRateMinInput.getText().toString());
        // The field is cast to EditText to read its text.
        assertEquals("37.5", ((EditText) again.temperatureMaxInput).getText().toString());
    }

    @Test
    public void aThresholdTheServerRejectsShowsWhyAndIsNotKept() throws Exception {
        XMThresholdActivity.start(host());
        XMThresholdActivity page = started(XMThresholdActivity.class);
        // An empty lower bound is sent and refused by the server, whose message names the field.
        page.heartRateMinInput.setText("");
        page.submitButton.performClick();
        waitFor(() -> "heartRateMin不能为空".equals(ShadowToast.getTextOfLatestToast()));

        // 130 is above the upper bound, which the server refuses with its lower-above-upper
        // message.
        page.heartRateMinInput.setText("130");
        page.submitButton.performClick();
        waitFor(() -> "下限不能高于上限: heartRateMin".equals(ShadowToast.getTextOfLatestToast()));
        // The bound stored on the device keeps its earlier 50 after the refusal.
        assertEquals(50, page.getSharedPreferences("threshold", 0).getInt("heartRateMin", 50));
    }

    @Test
    public void goalHistoryListsEachDaysStepsAgainstTheTarget() throws Exception {
        // Yesterday's 12000 steps reach the 10000 target and today's 3000 do not, giving statuses
        // 1 and −1.
        upload("stepList", "steps", today.minusDays(1) + " 20:00:00", 12000, today + " 09:00:00", 3000);
        XMTargetActivity.start(host());
        XMTargetActivity page = started(XMTargetActivity.class);
        // One history row per day with steps, the newest first.
        waitFor(() -> page.historyAdapter.getData().size() == 2);
        TargetBean.RecordsBean newest = page.historyAdapter.getData().get(0), before = page.historyAdapter.getData().get(1);
        assertEquals(today.toString(), newest.getCreateTime());
        assertEquals(-1, newest.getStepTargetStatus());
        assertEquals(today.minusDays(1).toString(), before.getCreateTime());
        assertEquals(1, before.getStepTargetStatus());
        // Each row carries the target that applied that day.
        assertEquals(10000, before.getTargetStep());
        // The newest row: 3000 of 10000 steps.
        assertTrue(findText(page.getWindow().getDecorView(), "未达标") != null);
    }

    @Test
    public void aSharedBandsSportPageShowsThatBandsSteps() throws Exception {
        upload("stepList", "steps", today + " 10:00:00", 3000);
        // A friend's band, bound without a remark, with its steps, shared with the signed-in user.
        String gang = friendRequestFrom("13600136000", "小刚");
        JsonObject accept = new JsonObject();
        // The friend's id is read with the friend's token and sent as the uid accepted by the
        // signed-in user.
        accept.addProperty("uid", callAs(gang, "/health/app/user/info", new JsonObject()).getAsJsonObject().get("userId").getAsLong());
        accept.addProperty("status", 1);
        call("/health/app/user/apply", accept);
        String mine = token;
        // call uses the token field, so the bind, the upload and the share below run as the friend
        // until the token is restored.
        token = gang;
        // Reassigning deviceId points the following upload at the friend's band instead of the
        // signed-in user's.
        deviceId = bindDevice(1, "C0:11:22:33:44:88");
        upload("stepList", "steps", today + " 09:00:00", 6500);
        JsonObject toMe = new JsonObject();
        toMe.addProperty("deviceId", deviceId);
        JsonArray to = new JsonArray();
        // The signed-in user's id, read with their own saved token, is the one receiver of the
        // share.
        to.add(callAs(mine, "/health/app/user/info", new JsonObject()).getAsJsonObject().get("userId"));
        toMe.add("friendUserIdList", to);
        call("/fenravel/app/device/share/update", toMe);
        token = mine;

        ViSharedDeviceActivity.start(host());
        ViShareFromFragment from = (ViShareFromFragment) pagerPage(next(host(), ViSharedDeviceActivity.class), R.id.view_pager, 1);
        waitFor(() -> from.adapter.getData().size() == 1);
        // Bound without a remark, the device is listed under a default band name.
        assertEquals("手环 XM-01", from.adapter.getData().get(0).getDeviceRemark());
        from.onItemClick(from.adapter, null, 0);
        XMShareHealthActivity share = started(XMShareHealthActivity.class);
        View item = findText(share.getWindow().getDecorView(), "运动");
        // The text view itself has no listener, so the loop climbs to the nearest clickable
        // ancestor, the card.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        XMSportActivity sport = started(XMSportActivity.class);
        // 6500 is the friend's reading, not the 3000 on the signed-in user's band, so the page
        // shows the shared band.
        waitFor(() -> "6500".equals(sport.mWaveProgress.mStep.getText().toString()));
    }

    @Test
    public void temperatureMonthChartLeavesHalfADayAfterTheMonthsLastDay() throws Exception {
        upload("temperature", "temperature", today + " 08:00:00", "36.5");
        XMTempActivity.startActivity(host());
        XMTempActivity page = started(XMTempActivity.class);
        // Lets the first answers land before the month tab is tapped, so the month data is what
        // the chart shows.
        settle();
        findText(page.getWindow().getDecorView(), "月").performClick();
        settle();
        // One reading gives one point in the month chart.
        assertEquals(1, page.mLineChart.getData().getDataSetByIndex(0).getEntryCount());
        // As on the first day, the last day's point stays half a day inside the axis, not on its edge.
        assertEquals(today.lengthOfMonth() + 0.5f, page.mLineChart.getXAxis().mAxisMaximum, 0.001f);
    }

    @Test
    public void temperatureChartDrawsTheEveningAfterTheMorningsSecondDayWasTapped() throws Exception {
        LocalDate first = today.withDayOfMonth(1), second = today.withDayOfMonth(2);
        upload("temperature", "temperature", first + " 08:00:00", "36.5", second + " 08:00:00", "36.8",
                first + " 18:00:00", "36.9");
        HealthTemperatureActivity.launch(host());
        HealthTemperatureActivity page = started(HealthTemperatureActivity.class);
        TemChart2View chart = page.temChart2;
        // The morning view has the two days with a morning reading.
        waitFor(() -> chart.entries.size() == 2);
        chart.draw(new Canvas());
        // Selects the second day by touching its point.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, chart.points.get(1).getX(), 100, 0));
        // Switching to the evening tab reloads the chart with the only evening reading, on the
        // first day.
        page.timeTab2.performClick();
        waitFor(() -> chart.entries.size() == 1);
        // The evening has one day only, so the second day's selection no longer exists.
        chart.draw(new Canvas());
    }

    @Test
    public void sleepPageShowsNoTotalsForANightWithoutSleep() throws Exception {
        // Values 0,0 are the two awake minutes; the other four values count as sleep of other
        // kinds.
        upload("sleepList", "qualityArr", today.minusDays(1) + " 23:00:00", "0,0,20,20,5,5");
        HealthSleepActivity.start(host());
        HealthSleepActivity page = started(HealthSleepActivity.class);
        waitFor(() -> "23:00".equals(page.qualityFragment.sleepTimeView.getText().toString()));
        // The two leading awake minutes give 0 h 2 min.
        assertEquals("0小时2分", page.totalFragment.fallTimeView.getText().toString());
        // The night before has no sleep: every panel, the totals too, goes back to nothing.
        page.dateSelectView.mLast.performClick();
        // 00:00 is what the quality panel shows for a night with no data.
        waitFor(() -> "00:00".equals(page.qualityFragment.sleepTimeView.getText().toString()));
        assertEquals("0小时0分", page.totalFragment.fallTimeView.getText().toString());
        assertEquals("0小时0分", page.totalFragment.lightTimeView.getText().toString());
        assertEquals("0小时0分", page.totalFragment.deepTimeView.getText().toString());
    }

    @Test
    public void heartRatePageMarksAnAverageOf70AsExcellent() throws Exception {
        upload("heartRate", "heartRate", today + " 08:00:00", 60, today + " 09:00:00", 80);
        HealthHeartRateActivity.start(host());
        HealthHeartRateActivity page = started(HealthHeartRateActivity.class);
        waitFor(() -> "70".equals(page.averageTextView.getText().toString()));
        // An average of 70 gets the best tip text.
        assertTrue(page.tipsTextView.getText().toString().startsWith("非常好"));
        // The marker takes the icon of the third level, the one labelled 优秀.
        assertEquals(R.drawable.icon_heart_good,
                shadowOf(page.heartReportView.percentMarker.getBackground()).getCreatedFromResId());
    }

    @Test
    public void goalHistoryListsForAUserWhoHasNoSleepTimes() throws Exception {
        upload("stepList", "steps", today + " 09:00:00", 3000);
        XMUserBean user = UserStore.loadUser(app);
        // Blank sleep and wake times are saved so the history screen must cope without them.
        user.setSleepTime("");
        user.setWakeTime("");
        UserStore.saveUser(app, user);
        XMTargetActivity.start(host());
        XMTargetActivity page = started(XMTargetActivity.class);
        waitFor(() -> !page.historyAdapter.getData().isEmpty());
        // The history still lists today despite the missing sleep window.
        assertEquals(today.toString(), page.historyAdapter.getData().get(0).getCreateTime());
    }

    @Test
    public void aGoalDayShowsTheSleepTargetNotTheSleepTaken() throws Exception {
        upload("stepList", "steps", today + " 09:00:00", 3000);
        XMTargetDetailActivity.start(host(), today.toString());
        XMTargetDetailActivity day = started(XMTargetDetailActivity.class);
        waitFor(() -> "3000步".equals(day.realStep.getText().toString()));
        // The signed-in user sleeps from 22:30 to 07:00.
        assertEquals("目标时长8时30分", day.sleepTarget.getText().toString());
    }

    @Test
    public void overviewHidesTheCardsOfAnUnboundBand() throws Exception {
        // With a band bound, the overview shows its cards.
        long band = bindDevice(1, "C0:11:22:33:44:99");
        XMHomeHealthFragment overview = openOverview();
        waitFor(() -> overview.heartRateView.getVisibility() == View.VISIBLE);

        // Without the band and with no readings, no card is left: only the fallback list shows.
        JsonObject unbind = new JsonObject();
        unbind.addProperty("id", band);
        // The unbind goes straight to the server, so the event below is posted by hand to make the
        // overview reload.
        call("/fenravel/app/device/unBind", unbind);
        EventBus.getDefault().post(new DeviceUnbindEvent());
        waitFor(() -> overview.list.getVisibility() == View.VISIBLE);
        for (View card : new View[]{overview.sportView, overview.sleepView, overview.heartRateView, overview.hrvView,
                overview.tempView, overview.pressureView, overview.bloodPressureView, overview.bloodO2View}) {
            assertEquals(View.GONE, card.getVisibility());
        }
    }

    @Test
    public void overviewDrawsTheSystolicCurveAboveTheDiastolic() throws Exception {
        // Both pressures are uploaded under the same bloodPressure key as separate fields, paired
        // by time.
        upload("bloodPressure", "systolicPressure", today + " 08:00:00", 140, today + " 20:00:00", 150);
        upload("bloodPressure", "diastolicPressure", today + " 08:00:00", 90, today + " 20:00:00", 95);
        XMHomeHealthFragment overview = openOverview();
        BloodPressureChart chart = overview.bloodPressureView.chart;
        // One sample per time, each holding both pressures, gives 2 samples.
        waitFor(() -> chart.samples.size() == 2);
        chart.layout(0, 0, 1000, 500);
        Map<Paint, RectF> curves = new HashMap<>();
        // Each paint maps to the bounds of its last path, so each curve is located by the paint
        // that drew it.
        chart.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                curves.put(paint, bounds);
            }
        });
        // y grows downwards, so the higher pressure lies above the lower one.
        assertTrue(curves.get(chart.systolicPaint).bottom < curves.get(chart.diastolicPaint).top);
    }

    @Test
    public void heartRateWeekAcrossNewYearShowsEachDaysOwnYear() throws Exception {
        HealthHeartRateActivity.start(host());
        HealthHeartRateActivity page = started(HealthHeartRateActivity.class);
        // 2027-01-01 is a Friday, and its week runs Monday 2026-12-28 to Sunday 2027-01-03.
        page.dateSelectView.setDate("2027-01-01");
        findText(page.getWindow().getDecorView(), "周").performClick();
        // Each end of the range carries its own year, since the week crosses the new year.
        assertEquals("2026/12/28-2027/1/3", page.dateSelectView.mRange.getText().toString());
    }

    @Test
    public void heartRateReportNamesTheFifthBand() throws Exception {
        HealthHeartRateActivity.start(host());
        HealthHeartRateActivity page = started(HealthHeartRateActivity.class);
        // The fifth level of the report has its own label.
        assertEquals("异常", page.heartReportView.fiveText.getText().toString());
    }

    @Test
    public void overviewFillsTheTemperatureBarsToTheReading() throws Exception {
        upload("temperature", "temperature", today + " 09:00:00", 39.6);
        XMHomeHealthFragment overview = openOverview();
        waitFor(() -> "39.6\u2103".equals(overview.tempView.temperatureView.getText().toString()));
        List<Integer> bars = new ArrayList<>();
        // Calling onDraw directly with a recording canvas collects each bar's colour in drawing
        // order.
        overview.tempView.chartView.onDraw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                bars.add(paint.getColor());
            }
        });
        // 39.6 degrees fill 17 of the 25 bars blue, the rest stay grey.
        assertEquals(25, bars.size());
        // The blue bars are counted by exact colour; the grey ones make up the rest of the 25.
        assertEquals(17, Collections.frequency(bars, Color.parseColor("#00B3F3")));
    }

    @Test
    public void sportHeartCurveFillStaysAboveTheAxis() throws Exception {
        upload("heartRate", "heartRate", today + " 08:00:00", 60, today + " 10:00:00", 120);
        HealthSportActivity.launch(host());
        SportHeartChartView chart = started(HealthSportActivity.class).sportHeartChartView;
        waitFor(() -> chart.entries.size() == 2);
        // A 3000-pixel width gives the two points room on the time axis.
        chart.layout(0, 0, 3000, 600);
        RectF fill = new RectF();
        chart.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                // Only the last path's bounds stay in fill, which is taken as the filled curve.
                path.computeBounds(fill, true);
            }
        });
        // The fill's lowest point stays on or above the baseline, since y grows downwards.
        assertTrue(fill.bottom <= chart.baseline);
    }

    /** The health tab's overview, signed in as the test's user, on a screen of its own. */
    private XMHomeHealthFragment openOverview() throws Exception {
        // A bare FragmentActivity hosts the overview on its own, without the main screen's other
        // tabs.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XMApplication.user = UserStore.loadUser(app);
        XMHomeHealthFragment overview = new XMHomeHealthFragment();
        // The lock delays the server's answers until the fragment is added and laid out, as
        // started() does for activities.
        synchronized (server.store) {
            screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, overview).commitNow();
            layOut(screen.getWindow().getDecorView());
        }
        return overview;
    }
}
