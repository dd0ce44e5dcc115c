/*
 * Runs a firmware update for a BLE device through the Nordic DFU library and reports the outcome
 * on EventBus2 as a BleMessage tagged with the original device address. onCreate reads the zip
 * path, address and name from the intent, starts a 20-second LE scan and sends the OTA command to
 * the connected device. It then schedules an update against the original address after 3 seconds.
 * A scan hit on that original address ends the activity with ACTION_ENTER_DFU_MODE_FAILED, while
 * the first device whose name contains "dfu" cancels all pending work on handler and starts the
 * update against it after 2 seconds. Progress and error broadcasts from the service drive the
 * progress bar and text until the update completes or fails, and each outcome posts its action and
 * finishes.
 */
package com.fenravel.xmhealth.ble.dfu;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenravel.xmhealth.R;

import app.ble.BleManager;
import app.ble.BleMessage;
import vendor.health.app.event.DfuStateChangedEvent;
import app.event.EventBus2;
import app.command.BleCommand;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.error.GattError;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

import org.greenrobot.eventbus.EventBus;

/**
 * Dfu升级activtiy
 */
public class OtaActivity extends Activity {

    /**
     * Intent extra keys read once in onCreate. The address is both the fallback update target and
     * the name on every posted BleMessage.
     */
    public static final String EXTRA_FILE_PATH = "EXTRA_FILE_PATH";
    public static final String EXTRA_DEVICE_ADDRESS = "EXTRA_DEVICE_ADDRESS";
    public static final String EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME";

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    /**
     * Actions set on the BleMessage posted to EventBus2 just before the activity finishes.
     */
    public static final String ACTION_DFU_COMPLETE = "Action_Dfu_Complete";
    public static final String ACTION_DFU_FAILED = "Action_Dfu_Failed";
    public static final String ACTION_ENTER_DFU_MODE_FAILED = "Action_EnterDfuMode_Failed";
    public static final String TAG = "OtaActivity";
    public String unusedText;

    public ProgressBar progressBar;
    public TextView statusText;
    public String filePath;
    public Uri fileUri;

    public String deviceAddress;
    public String deviceName;
    public BluetoothAdapter bluetoothAdapter;
    public ProgressDialog progressDialog;
    /**
     * setScanning(false) and onDestroy clear only callbacks posted on this handler, which holds
     * the 20-second scan timeout and the delayed update starts. Delays posted on separate Handler
     * instances are not affected.
     */
    public Handler handler = new Handler();

    public void onIdle() {

    }


    /**
     * 升级的广播进度
     */
    public final BroadcastReceiver dfuReceiver = new BroadcastReceiver() {
        // Runs on the main thread for both registrations, so it can touch the views directly.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // EXTRA_DATA holds either a percentage or one of the DfuService PROGRESS_ constants,
            // and updateDfuStatus tells them apart. Missing part counts default to part 1 of 1.
            if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS".equals(action)) {
                final int progress = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
                final int currentPart = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PART_CURRENT", 1);
                final int totalParts = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PARTS_TOTAL", 1);
                updateDfuStatus(progress, currentPart, totalParts, false);
            } else if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR".equals(action)) {
                // The error code goes through the same switch with the error flag set, so only a
                // code that matches none of the PROGRESS_ cases reaches showDfuError.
                final int error = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
                progressDialog.cancel();
                updateDfuStatus(error, 0, 0, true);
                // 延迟200ms关闭notification
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // The id must match the id the notification was posted under, or this
                        // cancel has no effect.
                        manager.cancel(DfuService.NOTIFICATION_ID);
                    }
                }, 200);
            }
        }
    };
    /**
     * 升级模式下设备名称包含的关键字
     */
    public String targetNameFilter = "dfu";


    /**
     * 扫描到升级设备广播
     */
    public BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Scan results arrive off the main thread; moving to it keeps deviceFound and the
            // handler work on one thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String name = device.getName();
                    String address = device.getAddress();
                    Log.i(TAG, "run: " + address);

                    // 如果扫描到刚刚的设备，则表示进入升级模式失败
                    if (!TextUtils.isEmpty(deviceAddress) && address.equals(deviceAddress)) {
                        setScanning(false);
                        sendActionAndFinish(ACTION_ENTER_DFU_MODE_FAILED);
                        return;
                    }

                    // 没找到升级设备前，不断扫描
                    if (name != null && name.toLowerCase().contains(targetNameFilter)
                            && !deviceFound) {
                        // Set before the scan stops, so results already queued on the main thread
                        // are ignored and the update starts only once from this path.
                        deviceFound = true;
                        setScanning(false);
                        // 延时2秒去升级
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startDfu(name, address);
                            }
                        }, 2000);

                    }
                }
            });
        }
    };

    /**
     * False until the first matching name is seen and not reset afterwards.
     */
    public boolean deviceFound;


    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannel(@NonNull Context context) {
        final CharSequence name = context.getString(R.string.dfu_channel_name);
        final String description = context.getString(R.string.dfu_channel_description);
        NotificationChannel channel = new NotificationChannel("dfu", name, NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(description);
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.createNotificationChannel(channel);
        }
    }

    /**
     * Runs after the receivers are registered in onCreate, but both deliver through the main
     * thread only after onCreate returns, so the dialog and views exist before updateDfuStatus
     * uses them.
     */
    private void initViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("请稍等.....");
        progressDialog.setCanceledOnTouchOutside(false);
        statusText = findViewById(R.id.textviewProgress);
        progressBar = findViewById(R.id.progressbar_file);
    }

    /**
     * The name on the message is always deviceAddress from the intent, even when the update
     * targeted a scanned address.
     */
    private void sendActionAndFinish(String action) {
        EventBus2 messageBus = EventBus2.getInstance();
        BleMessage msg = new BleMessage();
        msg.setAction(action);
        msg.setName(deviceAddress);
        messageBus.post(msg);
        finish();
    }

    private void sendActionWithMessageAndFinish(String action, String message) {
        EventBus2 messageBus = EventBus2.getInstance();
        BleMessage msg = new BleMessage();
        msg.setMessage(message);
        msg.setAction(action);
        msg.setName(deviceAddress);
        messageBus.post(msg);
        finish();
    }


    /**
     * 开始升级
     */
    private void startDfu(String name, String address) {
        // Builds the library request: the bond is not kept and DFU is not forced. Packet receipt
        // notifications are on only below Android M, every 12 packets, and buttonless entry into
        // secure DFU is allowed.
        final DfuServiceInitiator starter = new DfuServiceInitiator(address)
                .setDeviceName(name)
                .setKeepBond(false)
                .setForceDfu(false)
                .setPacketsReceiptNotificationsEnabled(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                .setPacketsReceiptNotificationsValue(12)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);

        // The zip path comes unchanged from EXTRA_FILE_PATH.
        starter.setZip(filePath);
        // From Android O the service runs in the background with its notification turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            starter.setForeground(false);
            starter.setDisableNotification(true);
        }
        starter.start(getApplicationContext(), DfuService.class);
    }

    /**
     * 请求权限
     */
    private void requestRequiredPermissions() {
        // Asks only for the permissions not yet granted, under request code 12; when all are
        // granted nothing is shown.
        final String[] permissionsToAsk = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        final List<String> permissions = new ArrayList<>();
        for (final String p : permissionsToAsk) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED)
                permissions.add(p);
        }
        if (!permissions.isEmpty())
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 12);
    }

    /**
     * 根据状态码，展示不同的错误
     */
    private void showDfuError(final int error) {
        // Clearing bits 0x3000 leaves the plain number shown in parentheses, so 0x1006 (4102) is
        // shown as "(6)". GattError.parse receives the full code.
        sendActionWithMessageAndFinish(ACTION_DFU_FAILED, GattError.parse(error) + " (" + (error & ~0x3000) + ")");
        // Posted after the failure message; finish() only schedules destruction, so this line
        // still runs.
        EventBus.getDefault().post(new DfuStateChangedEvent());
    }

    /**
     * 更新Dfu升级事件
     */
    private void updateDfuStatus(int state, int currentPart, int totalParts, boolean error) {
        // Named PROGRESS_ states set text and an indeterminate bar. Any other value is a
        // percentage, or an error code when error is true.
        switch (state) {
            case DfuService.PROGRESS_STARTING:
                this.progressBar.setIndeterminate(true);
                statusText.setText(R.string.dfu_status_starting);
                break;
            // This case makes the progress bar and text visible and dismisses the waiting dialog.
            case DfuService.PROGRESS_CONNECTING:
                progressDialog.cancel();
                // 展示进度条
                progressBar.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);
                statusText.setText(R.string.dfu_status_connecting);
                break;
            case DfuService.PROGRESS_ENABLING_DFU_MODE:
                // 切换升级模式
                progressBar.setIndeterminate(true);
                statusText.setText(R.string.dfu_status_switching_to_dfu);
                break;
            case DfuService.PROGRESS_VALIDATING:
                progressBar.setIndeterminate(true);
                statusText.setText(R.string.dfu_status_validating);
                break;
            case DfuService.PROGRESS_DISCONNECTING:
                progressBar.setIndeterminate(true);
                statusText.setText(R.string.dfu_status_disconnecting);
                break;
            case DfuService.PROGRESS_COMPLETED:
                statusText.setText(R.string.dfu_status_completed);
                // Waits 200 ms before reporting success. This uses its own Handler, so
                // setScanning(false) and onDestroy do not cancel it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showUpgradeSuccess();
                    }
                }, 200);
                break;
            case DfuService.PROGRESS_ABORTED:
                statusText.setText(R.string.dfu_status_aborted);
                break;
            // For example, a progress broadcast of 45 sets the bar to 45 and the text to the
            // formatted progress string, while an error of 4102 goes to showDfuError instead.
            default:
                progressBar.setIndeterminate(false);
                if (error) {
                    showDfuError(state);
                } else {
                    progressBar.setProgress(state);
                    statusText.setText("已完成：" + getString(R.string.progress, state) + "，请勿关闭应用");
                }
                break;
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android rejects the window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ota);


        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        // onDescriptorWrite is listened for, but the receiver acts only on the two DFU actions.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
        filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR");
        filter.addAction("onDescriptorWrite");


        filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        deviceAddress = getIntent().getStringExtra(EXTRA_DEVICE_ADDRESS);
        deviceName = getIntent().getStringExtra(EXTRA_DEVICE_NAME);

        // 升级设备名称的关键字
        if (!TextUtils.isEmpty("dfu")) {
            targetNameFilter = "dfu".toLowerCase();
        }

        //注册广播
        LocalBroadcastManager.getInstance(this).registerReceiver(dfuReceiver, filter);
        registerReceiver(dfuReceiver, filter);

        // 扫描设备
        setScanning(true);

        // 初始化控件
        initViews();

        // 发送指令到设备
        byte[] data = BleCommand.buildOtaCommand();
        sendDataToDevice(data);


        // 等待3秒后，进入升级模式
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses the address and name from the extras. A scan result handled before this
                // runs cancels it through setScanning(false).
                startDfu(deviceName, deviceAddress);
            }
        }, 3000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dfuReceiver);
        unregisterReceiver(dfuReceiver);
        bluetoothAdapter.stopLeScan(leScanCallback);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 升级成功
     */
    public void showUpgradeSuccess() {
        progressBar.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.INVISIBLE);
        Toast.makeText(OtaActivity.this, "升级成功", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new DfuStateChangedEvent());
        sendActionAndFinish(ACTION_DFU_COMPLETE);

    }


    /**
     * 发送数据到设备
     */
    public void sendDataToDevice(final byte[] data) {
        // Connection is checked before null, so a disconnected device shows the toast even for
        // null data.
        if (!BleManager.getInstance().isConnected()) {
            showToast(getString(R.string.pair_device));
            return;
        }
        if (data == null) {
            return;
        }
        BleManager.getInstance().writeData(data);
    }

    /**
     * 吐司
     */
    public void showToast(String msg) {
        Toast.makeText(OtaActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ignoring the back key keeps the user from leaving while the update runs.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 扫描设备，20秒超时
     */
    public void setScanning(boolean enable) {
        //开始扫描+20S 超时
        if (enable) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bluetoothAdapter.stopLeScan(leScanCallback);
                    sendActionWithMessageAndFinish(ACTION_DFU_FAILED, "扫描超时");
                }
            }, 20000);
            bluetoothAdapter.startLeScan(leScanCallback);
        } else {
            bluetoothAdapter.stopLeScan(leScanCallback);
            handler.removeCallbacksAndMessages(null);
        }
    }
}
