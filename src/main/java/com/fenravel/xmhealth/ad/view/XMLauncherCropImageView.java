/*
 * Displays its drawable scaled so the image width matches the view width, keeping the aspect ratio
 * and pinning the top-left corner, so any extra height is cut off at the bottom; every constructor
 * switches to matrix scaling and setFrame recomputes the matrix on each layout.
 */
package com.fenravel.xmhealth.ad.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class XMLauncherCropImageView extends ImageView {

    public XMLauncherCropImageView(Context context) {
        super(context);
        // Matrix scale type is needed because ImageView ignores the image matrix set in setFrame
        // under any other scale type.
        setScaleType(ScaleType.MATRIX);
    }


    public XMLauncherCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public XMLauncherCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        // With no drawable there is no intrinsic width to divide by, so only the frame is set.
        if (this.getDrawable() == null)
            return super.setFrame(l, t, r, b);

        // scale the image to the view's width, anchored at the top-left corner
        Matrix matrix = getImageMatrix();
        // Example: a view 1080 px wide showing a 540 px wide image gives a factor of 2.0, applied
        // to both axes.
        float imgMatrix = (float) (r - l) / (float) this.getDrawable().getIntrinsicWidth();
        matrix.setScale(imgMatrix, imgMatrix, 0, 0);
        setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }
}
