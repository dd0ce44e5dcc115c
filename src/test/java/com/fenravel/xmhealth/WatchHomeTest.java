/*
 * Seeds the server with a battery level, a position and three of today's uploads, then checks the
 * home screen and each data tab against them. The home screen shows the latest measurement, while
 * the tabs show the day's high, low and average. The taps on the location, calibration and measure
 * controls are checked by counting the commands the server has stored for the watch, by name. The
 * calibration command sits at index 1 because the location command comes first.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.fenravel.xmhealth.device.h19.activity.H19DataActivity;
import com.fenravel.xmhealth.device.h19.activity.H19HomeActivity;
import com.fenravel.xmhealth.device.h19.fragment.H19BloodO2Fragment;
import com.fenravel.xmhealth.device.h19.fragment.H19BloodPressureFragment;
import com.fenravel.xmhealth.device.h19.fragment.H19HeartRateFragment;
import com.fenravel.xmhealth.device.h19.fragment.H19StepsFragment;
import com.fenravel.xmhealth.device.h19.fragment.H19TempFragment;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J36: the watch's home screen shows its config and its position; the data tabs show the day's
 * readings from the server, and "measure now" sends the command to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchHomeTest extends WatchTestBase {

    @Test
    public void homeShowsTheWatchAndItsDayOfReadings() throws Exception {
        // Sets the battery through the server, which the home screen shows as "35%".
        JsonObject battery = new JsonObject();
        battery.addProperty("imei", IMEI);
        battery.addProperty("battery", 35);
        call("/health/app/device/watch/watches/set", battery);
        watchReports(31.2304, 121.4737, System.currentTimeMillis());
        // A yyyy-MM-dd date keeps each upload within the current day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // The watch reports its readings itself: two measurements, then its step count.
        String[][] reports = {{"08:00:00", "heartRate", "70", "temperature", "36.4", "systolicPressure", "120", "diastolicPressure", "80", "bloodOxygen", "96"},
                {"09:00:00", "heartRate", "90", "temperature", "36.8", "systolicPressure", "130", "diastolicPressure", "84", "bloodOxygen", "98"},
                {"10:00:00", "steps", "4321", "calorie", "150.5", "distance", "3000"}};
        // Each report row holds the time, then key/value pairs: i starts at 1 and steps by 2.
        for (String[] report : reports) {
            JsonObject upload = new JsonObject();
            upload.addProperty("imei", IMEI);
            upload.addProperty("collectTime", today + " " + report[0]);
            for (int i = 1; i < report.length; i += 2) {
                upload.addProperty(report[i], report[i + 1]);
            }
            call("/fenravel/app/device/watch/upload", upload);
        }

        H19HomeActivity home = openHome();
        waitFor(() -> "35%".equals(home.mTvBattery.getText().toString()));
        // The config and the device's readings come back from two requests, in either order.
        waitFor(() -> "90".equals(home.mHr.hr.getText().toString()));
        assertEquals("130", home.mBp.hr.getText().toString());
        assertEquals("84", home.mBp.normalHr.getText().toString());
        assertEquals("98", home.mBo.hr.getText().toString());
        // The map is centred on the reported latitude; it is compared exactly.
        waitFor(() -> home.baiduMap.getMapStatus().target.latitude == 31.2304);
        assertEquals(121.4737, home.baiduMap.getMapStatus().target.longitude, 1e-9);
        // The watch marker's info window shows the position's address.
        waitFor(() -> home.mapView.findViewById(R.id.address) != null);
        waitFor(() -> "北纬31.2304° 东经121.4737°".equals(home.mapView.<TextView>findViewById(R.id.address).getText().toString()));
        tap(home.location);
        // The location tap stores exactly one "location" command.
        waitFor(() -> commands("location") == 1);

        // Blood-pressure calibration needs the wearer's age.
        tap(home.calibration);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(picker.findViewById(R.id.tv_finish));
        // Finishing the age dialog with no age is refused.
        assertEquals("请输入年龄", ShadowToast.getTextOfLatestToast());
        picker.<TextView>findViewById(R.id.et_age).setText("68");
        // Female is stored as gender 0, checked below.
        tap(picker.findViewById(R.id.tv_female));
        tap(picker.findViewById(R.id.tv_finish));
        waitFor(() -> commands("bloodPressureCorrection") == 1);
        // Index 1, because the location command is at index 0.
        JsonObject calibration = rows(server.store.watch.commands).get(1).getAsJsonObject();
        assertEquals(68, calibration.get("age").getAsInt());
        assertEquals(0, calibration.get("gender").getAsInt());

        tap(home.mHr);
        H19DataActivity data = next(home, H19DataActivity.class);
        H19HeartRateFragment hr = fragment(data, H19HeartRateFragment.class);
        waitFor(() -> "90".equals(hr.hrHigh.getText().toString()));
        // (70 + 90) / 2 = 80 is the average.
        assertEquals("80", hr.hrAverage.getText().toString());
        assertEquals("70", hr.hrLow.getText().toString());
        H19BloodPressureFragment pressure = fragment(data, H19BloodPressureFragment.class);
        waitFor(() -> "130".equals(pressure.sHigh.getText().toString()));
        // The high is the top systolic value and the low is the bottom diastolic value; the test
        // view shows the latest pair.
        assertEquals("80", pressure.dLow.getText().toString());
        assertEquals("130/84", pressure.testView.value.getText().toString());
        H19TempFragment temp = fragment(data, H19TempFragment.class);
        waitFor(() -> "36.8".equals(temp.tempHigh.getText().toString()));
        H19BloodO2Fragment o2 = fragment(data, H19BloodO2Fragment.class);
        // (96 + 98) / 2 = 97 is the oxygen average.
        waitFor(() -> "97".equals(o2.boAverage.getText().toString()));
        H19StepsFragment walked = fragment(data, H19StepsFragment.class);
        waitFor(() -> "4321".equals(walked.steps.getText().toString()));

        // Each start control sends its measure command; the heart-rate view then shows that it is
        // testing.
        tap(hr.testView.start);
        waitFor(() -> commands("heartRate") == 1);
        waitFor(hr.testView::isTesting);
        tap(pressure.testView.start);
        waitFor(() -> commands("bloodPressure") == 1);
    }

    /**
     * Counts the stored commands with the given name, re-reading the rows on each step.
     */
    int commands(String command) {
        int n = 0;
        for (int i = 0; i < rows(server.store.watch.commands).size(); i++) {
            n += command.equals(rows(server.store.watch.commands).get(i).getAsJsonObject().get("command").getAsString()) ? 1 : 0;
        }
        return n;
    }
}
