/*
 * Shows one product. When goods data arrives, showGoods fills an image banner, the price,
 * shipping, sales and stock texts, and a specification dialog, and it loads an HTML description
 * into a WebView. The user's choice in that dialog goes either to an order screen or to the
 * presenter's add-to-cart call. createPresenter registers for bus events, wires the cart and share
 * actions and configures the WebView, and it relies on the bound views already being set. The
 * choose, add-to-cart and buy buttons open the dialog in modes 0, 1 and 2. The bus delivers the
 * chosen specification text, and onDestroy unregisters and stops the banner.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.MainActivity;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.XMGoodsBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMGoodsDetailContract;
import com.fenravel.xmhealth.mvp.presenter.XMGoodsDetailPresenter;
import com.fenravel.xmhealth.view.XMBuyView;
import com.fenravel.xmhealth.view.XMEditTextChooseView;
import com.fenravel.xmhealth.view.XMGoodsDetailView;
import com.fenravel.xmhealth.view.XMPictureRollView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.dialog.XMSpecificationDialog;

import app.api.ApiConfig;
import app.watch.model.TextHolder;
import app.share.ShareHelper;
import app.util.ListUtils;
import app.api.ToastUtils;
import app.util.UrlUtil;
import app.util.UrlUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XMGoodsDetailActivity extends XMBaseActivity<XMGoodsDetailContract.Presenter> implements XMGoodsDetailContract.GoodsDetailView, XMSpecificationDialog.OnSpecSelectedListener {

    @BindView(R.id.goods_banner)
    public XMPictureRollView mGoodsBanner;
    @BindView(R.id.tv_banner_count)
    public TextView mBannerCount;
    @BindView(R.id.goods_detail)
    public XMGoodsDetailView mDetailView;
    @BindView(R.id.choose_specifications)
    public XMEditTextChooseView mChooseSpecifications;
    @BindView(R.id.pic_list)
    public WebView mPicList;
    @BindView(R.id.buy_layout)
    public XMBuyView mBuyLayout;
    @BindView(R.id.tb_goods_detail)
    public XMToolbar mToolBar;
    /**
     * A new dialog is created on each showGoods call, so this is null until goods arrive; the
     * choose, cart and buy handlers all reach it.
     */
    public XMSpecificationDialog specificationDialog;

    /**
     * Returns whatever dialog the activity holds now, which is null if showGoods has not run yet.
     */
    public static XMSpecificationDialog getSpecificationDialog(XMGoodsDetailActivity activity){
        return activity.specificationDialog;
    }

    /**
     * CLEAR_TOP closes any activities above an existing main screen in the task, and NEW_TASK lets
     * a non-Activity context start it; the product id travels as the productId extra.
     */
    public static void startMainActivity(Context context,int productId){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("productId",productId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startGoodsDetail(Context context, int productId) {
        Intent intent = new Intent(context, XMGoodsDetailActivity.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    @Override
    public void showGoods(XMGoodsBean goodsBean) {
        if (!ListUtils.isEmpty(goodsBean.getImgList())) {
            // Each image path is resolved to a full URL in an array of the same length, so the
            // banner gets one entry per image; with no images the banner stays unset, but the text
            // fields below are still filled.
            String[] url = new String[goodsBean.getImgList().size()];
            for (int i = 0; i < goodsBean.getImgList().size(); i++) {
                url[i] = UrlUtil.resolveUrl(goodsBean.getImgList().get(i).getUrl());
            }
            mGoodsBanner.setup(this,
                    url,
                    null,
                    3000,
                    null,
                    0,
                    0,
                    null,
                    null,
                    0,
                    true,
                    2
            );
            mGoodsBanner.setListener(new XMPictureRollView.OnPageChangedListener() {
                @Override
                public void onPageChanged(int index, int size) {
                    if (mBannerCount != null) {
                        // Shows the position as index/size, for example 2/5; the null check covers
                        // callbacks that arrive after the field was cleared.
                        mBannerCount.setText(index + "/" + size);
                    }
                }
            });
        }
        mDetailView.setGoodsName(goodsBean.getGoodName());
        mDetailView.setGoodsPrice(goodsBean.getRetailPrice());
        mDetailView.setGoodsIntroduce(goodsBean.getGoodDetail());
        // Free shipping shows a fixed label; otherwise the freight amount is turned into text and
        // formatted into the express_fee string.
        if (goodsBean.isFreeShipping()) {
            mDetailView.setExpressFee("包邮");
        } else {
            mDetailView.setExpressFee(getString(R.string.express_fee, goodsBean.getFreight() + ""));
        }
        // The shown sales figure is the sum of display sales and real sales, for example 20 + 5
        // gives 25, which is turned into text before formatting.
        mDetailView.setMonthlySales(getString(R.string.monthly_sales, (goodsBean.getDisplaySales() + goodsBean.getGoodSales()) + ""));
        mDetailView.setStock(getString(R.string.stock, goodsBean.getStockNum() + ""));
        // The dialog is built from this goods bean, and this activity receives its submissions
        // through onSpecSubmit.
        specificationDialog = new XMSpecificationDialog(this, goodsBean);
        specificationDialog.setListener(this);
        mChooseSpecifications.setOnClickListener(v -> {
            // Mode 0 opens only when the presenter holds goods; the cart and buy buttons below
            // open modes 1 and 2 without that check.
            if (getPresenter().getGoods() != null) {
                specificationDialog.setMode(0);
            }
        });

        mBuyLayout.setAddToCartClick(v -> specificationDialog.setMode(1));
        mBuyLayout.setBuyClick(v -> specificationDialog.setMode(2));
        // The description HTML comes from the API base URL plus the product id, replacing the
        // blank page loaded in createPresenter.
        mPicList.loadUrl(ApiConfig.baseUrl + "/health/app/shop/good/detail/html/" + goodsBean.getProductId());
        mBuyLayout.setCustomServiceClick(view -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call itself.
            Uri data = Uri.parse("tel:" + "400-000-0000");
            intent.setData(data);
            startActivity(intent);
        });
    }

    @Override
    public void onSpecSubmit(View view, int mode, int skuId, int num) {
        // Routing depends on which button submitted. Confirm uses the mode the dialog was opened
        // in: mode 2 opens order confirmation with the sku id as text and the quantity, mode 1
        // adds to the cart through the presenter, and mode 0 does nothing. The buy and add_to_cart
        // buttons act directly, whatever the mode.
        switch (view.getId()) {
            case R.id.confirm:
                if (mode == 2) {
                    XMConfirmOrderActivity.launchWithOrder(this, "good_detail", skuId + "", num);
                } else if (mode == 1) {
                    getPresenter().selectSpec(skuId, num);
                }
                break;
            case R.id.buy:
                XMConfirmOrderActivity.launchWithOrder(this, "good_detail", skuId + "", num);
                break;
            case R.id.add_to_cart:
                getPresenter().selectSpec(skuId, num);
                break;
        }

    }

    @OnClick({R.id.goods_detail, R.id.pic_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_detail:
                break;
            case R.id.pic_list:
                break;
        }
    }


    /**
     * Delivery on the main thread lets the text be written straight into the view; the event only
     * arrives between the register in createPresenter and the unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextHolder textHolder) {
        mChooseSpecifications.setGoodSpecifications(textHolder.getText());
    }

    @Override
    public void showAddSuccess() {
        // The null and isShowing checks let this run even if the dialog was never built or is
        // already closed.
        if (specificationDialog != null && specificationDialog.isShowing()) {
            specificationDialog.dismiss();
        }
        ToastUtils.show(this, "成功加入购物车");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public XMGoodsDetailContract.Presenter createPresenter() {
        // Without this registration, onEvent never receives the chosen specification text.
        EventBus.getDefault().register(this);
        mToolBar.setOnClickRightImg(v -> XMCartActivity.start(this));
        mDetailView.setOnShareListener(() -> {
            // The share link carries the current user's id as the id query parameter, so
            // XMApplication.user must be set when share is tapped.
            String url = UrlUtils.putQueryParam("https://apps.health.example/html5/h5/share.html", "id",
                    XMApplication.user.getUserId() + "", false);
            ShareHelper.getInstance()
                    .withLink("健康助手", "比你更懂你", ApiConfig.baseUrl + "/html5/h5/img/icon.png", url)
                    .share(XMGoodsDetailActivity.this);
        });
        // Third-party cookie acceptance is set per WebView and exists only from API 21, so older
        // devices fall back to the global accept flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0在这里需要设置一个参数。
            CookieManager.getInstance().setAcceptThirdPartyCookies(mPicList, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        mPicList.requestFocus(View.FOCUS_DOWN);
        WebSettings webSettings = mPicList.getSettings();
        webSettings.setJavaScriptEnabled(true);               //开启javascript
        webSettings.setSupportZoom(true);                     //支持缩放
        webSettings.setBuiltInZoomControls(true);             //启用支持缩放的方法
        webSettings.setDisplayZoomControls(false);            //隐藏原生的缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启 DOM 相关storage
        webSettings.setDomStorageEnabled(true);
        //开启 Database storage API
        webSettings.setDatabaseEnabled(true);
        //开启 Application Caches API
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getDir("cache", Context.MODE_PRIVATE).getAbsolutePath());
        // The cache is capped at 1024 * 1024 * 8 = 8,388,608 bytes, stored in the app-private
        // directory set on the line above.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAllowFileAccess(false);                //禁用文件访问
        webSettings.setUseWideViewPort(true);                 //使用宽视口
        webSettings.setLoadWithOverviewMode(true);            //开启页面适应模式
        // A blank page fills the WebView until showGoods loads the product HTML.
        mPicList.loadUrl("about:blank");
        return new XMGoodsDetailPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Auto-scroll is stopped before the reference is dropped; the null check skips this when
        // the field is already cleared.
        if (null != mGoodsBanner) {
            mGoodsBanner.stopAutoScroll();
            mGoodsBanner = null;
        }
    }

}
