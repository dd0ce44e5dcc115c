/*
 * Binds the shared edit screen's views. It finds the toolbar, label, name field and commit button
 * under a root view and assigns them to the activity. The commit button's taps go through a
 * debouncing listener to onViewClicked, which calls onSubmit. unbind clears the fields and that
 * listener, and it may run only once.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

public class H19BaseEditActivity_ViewBinding implements Unbinder {
    public H19BaseEditActivity target;

    @UiThread
    public H19BaseEditActivity_ViewBinding(H19BaseEditActivity target) {
        // Uses the decor view as the root, so every view must exist in the inflated layout or a
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H19BaseEditActivity_ViewBinding(H19BaseEditActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
        target.updateName = Utils.findRequiredViewAsType(source, R.id.update_name, "field 'updateName'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", XMLimitEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        // The button view is kept so unbind can still detach its listener after the target's
        // fields are cleared.
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        H19BaseEditActivity target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.updateName = null;
        target.etName = null;
        target.btnCommit = null;

        // Detaching the listener stops a late tap from reaching onSubmit after the screen is gone.
        commitView.setOnClickListener(null);
        commitView = null;
    }

    public View commitView;
}
