// Stand-in for EaseUI's EaseChatFragment: a plain chat view without an IM service. It shows the `title`
// argument, the messages sent from this conversation (the `userId` argument) while the app runs, and a
// hold-to-talk control: pressing it records with the platform's MediaRecorder into a file, releasing it
// hands the recording on through sendVoiceMessage. A voice message is handed to the send listener as
// sent, its file staying where it is (there is no IM server to upload it to). Back leaves the chat screen.
package com.hyphenate.easeui.ui;

import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EaseChatFragment extends Fragment {
    /** The messages sent from each conversation, by its user id, as their rows read. */
    private static final Map<String, List<String>> sent = new HashMap<>();

    private OnMessageSendListener onMessageSendListener;
    private ArrayAdapter<String> messages;
    private Button talk;
    private MediaRecorder recorder;
    private File recording;
    private long startedAt;

    public void setOnMessageSendListener(OnMessageSendListener listener) {
        onMessageSendListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(args.getString("title"));
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 12 * dp, 0, 12 * dp);
        title.setBackgroundColor(Color.WHITE);
        root.addView(title, new LinearLayout.LayoutParams(-1, -2));
        ListView list = new ListView(getContext());
        messages = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, conversation());
        list.setAdapter(messages);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        talk = new Button(getContext());
        talk.setText("按住 说话");
        talk.setOnTouchListener(this::onTalk);
        root.addView(talk, new LinearLayout.LayoutParams(-1, -2));
        return root;
    }

    private List<String> conversation() {
        String user = getArguments() != null ? getArguments().getString("userId") : null;
        List<String> rows = sent.get(user);
        if (rows == null) sent.put(user, rows = new ArrayList<>());
        return rows;
    }

    private boolean onTalk(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startRecording();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            stopRecording(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            stopRecording(false);
        }
        return true;
    }

    private void startRecording() {
        recording = new File(requireContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recording.getPath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // no microphone or no permission: nothing is recorded
            recorder.release();
            recorder = null;
            return;
        }
        startedAt = SystemClock.uptimeMillis();
        talk.setText("松开 发送");
    }

    private void stopRecording(boolean send) {
        if (recorder == null) return;
        int length = Math.max(1, (int) ((SystemClock.uptimeMillis() - startedAt + 500) / 1000));
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was taken: there is no recording
            send = false;
        }
        recorder.release();
        recorder = null;
        talk.setText("按住 说话");
        if (send) {
            sendVoiceMessage(recording.getPath(), length);
        } else {
            recording.delete();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRecording(false);
    }

    /** Sends the voice recording at filePath, length seconds long. */
    public void sendVoiceMessage(String filePath, int length) {
        EMMessage message = new EMMessage(new EMVoiceMessageBody(Uri.fromFile(new File(filePath)).toString(), ""));
        conversation().add("[语音] " + length + "″");
        if (messages != null) messages.notifyDataSetChanged();
        if (onMessageSendListener != null) onMessageSendListener.onSend(message);
    }

    public void onBackPressed() {
        if (getActivity() != null) getActivity().finish();
    }

    public interface OnMessageSendListener {
        void onSend(EMMessage message);
    }
}
