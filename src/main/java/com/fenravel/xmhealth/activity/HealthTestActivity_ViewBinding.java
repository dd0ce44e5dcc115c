/*
 * Binds HealthTestActivity's refresh layout and list from a view tree, by default the window's
 * decor view, and clears them on unbind. findRequiredViewAsType fails if a view is missing or has
 * another type. unbind may run once, and a second call throws IllegalStateException.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;

public class HealthTestActivity_ViewBinding implements Unbinder {
	public HealthTestActivity target;

	@UiThread
	public HealthTestActivity_ViewBinding(HealthTestActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HealthTestActivity_ViewBinding(HealthTestActivity target, View source) {
		this.target = target;

		target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XMSwipeRefreshLayout.class);
		target.testList = Utils.findRequiredViewAsType(source, R.id.test_list, "field 'testList'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HealthTestActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRefresh = null;
		target.testList = null;
	}
}
