/*
 * Lets the user set a watch's ringtone volume and ring mode. onCreate sets up the seek bar as a 0
 * to 7 scale and the ring type view with four options. It attaches listeners that each post a
 * change to the server once the user finishes with a control, then calls loadDeviceConfig, whose
 * response goes to applyDeviceConfig to position both controls. All three requests identify the
 * device by the IMEI held in shared preferences, so XxSettingActivity must have stored it before
 * this screen opens.
 */
package com.fenravel.xmhealth.device.xiaoxin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.xiaoxin.DeviceConfigBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XxRingTypeView;
import com.fenravel.xmhealth.view.seekbar.SignSeekBar;

import common.health.app.device.xiaoxin.RingConfigErrorHandler;
import app.shared.core.model.ring.RingTypeItem;
import common.health.app.device.xiaoxin.SetRingModelErrorHandler;
import common.health.app.device.xiaoxin.SetRingSizeErrorHandler;
import app.api.ApiException;
import app.api.ToastUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * Ringtone volume and mode screen. Every request here sends the IMEI read from shared preferences
 * under "valsarex-watch-0001".
 */
public class XxRingSettingActivity extends XMBaseActivity {

  @BindView(R.id.seek_bar)
  public SignSeekBar seekBar;
  @BindView(R.id.ring_type)
  public XxRingTypeView ringType;
  public String deviceId;

  /**
   * Passes no extras; the device is identified only through the IMEI stored in shared preferences.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, XxRingSettingActivity.class);
    context.startActivity(intent);
  }

  /**
   * Fetches the stored config for the current IMEI. A parsed DeviceConfigBean goes to
   * applyDeviceConfig, and a failure goes to RingConfigErrorHandler.
   */
  private void loadDeviceConfig() {
    RxHttp.postJson("/acme/app/device/watch/getConfig").add("imei",
        SPUtils.getInstance().getString("valsarex-watch-0001")).asResponse(DeviceConfigBean.class)
        .to(RxLife.toMain(this)).subscribe(this::applyDeviceConfig, new RingConfigErrorHandler(this));
  }

  /**
   * A null bean leaves both controls as onCreate set them. An empty ringtone size puts the bar at
   * 0; otherwise the string is parsed as an integer, so "5" sets progress 5.
   */
  private void applyDeviceConfig(DeviceConfigBean configBean) {
    if(configBean!=null){
      if(TextUtils.isEmpty(configBean.getRingtoneSize())){
        seekBar.setProgress(0, false);
      }else{
        seekBar.setProgress(Integer.parseInt(configBean.getRingtoneSize()),false);
      }
      // An empty model falls back to "1", the same default that onCreate gives setData, so the
      // first option is selected.
      ringType.updateData(getRingtoneOptions(), TextUtils.isEmpty(configBean.getRingtoneModel())?"1":configBean.getRingtoneModel());
    }
  }

  // Shows the error of a failed config request
  public void handleRequestError(ApiException e) throws Exception {
    e.show(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Min 0, max 7 and 7 sections make each section one integer step, so progress is always a
    // whole level from 0 to 7.
    seekBar.getConfigBuilder().min(0)
        .max(7)
        .sectionCount(7)
        .autoAdjustSectionMark()
        .trackSize(3)
        .showSectionMark()
        .trackColor(Color.parseColor("#DDDDDD"))
        .secondTrackColor(getResources().getColor(R.color.color_FF8162))
        .build();

    // Only getProgressOnFinally acts; the other two callbacks are left empty, so dragging sends
    // nothing until the gesture ends.
    seekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
      @Override
      public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

      }

      @Override
      public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

      }

      @Override
      public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
        // Sends the final progress as ringtoneSize; releasing the bar at level 4 posts
        // ringtoneSize 4 for the stored IMEI and shows a success toast.
        RxHttp.postJson("/acme/app/device/watch/setRingtoneSize").add("imei", SPUtils.getInstance().getString("valsarex-watch-0001")).add("ringtoneSize",progress)
            .asResponse(String.class).to(RxLife.toMain(XxRingSettingActivity.this)).subscribe(s -> ToastUtils.show(XxRingSettingActivity.this, "设置成功"), new SetRingSizeErrorHandler(XxRingSettingActivity.this));
      }

      // Shows the error of a failed ringtone size request
      public void handleRequestError(ApiException e) throws Exception {
        e.show(XxRingSettingActivity.this);
      }
    });

    // Starts with "1" selected until the server config arrives; applyDeviceConfig later replaces
    // the list and selection through updateData.
    ringType.setData(getRingtoneOptions(), null, "1", new XxRingTypeView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(String type) {
        // type is the value string of the chosen item, "1" to "4" as built in getRingtoneOptions.
        RxHttp.postJson("/acme/app/device/watch/setRingtoneModel").add("imei", SPUtils.getInstance().getString("valsarex-watch-0001")).add("ringtoneModel", type)
            .asResponse(String.class).to(RxLife.toMain(XxRingSettingActivity.this)).subscribe(s -> ToastUtils.show(XxRingSettingActivity.this, "设置成功"), new SetRingModelErrorHandler(XxRingSettingActivity.this));
      }

      // Shows the error of a failed ringtone model request
      public void handleRequestError(ApiException e) throws Exception {
        e.show(XxRingSettingActivity.this);
      }
    });
    // Called last, so both controls are configured before the response can position them.
    loadDeviceConfig();
  }

  /**
   * Builds a new list on each call, with values "1" to "4" in display order. These values are what
   * setRingtoneModel receives and what the stored ringtone model is matched against.
   */
  private List<RingTypeItem> getRingtoneOptions() {
    List<RingTypeItem>list = new ArrayList<>();
    RingTypeItem ringTypeItem1 = new RingTypeItem();
    ringTypeItem1.setText("铃声");
    ringTypeItem1.setValue("1");
    RingTypeItem ringTypeItem2 = new RingTypeItem();
    ringTypeItem2.setText("震动");
    ringTypeItem2.setValue("2");
    RingTypeItem ringTypeItem3 = new RingTypeItem();
    ringTypeItem3.setText("铃声+震动");
    ringTypeItem3.setValue("3");
    RingTypeItem ringTypeItem4 = new RingTypeItem();
    ringTypeItem4.setText("静音");
    ringTypeItem4.setValue("4");
    list.add(ringTypeItem1);
    list.add(ringTypeItem2);
    list.add(ringTypeItem3);
    list.add(ringTypeItem4);
    return list;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_xx_ring_setting;
  }
}
