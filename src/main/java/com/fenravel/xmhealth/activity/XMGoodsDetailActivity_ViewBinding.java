/*
 * Connects the activity's view fields to layout views and routes clicks. The constructor looks up
 * each bound id under the source view and fails if a view is missing or of the wrong type. It
 * attaches debounced click listeners to the detail view and the picture list that call
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it may run only
 * once per binding.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMBuyView;
import com.fenravel.xmhealth.view.XMEditTextChooseView;
import com.fenravel.xmhealth.view.XMGoodsDetailView;
import com.fenravel.xmhealth.view.XMPictureRollView;
import com.fenravel.xmhealth.view.XMToolbar;

public class XMGoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; it is null after unbind.
     */
    public XMGoodsDetailActivity target;
    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    public View detailView;
    public View picListView;

    @UiThread
    public XMGoodsDetailActivity_ViewBinding(XMGoodsDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XMGoodsDetailActivity_ViewBinding(XMGoodsDetailActivity target, View source) {
        this.target = target;

        target.mGoodsBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'mGoodsBanner'", XMPictureRollView.class);
        target.mBannerCount = Utils.findRequiredViewAsType(source, R.id.tv_banner_count, "field 'mBannerCount'", TextView.class);
        View view;
        // The detail view is looked up once as a plain View, so the same instance serves both the
        // typed field and the click listener.
        view = Utils.findRequiredView(source, R.id.goods_detail, "field 'mDetailView' and method 'onViewClicked'");
        target.mDetailView = Utils.castView(view, R.id.goods_detail, "field 'mDetailView'", XMGoodsDetailView.class);
        detailView = view;
        // The debouncing listener drops rapid repeat clicks before passing the click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mChooseSpecifications = Utils.findRequiredViewAsType(source, R.id.choose_specifications, "field 'mChooseSpecifications'", XMEditTextChooseView.class);
        view = Utils.findRequiredView(source, R.id.pic_list, "field 'mPicList' and method 'onViewClicked'");
        target.mPicList = Utils.castView(view, R.id.pic_list, "field 'mPicList'", WebView.class);
        picListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBuyLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'mBuyLayout'", XMBuyView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tb_goods_detail, "field 'mToolBar'", XMToolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        XMGoodsDetailActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoodsBanner = null;
        target.mBannerCount = null;
        target.mDetailView = null;
        target.mChooseSpecifications = null;
        target.mPicList = null;
        target.mBuyLayout = null;
        target.mToolBar = null;

        // Removing the listeners stops these views from holding references back to the activity.
        detailView.setOnClickListener(null);
        detailView = null;
        picListView.setOnClickListener(null);
        picListView = null;

    }
}
