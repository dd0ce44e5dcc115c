/*
 * A five-slot level scale with a marker that can be moved along it. setReportData fills up to five
 * images and five labels and stores one background per level. setHeartRatePosition then shows the
 * marker, moves it over the slot for the given value and tints it with that level's background. It
 * reads levelBackgrounds, so setReportData has to run first. The marker's offset uses the width
 * recorded in onMeasure, or getWidth when no measure pass has run yet.
 */
package com.fenravel.xmhealth.view.health;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;

public class HeartReportView  extends LinearLayout {

    /**
     * 百分比view
     */
    public ImageView percentMarker;
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public ImageView fourthImage;
    public ImageView fiveImage;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
    public TextView fiveText;
    /**
     * 真实宽度
     */
    public int viewWidth = 0;

    /**
     * Drawable resource ids indexed by level 0 to 4; null until setReportData stores them.
     */
    public int[] levelBackgrounds;

    public HeartReportView(Context context) {
        this(context, null);
    }

    public HeartReportView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two-argument inflate with a non-null root attaches the layout to this view, which is
        // why the lookups below succeed.
        LayoutInflater.from(context).inflate(R.layout.view_heart_report2, this);

        percentMarker = findViewById(R.id.percentImageView);
        firstImage= findViewById(R.id.first_image);
        secondImage= findViewById(R.id.second_image);
        thirdImage= findViewById(R.id.third_image);
        fourthImage= findViewById(R.id.fourth_image);
        fiveImage= findViewById(R.id.five_image);
        firstText = findViewById(R.id.first_text);
        secondText = findViewById(R.id.second_text);
        thirdText = findViewById(R.id.third_text);
        fourthText = findViewById(R.id.fourth_text);
        fiveText = findViewById(R.id.five_text);
    }

    /**
     * 设置健康等级
     */
    public void setReportData(int[] images,int[] backgrounds, String[] texts){
        // Only the array reference is kept, so later changes to the caller's array show up in
        // future marker backgrounds.
        levelBackgrounds = backgrounds;
        // Only indexes 0 to 4 are applied; any further images are ignored.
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
                case 4:
                    fiveImage.setImageResource(images[4]);
                    break;
                default:
                    break;
            }

        }
        // As with images, only the first five texts are used.
        for (int i = 0; i < texts.length; i++) {
            switch (i) {
                case 0:
                    firstText.setText(texts[0]);
                    break;
                case 1:
                    secondText.setText(texts[1]);
                    break;
                case 2:
                    thirdText.setText(texts[2]);
                    break;
                case 3:
                    fourthText.setText(texts[3]);
                    break;
                case 4:
                    fiveText.setText(texts[4]);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getMeasuredWidth() here is the width just measured in this pass.
        viewWidth = getMeasuredWidth();
    }

    public void setHeartRatePosition(float percent) {
        // Only values in [0, 5) show the marker; negatives, 5 and anything larger hide it and skip
        // positioning and tinting.
        if (percent >= 0 && percent  < 5) {
            percentMarker.setVisibility(View.VISIBLE);
        } else {
            percentMarker.setVisibility(View.GONE);
            return;
        }
        LinearLayout.LayoutParams lp = (LayoutParams) percentMarker.getLayoutParams();
        // Zero means no measure pass has stored a width yet, so the current laid-out width is used
        // instead.
        if (viewWidth == 0) {
            viewWidth = getWidth();
        }
        // Each slot is viewWidth/5 wide and the marker's centre lands at (percent + 0.5) slots.
        // Example: viewWidth 500, percent 2 gives 100 * 3 - (50 + w/2) = 250 - w/2, centring a
        // marker of width w on the middle slot (200 to 300). The divisions by 5, 10 and 2 are
        // integer divisions.
        int left = (int) (viewWidth/5 * (1 + percent) - (viewWidth/10  + percentMarker.getMeasuredWidth() / 2));
        lp.leftMargin = left;
        percentMarker.setLayoutParams(lp);

        // Truncates toward zero, so 2.7 picks level 2. Values in [4, 5) pick level 4.
        switch ((int) percent) {
            case 0:
                percentMarker.setBackgroundResource(levelBackgrounds[0]);
                break;
            case 1:
                percentMarker.setBackgroundResource(levelBackgrounds[1]);
                break;
            case 2:
                percentMarker.setBackgroundResource(levelBackgrounds[2]);
                break;
            case 3:
                percentMarker.setBackgroundResource(levelBackgrounds[3]);
                break;
            case 4:
                percentMarker.setBackgroundResource(levelBackgrounds[4]);
                break;
            default:
                break;
        }

        // Requests a redraw so the new background shows; setLayoutParams has already asked for a
        // new layout pass for the margin.
        invalidate();
    }
}
