/*
 * Binds the views of the order-detail screen into fields of XMIntegralOrderDetailActivity, wires
 * the confirm-receive click to its onViewClicked, and later releases all of it. The constructor
 * looks up each view by id under a root view, and ButterKnife's Utils throws if a view is missing
 * or has the wrong type. The clicked view is kept so that unbind can detach its listener. unbind
 * may run once after construction, and a second call throws because the activity reference is
 * already cleared.
 */
package com.fenravel.xmhealth.activity.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMIntegralOrderInfoView;

public class XMIntegralOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, and unbind uses its null state to detect a
     * repeated call.
     */
    public XMIntegralOrderDetailActivity activity;
    /**
     * Kept here because the activity has no field for this view, and unbind needs it to remove the
     * listener.
     */
    public View acceptButton;

    @UiThread
    public XMIntegralOrderDetailActivity_ViewBinding(XMIntegralOrderDetailActivity activity) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set before this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public XMIntegralOrderDetailActivity_ViewBinding(XMIntegralOrderDetailActivity activity, View source) {
        this.activity = activity;
        activity.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
        activity.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        activity.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        activity.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        activity.goodsPic = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'goodsPic'", ImageView.class);
        activity.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
        activity.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
        activity.orderInfoView = Utils.findRequiredViewAsType(source, R.id.order_info_view, "field 'orderInfoView'", XMIntegralOrderInfoView.class);
        activity.typeToAccept = Utils.findRequiredViewAsType(source, R.id.type_to_accept, "field 'typeToAccept'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.confirm_receive, "method 'onViewClicked'");
        acceptButton = view;
        // The debouncing listener ignores further clicks until its re-enable has been posted to
        // the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                                activity.onViewClicked();
                            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        XMIntegralOrderDetailActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the guard above trips on any later call.
        this.activity = null;
        activity.orderStatus = null;
        activity.address = null;
        activity.name = null;
        activity.phone = null;
        activity.goodsPic = null;
        activity.goodsName = null;
        activity.goodsPrice = null;
        activity.orderInfoView = null;
        activity.typeToAccept = null;
        // Removing the listener drops the anonymous listener's captured reference to the activity,
        // so the view can no longer call into it.
        acceptButton.setOnClickListener(null);
        acceptButton = null;
    }
}
