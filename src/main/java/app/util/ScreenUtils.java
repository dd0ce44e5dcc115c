/*
 * Static helpers converting between dp, sp and pixels from the context's display metrics, reading
 * screen size and density from the default display, and detecting the navigation bar and its
 * height. hasNavigationBar feeds getNavigationBarHeight, and getEmulatorMainKeys lets an emulator
 * property override the system resource flag.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenUtils {


    public static float dpToPx(Context context, float value) {
        // DENSITY_DEFAULT is 160, so the factor is densityDpi / 160; at 480 dpi, 10 dp gives 30
        // px, with no rounding.
        return value * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int dpToPxInt(Context context, int value) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: at 420
        // dpi, 10 dp is 26.25 + 0.5, cast to 26.
        return (int) (value * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT) + 0.5f);
    }

    public static int pxToDp(Context context, float value) {
        // Uses the inverse factor 160 / densityDpi with the same rounding: at 480 dpi, 45 px gives
        // 15.5, cast to 15 dp.
        return (int) (DisplayMetrics.DENSITY_DEFAULT / (float) context.getResources().getDisplayMetrics().densityDpi * value + 0.5f);
    }

    public static int pxToDpInt(Context context, int value) {
        return (int) (DisplayMetrics.DENSITY_DEFAULT / (float) context.getResources().getDisplayMetrics().densityDpi * value + 0.5f);
    }


    public static int spToPx(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so sp results grow with larger
        // system text.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * Reads the hidden SystemProperties.get("qemu.hw.mainkeys") through reflection; any failure,
     * or an API level below 19, returns null.
     */
    @SuppressLint("PrivateApi")
    public static String getEmulatorMainKeys() {
        String behavior = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                Method get = SystemProperties.getDeclaredMethod("get", String.class);

                get.setAccessible(true);

                behavior = (String) (get.invoke(null, "qemu.hw.mainkeys"));
            } catch (@SuppressLint("NewApi") Throwable thr) {
                return null;
            }
        }
        return behavior;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources r = context.getResources();

        // An id of 0 means the framework has no such flag; then a bar is assumed whenever the
        // device has no hardware menu key.
        int resourceID = r.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceID == 0) {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        boolean hasNav = r.getBoolean(resourceID);

        // When the emulator property is "0" or "1" it overrides the resource flag; any other
        // value, including null, keeps the flag.
        String emulatorMainKeysBehavior = getEmulatorMainKeys();

        // 模拟器属性 "1" 表示无导航栏，"0" 表示有导航栏
        if ("1".equals(emulatorMainKeysBehavior)) {
            return false;
        } else if ("0".equals(emulatorMainKeysBehavior)) {
            return true;
        }

        return hasNav;
    }

    public static int getNavigationBarHeight(Context context) {
        if (hasNavigationBar(context)) {
            Resources resources = context.getResources();
            // Returns 0 when no bar is detected or the framework dimension cannot be found.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            //获取NavigationBar的高度
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }




    public static float getDensityDpi(Context context) {
        // Unlike the converters, reads metrics from the default display through WindowManager
        // rather than from the context's resources.
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.densityDpi;
    }


    public static int getScreenHeight(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height;
        final Display display = wm.getDefaultDisplay();
        // Display.getSize needs API 13; older devices use the deprecated getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            final Point size = new Point();
            display.getSize(size);
            height = size.y;
        } else {
            height = display.getHeight();
        }
        return height;
    }

    public static int getScreenWidth(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width;
        final Display display = wm.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            final Point size = new Point();
            display.getSize(size);
            width = size.x;
        } else {
            width = display.getWidth();
        }
        return width;
    }
}
