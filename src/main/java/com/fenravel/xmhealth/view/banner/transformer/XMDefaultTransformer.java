/*
 * A page transformer that puts alpha, translation and scale back to their plain values on every
 * call.
 */
package com.fenravel.xmhealth.view.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Plain sliding: every page is shown as laid out.
 */
public class XMDefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        // Resetting each property clears leftover fading, shifting or scaling from a transformer
        // used before this one.
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
    }
}
