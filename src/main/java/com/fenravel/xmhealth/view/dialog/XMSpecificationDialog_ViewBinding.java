/*
 * Binds XMSpecificationDialog's annotated fields to views looked up under the dialog window. It
 * sends taps on close, buy, add-to-cart and confirm to the dialog's single onViewClicked through
 * debounced listeners. The constructor does every lookup at once. unbind() nulls the same fields
 * and detaches all four listeners, and a second unbind() throws. Those four click targets are the
 * only views it keeps references to.
 */
package com.fenravel.xmhealth.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMGoodsCountView;

public class XMSpecificationDialog_ViewBinding implements Unbinder {
    public XMSpecificationDialog target;

    /**
     * Each clickable view is kept so unbind() can clear its listener later.
     */
    public View viewClose;
    public View viewAddToCart;
    public View viewBuy;
    public View viewConfirm;

    @UiThread
    public XMSpecificationDialog_ViewBinding(XMSpecificationDialog target) {
        // Searching from the decor view works only after setContentView; the dialog's constructor
        // inflates its layout before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XMSpecificationDialog_ViewBinding(final XMSpecificationDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the layout or the view is of
        // another class. The message names the field, so a layout change that drops an id fails at
        // bind time.
        target.mGoodsPic = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'mGoodsPic'", ImageView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
        // line needs no cast, so it is fetched as a plain View.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.buyCount = Utils.findRequiredViewAsType(source, R.id.buy_count, "field 'buyCount'", TextView.class);
        target.mProductSpec = Utils.findRequiredViewAsType(source, R.id.product_spec, "field 'mProductSpec'", RecyclerView.class);
        target.mStock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'mStock'", TextView.class);
        target.mChooseAlready = Utils.findRequiredViewAsType(source, R.id.choose_already, "field 'mChooseAlready'", TextView.class);
        // close is both a field and a click target, so the view is found once, then cast and
        // stored.
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        viewClose = view;
        // Debouncing drops extra taps until its re-enable runs on the main thread. This stops a
        // double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The count view gets no listener here; the dialog attaches its own count callback after
        // binding.
        target.mCurrentCount = Utils.findRequiredViewAsType(source, R.id.current_count, "field 'mCurrentCount'", XMGoodsCountView.class);
        // Buy, add-to-cart and confirm all call the same handler; onViewClicked branches on the
        // view id.
        view = Utils.findRequiredView(source, R.id.buy, "field 'mBuy' and method 'onViewClicked'");
        target.mBuy = Utils.castView(view, R.id.buy, "field 'mBuy'", Button.class);
        viewBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_to_cart, "field 'mCart' and method 'onViewClicked'");
        target.mCart = Utils.castView(view, R.id.add_to_cart, "field 'mCart'", Button.class);
        viewAddToCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        XMSpecificationDialog target = this.target;
        // Guards against a second unbind(), which would otherwise fail on the already-nulled
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The dialog's fields are cleared so it no longer holds the views.
        target.mGoodsPic = null;
        target.tvNo = null;
        target.mGoodsPrice = null;
        target.line = null;
        target.buyCount = null;
        target.mProductSpec = null;
        target.mStock = null;
        target.mChooseAlready = null;
        target.close = null;
        target.mCurrentCount = null;
        target.mBuy = null;
        target.mCart = null;
        target.mConfirm = null;

        // Each listener is detached before its reference is dropped, so the views stop calling
        // back into the dialog.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewBuy.setOnClickListener(null);
        viewBuy = null;
        viewAddToCart.setOnClickListener(null);
        viewAddToCart = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
