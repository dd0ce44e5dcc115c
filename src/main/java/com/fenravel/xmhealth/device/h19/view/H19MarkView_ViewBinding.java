/*
 * ButterKnife binding for H19MarkView. The constructor finds each required view under source,
 * casts it, stores it in the target's fields, and gives the two rows debounced click listeners
 * that call onViewClicked. unbind clears those fields and removes the listeners, and it may run
 * only once.
 */
package com.fenravel.xmhealth.device.h19.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class H19MarkView_ViewBinding implements Unbinder {
    public H19MarkView target;

    public View navigationView;
    public View callView;

    @UiThread
    public H19MarkView_ViewBinding(H19MarkView target) {
        // Uses the view itself as the root for the id lookups.
        this(target, target);
    }

    @UiThread
    public H19MarkView_ViewBinding(final H19MarkView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, with a message naming the field and method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.navigation, "field 'navigation' and method 'onViewClicked'");
        target.navigation = Utils.castView(view, R.id.navigation, "field 'navigation'", LinearLayout.class);
        navigationView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
        target.call = Utils.castView(view, R.id.call, "field 'call'", LinearLayout.class);
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The text views are only assigned to fields and get no listeners.
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H19MarkView target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.navigation = null;
        target.call = null;
        target.mName = null;
        target.mAddress = null;
        target.mTime = null;

        // Removing the listeners stops the views from holding on to the target through the
        // anonymous listeners.
        navigationView.setOnClickListener(null);
        navigationView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
