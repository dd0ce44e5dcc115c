/*
 * Hides or shows the soft keyboard through InputMethodManager, using the window token of a focused
 * or given view.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

public class KeyboardUtil {

	/**
	 * Returns quietly when there is no window, no focused view or no window token, since
	 * hideSoftInputFromWindow needs a token.
	 */
	public static void hideKeyboard(Context context, Window window) {
		if (window == null) {
			return;
		}
		InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
		View vg = window.getCurrentFocus();
		if (vg == null) {
			return;
		}
		IBinder windowToken = vg.getWindowToken();
		if (windowToken == null){
			return;
		}
		imm.hideSoftInputFromWindow(windowToken, 0);
	}

	/**
	 * Sets SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard is hidden whenever this window gets
	 * focus.
	 */
	public static void setAdjustResize(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	public static void hideKeyboardFromView(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.isActive();
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

    /**
     * The task runs once, 300 ms later, on the Timer's own background thread rather than the UI
     * thread. It asks to show the keyboard for the view and then calls toggleSoftInput with
     * SHOW_FORCED.
     */
    public static void showKeyboardDelayed(final Context context, final View view) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager InputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                InputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                InputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 300);
    }
}
