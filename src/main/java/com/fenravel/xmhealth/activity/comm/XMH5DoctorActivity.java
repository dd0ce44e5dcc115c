/*
 * Web page screen built on BaseH5Activity that adds sharing, a doctor button opening a WeChat mini
 * program, and detection of an account-binding result. Static start methods build Intents carrying
 * "url", "isShare", "title" and "weblink" extras. initData reads the share flag and title from
 * saved state or the Intent, and initView shows or hides the share button from that flag.
 * DoctorWebClient pushes the current web link into the ShareHelper on each page start and applies
 * the title when a page finishes. On token pages it closes the screen once the page reports
 * success.
 */
package com.fenravel.xmhealth.activity.comm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenravel.xmhealth.base.BaseH5Activity;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.MiniBean;
import com.fenravel.xmhealth.bean.XMBaseAd;
import com.fenravel.xmhealth.social.umeng.share.WebLink;

import app.health.core.activity.comm.DoctorErrorHandler;
import app.chart.ShareHelper;
import common.base.core.event.BindSuccessEvent;
import app.api.ApiException;
import app.api.ToastUtils;
import app.util.SpUtils;
import app.util.UrlUtils;
import app.util.UrlUtil;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class XMH5DoctorActivity extends BaseH5Activity {

    /**
     * Log tag used by DoctorWebClient.
     */
    public static final String TAG = "H5Activity";

    /**
     * Null when the Intent has no "title". It is applied to the title view only when non-empty.
     */
    public String titleText;

    public ShareHelper shareHelper;
    /**
     * Defaults to true. It is read from the "isShare" extra or from the saved state.
     */
    public boolean shareEnabled = true;


    @Override
    public void initView() {
        super.initView();
        // Only visibility follows the flag. The click listener is always attached, and share does
        // nothing while shareHelper is null.
        if (this.shareEnabled) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        shareButton.setOnClickListener(v -> share());
        initTitleBar();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // ShareHelper receives the saved state, which is null on first launch.
        shareHelper = new ShareHelper(savedInstanceState, false);

        if (savedInstanceState != null) {
            // On recreation both values come from the bundle. A missing title becomes an empty
            // string and a missing isShare becomes false.
            titleText = savedInstanceState.getString("title", "");
            shareEnabled = savedInstanceState.getBoolean("isShare");
        } else {
            // On first launch isShare defaults to true when the extra is absent. The title may be
            // null.
            shareEnabled = getIntent().getBooleanExtra("isShare", true);
            titleText = getIntent().getStringExtra("title");
        }

    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void loadPage() {
        webView.loadUrl(url);
        // The doctor button requests mini-program launch data from the server before opening
        // WeChat.
        doctorButton.setOnClickListener(v -> launchMiniProgram(this));
    }


    @Override
    @SuppressLint("JavascriptInterface")
    public void initWebView() {
        super.initWebView();
        // Replaces the client set by the base class, so DoctorWebClient's overrides take effect.
        webView.setWebViewClient(new DoctorWebClient());
    }


    public void share() {
        if (shareHelper != null) {
            shareHelper.share(this, webView);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that initData can restore shareEnabled after recreation.
        outState.putBoolean("isShare", shareEnabled);
    }


    /**
     * These static helpers forward to instance members. loadPage uses launchMiniProgram, and
     * DoctorWebClient uses the link and title helpers.
     */
    public static void launchMiniProgram(XMH5DoctorActivity xmh5DoctorActivity) {
        xmh5DoctorActivity.requestMiniProgram();
    }


    public static WebLink getWebLink(XMH5DoctorActivity xmh5DoctorActivity) {
        return xmh5DoctorActivity.webLink;
    }

    public static void applyWebLink(XMH5DoctorActivity xmh5DoctorActivity, WebLink webLink) {
        xmh5DoctorActivity.updateShareLink(webLink);
    }

    public static String getPageTitle(XMH5DoctorActivity xmh5DoctorActivity) {
        return xmh5DoctorActivity.titleText;
    }

    public static TextView getTitleView(XMH5DoctorActivity xmh5DoctorActivity) {
        return xmh5DoctorActivity.titleView;
    }

    /**
     * Does nothing until initData has created shareHelper.
     */
    private void updateShareLink(WebLink link) {
        if (this.shareHelper != null) {
            this.shareHelper.setWebLink(link);
        }
    }

    private void requestMiniProgram() {
        // pmid and type=2 are sent as query parameters. The returned MiniBean supplies the three
        // values in the mini-program path. Errors go to DoctorErrorHandler.handler.
        RxHttp.postJson("/fenravel/app/api/ym/hhvideoDoctor?pmid=" + pmid + "&type=2")
                .asResponse(MiniBean.class)
                .to(RxLife.toMain(this))
                .subscribe(miniBean -> {

                    // 通过appId得到IWXAPI这个对象
                    IWXAPI miniApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

                    WXLaunchMiniProgram.Req miniReq = new WXLaunchMiniProgram.Req();
                    // 填小程序原始id
                    miniReq.userName = "YOUR_MINI_PROGRAM_ID";
                    // 拉起小程序页面的可带参路径
                    miniReq.path = String.format("pages/newIndex/newIndex?sdkProductId=%s&userToken=%s&profileName=%s"
                            , miniBean.getSdkProductId(), miniBean.getUserToken(), miniBean.getProfileName());
                    // 0：正式版
                    miniReq.miniprogramType = 0;
                    // Hands the launch request to the WeChat app through the SDK.
                    miniApi.sendReq(miniReq);

                }, DoctorErrorHandler.handler);
    }


    /**
     * token is always added to the page query, never to the share query. userId and orgId are
     * added only when a user is logged in.
     */
    public static void startAd(Context context, XMBaseAd xmBaseAd) {

        Map<String, String> params = new HashMap<>();
        params.put("token", SpUtils.getToken(context));
        if (XMApplication.user != null) {
            params.put("userId", "" + XMApplication.user.getUserId());
            params.put("orgId", XMApplication.user.getOrgId());
        }

        String urlParam = UrlUtils.fillQueryParams(xmBaseAd.getUrlParam(), params);

        // Works on a copy, so removing the token does not change the page query built above.
        Map<String, String> shareParams = new HashMap<>(params);
        shareParams.remove("token");
        String shareParam = UrlUtils.fillQueryParams(xmBaseAd.getShareUrlParam(), shareParams);

        Intent intent = new Intent(context, XMH5DoctorActivity.class);
        String shareType = xmBaseAd.getShareType();
        // Sharing is off only when shareType is exactly "no". A null or any other value turns it
        // on.
        intent.putExtra("isShare", !"no".equals(shareType));

        String url = "";
        // An "img" ad gets the resolved content URL plus a fixed query and uses the ad name as the
        // title. A "url" ad gets the content URL, "?" and the filled page query: for example, "/p"
        // with "token=t" gives "/p?token=t". Any other content type leaves the URL empty.
        if ("img".equals(xmBaseAd.getContentType())) {
            url = UrlUtil.resolveUrl(xmBaseAd.getContentUrl()) + "?noRedirect=1&noFile=1";
            intent.putExtra("title", xmBaseAd.getName());
        } else if ("url".equals(xmBaseAd.getContentType())) {
            url = xmBaseAd.getContentUrl() + "?" + urlParam;
        }

        intent.putExtra("url", url);

        // A web link is attached only for shareType "url". Its URL uses the share query, which has
        // no token.
        if ("url".equals(shareType)) {
            WebLink webLink = new WebLink();
            webLink.setTitle(xmBaseAd.getName());
            webLink.setDesc(xmBaseAd.getDescribe());
            webLink.setUrl(xmBaseAd.getContentUrl() + "?" + shareParam);

            intent.putExtra("weblink", webLink);
        }

        context.startActivity(intent);


    }

    /**
     * No "isShare" extra is set, so initData enables sharing by default.
     */
    public static void startUrl(Context context, String url) {
        Intent intent = new Intent(context, XMH5DoctorActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startUrlWithLink(Context context, String url, WebLink webLink) {
        Intent intent = new Intent(context, XMH5DoctorActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("weblink", webLink);
        context.startActivity(intent);
    }

    public static void startUrlWithShare(Context context, String url, boolean isShare) {
        Intent intent = new Intent(context, XMH5DoctorActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isShare", isShare);
        context.startActivity(intent);
    }

    /**
     * Holds the newest zoom value reported to onScaleChanged.
     */
    public float scale;

    /**
     * Webview 事件监听
     */
    public class DoctorWebClient extends H5WebViewClient {

        /**
         * Both URL-loading overloads end here. The URL is logged, then the decision is left to the
         * base client's String overload.
         */
        private boolean delegateUrlLoading(WebView view, String url) {
            Log.d(TAG, "onShouldOverrideUrlLoading: " + url);

            return super.shouldOverrideUrlLoading(view, url);

        }

        /**
         * The request-based overload exists from API 21. It reduces the request to its URL string.
         */
        @Override
        @TargetApi(21)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return delegateUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return delegateUrlLoading(view, url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // On every page start, the activity's current web link is pushed into shareHelper
            // again.
            applyWebLink(XMH5DoctorActivity.this, getWebLink(XMH5DoctorActivity.this));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // An empty or null title leaves the title view as it is.
            if (!TextUtils.isEmpty(getPageTitle(XMH5DoctorActivity.this))) {
                getTitleView(XMH5DoctorActivity.this).setText(getPageTitle(XMH5DoctorActivity.this));
            }

            // On token pages the result is read from the first <pre> element. Any result
            // containing "success" counts as a bound account: a BindSuccessEvent is handed to
            // EventBus.getDefault().post, a toast is shown and the screen closes.
            if (url.contains("app/hms/token")) {
                // evaluateJavascript returns the result JSON-encoded. The substring check below
                // still finds "success" inside the quotes.
                view.evaluateJavascript("document.getElementsByTagName(\"pre\")[0].innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!TextUtils.isEmpty(value) && value.contains("success")) {
                            EventBus.getDefault().post(new BindSuccessEvent());
                            ToastUtils.show(XMH5DoctorActivity.this, "绑定成功");
                            finish();
                        }
                    }
                });
            }
        }


        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);

            Log.d(TAG, "onScaleChanged: " + oldScale + "/" + newScale);

            // Keeps the latest zoom so the activity can read it.
            scale = newScale;
        }
    }

    /**
     * Takes the error and does nothing with it.
     */
    public static void ignoreError(ApiException error) throws Exception {

    }

}
