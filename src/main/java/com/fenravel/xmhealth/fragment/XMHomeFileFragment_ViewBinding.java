/*
 * Copies the layout's toolbar, grid list and root layout into the matching fields of an
 * XMHomeFileFragment when constructed, and sets those fields back to null in unbind.
 */
package com.fenravel.xmhealth.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.util.statusbar.StatusBarLinearLayout;
import com.fenravel.xmhealth.view.XMToolbar;

public class XMHomeFileFragment_ViewBinding implements Unbinder {
    public XMHomeFileFragment target;

    @UiThread
    public XMHomeFileFragment_ViewBinding(XMHomeFileFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout lacking any of these three views fails at bind time rather than on first use.
        target.mHealthToolBar = Utils.findRequiredViewAsType(source, R.id.tb_health, "field 'mHealthToolBar'", XMToolbar.class);
        target.mHealthList = Utils.findRequiredViewAsType(source, R.id.rv_health_item, "field 'mHealthList'", RecyclerView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mRootView'", StatusBarLinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        XMHomeFileFragment target = this.target;
        // The first unbind sets target to null, so a second call throws; each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHealthToolBar = null;
        target.mHealthList = null;
        target.mRootView = null;
    }
}
