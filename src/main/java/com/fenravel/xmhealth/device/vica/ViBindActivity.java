/*
 * Starts device binding by scanning the barcode on the back of the monitor. onNextClick asks for
 * camera and storage permissions and, when they are granted, opens the HMS scan screen under
 * REQUEST_SCAN. onActivityResult takes the scanned HmsScan and passes its raw value, with the
 * device id, to ViFillInfoActivity. It then closes this screen.
 */
package com.fenravel.xmhealth.device.vica;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMToolbar;

import app.util.PermissionUtil;

public class ViBindActivity extends XMBaseActivity {
    @BindView(R.id.toolbar)
    public XMToolbar toolbar;
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.des)
    public TextView des;

    /**
     * Request code that onActivityResult matches to recognise the scan result.
     */
    public static final int REQUEST_SCAN = 0x01;
    public String deviceId;


    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, ViBindActivity.class);
        starter.putExtra("extra_deviceid", deviceId);
        context.startActivity(starter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, missing data, another request code or a null scan result all leave the
        // user on this screen.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_SCAN) {
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                if (obj != null) {
                    ViFillInfoActivity.start(this, deviceId, obj.originalValue);

                    // Finishing after the next screen starts keeps back navigation from returning
                    // to the scan prompt.
                    finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("extra_deviceid");

        toolbar.setMainTitle("Vica监测仪");
        img.setImageResource(R.drawable.ic_pic_jcy);
        des.setText("请打开Vica检测仪包装，找到仪器背面条形码\n点击“下一步”进行扫码绑定");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_valsarex;
    }


    public void onNextClick(View view) {
        PermissionUtil.requestPermissions(this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onResult(boolean b) {
                // A refused permission does nothing further; tapping again asks once more.
                if (b) {
                    ScanUtil.startScan(ViBindActivity.this, REQUEST_SCAN, new HmsScanAnalyzerOptions.Creator().create());
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

    }
}
