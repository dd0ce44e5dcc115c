/*
 * Fills and later clears the view fields of an XMWarmHeartView, and ButterKnife.bind(this) in that
 * class runs it. The constructor resolves each field from its id under source and checks its type,
 * failing if the view is absent. unbind drops the references, and it can do so only once.
 */
package com.fenravel.xmhealth.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMWarmHeartView_ViewBinding implements Unbinder {
    public XMWarmHeartView target;

    @UiThread
    public XMWarmHeartView_ViewBinding(XMWarmHeartView target) {
        // The view serves both as the target and as the root searched for ids.
        this(target, target);
    }

    @UiThread
    public XMWarmHeartView_ViewBinding(XMWarmHeartView target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.battery = Utils.findRequiredViewAsType(source, R.id.battery, "field 'battery'", XMBatteryView.class);
        // Ids and field names differ here: R.id.name fills deviceName, and R.id.number fills
        // deviceAddress.
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.name, "field 'deviceName'", TextView.class);
        target.deviceAddress = Utils.findRequiredViewAsType(source, R.id.number, "field 'deviceAddress'", TextView.class);
        target.unbind = Utils.findRequiredViewAsType(source, R.id.unbind, "field 'unbind'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XMWarmHeartView target = this.target;
        // A second unbind throws, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.battery = null;
        target.deviceName = null;
        target.deviceAddress = null;
        target.unbind = null;
    }
}
