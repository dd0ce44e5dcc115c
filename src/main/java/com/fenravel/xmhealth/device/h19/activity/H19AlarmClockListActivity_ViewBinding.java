/*
 * Binds the alarm list screen's views. It finds the toolbar, list and refresh layout under a root
 * view and assigns them to the activity. unbind nulls those fields and may run only once.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMToolbar;

public class H19AlarmClockListActivity_ViewBinding implements Unbinder {
    public H19AlarmClockListActivity target;

    @UiThread
    public H19AlarmClockListActivity_ViewBinding(H19AlarmClockListActivity target) {
        // Defaults the root to the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H19AlarmClockListActivity_ViewBinding(H19AlarmClockListActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XMToolbar.class);
        target.mAlarmList = Utils.findRequiredViewAsType(source, R.id.alarm_list, "field 'mAlarmList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H19AlarmClockListActivity target = this.target;
        // A repeated unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mAlarmList = null;
        target.mRefresh = null;
    }
}
