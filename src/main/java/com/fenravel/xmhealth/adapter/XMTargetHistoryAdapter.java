/*
 * Binds goal-history records into item_target rows for a BaseQuickAdapter list. convert fills in
 * the date and the step goal and formats the sleep goal as hours and minutes. It then marks the
 * step status and the sleep status as met, not met or no data.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.TargetBean;

public class XMTargetHistoryAdapter extends BaseQuickAdapter<TargetBean.RecordsBean, BaseViewHolder> {

    public XMTargetHistoryAdapter() {
        super(R.layout.item_target);
    }

    @Override
    public void convert(BaseViewHolder helper, TargetBean.RecordsBean item) {
        TextView stepTarget = (TextView) helper.getView(R.id.step_target);
        TextView stepStatus = (TextView) helper.getView(R.id.step_status);
        TextView sleepTarget = (TextView) helper.getView(R.id.sleep_target);
        TextView sleepStatus = (TextView) helper.getView(R.id.sleep_status);
        TextView date = (TextView) helper.getView(R.id.date);
        date.setText(item.getCreateTime());
        // Appending "" turns the int goal into text, so setText shows the number and does not
        // treat it as a resource id.
        stepTarget.setText(item.getTargetStep()+"");

        // The sleep goal is read as fractional hours. For 7.5, 7.5*60/60 = 7.5 is cast to 7 hours,
        // and 450 % 60 = 30 minutes, giving "7时30分". Casts truncate, so 7.99 gives 479.4 % 60 = 59
        // minutes.
        sleepTarget.setText((int)(item.getSleepTargetTime() * 60.0/60.0) +"时" + (int)(item.getSleepTargetTime() * 60.0%60.0) + "分");

        // Status 1 shows "已达标" (met) in blue and -1 shows "未达标" (not met) in red; each branch also
        // sets a background drawable.
        if (item.getStepTargetStatus() == 1) {
            stepStatus.setText("已达标");
            stepStatus.setBackgroundResource(R.drawable.bg_target_no);
            stepStatus.setTextColor(0xFF2962FF);
        } else if (item.getStepTargetStatus() == -1) {
            stepStatus.setText("未达标");
            stepStatus.setBackgroundResource(R.drawable.bg_target_yes);
            stepStatus.setTextColor(0xFFFF0000);
        } else {
            // Any other status changes only the text to "无数据" (no data), and the color and
            // background keep whatever the recycled view last had.
            stepStatus.setText("无数据");
        }
        // Sleep status uses the same three-way mapping on its own status value.
        if (item.getSleepTargetStatus() == 1) {
            sleepStatus.setText("已达标");
            sleepStatus.setTextColor(0xFF2962FF);
            sleepStatus.setBackgroundResource(R.drawable.bg_target_no);
        } else if (item.getSleepTargetStatus() == -1) {
            sleepStatus.setText("未达标");
            sleepStatus.setTextColor(0xFFFF0000);
            sleepStatus.setBackgroundResource(R.drawable.bg_target_yes);
        } else {
            sleepStatus.setText("无数据");
        }
    }
}
