// Stand-in for EaseUI's EaseChatFragment: without an IM service there is no conversation to show, so
// it is an empty fragment; back leaves the chat screen. A recorded voice message is handed to the
// send listener as sent, its file staying where it is (there is no server to upload it to).
package com.hyphenate.easeui.ui;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.File;

public class EaseChatFragment extends Fragment {
    private OnMessageSendListener onMessageSendListener;

    public void setOnMessageSendListener(OnMessageSendListener listener) {
        onMessageSendListener = listener;
    }

    /** Sends the voice recording at filePath, length seconds long. */
    public void sendVoiceMessage(String filePath, int length) {
        EMMessage message = new EMMessage(new EMVoiceMessageBody(Uri.fromFile(new File(filePath)).toString(), ""));
        if (onMessageSendListener != null) onMessageSendListener.onSend(message);
    }

    public void onBackPressed() {
        if (getActivity() != null) getActivity().finish();
    }

    public interface OnMessageSendListener {
        void onSend(EMMessage message);
    }
}
