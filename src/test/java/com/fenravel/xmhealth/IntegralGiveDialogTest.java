package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenravel.xmhealth.view.dialog.XMIntegralGiveDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J24 (give dialog): the dialog shows the friend and the points left, and hands the amount typed to
 * its listener on confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralGiveDialogTest {

    @Test
    public void giveDialogHandsTheTypedAmountOn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XMIntegralGiveDialog dialog = new XMIntegralGiveDialog(host);
        String[] given = new String[1];
        dialog.open("", "小红", "120", s -> given[0] = s);
        assertEquals("小红", dialog.mName.getText().toString());
        assertEquals("剩余积分：120", dialog.mLeftIntegral.getText().toString());

        dialog.mtIntegralGive.setText("20");
        dialog.mConfirm.performClick();
        assertEquals("20", given[0]);
        assertFalse(dialog.isShowing());
        // Runs the post that re-enables ButterKnife's debounced clicks (a static flag) for later tests.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
