package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenravel.xmhealth.device.vica.ViAddSharedActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J42: a device is shared with a friend, who then finds it among the devices shared with them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSharingTest extends DeviceScreenTestBase {
    @Test
    public void shareWithAFriend() throws Exception {
        String gang = otherUser("13600136000", "小刚");
        callAs(gang, "/health/app/user/addFriend/" + MOBILE, new JsonObject());
        long gangId = callAs(gang, "/health/app/user/info", new JsonObject()).getAsJsonObject().get("userId").getAsLong();
        JsonObject accept = new JsonObject();
        accept.addProperty("uid", gangId);
        accept.addProperty("status", 1);
        call("/health/app/user/apply", accept);
        long id = bindDevice(typeId("vica-001"), "VICA-7");
        JsonObject remark = new JsonObject();
        remark.addProperty("deviceId", id);
        remark.addProperty("deviceRemark", "客厅");
        call("/fenravel/app/device/info/remark", remark);

        ViAddSharedActivity.start(host(), String.valueOf(id));
        ViAddSharedActivity pick = next(host(), ViAddSharedActivity.class);
        waitFor(() -> pick.adapter.getData().size() == 1);
        assertEquals("小刚", pick.adapter.getData().get(0).getNickName());
        // Nothing chosen: nothing is sent.
        tap(pick.mShare);
        assertEquals("请选择需要分享的亲友", ShadowToast.getTextOfLatestToast());

        layOut(pick.getWindow().getDecorView());
        pick.mList.getChildAt(0).performClick();
        idle();
        tap(pick.mShare);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonArray shared = callAs(gang, "/fenravel/app/device/list/shared", new JsonObject()).getAsJsonArray();
        assertEquals(1, shared.size());
        JsonObject device = shared.get(0).getAsJsonObject();
        assertEquals("客厅", device.get("deviceRemark").getAsString());
        assertEquals("vica-001", device.get("typeCode").getAsString());
        assertTrue(device.get("shareUser").getAsString().contains(NICKNAME));
    }
}
