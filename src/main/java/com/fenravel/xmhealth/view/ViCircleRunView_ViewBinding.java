/*
 * Fills and clears the four ring fields of a ViCircleRunView by looking up its child views by id.
 * The one-argument constructor searches the view's own children. unbind nulls the fields and works
 * only once; a second call throws.
 */
package com.fenravel.xmhealth.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class ViCircleRunView_ViewBinding implements Unbinder {
    public ViCircleRunView target;

    @UiThread
    public ViCircleRunView_ViewBinding(ViCircleRunView target) {
        this(target, target);
    }

    @UiThread
    public ViCircleRunView_ViewBinding(ViCircleRunView target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not a ViCirculView. The quoted
        // text names the field in that error.
        target.circle1 = Utils.findRequiredViewAsType(source, R.id.circle1, "field 'circle1'", ViCirculView.class);
        target.circle2 = Utils.findRequiredViewAsType(source, R.id.circle2, "field 'circle2'", ViCirculView.class);
        target.circle3 = Utils.findRequiredViewAsType(source, R.id.circle3, "field 'circle3'", ViCirculView.class);
        target.circle4 = Utils.findRequiredViewAsType(source, R.id.circle4, "field 'circle4'", ViCirculView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViCircleRunView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.circle1 = null;
        target.circle2 = null;
        target.circle3 = null;
        target.circle4 = null;
    }
}
