/*
 * A compound view built from an inflated layout with three image and text segments plus a marker
 * image placed over one of them. setContent fills the segments and keeps the marker backgrounds;
 * setHeartRatePosition then moves the marker and picks its background from those, so setContent
 * has to run first. A position outside 0 to 3 hides the marker instead.
 */
package com.fenravel.xmhealth.view.health.bloodpressure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;

public class BloodPressureReport2View extends LinearLayout {
    public ImageView percentImage;
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    /**
     * Filled by setContent and indexed by the marker's segment, so it needs three entries for
     * positions up to 2.
     */
    public int[] backgroundResIds;

    public BloodPressureReport2View(Context context) {
        this(context, null);
    }

    public BloodPressureReport2View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodPressureReport2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_blood_pressure_report, this);
        this.percentImage = findViewById(R.id.percentImageView);
        this.firstImage = findViewById(R.id.first_image);
        this.secondImage = findViewById(R.id.second_image);
        this.thirdImage = findViewById(R.id.third_image);
        this.firstText = findViewById(R.id.first_text);
        this.secondText = findViewById(R.id.second_text);
        this.thirdText = findViewById(R.id.third_text);
    }


    /**
     * @param imageResIds      [0]第一张图片 [1]第二张图片 [2]第三张图片
     * @param tipBackgroundRes 指示图片在位置 [0] [1] [2] 时的背景
     * @param texts            [0]第一段文字 [1]第二段文字 [2]第三段文字
     */
    public void setContent(int[] imageResIds, int[] tipBackgroundRes, String[] texts) {
        // The array lengths set how many segments change: entries past the third are ignored, and
        // missing ones leave that view as it was.
        this.backgroundResIds = tipBackgroundRes;
        for (int i = 0; i < imageResIds.length; i++) {
            switch (i) {
                case 0:
                    this.firstImage.setImageResource(imageResIds[0]);
                    break;
                case 1:
                    this.secondImage.setImageResource(imageResIds[1]);
                    break;
                case 2:
                    this.thirdImage.setImageResource(imageResIds[2]);
                    break;
            }
        }
        for (int i = 0; i < texts.length; i++) {
            switch (i) {
                case 0:
                    this.firstText.setText(texts[0]);
                    break;
                case 1:
                    this.secondText.setText(texts[1]);
                    break;
                case 2:
                    this.thirdText.setText(texts[2]);
                    break;
            }
        }
    }

    public void setHeartRatePosition(float position) {
        if (position >= 0 && position < 3) {
            this.percentImage.setVisibility(VISIBLE);
            LayoutParams layoutParams = (LayoutParams) this.percentImage.getLayoutParams();
            // The marker is centred on width / 3 * (1 + position) - width / 6 from the left.
            // Example: width 600 and position 1 give 400 - 100 = 300, the middle of the second
            // segment; position 0.5 gives 200. Both divisions of getWidth() are integer divisions
            // before the float multiply.
            layoutParams.leftMargin = (int) (getWidth() / 3 * (1 + position) - getWidth() / 6 - percentImage.getMeasuredWidth() / 2);
            this.percentImage.setLayoutParams(layoutParams);
            //设置背景
            switch ((int) position) {
                case 0:
                    this.percentImage.setBackgroundResource(backgroundResIds[0]);
                    break;
                case 1:
                    this.percentImage.setBackgroundResource(backgroundResIds[1]);
                    break;
                case 2:
                    this.percentImage.setBackgroundResource(backgroundResIds[2]);
                    break;
            }
            invalidate();
        } else {
            this.percentImage.setVisibility(GONE);
        }
    }

}
