/*
 * Animates ViewPager pages as cards in one of three effects: stack, scale or rotate, chosen by the
 * public mode field. transformPage gets each page's position relative to the current one: 0 is
 * centred, negative values lie to the left and positive to the right. It sends the page to the
 * matching transform. Every effect makes pages at or left of centre clickable and pages to the
 * right not clickable. The public offset, pageSpacing and rotationAngle fields tune the effects.
 */
package com.fenravel.xmhealth.view.viewpager;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {

    /**
     * Any mode value other than these three makes transformPage leave pages untouched.
     */
    public static final int MODE_STACK = 0x01;
    public static final int MODE_SCALE = 0x02;
    public static final int MODE_ROTATE = 0x03;


    public int mode = MODE_STACK;
    //默认间距
    public int offset = 61;
    /**
     * Pixels a page shrinks per unit of position, used once in stack mode and three times in scale
     * mode; rotate mode uses five times it for the Z lift.
     */
    public int pageSpacing = 80;
    //旋转角度（默认旋转角度）
    public float rotationAngle = -40f;

    /**
     * Both sides shrink the same way, by 1 minus 3*pageSpacing*|position|/width. With width 300
     * and position -1, scale is (300-240)/300 = 0.2. translateX is 100*2.3+50 = 280, and the final
     * scales are 0.06 by 0.106. At position 0 the page is drawn at 0.3 by 0.53 of its size.
     */
    private void transformScale(View page, float positionOffset) {

        Log.d("gggg", "animScale: "+positionOffset);

        float scale=1;
        if (positionOffset<=0) {
            scale = (page.getWidth()+pageSpacing*3*positionOffset)/page.getWidth();

            float translateX = (-1 * (page.getWidth() / 3f*positionOffset)) * 2.3f- positionOffset * 50;

            page.setTranslationX(translateX);

            page.setClickable(true);
        } else if (positionOffset>0) {
            scale = (page.getWidth()-pageSpacing*3*positionOffset)/page.getWidth();

            float translateX = (-1 * (page.getWidth() / 3f*positionOffset)) * 2.3f - positionOffset * 50;

            page.setTranslationX(translateX);

            page.setClickable(false);
        }

        if (page.getBackground() == null) {
            page.setBackgroundColor(Color.WHITE);
        }

        float translationZ = 20*scale;
        // A failure to set Z is only printed, so the scaling below still runs.
        try {
            page.setTranslationZ(translationZ);
        } catch(Exception e) {
            e.printStackTrace();
        }

        page.setScaleX(scale*0.3f);//在x轴上缩放
        page.setScaleY(scale*0.53f);

    }

    /**
     * With width 300, a right page at position 1 scales to (300-80)/300*0.85 ≈ 0.62. It slides by
     * -300+61 = -239, so it tucks behind the current page with 61 px showing. Left pages scale
     * above 0.85, move only a third of a width, and get a higher Z.
     */
    private void transformStack(View page, float positionOffset) {

        float scale = (page.getWidth()-pageSpacing*positionOffset)/page.getWidth();

        if (page.getBackground() == null) {
            page.setBackgroundColor(Color.WHITE);
        }

        page.setTranslationZ(20*scale);

        page.setScaleX(scale*0.85f);//缩放
        page.setScaleY(scale*0.85f);

        if (positionOffset<=0) {
            float translateX = (float) (page.getWidth() / 3f*positionOffset);
            page.setTranslationX(translateX);
            page.setClickable(true);
        } else if (positionOffset>0) {
            float translateX = (float) (-1 * (page.getWidth() *positionOffset)+offset*positionOffset);

            page.setTranslationX(translateX);
            page.setClickable(false);

        }

    }

    /**
     * The 0.85 scale is set only together with the white background, while the page has none yet.
     */
    private void transformRotate(View page, float positionOffset) {
        //旋转角度

        if (page.getBackground() == null) {
            page.setBackgroundColor(Color.WHITE);
            page.setScaleX(0.85f);
            page.setScaleY(0.85f);
        }

        // At position -1 the page turns -40 degrees, and at +1 it turns +40 degrees. Both sides
        // drop by a tenth of the height per unit of position and lose Z as they move away.
        if (positionOffset<=0) {
            float rotationAngle = this.rotationAngle*Math.abs(positionOffset);
            page.setRotation(rotationAngle);// 绕指定轴旋转  旋转移动后x ，y发生了变化
            float translationY = -(page.getHeight()/10f*positionOffset);
            page.setTranslationY(translationY);
            float translationZ = (page.getWidth()+pageSpacing*5*positionOffset)/page.getWidth()*20;
            page.setTranslationZ(translationZ);
            page.setClickable(true);
        } else if (positionOffset>0) {
            float rotationAngle = -(this.rotationAngle*Math.abs(positionOffset));
            page.setRotation(rotationAngle);// 绕指定轴旋转  旋转移动后x ，y发生了变化
            float translationY = page.getHeight()/10f*positionOffset;
            page.setTranslationY(translationY);
            float translationZ = (page.getWidth()-pageSpacing*5*positionOffset)/page.getWidth()*20;
            page.setTranslationZ(translationZ);
            page.setClickable(false);
        }

        // Pulls each page a tenth of its width back toward the centre per unit of position.
        float translateX = (-1 * (page.getWidth() / 10f*positionOffset));

        page.setTranslationX(translateX);

    }

    /**
     * 设置转换模式
     */
    public int setMode(int mode) {
        // Stores any value, even an unknown mode. Returns 4, 5 or 2 for stack, scale or rotate,
        // and 0 otherwise.
        this.mode = mode;
        switch (this.mode) {
            case MODE_STACK:
                return 4;
            case MODE_SCALE:
                return 5;
            case MODE_ROTATE:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        switch (mode){
            case MODE_STACK:
                transformStack(page, position);
                break;
            case MODE_SCALE:
                transformScale(page, position);
                break;
            case MODE_ROTATE:
                transformRotate(page, position);
                break;
        }
    }
}
