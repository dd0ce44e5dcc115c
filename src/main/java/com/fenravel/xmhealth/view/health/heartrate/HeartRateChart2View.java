/*
 * A View with only the inflation constructor; it adds no drawing, measuring or input handling of
 * its own.
 */
package com.fenravel.xmhealth.view.health.heartrate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class HeartRateChart2View extends View{
    public HeartRateChart2View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
