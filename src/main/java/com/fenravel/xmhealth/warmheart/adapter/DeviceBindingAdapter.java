/*
 * Lists WatchDevice entries in a RecyclerView, showing each device's name and upper-cased
 * Bluetooth address with a bind button or a loading spinner. The base adapter inflates each row,
 * builds a DeviceViewHolder and calls initItemListeners once per holder. Each later bind stores
 * the shown device as the bind button's tag, so the one click handler always forwards whichever
 * device the row currently displays to the OnDeviceClickListener.
 */
package com.fenravel.xmhealth.warmheart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.warmheart.adapter.base.BaseRecyclerViewAdapter;
import com.fenravel.xmhealth.warmheart.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.warmheart.ble.WatchDevice;
import com.fenravel.xmhealth.warmheart.view.ChrysanthemumView;

public class DeviceBindingAdapter extends BaseRecyclerViewAdapter<WatchDevice, DeviceBindingAdapter.DeviceViewHolder> {

    /**
     * Receives the device behind a tapped bind button; while it is null, taps do nothing.
     */
    public OnDeviceClickListener listener;

    public static class DeviceViewHolder extends BaseViewHolder<WatchDevice> {

        public TextView nameView;
        public TextView explainView;
        public TextView bindView;
        public ChrysanthemumView loadingView;

        public DeviceViewHolder(View rootView) {
            super(rootView);
        }

        @Override
        public void initViews(View rootView) {
            nameView = findView(R.id.tv_item_name);
            explainView = findView(R.id.tv_item_explain);
            bindView = findView(R.id.tv_item_bind);
            loadingView = findView(R.id.iv_item_loading);
        }

        @Override
        public void bind(WatchDevice device, int position) {
            nameView.setText(device.deviceName);
            // The address is upper-cased only for display; bluetoothDevice must be non-null here
            // or binding throws.
            explainView.setText(device.bluetoothDevice.getAddress().toUpperCase());
            // The tag is what the click handler reads, so it must be refreshed on every bind of a
            // recycled row.
            bindView.setTag(device);
            // A device not yet connected shows the bind button; a connected one hides it and shows
            // the animated loading view instead.
            if (!device.connected) {
                bindView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                loadingView.stopAnimation();
            } else {
                bindView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                // The animation is stopped and started again on every bind of a connected row,
                // including rebinding a recycled one.
                loadingView.stopAnimation();
                loadingView.startAnimation();
            }
        }
    }

    public DeviceBindingAdapter(Context context) {
        super(context);
    }

    @Override
    public DeviceViewHolder createItemHolder(View itemView, int viewType) {
        return new DeviceViewHolder(itemView);
    }

    @Override
    public void bindItem(DeviceViewHolder holder, WatchDevice device, int position) {
        holder.bind(device, position);
    }

    @Override
    public void initItemListeners(final DeviceViewHolder holder) {
        // Set once per created holder, not per bind; a click before any bind (null tag) or with no
        // listener set is ignored.
        holder.bindView.setOnClickListener(v -> {
            if (listener != null && holder.bindView.getTag() != null) {
                WatchDevice device = (WatchDevice) holder.bindView.getTag();
                listener.onDeviceClick(device);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.wh_item_device_binding;
    }

    public void setListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(WatchDevice device);
    }
}
