// Stand-in for Huawei scan kit's ScanUtil: there is no HMS Core or camera scanner here. A scan request
// answers with the code the setting `scan.code` (a system property) names, as the kit's result
// (RESULT_OK, an HmsScan under "SCAN_RESULT"); with no such setting the scan ends as cancelled.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.lang.reflect.Method;

public class ScanUtil {
    public static final int SUCCESS = 0;
    public static final String RESULT = "SCAN_RESULT";

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        String code = System.getProperty("scan.code");
        activity.getWindow().getDecorView().post(() -> {
            try {
                Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                result.setAccessible(true);
                if (code == null || code.isEmpty()) {
                    result.invoke(activity, requestCode, Activity.RESULT_CANCELED, null);
                } else {
                    result.invoke(activity, requestCode, Activity.RESULT_OK, new Intent().putExtra(RESULT, new HmsScan(code)));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return SUCCESS;
    }
}
