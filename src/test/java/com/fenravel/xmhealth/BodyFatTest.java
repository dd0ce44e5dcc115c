package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fenravel.xmhealth.device.bodyfat.BFListActivity;
import com.fenravel.xmhealth.device.bodyfat.BFUpdateActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J46: a body-fat record typed in is saved, listed, and opens read-only. */
@RunWith(RobolectricTestRunner.class)
public class BodyFatTest extends MainScreenTestBase {
    @Test
    public void addRecordAndSeeItListed() throws Exception {
        BFListActivity.start(host());
        BFListActivity list = next(host(), BFListActivity.class);
        waitFor(() -> list.adapter.getData().isEmpty() && !list.refresh.isRefreshing());
        // The first page's (empty) answer is in before the save reloads the list.
        settle();

        list.toolbar.rightImg.performClick();
        BFUpdateActivity form = next(list, BFUpdateActivity.class);
        // Weight is required: nothing is sent without it.
        form.mBodyFat.setText("21.5");
        form.mToolbar.rightTv.performClick();
        assertEquals("请填写体重信息", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        form.mWeight.setText("62.4");
        form.mToolbar.rightTv.performClick();
        waitFor(form::isFinishing);
        JsonObject page = call("/fenravel/app/device/bodyFatScale/json/page", new JsonObject()).getAsJsonObject();
        assertEquals("62.4", page.getAsJsonArray("records").get(0).getAsJsonObject().getAsJsonObject("json").get("weight").getAsString());

        // The list reloads on the saved event and shows the record; tapping it opens it read-only.
        waitFor(() -> list.adapter.getData().size() == 1);
        list.onItemClick(list.adapter, null, 0);
        BFUpdateActivity shown = next(list, BFUpdateActivity.class);
        assertNotNull(shown.bean);
        assertEquals("62.4", shown.mWeight.getText().toString());
        assertEquals("21.5", shown.mBodyFat.getText().toString());
        assertFalse(shown.mWeight.isEnabled());
        assertEquals("", shown.mToolbar.rightTv.getText().toString());
    }
}
