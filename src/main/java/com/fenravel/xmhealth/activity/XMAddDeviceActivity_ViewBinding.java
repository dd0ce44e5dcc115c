/*
 * Binds the banner and device grid of an XMAddDeviceActivity and clears both on unbind. Given only
 * the activity, the constructor searches the decor view. Each lookup throws if its id is missing
 * or has the wrong type. unbind nulls the target first, so a repeated call throws
 * IllegalStateException.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.banner.XMBannerView;

public class XMAddDeviceActivity_ViewBinding implements Unbinder {

    public XMAddDeviceActivity target;

    @UiThread
    public XMAddDeviceActivity_ViewBinding(XMAddDeviceActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public XMAddDeviceActivity_ViewBinding(XMAddDeviceActivity target, View source){
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_device, "field 'mBanner'", XMBannerView.class);
        target.mDevices = Utils.findRequiredViewAsType(source, R.id.rv_add_device, "field 'mDevices'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind(){
        XMAddDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mDevices = null;
    }
}
