/*
 * Settings hub for one bound watch. start passes the device id and device bean through the intent,
 * and onCreate stores the device's IMEI in shared preferences for the ring and contact screens and
 * shows it. Clicks routed through onViewClicked open those screens, restart the device, or unbind
 * it after a confirmation dialog. A successful unbind posts DeviceUnbindEvent on EventBus and then
 * closes this screen.
 */
package com.fenravel.xmhealth.device.xiaoxin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.PdfViewActivity;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMMyItemView;
import com.fenravel.xmhealth.view.XMToolbar;

import common.health.app.device.xiaoxin.RestartErrorHandler;
import common.health.app.device.xiaoxin.UnbindErrorHandler;
import app.api.ApiException;
import com.fenravel.xmhealth.event.DeviceUnbindEvent;
import app.api.ToastUtils;
import app.ui.dialog.MessageDialog;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class XxSettingActivity extends XMBaseActivity {

  @BindView(R.id.tel_direct)
  public XMMyItemView telDirect;
  @BindView(R.id.ring_setting)
  public XMMyItemView ringSetting;
  @BindView(R.id.device_id)
  public TextView mDeviceId;
  @BindView(R.id.unbind)
  public Button unbind;
  @BindView(R.id.toolbar)
  public XMToolbar toolbar;
  /**
   * deviceId is sent as the id of the unbind request, while device supplies the IMEI for restart
   * and for shared preferences.
   */
  public String deviceId;
  public XMDeviceBean device;

  /**
   * device must not be null, because onCreate calls getImeiCode on it without a check.
   */
  public static void start(Context context, String deviceId, XMDeviceBean device) {
    Intent intent = new Intent(context, XxSettingActivity.class);
    intent.putExtra("extra_deviceid", deviceId);
    intent.putExtra("extra_device", device);
    context.startActivity(intent);
  }

  /**
   * Uses the IMEI from the device bean directly, not the copy in shared preferences.
   */
  private void restartDevice() {
    RxHttp.postJson("/acme/app/device/watch/restart").add("imei", device.getImeiCode()).asResponse(String.class).to(RxLife.toMain(this)).subscribe(s -> ToastUtils.show(this, "设备重启中，请稍后"), new RestartErrorHandler(this));
  }

  /**
   * Nothing is sent until the user confirms; dismissing the dialog leaves the binding in place.
   */
  private void confirmUnbind() {
    MessageDialog dialog = new MessageDialog(this);
    dialog.setButtonsVisibility(0);
    dialog.showConfirm(getString(R.string.make_sure_unbind_device), new MessageDialog.ConfirmCallback() {
      @Override
      public void onConfirm() {
        // Unbinding is keyed by deviceId rather than by IMEI.
        RxHttp.postJson("/acme/app/device/unBind").add("id", deviceId).asResponse(String.class).to(RxLife.toMain(XxSettingActivity.this))
            .subscribe(s -> {
              ToastUtils.show(XxSettingActivity.this, "解绑成功");
              // Posted before finish so that EventBus subscribers learn of the unbind while this
              // screen closes.
              EventBus.getDefault().post(new DeviceUnbindEvent());
              XxSettingActivity.this.finish();
            }, new UnbindErrorHandler(XxSettingActivity.this));
      }

      // Shows the error of a failed unbind request
      public void handleRequestError(ApiException e) throws Exception {
        e.show(XxSettingActivity.this);
      }
    });

  }

  // Shows the error of a failed restart request
  public void handleRequestError(ApiException e) throws Exception {
    e.show(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    deviceId = getIntent().getStringExtra("extra_deviceid");
    device = getIntent().getParcelableExtra("extra_device");
    // The watch's IMEI, which the ringtone and contact screens read under this key.
    SPUtils.getInstance().put("valsarex-watch-0001", device.getImeiCode());
    // Reads back the value just written, so the label shows the same IMEI that the other screens
    // will use.
    mDeviceId.setText("设备号：" + SPUtils.getInstance().getString("valsarex-watch-0001"));
    toolbar.setOnClickRightImg(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PdfViewActivity.launch(XxSettingActivity.this, "https://apps.example/html5/document/xiaoxin.pdf");
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_xx_setting;
  }

  /**
   * The restart button has no field in this class; all four ids arrive here through the generated
   * binding.
   */
  @OnClick({R.id.tel_direct, R.id.ring_setting, R.id.unbind, R.id.device_restart})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.device_restart:
        restartDevice();
        break;
      case R.id.tel_direct:
        XxTelDirectActivity.start(this);
        break;
      case R.id.ring_setting:
        XxRingSettingActivity.start(this);
        break;
      case R.id.unbind:
        confirmUnbind();
        break;
    }
  }
}
