/*
 * Binds the data screen's views. It finds the toolbar, tab bar and pager under a root view and
 * assigns them to the activity's fields. unbind nulls those fields and may run only once.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class H19DataActivity_ViewBinding implements Unbinder {
    public H19DataActivity target;

    @UiThread
    public H19DataActivity_ViewBinding(H19DataActivity target) {
        // Defaults the root to the decor view, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H19DataActivity_ViewBinding(H19DataActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'mToolbar'", XMToolbar.class);
        target.mTabBar = Utils.findRequiredViewAsType(source, R.id.m_tab_bar, "field 'mTabBar'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H19DataActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTabBar = null;
        target.mViewPager = null;
    }
}
