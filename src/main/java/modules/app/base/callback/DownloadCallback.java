/*
 * Receives the result of Downloader.download on the main thread: a finished file is opened with
 * the system package installer, and a failure shows a toast with the error message.
 */
package modules.app.base.callback;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import app.api.ToastUtils;
import app.core.common.util.imagechooser.FileUriUtil;

/**
 * The update download's callback: a finished APK is handed to the system installer, a failure is
 * toasted.
 */
public class DownloadCallback {
    private final Context context;

    public DownloadCallback(Context context) {
        // Only the application context is kept; starting an activity from it is why
        // FLAG_ACTIVITY_NEW_TASK is set below.
        this.context = context.getApplicationContext();
    }

    public void onSuccess(File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(FileUriUtil.getUriForFile(context, file), "application/vnd.android.package-archive");
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the URI that FileUriUtil returns.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }

    public void onFailure(String message) {
        ToastUtils.show(context, "下载失败：" + message);
    }
}
