/*
 * Shows a two-column grid of health categories for one device and opens the matching detail screen
 * when a category is tapped. The device id arrives as an intent extra. createPresenter reads it,
 * builds the adapter and fills it from createHealthItems, then leaves presenter creation to the
 * base class. onItemClick maps the tapped item's type code to a screen and forwards the stored
 * device id, so the type codes set in createHealthItems and the case labels there must stay in
 * step.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMHealthAdapter;
import com.fenravel.xmhealth.bean.XMHealthItemBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享数据
 **/
public class XMShareHealthActivity extends XMBaseActivity implements XMHealthAdapter.OnItemClickListener {

    @BindView(R.id.rv_health_item)
    public RecyclerView       mHealthList;
    /**
     * Created in createPresenter; it owns the item list that onItemClick receives back as
     * data_list.
     */
    public XMHealthAdapter adapter;
    /**
     * Read once from the intent and passed unchanged to every detail screen opened from this grid.
     */
    public String          deviceId;

    /**
     * Stores the id under "extra_deviceid", the same key createPresenter reads back; a null id is
     * passed through as-is.
     */
    public static void start(Context context,String deviceId){
        Intent intent = new Intent(context,XMShareHealthActivity.class);
        intent.putExtra("extra_deviceid",deviceId);
        context.startActivity(intent);
    }

    @Override
    public XMBasePresenter createPresenter() {
        // mHealthList is dereferenced below, so the view must already be bound when this runs,
        // otherwise setLayoutManager throws a NullPointerException.
        deviceId = getIntent().getStringExtra("extra_deviceid");
        adapter = new XMHealthAdapter(this);
        // Two columns, so the six items from createHealthItems fill three rows.
        mHealthList.setLayoutManager(new GridLayoutManager(this, 2));
        mHealthList.setAdapter(adapter);
        // The listener is set before the data, so every visible item is clickable as soon as it is
        // shown.
        adapter.setListener(this);
        adapter.setData(createHealthItems());
        return super.createPresenter();
    }

    @Override
    public void onItemClick(int pos, List<XMHealthItemBean> data_list) {
        // pos indexes the adapter's list directly. A type with no case below is silently ignored,
        // so a new category needs both an item here and a case.
        XMHealthItemBean bean = data_list.get(pos);
        switch (bean.getType()) {
            case 2:
                XMSportActivity.startForDevice(this, deviceId);
                break;
            case 3:
                XMSleepActivity.startForDevice(this, deviceId);
                break;
            case 4:
                XMHeartRateActivity.startForDevice(this, deviceId);
                break;
            case 5:
                XMPressureActivity.launchForDevice(this, deviceId);
                break;
            case 9:
                XMTempActivity.startActivityForDevice(this, deviceId);
                break;
            case 10:
                XMHrvActivity.startWithDevice(this, deviceId);
                break;

        }
    }

    /**
     * Builds six items in display order: sport (2), sleep (3), heart rate (4), temperature (9),
     * pressure (5), HRV (10). The list order decides the grid position, not the type code, which
     * is why type 9 appears before type 5. The icon is a drawable name stored as a string.
     */
    private List<XMHealthItemBean> createHealthItems() {
        List<XMHealthItemBean> list = new ArrayList<>();
        XMHealthItemBean item1 = new XMHealthItemBean();
        item1.setContent("生命始于运动");
        item1.setIcon("ic_health_data_01");
        item1.setType(2);
        item1.setTitle("运动");
        list.add(item1);

        XMHealthItemBean item3 = new XMHealthItemBean();
        item3.setContent("科学管理睡眠");
        item3.setIcon("ic_health_data_02");
        item3.setType(3);
        item3.setTitle("睡眠");
        list.add(item3);

        XMHealthItemBean item4 = new XMHealthItemBean();
        item4.setContent("守护您的心脏");
        item4.setIcon("ic_health_data_03");
        item4.setType(4);
        item4.setTitle("心率");
        list.add(item4);

        XMHealthItemBean item9 = new XMHealthItemBean();
        item9.setContent("智能温度监测");
        item9.setIcon("ic_health_temperature");
        item9.setType(9);
        item9.setTitle("温度");
        list.add(item9);

        XMHealthItemBean item5 = new XMHealthItemBean();
        item5.setContent("快速检测压力");
        item5.setIcon("ic_health_data_04");
        item5.setType(5);
        item5.setTitle("压力");
        list.add(item5);

        XMHealthItemBean item10 = new XMHealthItemBean();
        item10.setContent("身体活力评估");
        item10.setIcon("ic_health_hrv");
        item10.setType(10);
        item10.setTitle("HRV");
        list.add(item10);
        return list;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_share_health;
    }

}
