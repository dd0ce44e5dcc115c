/*
 * Connects XMIntegralGiveDialog's annotated fields to views inside the dialog window. It also
 * routes confirm and cancel taps to the dialog's onViewClicked. Lookups run once in the
 * constructor. unbind() reverses them: it clears the dialog's view fields and detaches both click
 * listeners. unbind() may be called only once per instance.
 */
package com.fenravel.xmhealth.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMCircleImageView;
import com.fenravel.xmhealth.view.XMLimitEditText;

public class XMIntegralGiveDialog_ViewBinding implements Unbinder {
    public XMIntegralGiveDialog target;

    /**
     * The clickable views are kept only so unbind() can remove their listeners.
     */
    public View viewConfirm;
    public View viewCancel;

    @UiThread
    public XMIntegralGiveDialog_ViewBinding(XMIntegralGiveDialog target) {
        // The window's decor view is used as the search root, so the content view must already be
        // set; the dialog calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XMIntegralGiveDialog_ViewBinding(final XMIntegralGiveDialog target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout or the view has a
        // different class; the error message names the field.
        target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHead'", XMCircleImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mLeftIntegral = Utils.findRequiredViewAsType(source, R.id.tv_left_integral, "field 'mLeftIntegral'", TextView.class);
        target.mtIntegralGive = Utils.findRequiredViewAsType(source, R.id.et_integral_give, "field 'mtIntegralGive'", XMLimitEditText.class);
        view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'mConfirm' and method 'onViewClicked'");
        target.mConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'mConfirm'", TextView.class);
        viewConfirm = view;
        // A debounced listener drops further taps until its re-enable, posted to the main thread,
        // has run, so a fast double tap gives one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'mCancel' and method 'onViewClicked'");
        target.mCancel = Utils.castView(view, R.id.dialog_cancel, "field 'mCancel'", TextView.class);
        viewCancel = view;
        // Cancel shares the same handler; onViewClicked tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        XMIntegralGiveDialog target = this.target;
        // A second unbind() fails here instead of hitting null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHead = null;
        target.mName = null;
        target.mLeftIntegral = null;
        target.mtIntegralGive = null;
        target.mConfirm = null;
        target.mCancel = null;

        // Removing the listeners breaks the reference from each view back to the dialog through
        // the anonymous listener.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
