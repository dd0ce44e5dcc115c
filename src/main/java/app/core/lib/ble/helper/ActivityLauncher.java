/*
 * Static wrappers that start an activity from the given Activity, with or without a request code
 * for onActivityResult.
 */
package app.core.lib.ble.helper;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {

    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
