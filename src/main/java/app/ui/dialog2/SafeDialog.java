/*
 * Wraps the platform Dialog so show and dismiss first check that the stored context is still
 * valid, silently skipping the call otherwise, and catch and print any exception the platform call
 * throws instead of letting it propagate.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;

import app.device.util.ContextUtils;

public class SafeDialog extends Dialog {

    /**
     * Kept so that show and dismiss can check its validity.
     */
    public Context context;

    public SafeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SafeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public void dismiss() {
        if (!ContextUtils.isContextValid(context)) {
            return;
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        if (!ContextUtils.isContextValid(context)) {
            return;
        }
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
