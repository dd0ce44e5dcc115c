/*
 * Shows a PDF by loading a bundled HTML page from the app's assets and passing it the PDF address
 * as the query string. launch stores the address in the "pdf_url" extra, and onCreate reads it
 * back after configuring the WebView, so initView must run before loadPdf.
 */
package com.fenravel.xmhealth.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;

/**
 * 在线PDF查看
 */

public class PdfViewActivity extends XMBaseActivity {

    @BindView(R.id.webView)
    public WebView mWebView;
    public String pdfUrl;
    public static void launch(Context context, String pdf_url){
        Intent intent=new Intent(context,PdfViewActivity.class);
        intent.putExtra("pdf_url",pdf_url);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_view;
    }
    /**
     * JavaScript is on for the asset page. File access stays allowed, but pages loaded from file
     * URLs may not read other file URLs or other origins.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initView(){
        mWebView=(WebView)findViewById(R.id.webView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }
    private void loadPdf(String url) {
        // The address is appended as it is after "?"; if the extra is missing, the query reads
        // "null".
        mWebView.loadUrl("file:///android_asset/index.html?" + url);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        pdfUrl=getIntent().getStringExtra("pdf_url");
        loadPdf(pdfUrl);
    }
}
