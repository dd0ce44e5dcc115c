/*
 * Binds ViFillInfoActivity's views from a root view into the activity's fields, and wires the
 * birthday, sex, relationship and commit views to the activity's single onViewClicked handler. The
 * constructor must run after the activity's layout is in place, because each lookup requires its
 * view to exist. unbind reverses the work: it clears the activity's fields and detaches the
 * listeners held through the four View fields.
 */
package com.fenravel.xmhealth.device.vica;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMMyItemView;

public class ViFillInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings have already been cleared.
     */
    public ViFillInfoActivity target;

    /**
     * Kept only so unbind can detach this view's click listener; the three View fields below serve
     * the same purpose.
     */
    public View birthdayView;

    public View sexView;

    public View relationshipView;

    public View commitView;

    @UiThread
    public ViFillInfoActivity_ViewBinding(ViFillInfoActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViFillInfoActivity_ViewBinding(final ViFillInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", XMMyItemView.class);
        // The description string goes into the exception ButterKnife raises when this id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.birthday, "field 'mBirthday' and method 'onViewClicked'");
        target.mBirthday = Utils.castView(view, R.id.birthday, "field 'mBirthday'", XMMyItemView.class);
        birthdayView = view;
        // Debouncing drops a tap that arrives right after the previous one. All four listeners
        // call the same onViewClicked, which receives the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", XMMyItemView.class);
        view = Utils.findRequiredView(source, R.id.sex, "field 'mSex' and method 'onViewClicked'");
        target.mSex = Utils.castView(view, R.id.sex, "field 'mSex'", XMMyItemView.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.relationship, "field 'mRelationship' and method 'onViewClicked'");
        target.mRelationship = Utils.castView(view, R.id.relationship, "field 'mRelationship'", XMMyItemView.class);
        relationshipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mCommit' and method 'onViewClicked'");
        target.mCommit = Utils.castView(view, R.id.btn_commit, "field 'mCommit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", XMMyItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViFillInfoActivity target = this.target;
        // A second unbind fails here instead of touching views that have already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mBirthday = null;
        target.mPhone = null;
        target.mSex = null;
        target.mRelationship = null;
        target.mCommit = null;
        target.deviceName = null;

        // Removing the listeners releases the anonymous listeners' reference to the activity.
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        relationshipView.setOnClickListener(null);
        relationshipView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
