/*
 * Binds the alarm editor's views. It finds the toolbar, time text, name field and day list under a
 * root view and assigns them to the activity's fields. Taps on the time view go through a
 * debouncing listener to onViewClicked. unbind clears those fields and that listener, and it may
 * run only once.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

public class H19AlarmClockActivity_ViewBinding implements Unbinder {
    public H19AlarmClockActivity target;

    @UiThread
    public H19AlarmClockActivity_ViewBinding(H19AlarmClockActivity target) {
        // Uses the window's decor view as the root, so all four views must exist in the inflated
        // layout or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H19AlarmClockActivity_ViewBinding(H19AlarmClockActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XMToolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.m_time, "field 'mTime' and method 'onViewClicked'");
        target.mTime = Utils.castView(view, R.id.m_time, "field 'mTime'", TextView.class);
        // The view is kept so that unbind can detach its listener after the activity's fields are
        // already null.
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", XMLimitEditText.class);
        target.mAlarmList = Utils.findRequiredViewAsType(source, R.id.m_alarm_list, "field 'mAlarmList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H19AlarmClockActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTime = null;
        target.mName = null;
        target.mAlarmList = null;

        // Removing the listener stops late taps from calling into a destroyed activity.
        timeView.setOnClickListener(null);
        timeView = null;
    }

    public View timeView;
}
