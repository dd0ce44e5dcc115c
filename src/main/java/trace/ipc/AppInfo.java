/*
 * Fills the static OS, SDK, device-ID and app-name fields once, then has the given HTTP client
 * build its parameters and headers; later calls do nothing, even when they pass a different
 * client.
 */
package trace.ipc;

import android.content.Context;
import android.os.Build;

import trace.common.net.http.HttpClient;
import trace.ipc.util.DataUtils;

public final class AppInfo {

    public static String osVersion;

    public static String sdkVersion;

    public static String appName;
    public static boolean initialized = false;
    public static String deviceId;

    public static void init(Context context, HttpClient httpClient) {
        if (!initialized) {
            osVersion = "android" + Build.VERSION.RELEASE;
            sdkVersion = "3.1.7";
            deviceId = httpClient.getDeviceId();
            appName = DataUtils.getAppName(context);
            httpClient.initParams();
            httpClient.initHeaders();
            // The flag is set last, so if an earlier step throws it stays false and the next call
            // repeats the whole setup.
            initialized = true;
        }
    }
}
