/*
 * Binds a two-type device list in which each row is either an add entry or a device card, and
 * convert fills in only the device cards. For a device card it picks the three metric labels and
 * values from the type code, and it picks the refresh button and the start icon from the
 * unique-column kind. updateDevice puts a new bean in place of the row with the same id and keeps
 * that row's connection flag. markConnected sets the connection flag on every row from a MAC
 * string. Both methods then pass the list back through setNewData, so convert redraws the rows
 * with the new state.
 */
package com.fenravel.xmhealth.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMDeviceBean;

import app.util.UrlUtil;

import java.util.List;

/**
 * 我的设备列表适配器
 */
public class XMMyDeviceAdapter extends BaseMultiItemQuickAdapter<XMDeviceBean, BaseViewHolder> {
    /**
     * View type values that the constructor pairs with layouts; each bean's reported item type
     * must be one of them to get a layout.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_DEVICE = 1;
    /**
     * Compared with getTypeCode() to choose the first metric's label and value.
     */
    public static final String TYPE_CODE_WATCH = "valsarex-watch-0001";

    public OnItemSelectListener listener;

    public XMMyDeviceAdapter() {
        // Starts with no data; rows are supplied later through setNewData.
        super(null);
        // Only these two types have a layout registered, so a bean reporting any other type has
        // none here.
        addItemType(TYPE_DEVICE, R.layout.item_my_device);
        addItemType(TYPE_ADD, R.layout.item_my_add);
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, which takes the type from the bean at that position.
        return super.getItemViewType(position);
    }

    @Override
    public void convert(BaseViewHolder helper, XMDeviceBean item) {
        // Add rows get no binding and show their layout as inflated.
        if (helper.getItemViewType() == TYPE_DEVICE) {
            TextView deviceName = helper.getView(R.id.tv_device_name);
            ImageView deviceIcon = helper.getView(R.id.iv_device_icon);

            deviceName.setText(item.getTypeName());
            Glide.with(mContext)
                    .load(UrlUtil.resolveUrl(item.getTypeIcon()))
                    .into(deviceIcon);

            ImageView index1 = helper.getView(R.id.iv_index1);
            ImageView index2 = helper.getView(R.id.iv_index2);
            ImageView index3 = helper.getView(R.id.iv_index3);
            TextView indexDes1 = helper.getView(R.id.tv_index1_des);
            TextView indexDes2 = helper.getView(R.id.tv_index2_des);
            TextView indexDes3 = helper.getView(R.id.tv_index3_des);
            TextView indexValue1 = helper.getView(R.id.tv_index1);
            TextView indexValue2 = helper.getView(R.id.tv_index2);
            TextView indexValue3 = helper.getView(R.id.tv_index3);
            XMDeviceBean.CollectDataBean collectData = item.getCollectData();
            // Holders are recycled, so the values are cleared first; otherwise a row with no
            // collected data would keep a previous device's numbers.
            indexValue1.setText("");
            indexValue2.setText("");
            indexValue3.setText("");
            if (TYPE_CODE_WATCH.equals(item.getTypeCode())) {
                index1.setImageResource(R.drawable.ic_temp);
                index2.setImageResource(R.drawable.ic_heart_rate);
                index3.setImageResource(R.drawable.ic_hrv);
                indexDes1.setText("血压");
                indexDes2.setText("心率");
                indexDes3.setText("计步");
                // When no collected data has arrived, the three value fields stay empty.
                if (collectData != null) {
                    // Printed as systolic then diastolic. For example, 120 and 80 give "120/80".
                    indexValue1.setText(collectData.getSystolicPressure() + "/" + collectData.getDiastolicPressure());
                    // Concatenating with "" turns the number into text, so 72 shows as "72".
                    indexValue2.setText(collectData.getHeartRate() + "");
                    indexValue3.setText(collectData.getSteps() + "");
                }
            } else {
                index1.setImageResource(R.drawable.ic_temp);
                index2.setImageResource(R.drawable.ic_heart_rate);
                index3.setImageResource(R.drawable.ic_hrv);
                indexDes1.setText("体温");
                indexDes2.setText("心率");
                indexDes3.setText("计步");
                if (collectData != null) {
                    // A temperature of 36.5 shows as "36.5℃"; the other device types show
                    // temperature where the watch shows the pressure pair.
                    indexValue1.setText(collectData.getTemperature() + "℃");
                    indexValue2.setText(collectData.getHeartRate() + "");
                    indexValue3.setText(collectData.getSteps() + "");
                }
            }

            ImageButton imageButton = helper.getView(R.id.refresh);
            // The kind of unique column decides the refresh button and the start icon:
            // "blMacAddress" rows show the button and an on or off icon taken from isConn.
            if ("blMacAddress".equals(item.getTypeUniqueColumn())) {
                imageButton.setVisibility(View.VISIBLE);
                // Sends refresh taps through the base adapter's child-click handling, so the
                // host's child-click listener gets them with this row's position.
                helper.addOnClickListener(R.id.refresh);
                deviceName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        item.isConn()
                                ? mContext.getResources().getDrawable(R.drawable.ic_blueteeth_on)
                                : mContext.getResources().getDrawable(R.drawable.ic_blueteeth_off),
                        null, null, null);
            } else if ("imeiCode".equals(item.getTypeUniqueColumn())) {
                // "imeiCode" rows always get the same signal icon, whatever the value of isConn.
                imageButton.setVisibility(View.GONE);
                deviceName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        mContext.getResources().getDrawable(R.drawable.ic_singal_on),
                        null, null, null);
            } else {
                // Clears the start icon explicitly, because a recycled holder may still carry one
                // from another row.
                imageButton.setVisibility(View.GONE);
                deviceName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null, null, null);
            }
        }
    }

    /**
     * Finds the first row whose id matches and replaces it with data, after copying the old
     * connection flag onto data so that a refreshed bean doesn't reset state set by markConnected.
     * When no id matches, the list is unchanged but is still redrawn.
     */
    public void updateDevice(XMDeviceBean data) {
        List<XMDeviceBean> pre = getData();
        for (int i = 0; i < pre.size(); i++) {
            if (data.getId() == pre.get(i).getId()) {
                data.setConn(pre.get(i).isConn());
                // Removing and then inserting at the same index keeps the row in its position.
                pre.remove(i);
                pre.add(i, data);
                break;
            }
        }
        setNewData(pre);
    }

    public void markConnected(String blMac) {
        // A null or empty argument becomes "", so only rows whose address is exactly "" are marked
        // connected in that case.
        if (TextUtils.isEmpty(blMac)) {
            blMac = "";
        }
        String finalBlMac = blMac;
        // Every row's flag is overwritten: each row whose address matches becomes connected and
        // all the others become disconnected, so an earlier connection is cleared.
        for (int i = 0; i < getData().size(); i++) {
            if (finalBlMac.equals(getData().get(i).getBlMacAddress())) {
                getData().get(i).setConn(true);
            } else {
                getData().get(i).setConn(false);
            }
        }
        // Passing the same list back redraws every row with the new flags.
        setNewData(getData());
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
