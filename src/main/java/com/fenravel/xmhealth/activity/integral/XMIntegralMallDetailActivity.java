/*
 * Shows one integral-mall goods item: banner images, price, name, spec text and an HTML detail
 * page in a WebView, with share and exchange actions. The goods id comes from the intent.
 * createPresenter configures the WebView, then loadGoodDetail fetches the goods by that id, and
 * showGood fills the views when the response arrives. The fetched bean is kept in good, and
 * sharing does nothing until it is set. The exchange button becomes clickable only when the
 * preview status is neither 0 nor 1, and it then opens the order screen for the same id.
 */
package com.fenravel.xmhealth.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMIntegralGoodBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMPictureRollView;

import app.api.ApiException;
import app.api.OnError;
import app.share.ShareHelper;
import app.util.UrlUtil;
import app.util.UrlUtils;
import app.util.SpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public class XMIntegralMallDetailActivity extends XMBaseActivity implements View.OnClickListener {
    public static final String EXTRA_GOOD_ID = "extra_good_id";

    @BindView(R.id.tv_banner_count)
    public TextView tvBannerCount;
    @BindView(R.id.goods_banner)
    public XMPictureRollView mGoodsBanner;
    @BindView(R.id.goods_price)
    public TextView goodsPrice;
    @BindView(R.id.goods_name)
    public TextView goodsName;
    @BindView(R.id.goods_introduce)
    public TextView goodsIntroduce;
    @BindView(R.id.exchange)
    public TextView exchange;
    @BindView(R.id.pic_list)
    public WebView picList;
    @BindView(R.id.tv_no)
    public TextView tvNo;

    @BindView(R.id.goods_share)
    public TextView goodsShare;
    @BindView(R.id.goods_share_img)
    public ImageView goodsShareImg;

    /**
     * Is 0 when the extra is missing, which also blocks sharing.
     */
    public int goodId;
    public XMIntegralGoodBean good;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_integral_mall_detail;
    }

    @Override
    public XMBasePresenter createPresenter() {

        goodId = getIntent().getIntExtra(EXTRA_GOOD_ID,0);

        // From API 21, third-party cookies must be allowed per WebView; older versions only have
        // the global cookie switch.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(picList, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        picList.requestFocus(View.FOCUS_DOWN);
        WebSettings settings = picList.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        //支持缩放,默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false);
        // 隐藏原生的缩放控件
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //本地DOM存储
        settings.setDomStorageEnabled(true);
        //数据库存储API是否可用
        settings.setDatabaseEnabled(true);
        //是否启用缓存模式
        settings.setAppCacheEnabled(true);
        //设置缓存路径  ：getDir():获取一个目录，用来存储APP的数据。0：MODE_PRIVATE
        settings.setAppCachePath(getDir("cache", 0).getAbsolutePath());
        //设置缓存最大容量
        settings.setAppCacheMaxSize(1024*1024*8);
        settings.setAllowFileAccess(false);
        // 禁用文件访问
        settings.setUseWideViewPort(true);
        // 设置webView推荐使用的窗口。使用html的viewport标签或者在内容中没有提供时，widevieport会被使用
        settings.setLoadWithOverviewMode(true);
        // 设置加载进来的页面自适应手机屏幕

        picList.loadUrl("about:blank");

        // The fetch starts only after the WebView is configured, because showGood loads the detail
        // URL into it.
        loadGoodDetail();

        return super.createPresenter();
    }

    public void handleAuthError(ApiException apiError) throws Exception {
        apiError.show(this);
    }

    @OnClick({R.id.goods_share, R.id.exchange})
    public void onViewClicked(View view) {
        // Only goods_share has a case. Exchange clicks that reach this method have no effect, and
        // showGood later replaces the exchange button's listener.
        switch (view.getId()) {
            case R.id.goods_share:

                // 商品详情未加载完成时不分享
                if (goodId > 0 && good != null) {
                    XMIntegralGoodBean data = good;

                    Map<String, String> shareInfo = new HashMap<>();
                    // The goods id becomes a query parameter that putQueryParams appends to the
                    // share page address.
                    shareInfo.put("id", goodId + "");

                    String shareImg = "https://apps.share-host.example/html5/share/integral.html";

                    String shareUrl = UrlUtils.putQueryParams(shareImg, shareInfo);
                    // Passes the goods name, spec text, resolved picture URL and the built link to
                    // the share helper.
                    ShareHelper.getInstance()
                            .withLink(data.getName(), data.getNorm(), UrlUtil.resolveUrl(data.getPic()), shareUrl)
                            .share(this);

                }
                break;
        }
    }

    private void loadGoodDetail() {
        RxHttp.postJson("/fenravel/app/integral/goods/"+goodId).asResponse(XMIntegralGoodBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    good = bean;
                    showGood(bean);
                }, (OnError) error -> handleAuthError(error));
    }

    private void showGood(XMIntegralGoodBean bean) {
        // Checks the field rather than the argument; loadGoodDetail assigns good before calling
        // this, so both refer to the same bean.
        if (good == null) {
            return;
        }
        String[] banners = bean.getBannerArray().toArray(new String[]{});
        for (int i = 0; i < banners.length; i++) {
            // Each banner path is resolved through UrlUtil.resolveUrl before it is handed to the
            // banner view.
            banners[i] = UrlUtil.resolveUrl(banners[i]);
        }
        mGoodsBanner.setup(this, banners, null, 3000, null, 0, 0, null, null, 0, true, 2);
        mGoodsBanner.setListener(new XMPictureRollView.OnPageChangedListener() {
            @Override
            public void onPageChanged(int position, int total) {
                if (tvBannerCount != null) {
                    // Writes the page index and the total as "position/total".
                    tvBannerCount.setText(position + "/" + total);
                }
            }
        });

        goodsPrice.setText(bean.getIntegral()+ "");
        goodsName.setText(bean.getName());
        goodsIntroduce.setText(bean.getNorm());
        picList.loadUrl(bean.getDetail());

        // Status 0 shows "sold out" and status 1 shows "not enough points", both with a grey
        // background. Clearing the listener also drops the one bound through @OnClick, so taps do
        // nothing.
        if (bean.getPreviewStatus() == 0) {
            exchange.setOnClickListener(null);
            exchange.setText("兑换光了");
            exchange.setBackgroundResource(R.drawable.bg_cccccc_r20);
        } else if (bean.getPreviewStatus() == 1) {
            exchange.setOnClickListener(null);
            exchange.setText("积分不足");
            exchange.setBackgroundResource(R.drawable.bg_cccccc_r20);
        } else {
            exchange.setOnClickListener(this);
            exchange.setText("立即兑换");
            exchange.setBackgroundResource(R.drawable.bg_ff8162_f8b542_r20);
        }

    }

    public static void start(Context context, int goodId) {
        Intent intent = new Intent(context, XMIntegralMallDetailActivity.class);
        intent.putExtra(EXTRA_GOOD_ID, goodId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the exchange button uses this listener, and showGood registers it only when
        // exchange is allowed.
        XMIntegralMallOrderActivity.start(this, goodId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGoodsBanner != null) {
            // Stops the banner's automatic scrolling when the screen is destroyed.
            mGoodsBanner.stopAutoScroll();
            mGoodsBanner = null;
        }
    }
}
