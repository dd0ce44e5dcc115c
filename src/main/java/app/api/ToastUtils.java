/*
 * Shows toasts from any thread by running the work on the main looper, and keeps one shared toast
 * so that each new message cancels the one still on screen. Every show variant ends in
 * showTextWithDuration and takes its context from XMApplication.getInstance().
 */
package app.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fenravel.xmhealth.base.XMApplication;

public class ToastUtils {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Toast toast;

    /**
     * On the main thread the runnable runs inline, so it takes effect before this returns; from
     * any other thread it is queued on the main looper.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void showResToast(int resId) {
        showResToastWithDuration(resId, false);
    }

    public static void showResToastWithDuration(int resId, boolean longDuration) {
        showTextWithDuration(XMApplication.getInstance().getString(resId), longDuration);
    }

    /**
     * The context argument is ignored.
     */
    public static void show(Context context, CharSequence charSequence) {
        showText(charSequence);
    }

    public static void show(CharSequence charSequence) {
        showText(charSequence);
    }

    public static void showText(CharSequence charSequence) {
        showTextWithDuration(charSequence, false);
    }

    public static void showTextWithDuration(CharSequence charSequence, boolean longDuration) {
        runOnMainThread(() -> {
            // Cancelling the old toast stops messages from queuing up behind one another.
            if (toast != null) {
                toast.cancel();
            }
            // longDuration true maps to Toast.LENGTH_LONG (1), false to LENGTH_SHORT (0).
            toast = Toast.makeText(XMApplication.getInstance(), charSequence, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        });
    }
}
