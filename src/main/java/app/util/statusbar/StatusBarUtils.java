package app.util.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styles: mode 3 draws the page under a transparent status bar (the toolbar adds the
 * bar's height as padding), mode 2 fills the bar with a colour.
 */
public class StatusBarUtils {
    public static final int MODE_COLOR = 2;
    public static final int MODE_TRANSPARENT = 3;

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBar(Activity activity, int mode) {
        setStatusBar(activity, mode, false);
    }

    public static void setStatusBar(Activity activity, int mode, boolean darkText) {
        setStatusBar(activity, mode, Color.TRANSPARENT, 0, darkText);
    }

    /** alpha 0..255 is applied to color; darkText asks for dark icons on a light bar. */
    public static void setStatusBar(Activity activity, int mode, int color, int alpha, boolean darkText) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mode == MODE_TRANSPARENT) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor((alpha << 24) | (color & 0x00FFFFFF));
        }
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
