/*
 * Shows one device's health readings. In live mode it loads the latest set by device code; in
 * history mode it loads one stored record by its id. The two static starters fill the intent
 * extras that onCreate reads. The history flag then decides the toolbar link, whether the unbind
 * button shows, and which loader runs. The toolbar's right link opens the history list for the
 * same device and IMEI. Unbinding asks for confirmation, posts the request, broadcasts
 * DeviceUnbindEvent and closes the screen.
 */
package com.fenravel.xmhealth.device.aio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.aio.AIOBean;
import com.fenravel.xmhealth.event.DeviceUnbindEvent;
import app.api.OnError;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import app.api.ToastUtils;
import com.fenravel.xmhealth.view.XMToolbar;
import app.ui.dialog.MessageDialog;

import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class AIOActivity extends XMBaseActivity implements View.OnClickListener {
  @BindView(R.id.toolbar)
  public XMToolbar toolbar;
  @BindView(R.id.list)
  public RecyclerView list;
  @BindView(R.id.device_id)
  public TextView deviceId;
  @BindView(R.id.unbind)
  public Button unbind;
  public String deviceCode;
  public String aioId;
  public boolean history;
  public String imei;

  public AIOAdapter adapter;


  /**
   * Fetches the newest readings for deviceCode and replaces the adapter's rows. It returns without
   * a request when the code is null or empty, as it is when the screen was opened through
   * startForAioId.
   */
  private void loadLatest() {
    if (TextUtils.isEmpty(deviceCode)) {
      return;
    }
    RxHttp.postJson("/acme/app/device/yitiji/latest/" + deviceCode).asResponseList(AIOBean.class)

        .to(RxLife.toMain(this))
        .subscribe(list -> {
          // A null response leaves whatever rows the adapter already shows.
          if (list != null) {
            adapter.setNewData(list);
          }
        }, (OnError) error -> error.show(this));
  }

  /**
   * Fetches the readings of one stored record by aioId and replaces the adapter's rows. It does
   * nothing when aioId is null or empty.
   */
  private void loadAioData() {
    if (TextUtils.isEmpty(aioId)) {
      return;
    }
    RxHttp.postJson("/acme/app/device/yitiji/data/" + aioId).asResponseList(AIOBean.class)

        .to(RxLife.toMain(this))
        .subscribe(list -> {
          if (list != null) {
            adapter.setNewData(list);
          }
        }, (OnError) error -> error.show(this));
  }

  /**
   * Opens the screen in live mode: history is false, so onCreate calls loadLatest with this device
   * id.
   */
  public static void startForDevice(Context context, String deviceId, String imei) {
    Intent intent = new Intent(context, AIOActivity.class);
    intent.putExtra("extra_deviceid", deviceId);
    intent.putExtra("extra_history", false);
    intent.putExtra("extra_imei", imei);
    context.startActivity(intent);
  }

  /**
   * Opens the screen for one record id; with history true, onCreate hides the history link and
   * unbind button and calls loadAioData.
   */
  public static void startForAioId(Context context, String aioId, String imei, boolean history) {
    Intent intent = new Intent(context, AIOActivity.class);
    intent.putExtra("extra_aio_id", aioId);
    intent.putExtra("extra_history", history);
    intent.putExtra("extra_imei", imei);
    context.startActivity(intent);
  }

  /**
   * Only reachable through the toolbar's right link, which onCreate registers only in live mode.
   */
  @Override
  public void onClick(View v) {
    AIOHistoryActivity.startForDevice(this, deviceCode, imei);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Missing string extras come back as null, which makes the matching loader skip its request.
    history = getIntent().getBooleanExtra("extra_history", false);
    deviceCode = getIntent().getStringExtra("extra_deviceid");
    aioId = getIntent().getStringExtra("extra_aio_id");
    imei = getIntent().getStringExtra("extra_imei");

    adapter = new AIOAdapter();
    adapter.bindToRecyclerView(list);
    list.setAdapter(adapter);

    // String concatenation turns a missing IMEI into the text null.
    deviceId.setText("设备号：" + imei);
    // A history entry is read-only: no history link and no unbind button
    if (history) {
      toolbar.setOnClickRightTv(null);
      toolbar.setRightTitle(null);

      unbind.setVisibility(View.GONE);
      loadAioData();
    } else {
      toolbar.setOnClickRightTv(this);
      toolbar.setRightTitle("历史记录");

      unbind.setVisibility(View.VISIBLE);
      loadLatest();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_aio;
  }

  /**
   * Runs from the unbind button, which is visible only in live mode; the server is sent deviceCode
   * as the id.
   */
  @OnClick(R.id.unbind)
  public void onViewClicked() {
    MessageDialog dialog = new MessageDialog(this);
    dialog.setButtonsVisibility(0);
    dialog.showConfirm(getString(R.string.make_sure_unbind_device), new MessageDialog.ConfirmCallback() {
          @Override
          public void onConfirm() {
            RxHttp.postJson("/acme/app/device/unBind").add("id", deviceCode).asResponse(String.class)

                .to(RxLife.toMain(AIOActivity.this))
                .subscribe(s -> {
                  ToastUtils.show(AIOActivity.this, "解绑成功");
                  // The event is posted before finish so subscribers elsewhere hear of the unbind.
                  EventBus.getDefault().post(new DeviceUnbindEvent());
                  finish();
                }, (OnError) error -> error.show(AIOActivity.this));
          }
        });
  }
}
