/*
 * Shows a web page in the inherited WebView under a fixed title, with a share button and a button
 * that opens a WeChat mini program. The static start methods put the URL, the isShare flag, an
 * optional title and an optional WebLink into the Intent. initData reads the flag and title back
 * from the Intent, or from the saved state after recreation, and onSaveInstanceState writes the
 * flag again. The nested H5WebViewClient refreshes the ShareHelper's link at every page start.
 * When a page whose URL contains the token path finishes with a success body, it posts
 * BindSuccessEvent and closes the activity. The mini-program button first asks the server for
 * launch data, then hands a launch request to the WeChat SDK.
 */
package com.fenravel.xmhealth.activity.comm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenravel.xmhealth.base.BaseH5Activity;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.MiniBean;
import com.fenravel.xmhealth.bean.XMBaseAd;
import com.fenravel.xmhealth.bean.XMUserBean;
import com.fenravel.xmhealth.social.umeng.share.WebLink;

import lib.health.core.net.handler.RxErrorHandler;
import app.chart.ShareHelper;
import common.base.core.event.BindSuccessEvent;
import app.api.ApiException;
import app.util.SpUtils;
import app.util.UrlUtils;
import app.api.ToastUtils;
import app.util.UrlUtil;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public class XMH5QuanyiActivity extends BaseH5Activity {
    public static final String TAG = "H5Activity";

    @Override
    public void initView() {
        super.initView();
        // Visibility follows shareEnabled as it stands when this runs; the field starts as true,
        // so the button shows unless initData has already set it to false.
        if (shareEnabled) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeb();
            }
        });
        // The title is fixed here and set again after every page load, so a finished page puts it
        // back.
        titleView.setText("我的权益");
        initTitleBar();
    }


    /**
     * Whether the share button is shown; initData fills it and onSaveInstanceState saves it.
     */
    public boolean shareEnabled = true;
    /**
     * Title taken from the Intent, or from saved state, where a missing key reads as an empty
     * string.
     */
    public String pageTitle;
    /**
     * Created in initData; sharing and link updates are skipped while it is null.
     */
    public ShareHelper shareHelper;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        shareHelper = new ShareHelper(savedInstanceState, false);

        // After recreation the saved state wins over the Intent, and a missing isShare there reads
        // as false; on a fresh start a missing extra defaults to true.
        if (savedInstanceState != null) {
            pageTitle = savedInstanceState.getString("title", "");
            shareEnabled = savedInstanceState.getBoolean("isShare");
        } else {
            shareEnabled = getIntent().getBooleanExtra("isShare", true);
            pageTitle = getIntent().getStringExtra("title");
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void loadPage() {
        // The mini-program click handler is attached only once this runs, after the page load has
        // been started.
        webView.loadUrl(webUrl);

        miniProgramView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMiniProgram();
            }
        });


    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initWebView() {
        super.initWebView();
        // The base client is replaced after the base setup, so the overrides below take effect.
        webView.setWebViewClient(new H5WebViewClient());
    }

    /**
     * Last zoom factor reported by onScaleChanged; it stays 0 until the first change.
     */
    public float scale;

    /**
     * Adds token-bind detection, share-link refresh and zoom tracking, and each override still
     * calls the base client first.
     */
    public class H5WebViewClient extends BaseWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            titleView.setText("我的权益");
            //统一绑定处理
            if (url.contains("app/hms/token")) {
                view.evaluateJavascript("document.getElementsByTagName(\"pre\")[0].innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!TextUtils.isEmpty(value) && value.contains("success")) {
                            //广播通知，绑定成功
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BindSuccessEvent());
                            ToastUtils.show(XMH5QuanyiActivity.this, "绑定成功");
                            // The event is posted before finish, so other screens learn of the
                            // binding even though this one closes.
                            finish();
                        }
                    }
                });
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // 每次加载地址都刷新分享链接
            updateShareLink(webLink);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            Log.d(TAG, "onScaleChanged: " + oldScale + "/" + newScale);
            scale = newScale;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads go through shouldOverrideUrl, so old and new WebView versions log the
            // URL and defer to the base decision in the same way.
            return shouldOverrideUrl(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return shouldOverrideUrl(view, url);
        }

        private boolean shouldOverrideUrl(WebView view, String url) {
            Log.d(TAG, "onShouldOverrideUrlLoading: " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }


    /**
     * Does nothing until initData has created shareHelper.
     */
    public void shareWeb() {
        //分享
        if (shareHelper != null) {
            shareHelper.share(this, webView);
        }
    }

    /**
     * Called at each page start with the activity's webLink, so the share target is reset for
     * every new address; a null helper is skipped.
     */
    private void updateShareLink(WebLink webLink) {
        if (this.shareHelper != null) {
            this.shareHelper.setWebLink(webLink);
        }
    }


    /**
     * Sets the share flag but no title extra, so pageTitle stays null on a fresh start.
     */
    public static void startWithShareFlag(Context context, String mainUrl, boolean isShareEnabled) {
        Intent intent = new Intent(context, XMH5QuanyiActivity.class);
        intent.putExtra("url", mainUrl);
        intent.putExtra("isShare", isShareEnabled);

        context.startActivity(intent);
    }


    /**
     * 外跳链接访问
     *
     * @param context
     * @param url
     */
    public static void startWithUrl(Context context, String url) {
        // Leaves out isShare, so the share button defaults to shown.
        Intent intent = new Intent(context, XMH5QuanyiActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 外跳链接访问,并传递分享参数
     *
     * @param context
     * @param url
     * @param webLink
     */
    public static void startWithShareLink(Context context, String url, WebLink webLink) {
        // isShare is not set here either, so sharing stays on.
        Intent intent = new Intent(context, XMH5QuanyiActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("weblink", webLink);
        context.startActivity(intent);
    }

    /**
     * Builds the page URL from an ad. The token is always filled in; userId and orgId only when a
     * user is logged in. The share query gets the same params except the token.
     */
    public static void startWithAd(Context context, XMBaseAd data) {
        Map<String, String> param = new HashMap<>(2);
        param.put("token", SpUtils.getToken(context));
        XMUserBean userBean = XMApplication.user;
        if (userBean != null) {
            param.put("userId", "" + XMApplication.user.getUserId());
            param.put("orgId", XMApplication.user.getOrgId());
        }
        // Example: with a logged-in user the page query gets token, userId and orgId, and the
        // share query gets only userId and orgId; when logged out, the share query gets no params.
        String urlParam = UrlUtils.fillQueryParams(data.getUrlParam(), param);
        Map<String, String> shareParam = new HashMap<>(param);
        shareParam.remove("token");
        String shareUrlParam = UrlUtils.fillQueryParams(data.getShareUrlParam(), shareParam);


        Intent intent = new Intent(context, XMH5QuanyiActivity.class);
        String shareType = data.getShareType();
        // Sharing stays on for every share type other than exactly "no", including null.
        intent.putExtra("isShare", !"no".equals(shareType));
        String url = "";
        // An "img" ad opens its resolved content URL with fixed noRedirect and noFile flags and
        // carries its name as the title, and the built query is not added. A "url" ad gets the
        // content URL, then "?", then the page query. Any other content type leaves the url extra
        // empty.
        if ("img".equals(data.getContentType())) {
            url = UrlUtil.resolveUrl(data.getContentUrl()) + "?noRedirect=1&noFile=1";
            intent.putExtra("title", data.getName());
        } else if ("url".equals(data.getContentType())) {
            url = data.getContentUrl() + "?" + urlParam;
        }
        intent.putExtra("url", url);
        // Only the "url" share type attaches a WebLink, and its address uses the token-free share
        // query.
        if ("url".equals(shareType)) {
            WebLink webLink = new WebLink();
            webLink.setTitle(data.getName());
            webLink.setDesc(data.getDescribe());
            webLink.setUrl(data.getContentUrl() + "?" + shareUrlParam);
            intent.putExtra("weblink", webLink);
        }

        context.startActivity(intent);
    }

    private void launchMiniProgram() {
        // Asks the server for launch data tied to the inherited pmid. RxLife delivers the result
        // on the main thread and drops it once the activity is gone, and failures go to the shared
        // RxErrorHandler.
        RxHttp.postJson("/samplehealth/app/api/ym/hhvideoDoctor?pmid=" + pmid + "&type=2")
                .asResponse(MiniBean.class)
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                    IWXAPI api = WXAPIFactory.createWXAPI(XMH5QuanyiActivity.this, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID";
                    // The mini-program path carries the product id, user token and profile name
                    // from the response as query parameters.
                    req.path = String.format("pages/newIndex/newIndex?sdkProductId=%s&userToken=%s&profileName=%s", data.getSdkProductId(), data.getUserToken(), data.getProfileName());
                    // Targets the released mini program rather than a trial or development build.
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    api.sendReq(req);
                }, RxErrorHandler.INSTANCE);
    }

    // 小程序信息请求失败时不做处理
    public static void ignoreError(ApiException error) throws Exception {
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the share flag is saved; initData reads it back from the restored bundle.
        outState.putBoolean("isShare", shareEnabled);
    }


}
