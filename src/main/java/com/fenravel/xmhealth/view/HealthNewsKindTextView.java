/*
 * Tab title for a MagicIndicator navigator. onSelected and onDeselected switch the tab between a
 * bold 16sp style and a normal 14sp style, each with its own background and color. The getContent
 * methods give the indicator the text's box. onEnter and onLeave do nothing, so the style changes
 * at once instead of blending during a swipe. Both colors stay 0, which is fully transparent,
 * until their setters are called.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenravel.xmhealth.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * 健康中心资讯标签
 */
public class HealthNewsKindTextView extends AppCompatTextView implements IMeasurablePagerTitleView {
    public int selectedColor;
    public int normalColor;

    /**
     * There is only a code constructor, so LayoutInflater cannot create this view from XML.
     */
    public HealthNewsKindTextView(Context context) {
        super(context, null);
        initView(context);
    }


    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        // Pads 10dp on each side, converted to pixels by the library helper, and adds no top or
        // bottom padding.
        int padding = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10.0);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }
    @Override
    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        //设置状态背景
        setBackgroundResource(R.drawable.bg_health_tab_title_select);
        setTextColor(selectedColor);
        setTextSize(16);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        //设置状态背景
        setBackgroundResource(R.drawable.bg_health_news_tab);
        setTextColor(normalColor);
        setTextSize(14);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int width = bound.width();
        // Centers the measured text width in the view, in parent coordinates. getLeft 100, width
        // 80 and text 30 wide give 100 + 40 - 15 = 125.
        return getLeft() + getWidth() / 2 - width / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float fontHeight = metrics.bottom - metrics.top;
        // Uses font metrics rather than glyph bounds, so the result does not depend on the text.
        // Height 40 and font height 20 give 10.
        int contentTop = (int) (getHeight() / 2 - fontHeight / 2);
        return contentTop;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int width = bound.width();
        return getLeft() + getWidth() / 2 + width / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float fontHeight = metrics.bottom - metrics.top;
        int contentBottom = (int) (getHeight() / 2 + fontHeight / 2);
        return contentBottom;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }
}
