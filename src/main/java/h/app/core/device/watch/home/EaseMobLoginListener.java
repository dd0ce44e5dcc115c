package h.app.core.device.watch.home;

import android.app.Activity;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import app.api.ToastUtils;

/**
 * Result of the chat-server login: on success the groups and conversations are loaded locally,
 * on failure the code and message are shown.
 */
public class EaseMobLoginListener implements EMCallBack {
    private final Activity activity;

    public EaseMobLoginListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        Log.d("main", "登录聊天服务器成功！");
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String message) {
        Log.d("main", "登录聊天服务器失败！" + message);
        activity.runOnUiThread(() -> ToastUtils.show(activity, code + message));
    }
}
