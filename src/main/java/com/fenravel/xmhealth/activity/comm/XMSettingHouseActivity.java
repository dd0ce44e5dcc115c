/*
 * Lets the user pick one of eight named houses and sends the choice to a connected BLE watch.
 * onCreate lists the houses and queries the watch, and the watch's type 44 reply selects the
 * matching row by its red component. Tapping the toolbar's right text sends the chosen house's
 * colour. Once the watch answers with type 42 the name follows, and type 43 closes the screen.
 * Every write goes through sendDataIfPaired, which drops it when no device is connected.
 */
package com.fenravel.xmhealth.activity.comm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.HouseSelectAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.warmheart.ble.WatchDevice;

import app.ble.device.util.CurrentDeviceHolder;
import app.ble.BleManager;
import lib.device.sdk.codec.HouseCodec;
import lib.watch.sdk.callback.HouseDataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XMSettingHouseActivity extends XMBaseActivity implements HouseDataListener {
    /**
     * Order matters: each name's index here must match the position that onData picks for that
     * house's red value.
     */
    public String[] houses = new String[]{"BOWEN", "HALLS", "ALVERSTONE", "GLENESK", "KINGSLEY", "LAYTON", "MACLEAR", "MAJOR"};

    public HouseSelectAdapter adapter;
    /**
     * Name of the last house sent; it is set just before each colour or name command.
     */
    public String selectedHouse;
    public List<HouseItem> houseItems = new ArrayList<>();

    public XMToolbar toolbar;
    public RecyclerView selectList;

    public static void start(Context context) {
        Intent intent = new Intent(context, XMSettingHouseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xmsetting_house;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar = findViewById(R.id.toolbar);
        selectList = findViewById(R.id.selectList);

        toolbar.setOnClickRightTv(v -> {
            sendCurrentHouse();
        });

        initHouseList();
        // The reply to this query arrives in onData as type 44 and preselects a row.
        sendDataIfPaired(HouseCodec.queryHouseCommand());
    }

    private void sendCurrentHouse() {
        // Nothing is sent when no row is selected.
        HouseItem currentItem = adapter.getSelectedItem();
        if (currentItem != null) {
            selectedHouse = currentItem.getName();
            int r = 0, g = 0, b = 0;
            // Names come only from houses, so each one matches a case; for example, BOWEN sends r
            // 0x78, g 0xb1, b 0xd2.
            switch (selectedHouse) {
                case "BOWEN":
                    r = 0X78;
                    g = 0Xb1;
                    b = 0Xd2;
                    break;
                case "HALLS":
                    r = 0Xe7;
                    g = 0X50;
                    b = 0X1f;
                    break;
                case "ALVERSTONE":
                    r = 0X0;
                    g = 0X99;
                    b = 0X44;
                    break;
                case "GLENESK":
                    r = 0X02;
                    g = 0X3d;
                    b = 0X8d;
                    break;
                case "KINGSLEY":
                    r = 0X92;
                    g = 0X07;
                    b = 0X83;
                    break;
                case "LAYTON":
                    r = 0Xe6;
                    g = 0X0;
                    b = 0X12;
                    break;
                case "MACLEAR":
                    r = 0Xa8;
                    g = 0Xa9;
                    b = 0Xa9;
                    break;
                case "MAJOR":
                    r = 0Xed;
                    g = 0Xc3;
                    b = 0X0;
                    break;
            }
            sendDataIfPaired(HouseCodec.houseColorCommand(r, g, b));
        }
    }

    private void initHouseList() {
        // Every house starts unselected, and the adapter tracks the selection from then on.
        for (int i = 0; i < houses.length; i++) {
            HouseItem item = new HouseItem();
            item.setName(houses[i]);
            item.setSelected(false);
            houseItems.add(item);
        }
        adapter = new HouseSelectAdapter(this, houseItems);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        selectList.setLayoutManager(linearLayoutManager);
        selectList.setAdapter(adapter);
    }

    @Override
    public void sendDataIfPaired(byte[] bytes) {
        // Commands are dropped, not queued, when the watch is disconnected or the codec returned
        // null.
        if (!BleManager.getInstance().isConnected()) return;
        if (bytes == null) return;
        BleManager.getInstance().writeData(bytes);
    }

    @Override
    public void onData(Map<String, Object> map) {
        String commandId = getDataType(map);
        WatchDevice device = CurrentDeviceHolder.getDevice();
        // Replies are handled only for a current device whose model is empty or "xm-01"; all
        // others are ignored.
        if (device != null && (TextUtils.isEmpty(device.model) || "xm-01".equals(device.model))) {
            switch (commandId) {
                case "42":
                    // 颜色已设置，继续发送名称
                    sendSelectedHouse();
                    break;
                case "43":
                    // Type 43 ends the colour-then-name sequence by closing the screen.
                    finish();
                    break;
                case "44":
                    // 按返回颜色的 r 值选中对应项
                    int color = (int) ((HashMap) map.get("dicData")).get("r");
                    // The dicData entry must be a HashMap holding an Integer under "r". Only red
                    // picks the row: for example, r 0xe7 gives position 1 (HALLS). A red value
                    // outside the table leaves position 0.
                    int position = 0;
                    switch (color) {
                        case 0X78:
                            position = 0;
                            break;
                        case 0Xe7:
                            position = 1;
                            break;
                        case 0X0:
                            position = 2;
                            break;
                        case 0X02:
                            position = 3;
                            break;
                        case 0X92:
                            position = 4;
                            break;
                        case 0Xe6:
                            position = 5;
                            break;
                        case 0Xa8:
                            position = 6;
                            break;
                        case 0Xed:
                            position = 7;
                            break;
                    }
                    adapter.selectItem(position);
                    break;
            }
        }
    }

    private void sendSelectedHouse() {
        // Reads the adapter's selection again at send time, and sends nothing if no row is
        // selected.
        HouseItem currentItem = adapter.getSelectedItem();
        if (currentItem != null) {
            selectedHouse = currentItem.getName();
            sendDataIfPaired(HouseCodec.houseNameCommand(selectedHouse));
        }
    }

    /**
     * Row model for the list: a house name and its selected flag.
     */
    public static class HouseItem {
        public String name;
        public boolean selected;

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
