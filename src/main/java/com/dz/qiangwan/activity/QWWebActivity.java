/*
 * Shows the page whose address arrives in the "url" intent extra, in a WebView with JavaScript on,
 * and keeps every link the page follows inside that same WebView.
 */
package com.dz.qiangwan.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dz.qiangwan.R;

public class QWWebActivity extends QWBaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    private String strUrl = "";


    @Override
    public int getContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {

        mWebView.getSettings().setJavaScriptEnabled(true);

        init();

        mWebView.loadUrl(strUrl);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this activity
                // instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void init() {
        // getStringExtra returns null when the extra is absent, and that null is what loadUrl then
        // receives.
        strUrl = this.getIntent().getStringExtra("url");
    }
}
