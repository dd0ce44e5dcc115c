package com.fenravel.xmhealth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The other device families' screens, opened the way the system opens them: a start(...) helper
 * asks for the screen, and the intent it sent is started.
 */
abstract class DeviceScreenTestBase extends MainScreenTestBase {
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private Activity host;

    /** A bare activity that the start helpers are called from, as the system's launcher would. */
    Activity host() {
        if (host == null) {
            ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
            screens.add(c);
            host = c.get();
        }
        return host;
    }

    /** Starts the screen that the given screen (or a start helper called from it) asked for last; null when none. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            return null;
        }
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        layOut(c.get().getWindow().getDecorView());
        idle();
        return c.get();
    }

    @After
    public void closeScreens() {
        idle();
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> c = screens.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }
}
