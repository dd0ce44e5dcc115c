/*
 * Renders alarm clocks as swipeable rows and forwards delete taps and switch toggles to a
 * listener. Each row shows the time as HH:MM and a label: the alarm type followed by its repeat
 * days. Day names come from a string array read once in the constructor. The repeat byte becomes a
 * dash-separated bit string whose first seven entries are matched to those names by index. The
 * click area is registered with the base adapter's child-click mechanism, so its taps go there,
 * not to OnClockActionListener.
 */
package com.fenravel.xmhealth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMSwitchView;

import app.command.ResolveUtil;
import lib.device.sdk.model.AlarmClockBean;

public class XMClockAdapter extends BaseQuickAdapter<AlarmClockBean, BaseViewHolder> {
    /**
     * Indexed 0 to 6 in the same order as the bits from byteToWeekBits, so it needs at least seven
     * entries.
     */
    public String[] weekNames;

    public interface OnClockActionListener {
        /**
         * 删除监听
         *
         * @param contentView 根布局
         * @param sender      点击的删除按钮
         * @param pos         位置
         */
        void onDeleteClick(final SwipeRevealLayout contentView, final View sender, final int pos);

        /**
         * Gets the switch view, the row position at toggle time and the new state.
         */
        void onSwitchChanged(final XMSwitchView contentView, final int pos, boolean isChecked);
    }

    /**
     * Optional; while null, delete taps and toggles are ignored.
     */
    public OnClockActionListener listener;

    public XMClockAdapter(Context context) {
        super(R.layout.item_alarm_clock);
        weekNames = context.getResources().getStringArray(R.array.week);

    }

    @Override
    public void convert(BaseViewHolder helper, AlarmClockBean item) {
        final SwipeRevealLayout swipeLayout = helper.getView(R.id.rootView);
        final ConstraintLayout click_layout = helper.getView(R.id.click_layout);
        final TextView name = helper.getView(R.id.name);
        final TextView timeTextView = helper.getView(R.id.time);
        TextView deleteTextView = helper.getView(R.id.delete);
        final XMSwitchView xmSwitchView = helper.getView(R.id.switch_view);

        // Pads to two digits, e.g. hour 7 and minute 5 give 07:05.
        String hour = String.format("%02d", item.getHour());
        String min = String.format("%02d", item.getMinute());
        int repeat = item.getRepeat();
        boolean enabled = item.isEnabled();

        String temp = hour + ":" + min;
        // The repeat value is cast to one byte before the conversion, so only its low eight bits
        // reach the day bits.
        String repeatWeek = ResolveUtil.byteToWeekBits((byte)repeat);
        String[] split = repeatWeek.split("-");
        String result = "";
        // Entry i equal to "1" adds weekNames[i] and a 、 separator; the split must yield at least
        // seven parts or this loop throws.
        for (int i = 0; i < 7; i++) {
            if (split[i].equals("1")) {
                result = result + weekNames[i];
                result = result + "、";
            }
        }
        // Strips the trailing 、, e.g. "Mon、Wed、" becomes "Mon、Wed"; skipped when no day is set, so
        // substring never runs on an empty string.
        if (!TextUtils.isEmpty(result))
            result = result.substring(0, result.length() - 1);

        // Types 1, 2 and 3 prefix 普通闹钟, 吃药闹钟 and 喝水闹钟 (ordinary, medicine, water) plus two spaces;
        // any other type shows only the days.
        if (item.getType() == 1) {
            result = "普通闹钟" + "  " + result;
        } else if (item.getType() == 2) {
            result = "吃药闹钟" + "  " +result;
        } else if (item.getType() == 3) {
            result = "喝水闹钟" + "  " +result;
        }
        timeTextView.setText(temp);
        name.setText(result);

        xmSwitchView.setChecked(enabled);
        // Both listeners are set on every bind and read the position when the event happens, so
        // recycled rows report their current item.
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(swipeLayout, v, helper.getLayoutPosition());
                }
            }
        });
        xmSwitchView.setOnCheckedChangeListener(new XMSwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View v, boolean isChecked) {
                if (listener != null) {
                    listener.onSwitchChanged(xmSwitchView, helper.getLayoutPosition(), isChecked);
                }
            }
        });
        helper.addOnClickListener(R.id.click_layout);
    }

    public void setListener(OnClockActionListener listener) {
        this.listener = listener;
    }
}
