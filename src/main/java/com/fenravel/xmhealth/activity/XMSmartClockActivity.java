/*
 * Shows the alarms stored on a paired device in a swipeable list and writes every user change back
 * to it. On create and on each pull-to-refresh, it sends a command built from clockType through
 * sendDataIfPaired. The reply is parsed in onData (type "19") into AlarmClockBean rows held in
 * alarmList. Deleting a row or toggling its switch renumbers and encodes the adapter's whole list
 * and sends it with sendAlarmList. Payloads over 200 bytes are split into queued packets. Add and
 * edit open XMAlarmClockSetActivity with the current list, and a RefreshEvent received later on
 * the main thread reloads it.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMClockAdapter;
import com.fenravel.xmhealth.bean.h19.H19AlarmBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;
import com.fenravel.xmhealth.view.XMSwitchView;
import com.fenravel.xmhealth.view.XMToolbar;

import app.ble.BleManager;
import lib.health.core.event.RefreshEvent;
import app.api.ToastUtils;
import lib.device.sdk.codec.HouseCodec;
import app.command.BleCommand;
import lib.device.sdk.model.AlarmClockBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XMSmartClockActivity extends XMBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, XMClockAdapter.OnClockActionListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    public XMToolbar mToolbar;
    @BindView(R.id.clock_list)
    public RecyclerView mClockList;
    @BindView(R.id.refresh)
    public XMSwipeRefreshLayout mRefresh;

    /**
     * Holds the displayed rows; its data list is what sendAlarmList renumbers and encodes.
     */
    public XMClockAdapter adapter;

    public static void launchSmartClock(Context context) {
        Intent intent = new Intent(context, XMSmartClockActivity.class);
        context.startActivity(intent);
    }

    @Override

    public int getLayoutId() {
        return R.layout.activity_xm_smart_clock;
    }

    /**
     * Filled by onData and emptied by onRefresh; the four-alarm cap in onClick counts this list.
     */
    public List<AlarmClockBean> alarmList = new ArrayList<>();

    /**
     * Sent as the argument of the command in onCreate and onRefresh; onData declares its own local
     * clockType, so this field stays 0.
     */
    public int clockType = 0x00;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is undone in onDestroy, so a destroyed activity receives no further
        // RefreshEvents.
        EventBus.getDefault().register(this);
        mRefresh.setOnRefreshListener(this);
        adapter = new XMClockAdapter(this);
        adapter.bindToRecyclerView(mClockList);
        adapter.setOnItemChildClickListener(this);
        adapter.setListener(this);
        mClockList.setAdapter(adapter);
        mToolbar.setOnClickRightImg(this);
        // Sent only after the adapter is bound, because the reply reaches onData, which calls
        // adapter.setNewData.
        sendDataIfPaired(BleCommand.buildUnbindCommand(clockType));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Delivered on the main thread, so onRefresh may touch the adapter directly.
        onRefresh();
    }

    @Override
    public void onData(Map<String, Object> response) {
        super.onData(response);
        String resType = getDataType(response);
        getDataType(response);
        // Only type "19" is parsed; other responses get only the base class handling.
        switch (resType) {
            case "19":
                List<H19AlarmBean> list = new ArrayList<>();
                List<Map<String, String>> dicDatas = (List<Map<String, String>>) response.get("dicData");
                Map<String, String> dicData;
                // Every field is a string; a missing or non-numeric value makes Integer.valueOf or
                // parseInt throw NumberFormatException.
                for (int i = 0; i < dicDatas.size(); i++) {
                    dicData = dicDatas.get(i);
                    // Pads and is parsed back at setHour, so "7" becomes "07" and then 7 again.
                    String alarmHour = String.format("%02d", Integer.valueOf(dicData.get("alarmHour")));
                    String alarmMinute = String.format("%02d", Integer.valueOf(dicData.get("alarmMinter")));
                    String alarmName = dicData.get("dicClock");
                    int clockType = Integer.parseInt(dicData.get("clockType"));
                    int alarmId = Integer.parseInt(dicData.get("alarmId"));
                    int switchOnOff = Integer.parseInt(dicData.get("clockOpenOrClose"));
                    String weekValue = dicData.get("weekValue");
                    H19AlarmBean alarmBean = new H19AlarmBean();

                    AlarmClockBean clockBean = new AlarmClockBean();
                    clockBean.setName("");
                    clockBean.setId(alarmId);
                    clockBean.setEnabled(switchOnOff == 1);
                    clockBean.setHour(Integer.parseInt(alarmHour));
                    clockBean.setMinute(Integer.parseInt(alarmMinute));
                    clockBean.setType(clockType);
                    // weekValue holds one "-"-separated flag per day; day j sets bit j
                    String[] weekValues = weekValue.split("-");
                    byte mValue = 0;
                    // Example: "1-1-0-0-0-0-1" sets bits 0, 1 and 6, giving 1 + 2 + 64 = 67. Fewer
                    // than seven parts throws ArrayIndexOutOfBoundsException.
                    for (int j = 0; j < 7; j++) {
                        if (weekValues[j].equals("1")) {
                            mValue += (byte) Math.pow(2, j);
                        }
                    }
                    clockBean.setRepeat(mValue);
                    alarmList.add(clockBean);
                }
                // Stops the refresh spinner only once the parsed list is shown.
                adapter.setNewData(alarmList);
                mRefresh.setRefreshing(false);
                break;
        }
    }

    @Override
    public void onDeleteClick(SwipeRevealLayout layout, View view, int pos) {
        // Closes the swiped row without animation before the item behind it is removed.
        layout.close(false);
        if (BleManager.getInstance().isConnected()) {
            adapter.remove(pos);
            // 发送数据
            sendAlarmList(adapter.getData());
            // Rebinds all rows after sendAlarmList has renumbered the remaining alarms' ids.
            adapter.setNewData(adapter.getData());
        } else {
            ToastUtils.show(this, "请先连接设备");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (BleManager.getInstance().isConnected()) {
            AlarmClockBean clockBean = this.adapter.getItem(position);
            // Passes the tapped alarm's id together with the whole list, so the editor can send a
            // complete list.
            XMAlarmClockSetActivity.start(this, clockBean.getId(), this.adapter.getData());
        } else {
            ToastUtils.show(this, "请先连接设备");
        }
    }

    @Override
    public void onClick(View v) {
        if (alarmList.size() >= 4) {
            ToastUtils.show(this, "最多设置四个闹钟");
        } else {
            // An id of -1 is passed for a new alarm, where editing passes an existing id.
            XMAlarmClockSetActivity.start(this, -1, adapter.getData());
        }
    }

    @Override
    public void onSwitchChanged(XMSwitchView xmSwitchView, int position, boolean isChecked) {
        if (BleManager.getInstance().isConnected()) {
            AlarmClockBean bean = adapter.getItem(position);
            bean.setEnabled(isChecked);
            sendAlarmList(adapter.getData());
        } else {
            // When not connected, the switch is flipped back so it keeps the device's state.
            xmSwitchView.setChecked(!isChecked);
            ToastUtils.show(this, "请先连接设备");
        }
    }

    /**
     * Sends the complete alarm list, never a single alarm, so the device's stored list is replaced
     * as a whole.
     */
    private void sendAlarmList(List<AlarmClockBean> list) {
        // Ids are rewritten to list positions 0..n-1, which changes the beans held by the adapter.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setId(i);
        }
        byte[] data;
        // An empty list cannot be encoded by HouseCodec, so a separate command is sent instead.
        if (list.size() == 0) {
            data = BleCommand.buildBindCommand();
        } else {
            data = HouseCodec.encode(list);
        }
        // payloads over 200 bytes are queued in 190-byte chunks
        if (data.length > 200) {
            // Chunk count is the length divided by 190, rounded up. For example, 450 bytes gives 2
            // plus 1, which is 3 chunks of 190, 190 and 70, while 380 bytes gives exactly 2.
            int num = data.length % 190 == 0 ? data.length / 190 : data.length / 190 + 1;
            for (int i = 0; i < num; i ++) {
                int curLen = 0;
                // Only the final chunk can be shorter; in the 450-byte case it copies 450 - 380 =
                // 70 bytes from offset 380.
                if (190 * (i + 1) >= data.length) {
                    curLen = data.length - 190 * i;
                } else {
                    curLen = 190;
                }
                byte[] curData = new byte[curLen];
                System.arraycopy(data, 190 * i, curData, 0, curLen);
                addPacket(curData);
            }
            // All chunks are queued with addPacket first and then sent together.
            sendPackets();
        } else {
            sendDataIfPaired(data);
        }
    }

    @Override
    public void onRefresh() {
        // Old rows vanish at once; onData fills the list again when the device answers.
        alarmList.clear();
        adapter.notifyDataSetChanged();
        sendDataIfPaired(BleCommand.buildUnbindCommand(clockType));
    }
}
