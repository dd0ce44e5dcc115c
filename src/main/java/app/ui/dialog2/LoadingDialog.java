/*
 * Shows a loading indicator from a fixed layout with the default dialog style and no view binding
 * or window adjustments.
 */
package app.ui.dialog2;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.fenravel.xmhealth.R;

/**
 *  加载提示
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context, R.layout.wh_dialog_loading);
    }

    @Override
    public void bindView(final View view) {

    }

    @Override
    public void applyLayoutParams(final WindowManager.LayoutParams params) {

    }

    /**
     * Accepts null, and releases the dialog rather than just hiding it, so a closed instance
     * cannot be shown again.
     */
    public static void closeLoading(LoadingDialog dialog) {
        if (dialog != null) {
            dialog.release();
        }
    }
}
