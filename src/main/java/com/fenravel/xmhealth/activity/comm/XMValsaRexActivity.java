/*
 * Pairs a device by scanning a code. launch passes the device id as an extra, which onCreate reads
 * into deviceId. onNextClick asks for camera and storage permissions and opens the HMS scanner.
 * onActivityResult then feeds the scanned text to bindDevice, which posts it to the bind endpoint
 * together with deviceId.
 */
package com.fenravel.xmhealth.activity.comm;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMBindDeviceBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMToolbar;

import app.watch.model.DeviceHolder;
import app.valsarex.ValsaRexActivityConsumer;
import app.health.core.task.PendingTask;
import app.util.PermissionUtil;

import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

import org.greenrobot.eventbus.EventBus;

public class XMValsaRexActivity extends XMBaseActivity {
    public static final int SCAN_REQUEST_CODE = 1;
    public String deviceId;
    public XMToolbar toolbar;
    public ImageView img;
    public TextView des;

    /**
     * Runs the task on the caller's thread and lets any exception it throws propagate.
     */
    public static void runTask(PendingTask task) throws Exception {
        task.execute();
    }

    public static void launch(Context context, String deviceId) {
        Intent intent = new Intent(context, XMValsaRexActivity.class);
        // This key must match the one read in onCreate.
        intent.putExtra("extra_deviceid", deviceId);
        context.startActivity(intent);
    }

    public void onNextClick(View view) {
        PermissionUtil.requestPermissions(this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    // The scan result comes back through onActivityResult under SCAN_REQUEST_CODE;
                    // when the callback reports a denial, nothing happens.
                    ScanUtil.startScan(XMValsaRexActivity.this, SCAN_REQUEST_CODE, new HmsScanAnalyzerOptions.Creator().create());
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * On success, posts a DeviceHolder event on the default bus and closes this screen. Failures
     * go to ValsaRexActivityConsumer and the screen stays open.
     */
    public void bindDevice(String code) {
        // deviceId is sent under the key typeId and the raw scan text under code; the response is
        // observed on the main thread through RxLife and tied to this activity.
        RxHttp.postJson("/fenravel/app/device/bind")
                .add("typeId", deviceId)
                .add("code", code)
                .asResponse(XMBindDeviceBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    EventBus.getDefault().post(new DeviceHolder());
                    finish();
                }, ValsaRexActivityConsumer.INSTANCE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, any other result code or a null intent ends here without a bind
        // request.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == SCAN_REQUEST_CODE) {
                //获取到扫码结果：
                HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
                if (hmsScan != null) {
                    // originalValue is the unparsed text decoded from the code.
                    bindDevice(hmsScan.originalValue);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null if the intent lacks the extra; launch always supplies it.
        deviceId = getIntent().getStringExtra("extra_deviceid");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_valsarex;
    }
}
