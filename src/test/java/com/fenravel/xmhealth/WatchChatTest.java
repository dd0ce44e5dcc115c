/*
 * Records a voice message in the watch's chat screen and checks that it becomes an "audio" command
 * in the server's store. The home screen's config must load first, because the chat shows the
 * device's name. The recording's length comes from idling the main looper between the touch-down
 * and the touch-up.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenravel.xmhealth.device.h19.activity.H19HomeActivity;
import com.fenravel.xmhealth.social.im.ui.ChatActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J40: a voice message recorded in the watch's chat reaches the watch through the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchChatTest extends WatchTestBase {

    @Test
    public void aVoiceMessageIsSentToTheWatch() throws Exception {
        // The permission is granted before any touch, so the recorder can start.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        H19HomeActivity home = openHome();
        // The config is waited for because its name is looked up in the chat below.
        waitFor(() -> home.deviceConfig != null);
        tap(home.message);
        ChatActivity chat = next(home, ChatActivity.class);
        // The chat's partner id is the device prefix plus the watch's id.
        assertEquals("xm_device_" + watch.getId(), chat.getChatUserId());

        View view = chat.chatFragment.getView();
        assertNotNull(findText(view, home.deviceConfig.getName()));

        // Holding the talk control for two seconds records a message; letting go sends it.
        View talk = findText(view, "按住 说话");
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("松开 发送", ((TextView) talk).getText().toString());
        // Two seconds of looper time is the recording's length, shown later as 2″.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Waits until the newest command is the audio one.
        waitFor(() -> rows(server.store.watch.commands).size() > 0
                && "audio".equals(last().get("command").getAsString()));
        assertTrue(last().get("uuid").getAsString().matches("voice_\\d+\\.amr"));
        waitFor(() -> findText(view, "[语音] 2″") != null);
    }

    /**
     * Returns the newest command row.
     */
    JsonObject last() {
        return rows(server.store.watch.commands).get(rows(server.store.watch.commands).size() - 1).getAsJsonObject();
    }
}
