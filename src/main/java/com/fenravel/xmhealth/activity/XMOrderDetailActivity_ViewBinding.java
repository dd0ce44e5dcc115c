/*
 * Binds the order detail screen's text views and status panels to XMOrderDetailActivity fields and
 * routes seven buttons to its onViewClicked. The constructor finds each view under the given root
 * and fails fast with an exception when one is missing or of the wrong type; every clickable view
 * is also kept in a field of this class. unbind clears the activity's fields, then detaches each
 * stored listener, and can succeed only once.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMOrderDetailView;
import com.fenravel.xmhealth.view.XMOrderInfoView;

public class XMOrderDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until the first unbind; the null check in unbind depends on this.
	 */
	public XMOrderDetailActivity target;

	/**
	 * Each of these seven fields holds one clickable view, so unbind can remove its listener after
	 * the activity's own field is gone.
	 */
	public View toPayView;
	public View toPayStrollView;
	public View toPayCancelView;
	public View toSendStrollView;
	public View toAcceptConfirmView;
	public View toAcceptStrollView;
	public View otherCancelView;

	@UiThread
	public XMOrderDetailActivity_ViewBinding(XMOrderDetailActivity target) {
		// Uses the decor view as the lookup root so the whole window layout is searched.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public XMOrderDetailActivity_ViewBinding(final XMOrderDetailActivity target, View source) {
		this.target = target;

		// Reused for each clickable view: found once as a View, cast into the activity field,
		// stored here, then given a listener.
		View view;
		target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
		target.defaultAddress = Utils.findRequiredViewAsType(source, R.id.default_address, "field 'defaultAddress'", TextView.class);
		target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
		target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
		target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
		target.orderDetailView = Utils.findRequiredViewAsType(source, R.id.order_detail_view, "field 'orderDetailView'", XMOrderDetailView.class);
		target.orderInfoView = Utils.findRequiredViewAsType(source, R.id.order_info_view, "field 'orderInfoView'", XMOrderInfoView.class);
		target.completePayAgain = Utils.findRequiredViewAsType(source, R.id.complete_pay_again, "field 'completePayAgain'", TextView.class);
		target.typeComplete = Utils.findRequiredViewAsType(source, R.id.type_complete, "field 'typeComplete'", ConstraintLayout.class);
		// Uses findRequiredView rather than findRequiredViewAsType because the same View must also
		// be stored and given a listener.
		view = Utils.findRequiredView(source, R.id.to_pay, "field 'toPay' and method 'onViewClicked'");
		target.toPay = Utils.castView(view, R.id.to_pay, "field 'toPay'", TextView.class);
		toPayView = view;
		// DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on pay does
		// not open two payment screens. The clicked view is passed on so onViewClicked can switch
		// on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.to_pay_stroll, "field 'toPayStroll' and method 'onViewClicked'");
		target.toPayStroll = Utils.castView(view, R.id.to_pay_stroll, "field 'toPayStroll'", TextView.class);
		toPayStrollView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.to_pay_cancel_order, "field 'toPayCancelOrder' and method 'onViewClicked'");
		target.toPayCancelOrder = Utils.castView(view, R.id.to_pay_cancel_order, "field 'toPayCancelOrder'", TextView.class);
		toPayCancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Panels are plain lookups with no listener; showOrder only toggles their visibility.
		target.typeToPay = Utils.findRequiredViewAsType(source, R.id.type_to_pay, "field 'typeToPay'", ConstraintLayout.class);
		view = Utils.findRequiredView(source, R.id.to_send_stroll, "field 'toSendStroll' and method 'onViewClicked'");
		target.toSendStroll = Utils.castView(view, R.id.to_send_stroll, "field 'toSendStroll'", TextView.class);
		toSendStrollView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.typeToSend = Utils.findRequiredViewAsType(source, R.id.type_to_send, "field 'typeToSend'", ConstraintLayout.class);
		view = Utils.findRequiredView(source, R.id.to_accept_confirm, "field 'toAcceptConfirm' and method 'onViewClicked'");
		target.toAcceptConfirm = Utils.castView(view, R.id.to_accept_confirm, "field 'toAcceptConfirm'", TextView.class);
		toAcceptConfirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.to_accept_stroll, "field 'toAcceptStroll' and method 'onViewClicked'");
		target.toAcceptStroll = Utils.castView(view, R.id.to_accept_stroll, "field 'toAcceptStroll'", TextView.class);
		toAcceptStrollView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.typeToAccept = Utils.findRequiredViewAsType(source, R.id.type_to_accept, "field 'typeToAccept'", ConstraintLayout.class);
		// other_cancel is wired like the other buttons, so its clicks also reach onViewClicked.
		view = Utils.findRequiredView(source, R.id.other_cancel, "field 'otherCancel' and method 'onViewClicked'");
		target.otherCancel = Utils.castView(view, R.id.other_cancel, "field 'otherCancel'", TextView.class);
		otherCancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.typeOther = Utils.findRequiredViewAsType(source, R.id.type_other, "field 'typeOther'", ConstraintLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		XMOrderDetailActivity target = this.target;
		// Checked before anything is cleared, so a repeated unbind throws without touching any
		// view.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.orderStatus = null;
		target.defaultAddress = null;
		target.address = null;
		target.nameLayout = null;
		target.name = null;
		target.phone = null;
		target.orderDetailView = null;
		target.orderInfoView = null;
		target.completePayAgain = null;
		target.typeComplete = null;
		target.toPay = null;
		target.toPayStroll = null;
		target.toPayCancelOrder = null;
		target.typeToPay = null;
		target.toSendStroll = null;
		target.typeToSend = null;
		target.toAcceptConfirm = null;
		target.toAcceptStroll = null;
		target.typeToAccept = null;
		target.otherCancel = null;
		target.typeOther = null;

		// Listeners are detached through the stored views because the activity fields were nulled
		// above; removing them drops the anonymous listeners that still reference the activity.
		toPayView.setOnClickListener(null);
		toPayView = null;
		toPayStrollView.setOnClickListener(null);
		toPayStrollView = null;
		toPayCancelView.setOnClickListener(null);
		toPayCancelView = null;
		toSendStrollView.setOnClickListener(null);
		toSendStrollView = null;
		toAcceptConfirmView.setOnClickListener(null);
		toAcceptConfirmView = null;
		toAcceptStrollView.setOnClickListener(null);
		toAcceptStrollView = null;
		otherCancelView.setOnClickListener(null);
		otherCancelView = null;
	}
}
