/*
 * Handles JPush broadcasts: onReceive shows a toast, reads the intent extras, logs them through
 * formatExtras and then branches on the action string. Most actions are only logged. When a
 * notification is opened, the JSON held under the EXTRA key is flattened into a map. Its "type"
 * and "id" values are then stored in pushType and pushId, next to the bundle field, on this
 * receiver instance.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import app.api.ToastUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JPush机制的接收器
 */

public class JPushReceiver extends BroadcastReceiver {

    public String pushType;
    public String pushId;
    public static final String TAG = "JPushReceiver";
    public Bundle bundle;

    // 打印所有的 intent extra 数据
    private String formatExtras(Bundle bundle) {
        // Each key is read with the getter that matches its known type: the notification id as an
        // int, the connection change as a boolean, EXTRA as JSON with one line per inner key, and
        // anything else as a string. An empty EXTRA is skipped, malformed JSON is logged, and the
        // loop goes on with the other keys.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        // For example, EXTRA {"type":"news","id":"12"} adds the lines "key:type,
                        // value: news" and "key:id, value: 12".
                        sb.append("\nkey:").append(myKey).append(", ").append("value: ").append(json.optString(myKey));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
            // Every exception in this body is caught and logged, so one bad broadcast does not
            // stop the receiver.
            try {
                // The toast is shown for every broadcast, before the action is checked.
                ToastUtils.show(context,"推送消息");
                bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
                // Extras are formatted before the action is checked; a missing extras bundle
                // is read as an empty one.
                Log.d(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

                // 接收到JPush的注册消息
                if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                    // The registration id is only logged here and is not stored.
                    Log.d(TAG, "[JPushReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

                    // 接收自定义推送消息
                } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                    Log.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

                    // 告诉有通知送过来
                } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                    Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知");
                    // Bundle.getInt returns 0 when the id is absent.
                    int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                    Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

                    // 用户点击了notification
                } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                    Log.d(TAG, "[JPushReceiver] 用户点击打开了通知");
                    Map<String, String> extraMap = new ArrayMap<>();
                    for (String key : bundle.keySet()) {
                        // Only the EXTRA key feeds the map; other extras are ignored here.
                        if (key.equals("cn.jpush.android.EXTRA")) {
                            if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                                continue;
                            }
                            JSONObject json;
                            try {
                                json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                                Iterator<String> it = json.keys();
                                while (it.hasNext()) {
                                    String myKey = it.next();
                                    extraMap.put(myKey,  json.getString(myKey));

                                }
                            } catch (JSONException e) {
                                // A parse error leaves the map with whatever keys were added
                                // before it, and pushType and pushId are still read below.
                                e.printStackTrace();
                            }
                        }

                    }

                    // A missing key yields null. So {"type":"news","id":"12"} gives "news" and
                    // "12", while an EXTRA without id leaves pushId null and the log ends in
                    // "null".
                    pushType = extraMap.get("type");
                    pushId = extraMap.get("id");

                    Log.d(TAG, "EXTRA: " + pushType + pushId);
                } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                    Log.d(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

                } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                    // Reads the flag from the intent, with false when it is absent.
                    boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                    Log.w(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
                } else {
                    Log.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
                }
            } catch (Exception e) {
                Log.e(TAG, "[JPushReceiver] onReceive failed", e);
            }

    }
}
