/*
 * Shows a report strip in four equal segments with an arrow image over it. setHeartRatePosition
 * takes a value from 0 up to but not including 4. It moves the arrow along the view's width and
 * picks the arrow drawable from the whole part of the value. Any other value hides the arrow.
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

public class HRVReportView extends LinearLayout {
    public ImageView arrowImage;
    public HRVReportView(Context context) {
        this(context, null);
    }

    public void setHeartRatePosition(float percent) {
        if (percent >= 0 && percent < 4) {
            arrowImage.setVisibility(View.VISIBLE);
            //动态设置游标的偏移X坐标
            LayoutParams layoutParams = (LayoutParams) arrowImage.getLayoutParams();
            // A whole value centers the arrow in its quarter, and the fraction moves it right by
            // that share of a quarter. Width 400, arrow 20 and percent 1.5 give 100*2.5 - 50 - 10
            // = 190. The view needs a laid-out width, and the arrow's params must be LinearLayout
            // ones for the cast above.
            layoutParams.leftMargin = (int) ((getWidth() / 4 * (percent + 1) - getWidth() / 8 - arrowImage.getMeasuredWidth() / 2));
            arrowImage.setLayoutParams(layoutParams);

            //设置不同的游标
            switch ((int) percent) {
                // Segment 0 maps to the arrow_4 drawable.
                case 0:
                    arrowImage.setBackgroundResource(R.drawable.icon_status_arrow_4);
                    break;
                case 1:

                    arrowImage.setBackgroundResource(R.drawable.icon_status_arrow_1);
                    break;
                case 2:

                    arrowImage.setBackgroundResource(R.drawable.icon_status_arrow_2);
                    break;
                case 3:

                    arrowImage.setBackgroundResource(R.drawable.icon_status_arrow_3);
                    break;
            }
            invalidate();
        } else {
            // NaN also ends up here, because both comparisons fail.
            arrowImage.setVisibility(GONE);
        }

    }

    public HRVReportView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRVReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_hrv_report, this);
        arrowImage = findViewById(R.id.percentImageView);
    }
}
