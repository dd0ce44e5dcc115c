/*
 * Fills each item_fence row from a FenceBean and splits its stored name into a title and a
 * description. A tap on the delete button goes to the OnFenceClickListener set through
 * setListener, with the row's swipe layout, the button and the row's position. A tap on the edit
 * button goes through the base adapter's item-child click callback.
 */
package com.fenravel.xmhealth.device.h19.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.h19.FenceBean;

public class FenceAdapter extends BaseQuickAdapter<FenceBean, BaseViewHolder> {

    public FenceAdapter() {
        super(R.layout.item_fence);
    }

    @Override
    public void convert(BaseViewHolder holder, FenceBean fenceBean) {
        final SwipeRevealLayout swipeLayout = holder.getView(R.id.rootView);
        TextView fence_name = holder.getView(R.id.fence_name);
        TextView fence_des = holder.getView(R.id.fence_des);
        TextView fence_delete = holder.getView(R.id.fence_delete);
        fence_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setListener is called, delete taps are ignored.
                if (listener != null) {
                    // The position is read when the button is tapped, not when the row is bound,
                    // so it is still correct after rows above have been added or removed.
                    listener.onItemClick(swipeLayout, v, holder.getLayoutPosition());
                }
            }
        });
        // The fence name holds the name and the description joined by "_"
        if (fenceBean.getFenceName().contains("_")) {
            // A limit of -1 keeps trailing empty parts, so "Home_" gives ["Home", ""] and split[1]
            // exists; "A_B_C" shows "A" and "B", and "C" is not shown.
            String[] split = fenceBean.getFenceName().split("_", -1);
            fence_name.setText(split[0]);
            fence_des.setText(split[1]);
        } else {
            fence_name.setText(fenceBean.getFenceName());
            fence_des.setText("");
        }
        holder.addOnClickListener(R.id.fence_edit);

    }

    public OnFenceClickListener listener;

    public void setListener(OnFenceClickListener listener) {
        this.listener = listener;
    }

    public interface OnFenceClickListener {
        void onItemClick(SwipeRevealLayout swipeLayout, View v, int layoutPosition);
    }
}
