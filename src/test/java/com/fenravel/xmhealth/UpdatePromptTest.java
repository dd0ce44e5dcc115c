/*
 * Tests the update prompt. An update package is stored on the server and one UpdateBean is shown
 * twice: first as forced, then as optional. The update button then downloads the file into the
 * prompt's external cache dir and starts the installer. The dialog form of the prompt is checked
 * last, through its click listener.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenravel.xmhealth.activity.DialogActivity;
import com.fenravel.xmhealth.bean.UpdateBean;
import com.fenravel.xmhealth.view.dialog.XMUpdateDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Table;

/**
 * J53: the update prompt shows the version data it is given (a forced update hides "later"); its
 * update button downloads the new package from the server and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest extends ShopTestBase {

    @Test
    public void updatePromptShowsTheVersionAndDownloadsIt() throws Exception {
        // These bytes become the server file and must come back unchanged after the download.
        byte[] apk = "PK new version".getBytes(StandardCharsets.UTF_8);
        String fileId;
        synchronized (server.store) {
            // saveFile returns the stored row; its fileId is what the UpdateBean points at.
            JsonObject file = server.store.saveFile("health-2.1.0.apk", "application/vnd.android.package-archive", apk);
            fileId = Table.str(file, "fileId");
        }
        UpdateBean update = new UpdateBean();
        update.setSysVersion("2.1.0");
        update.setDescription("修复若干问题");
        update.setFileId(fileId);
        Activity host = host();

        // A forced update puts the stopped-version notice before the description and hides the
        // cancel button.
        update.setFre(true);
        DialogActivity.start(host, update);
        DialogActivity forced = open(DialogActivity.class, started(host, DialogActivity.class));
        assertEquals("当前版本已停用，请更新后使用\n修复若干问题", forced.contentView.getText().toString());
        assertEquals(View.GONE, forced.cancelButton.getVisibility());

        // The same bean, now not forced, shows the update-content heading and keeps cancel
        // visible.
        update.setFre(false);
        DialogActivity.start(host, update);
        DialogActivity prompt = open(DialogActivity.class, started(host, DialogActivity.class));
        assertEquals("更新内容如下：\n修复若干问题", prompt.contentView.getText().toString());
        assertEquals(View.VISIBLE, prompt.cancelButton.getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The downloaded package is expected under this name in the prompt's external cache dir.
        File target = new File(prompt.getExternalCacheDir(), "sampleco.apk");
        prompt.goUpdateButton.performClick();
        // The click finishes the prompt at once, while the download goes on, so the test waits for
        // the installer intent to be started.
        assertTrue(prompt.isFinishing());
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file on disk must hold exactly the bytes stored on the server.
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));

        // The dialog form of the prompt hands the update click to its listener.
        XMUpdateDialog dialog = new XMUpdateDialog(host);
        // A one-element array lets the lambda record the click.
        boolean[] clicked = new boolean[1];
        dialog.showUpdate("发现新版本：2.1.0", d -> clicked[0] = true);
        assertEquals("发现新版本：2.1.0", dialog.updateContent.getText().toString());
        dialog.goUpdate.performClick();
        assertTrue(clicked[0]);
    }
}
