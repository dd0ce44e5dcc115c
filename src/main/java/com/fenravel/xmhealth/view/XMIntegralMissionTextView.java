/*
 * A centred, single-line tab title that the pager indicator switches between two colours and
 * weights through the selection callbacks. setNormalColor repaints at once while setSelectedColor
 * only takes effect at the next selection.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title of the health and points pagers: selectedColor and bold when its page is selected,
 * normalColor and regular otherwise.
 */
public class XMIntegralMissionTextView extends AppCompatTextView implements IPagerTitleView {
    public int selectedColor;
    public int normalColor;

    public XMIntegralMissionTextView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // Adds 10 dp of space on each side of the title text.
        int padding = UIUtil.dip2px(context, 10.0);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Reads the field here, so a colour set after selection shows at the next selection.
        setTextColor(selectedColor);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Leave and enter are empty, so colour and weight switch at once on selection rather than
     * blending during a swipe.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // Repainted at once because a title is shown in its normal colour until it is first
        // selected.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
