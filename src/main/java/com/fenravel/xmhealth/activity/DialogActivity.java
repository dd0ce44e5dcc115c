/*
 * Shows an app-update prompt built from an UpdateBean passed in the intent, with an update button
 * and a cancel button that appears only when the update is optional. onCreate inflates the layout,
 * finds the views and calls bindUpdateInfo, which sets forceUpdate and the message text. The
 * update button asks for storage write permission; once it is granted, the prompt closes and the
 * download is handed to DownloadManager. When the update is forced, cancel is hidden and ignored,
 * and leaving takes two back presses within two seconds, after which the process ends.
 */
package com.fenravel.xmhealth.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.UpdateBean;

import modules.app.base.callback.DownloadCallback;
import app.util.PermissionUtil;
import modules.app.base.util.PermissionSettings;
import modules.app.base.util.download.DownloadManager;
import app.api.ToastUtils;
import app.util.UrlUtil;

public class DialogActivity extends FragmentActivity implements View.OnClickListener {
    public static final String EXTRA_UPDATE_DATA = "update_data";
    public UpdateBean updateInfo;
    public TextView contentView;
    public ImageView goUpdateButton;
    public ImageView cancelButton;
    /**
     * Copied from updateInfo.isFre() in bindUpdateInfo and read by onClick and onKeyDown.
     */
    public boolean forceUpdate = false;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    public long lastBackPressTime = 0;

    public interface UpdateDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Example: the first press is compared against 0, so the gap exceeds 2000 ms, a toast shows
     * and the time is stored. A press 1500 ms later falls within the window and calls restartApp,
     * while a press 2500 ms later shows the toast again and opens a new window.
     */
    private void onBackPressedExit() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            restartApp();
        }
    }

    /**
     * On every SDK level above 7 this opens the home screen as a new task and then ends the
     * process with System.exit(0); nothing here launches the app again.
     */
    private void restartApp() {
        if (Build.VERSION.SDK_INT > 7) {
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_HOME);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
            System.exit(0);
        } else {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            activityManager.restartPackage(getPackageName());
        }
    }

    private void bindUpdateInfo() {
        // Resetting to 0 makes sure the first back press after binding always shows the toast.
        lastBackPressTime = 0;
        // Makes the message scrollable with a scrollbar that stays visible, so long descriptions
        // can be read.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setScrollbarFadingEnabled(false);
        if (updateInfo != null) {
            String updateHeader = getString(R.string.find_new_version) + updateInfo.getSysVersion();

            String confirmText = getString(R.string.now_update);
            String cancelText = getString(R.string.later_update);

            // A null description becomes empty, so the joined text never contains the word null.
            String description = updateInfo.getDescription() == null ? "" : updateInfo.getDescription();
            String content;
            forceUpdate = updateInfo.isFre();
            // The forced and optional cases use different lead-in strings, each followed by a
            // newline and then the description.
            if (updateInfo.isFre()) {
                content = getString(R.string.must_update_app_info) + "\n" + description;
            } else {
                content = getString(R.string.update_content_following) + "\n" + description;
            }
            if (forceUpdate) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }
            contentView.setText(content);
        }
    }

    public static void start(Context context, UpdateBean data) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra(EXTRA_UPDATE_DATA, data);
        context.startActivity(intent);
    }

    /**
     * Returns at once when there is no update data. On grant, the prompt closes first and the file
     * resolved from getFileId is saved as sampleco.apk in the external cache directory; on denial,
     * the permission settings screen opens instead.
     */
    public void startDownload() {
        if (updateInfo == null) {
            return;
        }
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        try {
            PermissionUtil.requestPermissions(this, isAllGranted -> {
                if (isAllGranted) {
                    finish();
                    ToastUtils.show(this, "后台下载中,请稍后");
                    String targetFile = getExternalCacheDir() + "/sampleco.apk";
                    DownloadManager.getInstance().getDownloader().download(UrlUtil.resolveUrl(updateInfo.getFileId()), targetFile,
                            new DownloadCallback(this), this);
                } else {
                    PermissionSettings.getInstance()
                            .openSettings(DialogActivity.this);
                }
            }, permissions);
        } catch (Exception e) {
            // Exceptions raised while requesting the permission are printed and otherwise ignored,
            // and the prompt is not closed here.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_update:
                startDownload();
                break;
            case R.id.cancel:
                // The cancel button is already hidden when the update is forced, and this check
                // also ignores any click on it in that case.
                if (!forceUpdate) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        // If the extra is missing, updateInfo stays null, bindUpdateInfo leaves the text as it is
        // and startDownload returns early.
        updateInfo = getIntent().getParcelableExtra(EXTRA_UPDATE_DATA);
        contentView = findViewById(R.id.update_content);
        goUpdateButton = findViewById(R.id.go_update);
        goUpdateButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        bindUpdateInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is handled here. It is always consumed, so the default
        // back handling never runs, and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (forceUpdate) {
                onBackPressedExit();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
