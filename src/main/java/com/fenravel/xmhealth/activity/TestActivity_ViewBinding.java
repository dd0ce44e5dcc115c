/*
 * Binds the RecyclerView field of a TestActivity from a view tree and clears it on unbind. The
 * one-argument constructor searches the activity's decor view. unbind nulls the target before
 * clearing fields, so a second call throws IllegalStateException instead of running twice.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class TestActivity_ViewBinding implements Unbinder {

    public TestActivity target;

    @UiThread
    public TestActivity_ViewBinding(TestActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View source){
        this.target = target;

        // Fails if R.id.list is missing or is not a RecyclerView. The quoted text names the field
        // in that error message.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind(){
        TestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
    }
}
