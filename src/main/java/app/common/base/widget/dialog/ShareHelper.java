package app.common.base.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import app.common.base.util.ShareUtils;

/**
 * Chooser of the map app that navigates to a position; the picked index is one of the
 * ShareUtils.MAP_* values.
 */
public class ShareHelper {

    public static void showShareDialog(Activity activity, ShareListener listener) {
        new AlertDialog.Builder(activity)
                .setItems(ShareUtils.MAP_NAMES, (dialog, which) -> listener.onShare(which))
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }

    public interface ShareListener {
        void onShare(int platFormId);

        void onCancel();
    }
}
