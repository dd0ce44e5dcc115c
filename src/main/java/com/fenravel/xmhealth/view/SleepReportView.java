/*
 * Sleep report strip with the same four-segment arrow as the HRV view, but with its own layout and
 * triangle drawables. setHeartRatePosition places the arrow by the value's position within 0 to 4,
 * picks a drawable by segment, and hides the arrow outside that range.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;

public class SleepReportView extends LinearLayout {
    public ImageView arrowImage;
    public SleepReportView(Context context) {
        this(context, null);
    }

    public void setHeartRatePosition(float percent) {
        if (percent >= 0 && percent < 4) {
            arrowImage.setVisibility(View.VISIBLE);
            //动态设置游标的偏移X坐标
            LayoutParams layoutParams = (LayoutParams) arrowImage.getLayoutParams();
            // Uses integer division on the width, so a width of 402 still counts as 100 per
            // quarter. Percent 2 with width 400 and arrow 20 gives 300 - 50 - 10 = 240, which
            // centers the arrow in the third quarter.
            layoutParams.leftMargin = (int) ((getWidth() / 4 * (percent + 1) - getWidth() / 8 - arrowImage.getMeasuredWidth() / 2));
            arrowImage.setLayoutParams(layoutParams);

            //设置不同的游标
            switch ((int) percent) {
                // The segments run from 0 to 3, normal, good, too high and abnormal, following the
                // drawable names.
                case 0:
                    arrowImage.setBackgroundResource(R.drawable.bg_down_triangle_normal);
                    break;
                case 1:

                    arrowImage.setBackgroundResource(R.drawable.bg_down_triangle_good);
                    break;
                case 2:
                    arrowImage.setBackgroundResource(R.drawable.bg_down_triangle_toohigh);
                    break;
                case 3:
                    arrowImage.setBackgroundResource(R.drawable.bg_down_triangle_abnormal);
                    break;
            }
            invalidate();
        } else {
            // Values below 0, from 4 upward, and NaN all hide the arrow and leave its margin as it
            // was.
            arrowImage.setVisibility(GONE);
        }

    }

    public SleepReportView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors lead here. It inflates the layout into this view and looks up the
     * arrow, so the layout must contain percentImageView.
     */
    public SleepReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_sleep_report, this);
        arrowImage = findViewById(R.id.percentImageView);
    }
}
