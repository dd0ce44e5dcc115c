/*
 * Connects XMGoodsDetailView to its layout. All eight bound fields are filled by id, and the two
 * share controls get debouncing click listeners that call onViewClicked. unbind nulls every field,
 * detaches both listeners and may run only once.
 */
package com.fenravel.xmhealth.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMGoodsDetailView_ViewBinding implements Unbinder {
  public XMGoodsDetailView target;

  /**
   * Holds the share text view so that unbind can detach its listener.
   */
  public View shareView;

  /**
   * Holds the share image so that unbind can detach its listener.
   */
  public View shareImgView;

  @UiThread
  public XMGoodsDetailView_ViewBinding(XMGoodsDetailView target) {
    this(target, target);
  }

  @UiThread
  public XMGoodsDetailView_ViewBinding(final XMGoodsDetailView target, View source) {
    this.target = target;

    View view;
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    // The share controls use findRequiredView and then castView, because the raw View is needed
    // for the listener and for shareView. The other fields are fetched as their type in one step.
    view = Utils.findRequiredView(source, R.id.goods_share, "field 'mGoodsShare' and method 'onViewClicked'");
    target.mGoodsShare = Utils.castView(view, R.id.goods_share, "field 'mGoodsShare'", TextView.class);
    shareView = view;
    // Debouncing keeps a rapid double tap from calling onShare twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_share_img, "field 'mGoodsShareImg' and method 'onViewClicked'");
    target.mGoodsShareImg = Utils.castView(view, R.id.goods_share_img, "field 'mGoodsShareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsIntroduce = Utils.findRequiredViewAsType(source, R.id.goods_introduce, "field 'mGoodsIntroduce'", TextView.class);
    target.mExpressFee = Utils.findRequiredViewAsType(source, R.id.express_fee, "field 'mExpressFee'", TextView.class);
    target.mMonthlySales = Utils.findRequiredViewAsType(source, R.id.monthly_sales, "field 'mMonthlySales'", TextView.class);
    target.mStock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'mStock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMGoodsDetailView target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsPrice = null;
    target.mGoodsShare = null;
    target.mGoodsShareImg = null;
    target.mGoodsName = null;
    target.mGoodsIntroduce = null;
    target.mExpressFee = null;
    target.mMonthlySales = null;
    target.mStock = null;

    // The stored views stay reachable after the target's fields are nulled, so the listeners can
    // still be removed here.
    shareView.setOnClickListener(null);
    shareView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
  }
}
