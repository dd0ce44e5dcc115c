/*
 * Tab title for a MagicIndicator navigator that switches background resource, text color, size and
 * weight when its tab is selected or deselected. It also reports the bounds of its centered text,
 * so the navigator's indicator can fit the text rather than the whole tab. The four color fields
 * are read by the selection callbacks, so set them before the navigator first calls those.
 */
package com.fenravel.xmhealth.view.health.sleep;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class SleepStateTabTextView extends AppCompatTextView implements IMeasurablePagerTitleView {

    /**
     * Color ints passed straight to setTextColor.
     */
    public int normalColor;
    public int selectedColor;

    /**
     * Resource ids rather than color ints: they are passed to setBackgroundResource.
     */
    public int mNormalBColor;
    public int mSelectedBColor;

    public SleepStateTabTextView(Context context) {
        super(context, null);
        initView(context);
    }

    /**
     * Centers the text with 10 dp of horizontal padding, converted to pixels by the MagicIndicator
     * helper, and keeps it to one line with a trailing ellipsis for overflow.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        int h10 = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10.0);
        setPadding(h10, 0, h10, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    //没被选中 字体颜色、背景、
    public void onDeselected(int index, int totalTabs) {
        // setTextSize with a plain number uses sp, so deselected tabs show 14 sp normal text and
        // selected ones 16 sp bold.
        setBackgroundResource(mNormalBColor);
        setTextColor(normalColor);
        setTextSize(14);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }



    @Override
    //选中
    public void onSelected(int index, int totalTabs) {
        setBackgroundResource(mSelectedBColor);
        setTextColor(selectedColor);
        setTextSize(16);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Left empty, so the style changes in one step on select and deselect instead of following the
     * swipe fraction.
     */
    @Override
    public void onLeave(int index, int totalTabs, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalTabs, float enterPercent, boolean leftToRight) {

    }

    @Override
    public int getContentBottom() {
        // Top and bottom center the full font height (bottom minus top metrics) on the view's
        // vertical middle in the view's own coordinates, while left and right add getLeft and so
        // are in parent coordinates.
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        return (int) (getHeight() / 2 + textHeight / 2.0f);
    }

    @Override
    public int getContentLeft() {
        // Measures the drawn text, then centers its width on the tab's middle; example: left 200,
        // width 100 and text 40 px give 230 here and 270 from getContentRight.
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int textWidth = bound.width();
        return getLeft() + getWidth() / 2 - textWidth / 2;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int textWidth = bound.width();
        return getLeft() + getWidth() / 2 + textWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        return (int) (getHeight() / 2 - textHeight / 2.0f);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getmNormalBColor() {
        return mNormalBColor;
    }

    public int getmSelectedBColor() {
        return mSelectedBColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setmNormalBColor(int mNormalBColor) {
        this.mNormalBColor = mNormalBColor;
    }

    public void setmSelectedBColor(int mSelectedBColor) {
        this.mSelectedBColor = mSelectedBColor;
    }
}
