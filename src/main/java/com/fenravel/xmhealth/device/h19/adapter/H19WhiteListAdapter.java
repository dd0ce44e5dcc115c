/*
 * Shows whitelist contact rows, each with a name and a mobile number, using the same item_tel
 * layout as TelAdapter. A tap on the delete button goes to the OnWhiteListClickListener with the
 * swipe layout, the button and the row position. A tap on the edit view goes through the base
 * adapter's item-child click callback.
 */
package com.fenravel.xmhealth.device.h19.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.h19.WhiteListBean;

public class H19WhiteListAdapter extends BaseQuickAdapter<WhiteListBean, BaseViewHolder> {

    public H19WhiteListAdapter() {
        super(R.layout.item_tel);
    }

    @Override
    public void convert(BaseViewHolder holder, WhiteListBean bean) {
        final SwipeRevealLayout swipeLayout = holder.getView(R.id.rootView);
        TextView name = holder.getView(R.id.name);
        TextView tel = holder.getView(R.id.tel);
        TextView delete = holder.getView(R.id.delete);
        TextView sos = holder.getView(R.id.sos);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the button is tapped, so it matches the row's
                    // place in the list at that moment.
                    listener.onItemClick(swipeLayout, v, holder.getLayoutPosition());
                }
            }
        });
        name.setText(bean.getName());
        tel.setText(bean.getMobileNo());
        // The host handles edit through the base adapter's child-click callback, looking up the
        // bean by position.
        holder.addOnClickListener(R.id.edit);
    }

    public OnWhiteListClickListener listener;

    public void setListener(OnWhiteListClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called only for the delete button.
     */
    public interface OnWhiteListClickListener {
        void onItemClick(SwipeRevealLayout swipeLayout, View v, int layoutPosition);
    }
}
