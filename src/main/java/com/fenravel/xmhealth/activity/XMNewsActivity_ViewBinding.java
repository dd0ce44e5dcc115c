/*
 * Binds the news screen's recycler view and refresh layout to XMNewsActivity fields and clears
 * them again on unbind.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMNewsActivity_ViewBinding implements Unbinder {
	public XMNewsActivity target;

	@UiThread
	public XMNewsActivity_ViewBinding(XMNewsActivity target) {
		// Looks views up from the window's decor view, which covers the whole activity layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public XMNewsActivity_ViewBinding(XMNewsActivity target, View source) {
		this.target = target;

		// A missing view or one of the wrong type stops binding with an exception that names the
		// field.
		target.mNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mNews'", RecyclerView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		XMNewsActivity target = this.target;
		// A second unbind fails here because the first one already nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mNews = null;
		target.mRefreshLayout = null;
	}
}
