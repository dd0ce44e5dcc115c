/*
 * A menu screen with three rows, each opening its own activity on tap. It keeps no state, and
 * onCreate adds nothing beyond the base class.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMMyItemView;

public class XMAlarmRemindActivity extends XMBaseActivity {
  /**
   * Starts the screen without extras; nothing is read from its intent.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, XMAlarmRemindActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_xm_alarm_remind;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @BindView(R.id.smart_notification)
  public XMMyItemView mSmartNotification;
  @BindView(R.id.smart_clock)
  public XMMyItemView mSmartClock;
  @BindView(R.id.sit_remind)
  public XMMyItemView mSitRemind;


  @OnClick({
    R.id.smart_notification,
    R.id.smart_clock,
    R.id.sit_remind
  })
  public void onViewClicked(View view) {
    // Taps arrive through the binding's debouncing listeners, and any id other than the three rows
    // is ignored.
    switch (view.getId()) {
      case R.id.smart_notification:
        XMSmartRemindActivity.launchSmartRemind(this);
        break;
      case R.id.smart_clock:
        XMSmartClockActivity.launchSmartClock(this);
        break;
      case R.id.sit_remind:
        XMSitRemindActivity.start(this);
        break;
      default:
        break;
    }
  }
}
