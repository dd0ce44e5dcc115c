/*
 * Single-line, centred tab title for a MagicIndicator navigator. The navigator calls onSelected
 * and onDeselected to switch background, colour, size and weight, and reads the getContent*
 * methods to learn where the text sits. Both colour fields stay 0, a fully transparent colour,
 * until their setters are called, so set them before the first selection callback.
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

public class XMHealthTabTextView extends AppCompatTextView implements IMeasurablePagerTitleView {
    public int selectedColor;
    public int normalColor;

    public XMHealthTabTextView(Context context) {
        super(context, null);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        // Converts 10 dp to pixels with the library helper, so the horizontal padding scales with
        // screen density.
        int padding10 = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10.0);
        setPadding(padding10, 0, padding10, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setBackgroundResource(R.drawable.bg_health_tab_title);
        setTextColor(normalColor);
        // setTextSize(int) uses scaled pixels, so the selected tab grows from 14 to 16 sp and its
        // measured text bounds change with it.
        setTextSize(14);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setBackgroundResource(R.drawable.bg_health_tab_title_select);
        setTextColor(selectedColor);
        setTextSize(16);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        // Vertical bounds are centred on half the view height in the view's own coordinates, while
        // left and right add getLeft(). For example, height 40 with a font height of 20 gives top
        // 10 and bottom 30. getHeight()/2 is integer division done before the float addition.
        return (int) (getHeight() / 2 + textHeight / 2);
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int textWidth = bound.width();
        // Centres the measured text width on the view's middle in parent coordinates: left 100,
        // width 80 and text width 40 give 120 here and 160 from getContentRight.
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
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - textHeight / 2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
