// Stand-in for EaseUI's EaseChatFragment: without an IM service there is no conversation to show, so
// it is an empty fragment; back leaves the chat screen.
package com.hyphenate.easeui.ui;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMMessage;

public class EaseChatFragment extends Fragment {
    private OnMessageSendListener onMessageSendListener;

    public void setOnMessageSendListener(OnMessageSendListener listener) {
        onMessageSendListener = listener;
    }

    public void onBackPressed() {
        if (getActivity() != null) getActivity().finish();
    }

    public interface OnMessageSendListener {
        void onSend(EMMessage message);
    }
}
