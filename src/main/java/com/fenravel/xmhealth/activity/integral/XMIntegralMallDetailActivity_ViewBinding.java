/*
 * Wires the mall detail screen's views into the activity's fields and routes clicks on the share
 * and exchange views to the activity's onViewClicked method, then undoes all of it in unbind. Each
 * lookup searches the given root view by id and casts the result to the field's type. The two
 * clickable views are also kept in this class so unbind can detach their listeners after the
 * activity's fields are cleared. unbind may run only once, and a second call throws.
 */
package com.fenravel.xmhealth.activity.integral;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMPictureRollView;

public class XMIntegralMallDetailActivity_ViewBinding implements Unbinder {
  public XMIntegralMallDetailActivity target;

  public View goodsShareView;

  public View exchangeView;

  @UiThread
  public XMIntegralMallDetailActivity_ViewBinding(XMIntegralMallDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMIntegralMallDetailActivity_ViewBinding(final XMIntegralMallDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mGoodsBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'mGoodsBanner'", XMPictureRollView.class);
    target.tvBannerCount = Utils.findRequiredViewAsType(source, R.id.tv_banner_count, "field 'tvBannerCount'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    // The description text appears only in the error raised when the id is missing. The view is
    // fetched untyped first so the same instance can be cast into the field, kept for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.goods_share, "field 'goodsShare' and method 'onViewClicked'");
    target.goodsShare = Utils.castView(view, R.id.goods_share, "field 'goodsShare'", TextView.class);
    goodsShareView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsShareImg = Utils.findRequiredViewAsType(source, R.id.goods_share_img, "field 'goodsShareImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsIntroduce = Utils.findRequiredViewAsType(source, R.id.goods_introduce, "field 'goodsIntroduce'", TextView.class);
    target.picList = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'picList'", WebView.class);
    view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onViewClicked'");
    target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", TextView.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XMIntegralMallDetailActivity target = this.target;
    // Clearing target before the fields makes a repeat call fail here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsBanner = null;
    target.tvBannerCount = null;
    target.tvNo = null;
    target.goodsPrice = null;
    target.goodsShare = null;
    target.goodsShareImg = null;
    target.goodsName = null;
    target.goodsIntroduce = null;
    target.picList = null;
    target.exchange = null;

    // Listeners are removed through the kept references because the activity's fields were just
    // set to null.
    goodsShareView.setOnClickListener(null);
    goodsShareView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
