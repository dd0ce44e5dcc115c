/*
 * Shows alarm rows, each with a time, a name and an on/off switch set from the H19AlarmBean. A
 * delete tap and a switch toggle both go to the one OnAlarmClickListener, with the row position
 * read at the moment of the event. A tap on click_layout goes through the base adapter's
 * item-child click callback. This adapter does not write the switch state back to the bean; the
 * listener receives the new state and position instead.
 */
package com.fenravel.xmhealth.device.h19.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.h19.H19AlarmBean;
import com.fenravel.xmhealth.view.XMSwitchView;

public class H19AlarmAdapter extends BaseQuickAdapter<H19AlarmBean, BaseViewHolder> {


    public H19AlarmAdapter() {
        super(R.layout.item_alarm_clock);
    }

    @Override
    public void convert(BaseViewHolder holder, final H19AlarmBean bean) {
        final SwipeRevealLayout swipeLayout = holder.getView(R.id.rootView);
        ConstraintLayout click_layout = holder.getView(R.id.click_layout);
        TextView name = holder.getView(R.id.name);
        TextView time = holder.getView(R.id.time);
        TextView delete = holder.getView(R.id.delete);
        final XMSwitchView switch_view=holder.getView(R.id.switch_view);
        time.setText(bean.getTime());
        name.setText(bean.getName());
        // The switch's first state comes from bean.isStatus().
        switch_view.setChecked(bean.isStatus());
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(swipeLayout, v, holder.getLayoutPosition());
                }
            }
        });
        switch_view.setOnCheckedChangeListener(new XMSwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View buttonView, boolean isChecked) {
                if (listener != null) {
                    // The bean is not changed here; the caller gets the switch, the row's current
                    // position and the new checked state, and decides what to do with them.
                    listener.onSwitchChanged(switch_view,holder.getLayoutPosition(),isChecked);
                }
            }
        });
        // This goes to the adapter's item-child click listener, not to OnAlarmClickListener.
        holder.addOnClickListener(R.id.click_layout);

    }

    public OnAlarmClickListener listener;

    public void setListener(OnAlarmClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick is used only for the delete button, and onSwitchChanged only for the enable
     * switch.
     */
    public interface OnAlarmClickListener {
        void onItemClick(SwipeRevealLayout swipeLayout, View v, int layoutPosition);
        void onSwitchChanged(XMSwitchView xmSwitchView,int pos,boolean isCheck);
    }
}
