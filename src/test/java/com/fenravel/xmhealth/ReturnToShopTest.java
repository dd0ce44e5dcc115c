package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.ComponentName;

import com.fenravel.xmhealth.activity.XMOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 再逛逛 on an order's detail goes back to the main screen already open, which shows the shop tab
 * (the system hands a single-task screen the new intent instead of starting a second one).
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnToShopTest extends ShopTestBase {

    @Test
    public void strollShowsTheShopTabOfTheOpenMainScreen() throws Exception {
        long id = orderThermometer();
        openMain();
        assertEquals(0, main.mHomeViewPager.getCurrentItem());

        XMOrderDetailActivity detail = open(XMOrderDetailActivity.class, new Intent()
                .putExtra("extra_from_class", "from_order").putExtra("extra_from", 201).putExtra("extra_orderid", id + ""));
        detail.toSendStroll.performClick();
        Intent back = started(detail, MainActivity.class);
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        controller.newIntent(back);
        idle();
        assertEquals(3, main.mHomeViewPager.getCurrentItem());
    }
}
