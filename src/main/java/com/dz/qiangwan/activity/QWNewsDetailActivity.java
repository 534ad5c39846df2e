/*
 * Shows one news item in a WebView and opens the comment screen for it. The page address does not
 * come in the intent. init reads news_id, loadH5 asks NewsModel for the URL, and the reply arrives
 * as a UrlEvent that loads it, so the EventBus registration in init has to come before loadH5. The
 * comment buttons send users who are not signed in to login, and everyone else to
 * QWCommentActivity with the news id.
 */
package com.dz.qiangwan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.entity.UrlEvent;
import com.dz.qiangwan.models.NewsModel;
import com.dz.qiangwan.models.ShareModel;
import com.dz.qiangwan.utils.ToastUtil;
import com.dz.qiangwan.view.Topbar;
import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWNewsDetailActivity extends QWBaseActivity {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.wv_news_detail)
    WebView wvNewsDetails;
    @BindView(R.id.loading_progressbar)
    SpinKitView mSpinKitView;

    /**
     * Becomes null if the intent has no news_id extra, because getStringExtra replaces the empty
     * default.
     */
    private String news_id = "";
    private String url = "";
    private NewsModel newsModel;
    private ShareModel shareModel;

    @Override
    public int getContentViewId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        init();
        setListener();
        loadH5();
    }

    private void init() {
        EventBus.getDefault().register(this);
        news_id = getIntent().getStringExtra("news_id");
        newsModel = new NewsModel();
        shareModel = new ShareModel();
    }


    private void setListener() {
        topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                QWNewsDetailActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                // The right top-bar button only shows a short toast.
                ToastUtil.showToast(QWNewsDetailActivity.this, "该功能尚未开通！", Toast.LENGTH_SHORT);
            }
        });

        // DOM storage and JavaScript are turned on before any URL is loaded; the URL only arrives
        // after the loadH5 request that initView makes.
        wvNewsDetails.getSettings().setDomStorageEnabled(true);
        wvNewsDetails.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView; its overridden
        // callbacks add no behavior.
        wvNewsDetails.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    @OnClick({R.id.iv_comment, R.id.tv_comment})
    public void onCommentClick() {
        if (MyApplication.getApp().getmUserInfo() == null) {
            startActivity(new Intent(QWNewsDetailActivity.this, QWLoginActivity.class));
        } else {
            Intent intent = new Intent(QWNewsDetailActivity.this, QWCommentActivity.class);
            intent.putExtra("comment_type", "news");
            intent.putExtra("news_id", news_id);
            startActivity(intent);
        }
    }

    private void loadH5() {
        // The spinner is hidden as soon as the request is sent.
        mSpinKitView.setVisibility(View.INVISIBLE);
        newsModel.getNewsDetailUrl(news_id);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, when no page may be loaded yet; after that it
        // reloads whatever page the WebView holds, for example on return from the comment screen.
        wvNewsDetails.reload();
    }

    @Subscribe
    public void onEventMainThread(UrlEvent urlEvent) {
        // The event's message carries the URL; if several events arrive, the newest one wins.
        url = urlEvent.getMsg();
        wvNewsDetails.loadUrl(url);
    }
}
