/*
 * Stacks an arrow image above a row of two equal-width coloured text bands, and moves the arrow by
 * its left margin so it sits centred over the band chosen by setHeartRatePosition. The arrow stays
 * hidden until a position of 0 or 1 is set, and layout changes put it back in place once the view
 * has its width.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;

/**
 * Blood-oxygen report bar: two equal bands, 0 = low (below 94%) and 1 = normal, with an arrow
 * over the band of the current reading. Any other position hides the arrow.
 */
public class BloodO2ReportView extends LinearLayout {

    public ImageView arrowImage;
    public LinearLayout bands;
    /**
     * Starts at -1, which is out of range, so nothing is shown until a valid position arrives.
     */
    public float position = -1;

    public BloodO2ReportView(Context context) {
        this(context, null);
    }

    public BloodO2ReportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        arrowImage = new ImageView(context);
        arrowImage.setImageResource(R.drawable.icon_status_arrow_1);
        arrowImage.setVisibility(GONE);
        addView(arrowImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bands = new LinearLayout(context);
        addView(bands, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addBand("偏低", Color.parseColor("#FF8385"));
        addBand("正常", Color.parseColor("#47D187"));
    }

    private void addBand(String text, int color) {
        TextView band = new TextView(getContext());
        band.setText(text);
        band.setGravity(Gravity.CENTER);
        band.setTextColor(Color.WHITE);
        band.setBackgroundColor(color);
        // A width of 0 with weight 1 gives each band an equal share of the row, whatever its text.
        bands.addView(band, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setHeartRatePosition(int position) {
        this.position = position;
        if (position < 0 || position > 1) {
            arrowImage.setVisibility(GONE);
            return;
        }
        arrowImage.setVisibility(VISIBLE);
        placeArrow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Posting lets the pass finish first, so getWidth and the arrow's measured width are real;
        // a position set before the first layout is otherwise placed against a width of 0.
        if (changed && arrowImage.getVisibility() == VISIBLE) post(this::placeArrow);
    }

    private void placeArrow() {
        LayoutParams params = (LayoutParams) arrowImage.getLayoutParams();
        // Band centres are at 1/4 and 3/4 of the width; for a width of 400, position 1 gives 300
        // minus half the arrow's width.
        params.leftMargin = (int) (getWidth() / 4f * (2 * position + 1) - arrowImage.getMeasuredWidth() / 2f);
        arrowImage.setLayoutParams(params);
    }
}
