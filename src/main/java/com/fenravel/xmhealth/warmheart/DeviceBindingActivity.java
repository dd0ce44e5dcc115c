/*
 * Runs a device pairing screen: once location permission, location services and Bluetooth are on,
 * it runs a ten-second BLE scan that fills a sorted, de-duplicated list, and a tap on an entry
 * posts that device to the server. Results arrive through onLeScan, are filtered into devices and
 * pushed to DeviceBindingAdapter, whose click callback leads to bindDevice. A shared Handler owns
 * the delayed scan stop, and each new scan clears the list and pending callbacks. On a successful
 * bind the device becomes current and MainActivity opens.
 */
package com.fenravel.xmhealth.warmheart;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.MainActivity;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMBindDeviceBean;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.warmheart.adapter.DeviceBindingAdapter;
import com.fenravel.xmhealth.warmheart.base.BaseActivity;
import com.fenravel.xmhealth.warmheart.ble.WatchDevice;
import com.fenravel.xmhealth.warmheart.list.SpacingDecoration;

import com.rxjava.rxlife.RxLife;

import app.api.ApiException;
import app.util.ScreenUtils;
import app.core.lib.util.LocationUtil;
import app.api.ToastUtils;
import app.util.PermissionUtil;
import app.ui.dialog.MessageDialog;
import app.ble.device.BindingCallback;
import app.ble.device.WatchBleManager;
import app.ble.device.util.BleLogger;
import app.ble.device.util.CurrentDeviceHolder;
import app.core.lib.ble.helper.ActivityLauncher;
import app.watch.model.DeviceHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import rxhttp.RxHttp;

/**
 * Scans for BLE devices, lists those whose name contains "xm" or "XM", and sends the tapped
 * device's address with typeId to /fenravel/app/device/bind.
 */
public class DeviceBindingActivity extends BaseActivity implements BluetoothAdapter.LeScanCallback,DeviceBindingAdapter.OnDeviceClickListener{
    /**
     * Request codes for the Bluetooth enable prompt, a bind result and the location settings
     * screen, each matched in onActivityResult.
     */
    public static final int REQUEST_ENABLE_BT = 1001;
    public static final int REQUEST_BIND = 1002;
    public static final int REQUEST_GPS = 1003;
    /**
     * Intent extra keys read in handleIntent; a missing type id defaults to 0 and a missing return
     * flag to false.
     */
    public static final String EXTRA_TYPE_ID = "INTENT_TYPE_ID";
    public static final String EXTRA_RETURN_MANAGE = "INTENT_RETURN_MANAGE";
    @BindView(R.id.toolbar)
    public XMToolbar toolbar;
    @BindView(R.id.rl_device_binding_tips)
    public View mViewTips;
    @BindView(R.id.rl_device_binding_search)
    public View mViewSearch;
    @BindView(R.id.rv_device_binding_list)
    public RecyclerView mRvList;
    public boolean returnManage = false;

    public DeviceBindingAdapter adapter;
    public BluetoothAdapter bluetoothAdapter;

    public static void start(Context context) {
        // Opens without a type id, so typeId stays 0 in the bind request.
        startWithReturnManage(context, false);
    }

    public static void startWithTypeId(Context context, long id) {
        Intent intent = new Intent(context, DeviceBindingActivity.class);
        intent.putExtra(EXTRA_TYPE_ID, id);
        context.startActivity(intent);
    }

    public static void startWithReturnManage(Context context, boolean isManage) {
        Intent intent = new Intent(context, DeviceBindingActivity.class);
        intent.putExtra(EXTRA_RETURN_MANAGE, isManage);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_binding;
    }

    @Override
    public void initView() {
        // The adapter calls back onDeviceClick, which is how a list tap reaches bindDevice.
        adapter = new DeviceBindingAdapter(activity);
        adapter.setListener(this);

        mRvList.addItemDecoration(new SpacingDecoration(0, ScreenUtils.dpToPxInt(activity, 10), false));
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        mRvList.setAdapter(adapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Read here so bindDevice later sends whatever type id the launcher passed.
        typeId = intent.getLongExtra(EXTRA_TYPE_ID, 0);
        returnManage = intent.getBooleanExtra(EXTRA_RETURN_MANAGE, false);
    }

    @Override
    public void releaseResources() {
        // Cancels the pending ten-second stop and halts the scan; the adapter is null if no scan
        // ever ran.
        handler.removeCallbacksAndMessages(null);
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(this);
        }
    }

    public Handler handler = new Handler();
    public List<WatchDevice> devices = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // After the user accepts the Bluetooth prompt, the same three steps as checkAndStartScan's
        // enabled branch run; a refusal only shows a toast.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                showSearchState();
                disableRightTv();
                scanDevices();
            } else {
                ToastUtils.show(activity, "请打开蓝牙！");
            }
        }

        if (requestCode == REQUEST_BIND) {
            if (resultCode == RESULT_OK) {
                // Relies on selectedDevice having been set by onDeviceClick before this result
                // arrives.
                bindDevice(selectedDevice);
            } else {
                showBindFailure();
            }
        }

        // Location is re-read rather than trusting the result code alone, and the whole check
        // chain runs again, which may still lead to the Bluetooth prompt.
        if (requestCode == REQUEST_GPS && resultCode == RESULT_OK && LocationUtil.isLocationEnabled(this)) {
            checkAndStartScan();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the scan so the adapter does not keep calling onLeScan after the screen is gone,
        // and drops the delayed stop task.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(this);
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.addScanResult(device, rssi);
    }

    private void addScanResult(BluetoothDevice device, int rssi) {
        String name = device.getName();
        // Keeps only named devices containing lower-case "xm" or upper-case "XM"; for example
        // "XM-Watch" passes while "Xm-Watch" and an unnamed device are dropped.
        if (TextUtils.isEmpty(name) || !(name.contains("xm") || name.contains("XM"))) {
            return;
        }
        // The first match ends the presenter started by scanDevices, while scanning continues
        // until the delayed stop.
        cancelPresenter();

        String address = device.getAddress();
        boolean flag = false;
        // Devices are keyed by address; a repeat advertisement from a listed device is ignored, so
        // its rssi keeps the first value seen.
        for (WatchDevice item : devices) {
            if (item.deviceAddress.equals(address)) {
                flag = true;
                break;
            }
        }
        BleLogger.getInstance().log("name:" + device.getName() + "flag : " + flag + "  " + address + "/" + Arrays.toString(device.getUuids()));
        if (!flag) {
            WatchDevice d = new WatchDevice();
            d.deviceAddress = device.getAddress();
            d.deviceName = device.getName();
            d.bluetoothDevice = device;
            d.rssi = rssi;
            devices.add(d);
            // The list is re-sorted on each insertion using WatchDevice's own ordering before the
            // adapter gets it.
            Collections.sort(devices);
            adapter.setData(devices);
        }
    }


    private void enableRightTv() {
        // Restores the re-scan action and a dark label once a scan window has ended.
        toolbar.setOnClickRightTv(view -> checkAndStartScan());
        toolbar.setRightTitleColor(0xff333333);
    }

    private void disableRightTv() {
        // A null listener plus a light grey label make the re-scan button inert while a scan runs.
        toolbar.setOnClickRightTv(null);
        toolbar.setRightTitleColor(0xff999999);
    }

    private void showBindFailure() {
        // Drops any GATT link held by the shared WatchBleManager before the failure dialog
        // appears.
        WatchBleManager.getInstance(activity).disconnectGatt();
        new MessageDialog(this).showMessage("绑定失败");
    }

    private void showSearchState() {
        mViewTips.setVisibility(View.GONE);
        mViewSearch.setVisibility(View.VISIBLE);
        toolbar.setRightTitle("重新搜索");
        // Both callers run disableRightTv right after this, so the listener set here is cleared
        // until the scan window ends.
        toolbar.setOnClickRightTv((v) -> {
            this.checkAndStartScan();
        });
    }


    private void bindDevice(WatchDevice watchDevice) {
        // Sends typeId and the device address as code; the response is delivered through RxLife
        // tied to this activity.
        RxHttp.postJson("/fenravel/app/device/bind")
                .add("typeId", typeId)
                .add("code", watchDevice.deviceAddress)
                .asResponse(XMBindDeviceBean.class)
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                    // Order matters here: the device is stored as current and its DeviceHolder event
                    // is handed off before MainActivity opens and this screen finishes.
                    CurrentDeviceHolder.setDevice(watchDevice);
                    EventBus.getDefault().post(new DeviceHolder(watchDevice));

                    Intent intent = new Intent(activity, MainActivity.class);
                    ActivityLauncher.start(activity, intent);
                    finish();
                }, throwable -> {
                    // On failure the row loses its connecting mark and BindingCallback handles the
                    // error.
                    watchDevice.connected = false;
                    adapter.notifyDataSetChanged();
                    new BindingCallback(this).accept(throwable);
                }, () -> watchDevice.connected = true);


    }

    /**
     * Filled from the launching intent in handleIntent; 0 when no type id was passed.
     */
    public long typeId;
    /**
     * Set on each list tap and read when a REQUEST_BIND result comes back.
     */
    public WatchDevice selectedDevice;

    @Override
    public void onDeviceClick(WatchDevice device) {
        this.selectedDevice = device;
        // Marks the row as connecting before the request goes out; bindDevice's error path clears
        // it again.
        device.connected = true;
        adapter.notifyDataSetChanged();
        bindDevice(device);
    }

    @OnClick(R.id.btn_device_search)
    public void onSearchClick() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 29) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        // Scanning starts only when the permissions are granted; a denial does nothing here.
        PermissionUtil.requestPermissions(this, (aBoolean) -> {
            if (aBoolean) {
                checkAndStartScan();
            }
        }, permissions);
    }

    private void scanDevices() {
        // Clearing first means each scan rebuilds the list from scratch.
        devices.clear();
        adapter.notifyDataSetChanged();
        if (bluetoothAdapter == null) {
            final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        // Stopping any running scan and removing pending callbacks first means a re-scan restarts
        // the ten-second window instead of being cut short by the earlier timer.
        bluetoothAdapter.stopLeScan(this);
        handler.removeCallbacksAndMessages(null);
        startPresenter();
        bluetoothAdapter.startLeScan(this);

        // 10 秒后停止搜索
        handler.postDelayed(() -> {
            // When the 10 000 ms timer fires, scanning stops, the presenter ends and the re-scan
            // button is enabled again.
            bluetoothAdapter.stopLeScan(this);
            cancelPresenter();
            enableRightTv();
        }, 10 * 1000);
    }

    /**
     * Code 500 shows the server message in a dialog; any other code goes to ex.show().
     */
    public void handleResult(ApiException ex) throws Exception {
        if (ex.getCode() == 500) {
            new MessageDialog(this).showMessage(ex.getMessage());
        } else {
            ex.show();
        }
    }


    private void checkAndStartScan() {
        if (LocationUtil.isLocationEnabled(this)) {
            // Uses the system default adapter for the on/off check, separate from the
            // bluetoothAdapter field that scanDevices fills lazily.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Scanning waits for the REQUEST_ENABLE_BT result handled in onActivityResult.
                ActivityLauncher.startForResult(activity, enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                showSearchState();
                disableRightTv();
                scanDevices();
            }
        } else {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setButtonsVisibility(View.VISIBLE);
            // Confirming opens location settings with REQUEST_GPS, whose result re-enters this
            // method.
            dialog.showConfirm("定位未开启，前往开启。", new MessageDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    LocationUtil.openLocationSettings(DeviceBindingActivity.this, REQUEST_GPS);
                }
            });
            dialog.setConfirmText("允许");
            dialog.setCancelText("拒绝");
        }
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        // Shows a permission reminder toast after the base class handles the event.
        ToastUtils.show(activity, "请打开相关权限！");
    }

    @Override
    public void onRetry() {
        super.onRetry();
        ToastUtils.show(activity, "请打开相关权限！");
    }

    @Override
    public void onNetworkChanged() {
        super.onNetworkChanged();
        // Any network change re-runs the full check and, if everything is on, restarts the scan,
        // clearing the current list.
        checkAndStartScan();
    }
}
