package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.fenravel.xmhealth.device.h19.activity.H19HomeActivity;
import com.fenravel.xmhealth.social.im.ui.ChatActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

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
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        H19HomeActivity home = openHome();
        waitFor(() -> home.deviceConfig != null);
        tap(home.message);
        ChatActivity chat = next(home, ChatActivity.class);
        assertEquals("xm_device_" + watch.getId(), chat.getChatUserId());

        File voice = new File(app.getCacheDir(), "voice_1.amr");
        Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n'});
        chat.chatFragment.sendVoiceMessage(voice.getPath(), 1);
        waitFor(() -> rows(server.store.watch.commands).size() > 0
                && "audio".equals(last().get("command").getAsString()));
        assertEquals("voice_1.amr", last().get("uuid").getAsString());
    }

    JsonObject last() {
        return rows(server.store.watch.commands).get(rows(server.store.watch.commands).size() - 1).getAsJsonObject();
    }
}
