package modules.app.base.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of this app, where a denied permission can be granted.
 */
public class PermissionSettings {
    private static final PermissionSettings INSTANCE = new PermissionSettings();

    public static PermissionSettings getInstance() {
        return INSTANCE;
    }

    public void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
