/*
 * Draws a four-level report bar: four images with labels and an indicator placed over one quarter
 * of the view's width. setItems fills the images and labels and stores the indicator backgrounds,
 * onMeasure records the width, and setHeartRatePosition shows, places and colours the indicator.
 * setItems must run before setHeartRatePosition, which reads the stored backgrounds.
 */
package com.fenravel.xmhealth.view.health;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;

public class HRVReportView extends LinearLayout {
    public ImageView percentImage;
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public ImageView fourthImage;

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;

    /**
     * Indicator background for each level; setHeartRatePosition indexes it with 0 to 3, so it
     * needs four entries.
     */
    public int[] backgrounds; //取图
    public int width=0;  //容器的宽度

    public HRVReportView(Context context) {
        this(context, null);
    }

    public void setItems(int[] images, int[] imgBackground, String[] text) {
        this.backgrounds = imgBackground;
        // Only the first four entries of each array are used; with fewer, the remaining slots keep
        // what they showed before.
        for (int i = 0; i < images.length; i++) {
            switch (i) {
                case 0:
                    firstImage.setImageResource(images[0]);
                    break;
                case 1:
                    secondImage.setImageResource(images[1]);
                    break;
                case 2:
                    thirdImage.setImageResource(images[2]);
                    break;
                case 3:
                    fourthImage.setImageResource(images[3]);
                    break;
            }
        }
        for (int i = 0; i < text.length; i++) {
            switch (i) {
                case 0:
                    firstText.setText(text[0]);
                    break;
                case 1:
                    secondText.setText(text[1]);
                    break;
                case 2:
                    thirdText.setText(text[2]);
                    break;
                case 3:
                    fourthText.setText(text[3]);
                    break;
            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getMeasuredWidth() here is the width just measured in this pass.
        width = getMeasuredWidth();
    }

    public void setHeartRatePosition(float position) {
        // Positions outside 0 up to 4 hide the indicator. A fractional position places it by its
        // exact value but colours it by its whole part, so 1.5 sits between the second and third
        // centres with the second background.
        if (position >= 0 && position < 4) {
            percentImage.setVisibility(VISIBLE);
            // width / 4 and width / 8 are integer divisions: with width 870 and a 40-pixel
            // indicator, position 1 gives 217 × 2 − 108 − 20 = 306, the left edge that centres it
            // on the second quarter.
            LayoutParams layoutParams = (LayoutParams) percentImage.getLayoutParams();
            // Before the first measure pass width is still 0, so 870 is used in its place.
            if (width==0){
                width = 870;
            }
            //指示图标居中于对应的四分之一区段
            layoutParams.leftMargin = (int) (width / 4 * (1 + position) - width / 8 - percentImage.getMeasuredWidth() / 2);
            percentImage.setLayoutParams(layoutParams);
            // The cast truncates, so any position from 3.0 up to below 4 uses backgrounds[3].
            switch ((int) position) {
                case 0:
                    percentImage.setBackgroundResource(backgrounds[0]);
                    break;
                case 1:
                    percentImage.setBackgroundResource(backgrounds[1]);
                    break;
                case 2:
                    percentImage.setBackgroundResource(backgrounds[2]);
                    break;
                case 3:
                    percentImage.setBackgroundResource(backgrounds[3]);
                    break;
            }
            invalidate();
        } else {
            percentImage.setVisibility(GONE);
        }

    }

    public HRVReportView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRVReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_hrv_report2, this);
        percentImage = ( ImageView ) findViewById(R.id.percentImageView);
        firstImage = ( ImageView ) findViewById(R.id.first_image);
        secondImage = ( ImageView ) findViewById(R.id.second_image);
        thirdImage = ( ImageView ) findViewById(R.id.third_image);
        fourthImage = ( ImageView ) findViewById(R.id.fourth_image);
        firstText = findViewById(R.id.first_text);
        secondText = findViewById(R.id.second_text);
        thirdText = findViewById(R.id.third_text);
        fourthText = findViewById(R.id.fourth_text);
    }
}
