package com.fenravel.xmhealth.device.h19.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The watch home screen's bottom sheet (device values over the map). Set in the layout as the
 * sheet's app:layout_behavior; from(view) and the state callback are the material ones.
 */
public class MyBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public MyBottomSheetBehavior() {
    }

    public MyBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
