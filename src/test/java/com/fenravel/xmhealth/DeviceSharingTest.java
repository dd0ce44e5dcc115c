/*
 * Runs device sharing end to end against the local server. The friend link, the device and its
 * remark are set up first by direct server calls, then the owner picks the friend on the
 * add-shared screen and the shared-by-me page is checked. Finally the stored token is swapped for
 * the friend's, so the same activity's shared-with-me page lists the device and opens it. The
 * server store and the token in SpUtils carry state across these steps, and
 * HttpConfig.addCommonParams is rerun right after the swap, before the friend's screen opens.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenravel.xmhealth.device.vica.ViAddSharedActivity;
import com.fenravel.xmhealth.device.vica.ViHomeActivity;
import com.fenravel.xmhealth.device.vica.ViShareFromFragment;
import com.fenravel.xmhealth.device.vica.ViShareToFragment;
import com.fenravel.xmhealth.device.vica.ViSharedDeviceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.HttpConfig;
import app.util.SpUtils;

/** J42: a device is shared with a friend, who then finds it among the devices shared with them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSharingTest extends MainScreenTestBase {
    @Test
    public void shareWithAFriend() throws Exception {
        String gang = friendRequestFrom("13600136000", "小刚");
        // friendRequestFrom hands back the other user's token, used here only to ask the server
        // for that user's id, which the acceptance sends as uid.
        long gangId = callAs(gang, "/health/app/user/info", new JsonObject()).getAsJsonObject().get("userId").getAsLong();
        JsonObject accept = new JsonObject();
        accept.addProperty("uid", gangId);
        // Status 1 accepts the request, the same value FriendsTest reads back for an accepted row
        // in the friends table.
        accept.addProperty("status", 1);
        call("/health/app/user/apply", accept);
        long id = bindDevice(typeId("vica-001"), "VICA-7");
        JsonObject remark = new JsonObject();
        remark.addProperty("deviceId", id);
        // Both shared lists and the friend's device screen show this remark, so each later check
        // compares against it.
        remark.addProperty("deviceRemark", "客厅");
        call("/fenravel/app/device/info/remark", remark);

        ViAddSharedActivity.start(host(), String.valueOf(id));
        ViAddSharedActivity pick = next(host(), ViAddSharedActivity.class);
        // Only one user has been linked, so the wait ends on a single row.
        waitFor(() -> pick.adapter.getData().size() == 1);
        assertEquals("小刚", pick.adapter.getData().get(0).getNickName());
        // Nothing chosen: nothing is sent.
        tap(pick.mShare);
        // The toast shows that the click stopped on the client before anything was sent.
        assertEquals("请选择需要分享的亲友", ShadowToast.getTextOfLatestToast());

        // The list's rows exist only after a layout pass, so getChildAt(0) needs this first.
        layOut(pick.getWindow().getDecorView());
        pick.mList.getChildAt(0).performClick();
        // Lets the row's selection land before the share button is tapped again.
        idle();
        tap(pick.mShare);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        // The owner's "shared by me" page lists the device with the friend.
        ViSharedDeviceActivity.start(host());
        ViSharedDeviceActivity mine = next(host(), ViSharedDeviceActivity.class);
        // Page 0 of the pager is the shared-by-me side, fetched from the activity just opened.
        ViShareToFragment to = (ViShareToFragment) pagerPage(mine, R.id.view_pager, 0);
        waitFor(() -> to.adapter.getData().size() == 1);
        assertEquals("客厅", to.adapter.getData().get(0).getDeviceRemark());
        assertTrue(to.adapter.getData().get(0).getSharedUser().contains("小刚"));

        // The friend signs in and finds it among the devices shared with them; it opens read-only.
        SpUtils.putToken(app, gang);
        HttpConfig.addCommonParams(app);
        ViSharedDeviceActivity.start(host());
        ViSharedDeviceActivity theirs = next(host(), ViSharedDeviceActivity.class);
        // Page 1 is the shared-with-me side, and its sharer is the owner, hence NICKNAME below.
        ViShareFromFragment from = (ViShareFromFragment) pagerPage(theirs, R.id.view_pager, 1);
        waitFor(() -> from.adapter.getData().size() == 1);
        assertEquals("客厅", from.adapter.getData().get(0).getDeviceRemark());
        assertEquals(NICKNAME, from.adapter.getData().get(0).getShareUser());
        from.onItemClick(from.adapter, null, 0);
        ViHomeActivity home = next(theirs, ViHomeActivity.class);
        // A GONE switch marks the friend's view as read-only, and the title still comes from the
        // owner's remark.
        assertEquals(View.GONE, home.switchView.getVisibility());
        assertEquals("客厅", home.toolbar.getMainTitleTv().getText().toString());
    }
}
