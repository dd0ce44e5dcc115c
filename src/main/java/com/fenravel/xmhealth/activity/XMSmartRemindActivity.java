/*
 * Manages which phone notifications (calls, messages, WeChat, QQ) are forwarded to a connected
 * device and whether the app has the access that needs. createPresenter loads the shared
 * NotificationConfig into five switches. Each later switch change updates that config and sends it
 * through sendNotificationConfig, or is reverted when no device is connected. The master switch
 * enables, disables and sets the four others. onResume shows the open_permission prompt while a
 * runtime permission or notification-listener access is missing, and tapping it requests both.
 */
package com.fenravel.xmhealth.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMSwitchView;

import app.ble.device.util.ByteUtils;
import app.ble.device.util.BleLogger;
import app.ble.BleManager;
import lib.health.core.ble.NotificationConfig;
import app.util.PermissionUtil;
import app.api.ToastUtils;
import lib.device.sdk.codec.HouseCodec;

import java.util.Set;

public class XMSmartRemindActivity extends XMBaseActivity implements XMSwitchView.OnCheckedChangeListener {
    @BindView(R.id.iv_notification_total)
    public com.fenravel.xmhealth.view.XMSwitchView ivNotificationTotal;
    @BindView(R.id.iv_notification_wechat)
    public com.fenravel.xmhealth.view.XMSwitchView ivNotificationWechat;
    @BindView(R.id.iv_notification_qq)
    public com.fenravel.xmhealth.view.XMSwitchView ivNotificationQq;
    @BindView(R.id.iv_notification_call)
    public com.fenravel.xmhealth.view.XMSwitchView ivNotificationCall;
    @BindView(R.id.iv_notification_msg)
    public com.fenravel.xmhealth.view.XMSwitchView ivNotificationMsg;
    @BindView(R.id.open_permission)
    public TextView openPermission;

    // 定义需要申请的权限数组
    public String[] permissions = {
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.RECEIVE_SMS,
    };

    public static void launchSmartRemind(Context context) {
        Intent intent = new Intent(context, XMSmartRemindActivity.class);
        context.startActivity(intent);
    }

    /**
     * Wiring the switches happens here because views are bound by this point; a null shared config
     * leaves the switches unset and returns no presenter.
     */
    @Override
    public XMBasePresenter createPresenter() {

        ivNotificationTotal.setOnCheckedChangeListener(this);
        ivNotificationCall.setOnCheckedChangeListener(this);
        ivNotificationWechat.setOnCheckedChangeListener(this);
        ivNotificationQq.setOnCheckedChangeListener(this);
        ivNotificationMsg.setOnCheckedChangeListener(this);

        config = XMApplication.notificationConfig;
        if (config == null) return null;

        ivNotificationTotal.setChecked(config.totalOn);
        // Sub-switches can only be used while the master switch is on; with it off they are also
        // shown unchecked, whatever the stored flags say.
        ivNotificationWechat.setEnabled(config.totalOn);
        ivNotificationQq.setEnabled(config.totalOn);
        ivNotificationCall.setEnabled(config.totalOn);
        ivNotificationMsg.setEnabled(config.totalOn);
        if (config.totalOn) {
            ivNotificationWechat.setChecked(config.wechatOn);
            ivNotificationQq.setChecked(config.qqOn);
            ivNotificationCall.setChecked(config.callOn);
            ivNotificationMsg.setChecked(config.msgOn);
        } else {
            ivNotificationWechat.setChecked(false);
            ivNotificationQq.setChecked(false);
            ivNotificationCall.setChecked(false);
            ivNotificationMsg.setChecked(false);
        }
        return super.createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any one denied permission is enough to show the prompt, and the return skips the
        // listener check.
        for (String permission : permissions) {
            if (isPermissionMissing(permission)) {
                openPermission.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Notification-listener access is granted in system settings rather than as a runtime
        // permission, so it is checked by package name.
        Set<String> names = NotificationManagerCompat.getEnabledListenerPackages(this);
        if (!names.contains(getPackageName())) {
            openPermission.setVisibility(View.VISIBLE);
            return;
        }
        // Reached only when both permissions are granted and listener access is on.
        openPermission.setVisibility(View.GONE);
    }

    // 辅助方法：检查权限是否缺失
    private boolean isPermissionMissing(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_remind;
    }

    /**
     * Shared with XMApplication.notificationConfig; its data array is the payload sent to the
     * device.
     */
    public NotificationConfig config;

    /**
     * Set while a switch is put back programmatically, so the resulting callback is ignored.
     */
    private boolean reverting;

    @Override
    public void onCheckedChanged(View compoundButton, boolean isChecked) {
        // When not connected, it shows a toast and puts the switch back. Config is not changed.
        if (config == null || reverting) return;
        if (BleManager.getInstance().isConnected()) {
            switch (compoundButton.getId()) {
                // The master switch overwrites all four sub-flags and switch states before
                // sending, so one send covers all of them.
                case R.id.iv_notification_total:
                    config.setTotalOn(isChecked);
                    config.setCallOn(isChecked);
                    config.setQqOn(isChecked);
                    config.setWechatOn(isChecked);
                    config.setMsgOn(isChecked);
                    if (isChecked) {
                        // Byte 6 of the payload follows the master switch: 0x81 when on, 0x80 when
                        // off.
                        config.data[6] = (byte) 0x81;
                        ivNotificationWechat.setChecked(true);
                        ivNotificationQq.setChecked(true);
                        ivNotificationCall.setChecked(true);
                        ivNotificationMsg.setChecked(true);
                    } else {
                        config.data[6] = (byte) 0x80;
                        ivNotificationWechat.setChecked(false);
                        ivNotificationQq.setChecked(false);
                        ivNotificationCall.setChecked(false);
                        ivNotificationMsg.setChecked(false);
                    }
                    ivNotificationWechat.setEnabled(isChecked);
                    ivNotificationQq.setEnabled(isChecked);
                    ivNotificationCall.setEnabled(isChecked);
                    ivNotificationMsg.setEnabled(isChecked);
                    sendNotificationConfig();
                    break;
                case R.id.iv_notification_call:
                    config.setCallOn(isChecked);
                    sendNotificationConfig();
                    break;
                case R.id.iv_notification_msg:
                    config.setMsgOn(isChecked);
                    sendNotificationConfig();
                    break;
                case R.id.iv_notification_wechat:
                    config.setWechatOn(isChecked);
                    sendNotificationConfig();
                    break;
                case R.id.iv_notification_qq:
                    config.setQqOn(isChecked);
                    sendNotificationConfig();
                    break;
            }
        } else {
            ToastUtils.show(this, "请先连接设备");
            reverting = true;
            ((XMSwitchView) compoundButton).setChecked(!isChecked);
            reverting = false;
        }
    }

    /**
     * Builds the flag bits from the switches' checked states, not from config's fields.
     */
    private void sendNotificationConfig() {
        // 16-bit flag string, index 0 is the highest bit and is always set
        char[] bytes = new char[16];
        for (int i = 0; i < 16; i++) {
            if (i == 0) {
                bytes[i] = '1';
            } else {
                bytes[i] = '0';
            }
        }
        // Index 15 is the lowest bit. With all four on, the string is "1000000001000111", which is
        // 0x8047: 0x8000, plus QQ 0x40, message 4, WeChat 2 and call 1.
        bytes[15] = ivNotificationCall.isChecked() ? '1' : '0';
        bytes[14] = ivNotificationWechat.isChecked() ? '1' : '0';
        bytes[13] = ivNotificationMsg.isChecked() ? '1' : '0';
        bytes[9] = ivNotificationQq.isChecked() ? '1' : '0';
        String result1 = new String(bytes);
        BleLogger.getInstance().log("result1 : " + result1);
        // Index 0 is always '1', so the value is at least 0x8000 and the hex string always has
        // four digits, which the substrings below require.
        int code = Integer.parseInt(result1, 2);
        String hex = Integer.toHexString(code);
        BleLogger.getInstance().log("result1 : " + hex);
        // Despite their names, low holds the first two hex digits (the high-order byte) and high
        // the last two; for 0x8047 they are "80" and "47".
        String low = hex.substring(0, 2);
        String high = hex.substring(2, 4);
        // The high-order byte goes to data[8] and the low-order byte to data[7], each converted by
        // ByteUtils.toBcd.
        config.data[8] = ByteUtils.toBcd(low);
        config.data[7] = ByteUtils.toBcd(high);
        sendDataIfPaired(HouseCodec.buildNotificationSettings(config.data));
    }

    @OnClick(R.id.open_permission)
    public void onViewClicked() {
        // Listener access is requested only after the runtime permissions are granted; a refusal
        // does nothing further.
        PermissionUtil.requestPermissions(XMSmartRemindActivity.this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess) {
                    Set<String> names = NotificationManagerCompat.getEnabledListenerPackages(XMSmartRemindActivity.this);
                    if (!names.contains(getPackageName())) {
                        openNotificationAccess(XMSmartRemindActivity.this);
                    }
                }
            }
        }, permissions);
    }

    /**
     * Returns false when neither settings screen could be opened.
     */
    public static boolean openNotificationAccess(XMSmartRemindActivity context) {
        return context.startNotificationListenerSettings();
    }

    private boolean startNotificationListenerSettings() {
        try {
            // Tries the standard notification-listener settings action first.
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            try {
                // Falls back to naming the system settings component and fragment directly, for
                // devices that do not handle the action.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                startActivity(intent);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
                ToastUtils.show(this, "对不起，您的手机暂不支持");
                e.printStackTrace();
            }
            // Both launches failed; the user has already been shown a toast.
            return false;
        }
    }
}
