/*
 * Opens HWHomeActivity with the user freshly loaded from storage into XMApplication.user. With no
 * grant, the page starts a web activity whose extras contain the server's authorisation address
 * with the token. The second test first grants eight scopes through a direct HTTP call to that
 * address and uploads an HRV reading and a body-fat record. It then expects the tip to name only
 * the scopes still missing, the service not disabled, a stress average of 40, and the body age and
 * protein from the record.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenravel.xmhealth.activity.comm.HWHomeActivity;
import com.fenravel.xmhealth.base.XMApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chart.UserStore;

/** J48: the Huawei Health page lists the scopes not granted yet, or sends the user to grant them. */
@RunWith(RobolectricTestRunner.class)
public class HuaweiHealthTest extends MainScreenTestBase {
    @Test
    public void notAuthorisedOpensTheAuthorisationPage() throws Exception {
        XMApplication.user = UserStore.loadUser(app);
        HWHomeActivity.start(host());
        HWHomeActivity page = next(host(), HWHomeActivity.class);
        // peek leaves the intent queued, so getNextStartedActivity can take it on the next line.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertTrue(extrasContain(web, "/fenravel/app/hms/auth?token=" + token));
    }

    @Test
    public void grantedScopesAreNotAskedAgain() throws Exception {
        // The authorisation page, as the browser opens it, with two scopes left out.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/fenravel/app/hms/auth?token=" + token
                + "&scope=activityrecord.read,calories.read,heightweight.read,oxygensaturation.read,strength.read,"
                + "stress.read,heartrate.read,distance.read").openConnection();
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("授权成功"));
        }
        // The band's HRV reading of today (60), which the day's stress is computed from.
        JsonObject hrv = new JsonObject();
        hrv.addProperty("dateTime", LocalDate.now() + " 08:00:00");
        hrv.addProperty("hrv", 60);
        JsonObject upload = new JsonObject();
        // bindDevice returns the new device's id, which the upload names as its source.
        upload.addProperty("deviceId", bindDevice(1, "C0:11:22:33:44:77"));
        upload.add("hrv", new JsonArray());
        upload.getAsJsonArray("hrv").add(hrv);
        call("/health/app/collect/upload/mobile", upload);
        // A body-fat record of today, whose body age and protein the weight card shows.
        JsonObject bodyFat = new JsonObject();
        bodyFat.addProperty("collectTime", LocalDate.now() + " 07:00:00");
        bodyFat.add("json", new Gson().toJsonTree(Map.of("weight", "62.4", "bodyAge", "35", "protein", "18.5")));
        call("/fenravel/app/device/bodyFatScale/json/add", bodyFat);
        // Reloaded after the grant and the uploads, so the page starts from the stored user.
        XMApplication.user = UserStore.loadUser(app);
        HWHomeActivity.start(host());
        HWHomeActivity page = next(host(), HWHomeActivity.class);
        waitFor(() -> page.permissionTipView.getVisibility() == View.VISIBLE);
        String tip = page.permissionTipView.getText().toString();
        assertTrue(tip, tip.contains("睡眠数据") && tip.contains("步数"));
        assertFalse(tip, tip.contains("心率数据"));
        assertEquals(View.VISIBLE, page.grantPermissionButton.getVisibility());
        waitFor(() -> !page.serviceDisabled && page.tip.getVisibility() == View.GONE);
        // 40 is the stress average the test expects from the single HRV reading of 60.
        waitFor(() -> "40".equals(page.pressureView.tvAverage.getText().toString()));
        assertEquals("身体年龄 35岁 蛋白质 18.5%", page.weightView.bodyAgeText.getText() + " " + page.weightView.proteinRateText.getText());
    }
}
