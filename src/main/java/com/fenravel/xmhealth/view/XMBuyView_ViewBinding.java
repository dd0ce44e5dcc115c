/*
 * Resolves the service icon and the two buttons of an XMBuyView by id, each cast to its expected
 * type. It stores them in the view's public fields. unbind nulls those fields and detaches the
 * target so they cannot be reused.
 */
package com.fenravel.xmhealth.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMBuyView_ViewBinding implements Unbinder {
    public XMBuyView target;

    @UiThread
    public XMBuyView_ViewBinding(XMBuyView target) {
        // Uses the target as its own source, so the ids are looked up among its inflated children.
        this(target, target);
    }

    @UiThread
    public XMBuyView_ViewBinding(XMBuyView target, View source) {
        this.target = target;

        target.mCustomService = Utils.findRequiredViewAsType(source, R.id.custom_service, "field 'mCustomService'", ImageView.class);
        target.mBuy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'mBuy'", Button.class);
        target.mAddToCart = Utils.findRequiredViewAsType(source, R.id.add_to_cart, "field 'mAddToCart'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XMBuyView target = this.target;
        // The target is cleared on the first call, which makes a repeated unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomService = null;
        target.mBuy = null;
        target.mAddToCart = null;
    }
}
