/*
 * Plays a web game by loading the URL passed as the "play_url" extra into a WebView, with a
 * progress bar shown while a page loads. init reads the URL before loadH5 uses it. The top bar's
 * left button closes the screen and its right button does nothing.
 */
package com.dz.qiangwan.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWH5GameActivity extends QWBaseActivity {

    @BindView(R.id.wv_duobao)
    WebView wvDuobao;
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.pb_duobao)
    ProgressBar pbDuobao;

    private String url;

    @Override
    public int getContentViewId() {
        return R.layout.activity_wowan;
    }

    @Override
    public void initView() {
        init();
        loadH5();
        setListener();
    }

    private void init() {
        // The extra is read as a string; getStringExtra returns null when it is absent.
        url = getIntent().getStringExtra("play_url");
    }

    private void loadH5() {
        wvDuobao.loadUrl(url);
    }

    private void setListener() {
        topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        wvDuobao.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar shows from the start of each page load and is hidden again in
                // onPageFinished.
                pbDuobao.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbDuobao.setVisibility(View.INVISIBLE);

            }

        });
    }
    @Override
    protected void onDestroy () {
        super.onDestroy();

    }
}
