/*
 * Sets up the health pages' ring at a fixed width and colours, and adds float overloads for the
 * two width setters.
 */
package com.fenravel.xmhealth.device.h19.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.health.sport.SportProgressView;
import com.fenravel.xmhealth.view.huawei.BloodO2ProgressView;

/**
 * The health pages' ring (SportProgressView), 6dp wide, light grey under green until set otherwise.
 */
public class CircularProgressView extends SportProgressView {

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 6dp to pixels and truncates, e.g. density 2.75 gives 16.5, then 16.
        int width = (int) (6 * getResources().getDisplayMetrics().density);
        setBackWidth(width);
        setProgWidth(width);
        // Passes colour resource ids, not resolved colour values.
        setBackColor(R.color.color_f3f3f3);
        setProgColor(R.color.color_47D187);
    }

    public void setBackWidth(float width) {
        // Truncates, e.g. 5.9 becomes 5.
        setBackWidth((int) width);
    }

    public void setProgWidth(float width) {
        setProgWidth((int) width);
    }

    public interface ProgressCallback extends BloodO2ProgressView.OnProgressListener {
    }
}
