/*
 * Lists the days of the week for an alarm, each with a switch. A toggle writes the new state
 * straight into its WeekBean, so the caller reads the chosen days back from the adapter's data
 * list rather than through a callback.
 */
package com.fenravel.xmhealth.device.h19.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.h19.H19AlarmBean;
import com.fenravel.xmhealth.view.XMSwitchView;

public class H19WeekAdapter extends BaseQuickAdapter<H19AlarmBean.WeekBean, BaseViewHolder> {

    public H19WeekAdapter() {
        super(R.layout.item_alarm_clock_setting);
    }

    @Override
    public void convert(BaseViewHolder holder, final H19AlarmBean.WeekBean week) {
        TextView time = holder.getView(R.id.time);
        XMSwitchView isOpen = holder.getView(R.id.isOpen);
        time.setText(week.getKey());
        // The switch starts from the bean's current value, which reflects any earlier toggles
        // because they change that same bean.
        isOpen.setChecked(week.isValue());
        isOpen.setOnCheckedChangeListener(new XMSwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View buttonView, boolean isChecked) {
             // This changes the bound WeekBean in place. Each bind attaches a new listener for the
             // row's current bean.
             week.setValue(isChecked);
            }
        });
    }

}
