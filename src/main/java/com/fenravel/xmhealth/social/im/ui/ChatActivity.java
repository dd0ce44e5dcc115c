/*
 * Hosts a chat screen. startChat puts the peer id and title into the Intent, and onCreate reads
 * them and passes all extras to an EaseChatFragment added to R.id.container. Each message sent
 * from the fragment is posted to a server endpoint with its voice-file secret, the last path
 * segment of its remote URL, and an IMEI read from preferences. A static activityInstance tracks
 * the live screen, and onNewIntent restarts the activity when a different peer is requested.
 */
package com.fenravel.xmhealth.social.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.R;

import app.api.ApiException;
import common.base.app.social.im.ui.ChatErrorHandler;
import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

/**
 * chat activity，EaseChatFragment was used {@link EaseChatFragment}
 *
 */
public class ChatActivity extends EaseBaseActivity {
    /**
     * Points to the most recently created instance and is cleared in onDestroy only while it still
     * points to that instance.
     */
    public static ChatActivity activityInstance;
    public EaseChatFragment chatFragment;
    public String toChatUsername;
    public String title;
    public static void startChat(Context context, String toChatUsername, String title) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", toChatUsername);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment alone decides what back does.
        chatFragment.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        activityInstance = this;
        //get user id
        toChatUsername = getIntent().getExtras().getString("userId");
        title = getIntent().getExtras().getString("title");
        //use EaseChatFratFragment
        chatFragment = new EaseChatFragment();
        //pass parameters to chat fragment
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        chatFragment.setOnMessageSendListener(new EaseChatFragment.OnMessageSendListener() {
            // 请求失败时提示错误信息
            public void onError(ApiException error) throws Exception {
                error.show(ChatActivity.this);
            }

            @Override
            public void onSend(EMMessage message) {
                // The cast expects every sent message to carry a voice body.
                EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
                String secret = body.getSecret(); //语音文件秘钥
                String[] remoteUrl = body.getRemoteUrl().split("/");
                // For a remote URL ending in ".../chatfiles/abc123", uuid becomes "abc123".
                String uuid = remoteUrl[remoteUrl.length-1];
                // The request is bound to this activity's lifecycle and delivered on the main
                // thread; success does nothing, and errors go to ChatErrorHandler.
                RxHttp.postJson("/examplecorp/app/device/watch/sendAudio/easeMob")
                        .add("secret", secret)
                        .add("uuid", uuid)
                        .add("imei", SPUtils.getInstance().getString("jiai-watch-h19"))
                        .asResponse(String.class)
                        .to(RxLife.toMain(ChatActivity.this))
                        .subscribe(result -> {
                        }, new ChatErrorHandler(ChatActivity.this));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the reference, and this check keeps that
        // reference from being cleared.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String username = intent.getStringExtra("userId");
        // For the same peer, the intent is handled in place; otherwise this screen finishes and a
        // fresh one opens for the new peer.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    public String getChatUserId() {
        return toChatUsername;
    }

}
