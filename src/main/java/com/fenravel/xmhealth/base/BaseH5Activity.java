package com.fenravel.xmhealth.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.social.umeng.share.WebLink;

/**
 * Web page screen. Order: initData (intent or saved state), initView, initWebView, loadPage.
 * Extras: "url", "weblink" (share link), "isShare", "title".
 */
public abstract class BaseH5Activity extends AppCompatActivity {

    public WebView webView;
    public TextView titleView;
    /**
     * The share button, under both names its subclasses use.
     */
    public View shareView;
    public View shareButton;
    /**
     * The doctor button, which opens the WeChat mini program, under both names.
     */
    public View doctorButton;
    public View miniProgramView;
    public String url;
    public String webUrl;
    /**
     * The page's "pmid" query parameter, sent when the mini program is requested.
     */
    public String pmid;
    public WebLink webLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xm_h5);
        initData(savedInstanceState);
        initView();
        initWebView();
        loadPage();
    }

    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        webUrl = url;
        webLink = getIntent().getParcelableExtra("weblink");
        if (!TextUtils.isEmpty(url)) {
            pmid = Uri.parse(url).getQueryParameter("pmid");
        }
    }

    public void initView() {
        webView = findViewById(R.id.web_view);
        titleView = findViewById(R.id.tv_title);
        shareView = findViewById(R.id.iv_share);
        shareButton = shareView;
        doctorButton = findViewById(R.id.tv_doctor);
        miniProgramView = doctorButton;
    }

    /**
     * The back arrow goes back in the page history first, then closes the screen.
     */
    public void initTitleBar() {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new H5WebViewClient());
    }

    public abstract void loadPage();

    /**
     * Keeps http(s) pages in the web view and hands other schemes (tel:, weixin:, …) to the system.
     */
    public class BaseWebViewClient extends WebViewClient {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // no app for this scheme: the link is ignored
            }
            return true;
        }
    }

    /**
     * Also shows the page's own title in the title bar.
     */
    public class H5WebViewClient extends BaseWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!TextUtils.isEmpty(view.getTitle())) {
                titleView.setText(view.getTitle());
            }
        }
    }
}
