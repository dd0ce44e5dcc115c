/*
 * Web page screen built on BaseH5Activity. The start overloads pass the url and, optionally, a
 * WebLink or a share flag as extras. initData reads the flag and creates a ShareHelper, initView
 * shows or hides the share button from that flag, and each page start hands the link to the
 * helper.
 */
package com.fenravel.xmhealth.activity.comm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.fenravel.xmhealth.base.BaseH5Activity;
import com.fenravel.xmhealth.social.umeng.share.WebLink;

import app.chart.ShareHelper;

/**
 * Generic web page (agreements, news, health articles) with an optional share button.
 */
public class XMH5Activity extends BaseH5Activity {

    /**
     * Created in initData from the saved state; used by the share button and on every page start.
     */
    public ShareHelper shareHelper;
    /**
     * From the "isShare" extra, true when absent.
     */
    public boolean shareEnabled;

    /**
     * Leaves "isShare" out, so the share button is shown.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, XMH5Activity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, WebLink webLink) {
        Intent intent = new Intent(context, XMH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("weblink", webLink);
        context.startActivity(intent);
    }

    /**
     * The only overload that can hide the share button, by passing false.
     */
    public static void start(Context context, String url, boolean isShare) {
        Intent intent = new Intent(context, XMH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("isShare", isShare);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initView and the page client both use shareHelper and shareEnabled, so they rely on
        // initData having run first.
        shareHelper = new ShareHelper(savedInstanceState, false);
        shareEnabled = getIntent().getBooleanExtra("isShare", true);
    }

    @Override
    public void initView() {
        super.initView();
        // The base page's doctor button is always hidden on this screen.
        doctorButton.setVisibility(View.GONE);
        shareButton.setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
        // A tap shares the current webView through the helper.
        shareButton.setOnClickListener(v -> shareHelper.share(this, webView));
        initTitleBar();
    }

    @Override
    public void initWebView() {
        super.initWebView();
        webView.setWebViewClient(new H5WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs for every page the view starts loading, including links followed inside it.
                super.onPageStarted(view, url, favicon);
                // A link passed by the caller is shared; without one the page is shared as an image.
                shareHelper.setWebLink(webLink);
            }
        });
    }

    @Override
    public void loadPage() {
        webView.loadUrl(url);
    }
}
