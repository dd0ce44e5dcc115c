/*
 * Edits the name shown on the device and returns it to the caller. startForResult opens the screen
 * with the current name. Tapping the toolbar's right text sends the text over BLE, clears
 * resultHandled and shows a loading dialog. While resultHandled is false, each CalorieRecord event
 * resends the text. A type 16 reply dismisses the dialog, returns the name under INTENT_NEW_NAME
 * with RESULT_OK and finishes the screen.
 */
package com.fenravel.xmhealth.activity.comm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

import app.ble.BleManager;
import app.command.BleCommand;
import app.ui.dialog.LoadingDialog;
import app.api.ToastUtils;
import app.watch.model.CalorieRecord;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XMWarmShowNameSettingActivity extends XMBaseActivity {
    @BindView(R.id.name)
    public XMLimitEditText name;
    @BindView(R.id.toolbar)
    public XMToolbar toolbar;
    // false 未响应
    public boolean resultHandled = true;

    public static void startForResult(Context context, String name, int requestCode) {
        Intent intent = new Intent(context, XMWarmShowNameSettingActivity.class);
        intent.putExtra("deviceName", name);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public XMBasePresenter createPresenter() {
        // This registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        String deviceName = getIntent().getStringExtra("deviceName");
        name.setText(deviceName);
        toolbar.setOnClickRightTv(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection, the tap only shows a toast and sends nothing.
                if (!BleManager.getInstance().isConnected()) {
                    ToastUtils.show(XMWarmShowNameSettingActivity.this, "请先连接设备");
                    return;
                }
                String nameText = name.getText().toString();
                // With an empty box, the tap does nothing and shows no message.
                if (!TextUtils.isEmpty(nameText)) {
                    sendDataIfPaired(BleCommand.buildMessageText(nameText));
                    resultHandled = false;
                    LoadingDialog.getInstance(XMWarmShowNameSettingActivity.this).show();
                }
            }
        });
        return super.createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_name_setting;
    }

    @Override
    public void onData(Map<String, Object> data) {
        super.onData(data);
        String dataType = getDataType(data);
        Log.e("info", data.toString());
        if ("16".equals(dataType)) {
            LoadingDialog.getInstance(this).dismiss();
            resultHandled = true;
            Intent intent = new Intent();
            // Returns the box's text at reply time, under the key that XMWarmSettingActivity reads
            // as EXTRA_NEW_NAME.
            intent.putExtra("INTENT_NEW_NAME", name.getText().toString());
            // setResult has to come before finish for the caller to receive the name.
            setResult(RESULT_OK, intent);
            finish();
            ToastUtils.show(this, "修改成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CalorieRecord record) {
        // resultHandled starts true, so this runs only after a save tap. An emptied box
        // sends nothing.
        if (!resultHandled) {
            String nameText = name.getText().toString();
            if (!TextUtils.isEmpty(nameText)) {
                sendDataIfPaired(BleCommand.buildMessageText(nameText));
                // Each resend also stops the device scan.
                stopDeviceScan();
            }
        }

    }
}
