/*
 * Checks the goals screen. It shows the user's step target and sleep window, a list picker and a
 * circular time dial change them, and saving writes them to the server and to the app's cached
 * user. dragEnd simulates a drag as three touch events on the dial's ring, turning dial angles
 * into screen points.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.fenravel.xmhealth.activity.XMMyTargetActivity;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.view.circletimepicker.widget.CirclePicker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Table;

/** J27: the goals screen shows the user's targets and saves a new step target and wake-up time. */
@RunWith(RobolectricTestRunner.class)
public class HealthGoalsTest extends MainScreenTestBase {
    /** Drags the dial's end handle (on the ring, 20 dp inside the edge) to the given dial angle. */
    private static void dragEnd(CirclePicker dial, float toAngle) {
        // The dial's centre and ring radius come from its laid-out size, so the dial must have
        // been measured first.
        float cx = dial.getWidth() / 2f, cy = dial.getHeight() / 2f;
        float ring = Math.min(cx, cy) - 20 * dial.getResources().getDisplayMetrics().density;
        // Dial angles are halved before conversion: a 720-unit dial covers one turn, 2 minutes per
        // unit, so 225 becomes 112.5 degrees on screen.
        double from = Math.toRadians(dial.endAngle / 2), to = Math.toRadians(toAngle / 2);
        long t = SystemClock.uptimeMillis();
        // x = cx + r·sin and y = cy − r·cos put angle 0 at the top and turn clockwise, since y
        // grows downwards on screen.
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                cx + (float) (ring * Math.sin(from)), cy - (float) (ring * Math.cos(from)), 0));
        float x = cx + (float) (ring * Math.sin(to)), y = cy - (float) (ring * Math.cos(to));
        // Move and up come 50 ms apart and share the target point, so the handle is released where
        // it was dragged.
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void savesANewStepTargetAndWakeUpTime() throws Exception {
        XMMyTargetActivity target = open(XMMyTargetActivity.class, new Intent());
        // The user's targets: 10000 steps, 22:30 to 07:00.
        assertEquals("10000", target.mStepTarget.getText().toString());
        assertEquals("22:30", target.mStart.getText().toString());
        assertEquals("07:00", target.mEnd.getText().toString());
        // 22:30 to 07:00 spans 8 hours 30 minutes, shown as hour and minute parts.
        assertEquals("8", target.mHour.getText().toString());
        assertEquals("30", target.mMin.getText().toString());

        target.mStepTarget.performClick();
        // (8000 − 1000) / 100 = 70, so with entries from 1000 in steps of 100, index 70 is 8000.
        pick((8000 - 1000) / 100);
        assertEquals("8000", target.mStepTarget.getText().toString());
        // 07:30 is 450 minutes, dial angle 225.
        dragEnd(target.mTimePiker, 225);
        assertEquals("07:30", target.mEnd.getText().toString());
        // Moving the end to 07:30 makes the span 9 hours 0 minutes.
        assertEquals("9", target.mHour.getText().toString());
        assertEquals("0", target.mMin.getText().toString());

        target.mMyTarget.rightTv.performClick();
        waitFor(target::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            JsonObject user = server.store.users.get(userId);
            assertEquals("8000", Table.str(user, "targetStep"));
            // Only the end handle was dragged, so the sleep time is saved unchanged.
            assertEquals("22:30", Table.str(user, "sleepTime"));
            assertEquals("07:30", Table.str(user, "wakeTime"));
        }
        // The cached user is updated too, so other screens see the new values without reloading.
        assertEquals("07:30", XMApplication.user.getWakeTime());
        assertEquals("8000", XMApplication.user.getTargetStep());
    }
}
