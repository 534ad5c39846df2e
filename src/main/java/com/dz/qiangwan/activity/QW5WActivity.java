/*
 * Opens a web page in an embedded WebView using a signed login URL for the current user. initView
 * first runs init, which reads the user id, the IMEI and the optional game_id extra and builds the
 * query and its sign. loadH5 then loads that URL. Last, setListener wires the top bar back button
 * and a WebViewClient that shows the loading spinner while each page loads. The url field is the
 * only state passed from init to loadH5, so init must run first.
 */
package com.dz.qiangwan.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.PersonalCenterBean;
import com.dz.qiangwan.utils.RequestUtil4Wowan;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.dz.qiangwan.view.Topbar;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.TreeMap;

/**
 * 5w H5页面
 */

public class QW5WActivity extends QWBaseActivity {

    @BindView(R.id.wv_duobao)
    WebView wvDuobao;
    @BindView(R.id.topbar)
    Topbar topbar;

    @BindView(R.id.loading_progressbar)
    SpinKitView mSpinKitView;

    private PersonalCenterBean personalCenterBean;
    private String user_id;
    private String timestamp;
    private String client;
    private String imei;
    private String sign;
    /**
     * Full address with query and sign, set by init and read by loadH5; it is null until init has
     * run.
     */
    private String url;
    private String game_id;

    @Override
    public int getContentViewId() {
        return R.layout.activity_wowan;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void initView() {
        init();
        loadH5();
        setListener();
    }

    private void init() {
        personalCenterBean = MyApplication.getApp().getmPersonalCenterBean();
        wvDuobao.getSettings().setJavaScriptEnabled(true);
        // Local file access stays off, both here and from file URLs below, while JavaScript, DOM
        // storage and content access are on for the page.
        wvDuobao.getSettings().setAllowFileAccess(false);
        wvDuobao.getSettings().setPluginState(WebSettings.PluginState.ON);//设置允许开启插件
        wvDuobao.getSettings().setDomStorageEnabled(true); //开启DOM存储API
        wvDuobao.getSettings().setAllowContentAccess(true);
        wvDuobao.getSettings().setAllowFileAccessFromFileURLs(false);
        wvDuobao.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wvDuobao.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //!!!这个设置支持js window.open new Windows
        user_id = MyApplication.getApp().getmUserInfo().getUid();
        timestamp = TimeStampUtil.getTimeStamp();
        // The client value is fixed at "1", and the signed strings below also hard-code client=1,
        // so changing one means changing the other.
        client = "1";
        imei = MyApplication.getApp().getImei();
        game_id = getIntent().getStringExtra("game_id");
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("user_id", user_id);
        signMap.put("client", client);
        signMap.put("imei", imei);
        signMap.put("game_id", game_id);
        String wowanUrl = "https://partner-games.example/api/zs_login?";
        // Parameters are joined in alphabetical key order: client, game_id, timestamp, user_id.
        // game_id appears only when the intent supplied it. For example, with game_id "7" the
        // hashed text starts "client=1&game_id=7&timestamp=" and has a fixed suffix appended. The
        // URL carries the same query without the suffix, followed by &sign= and the hash.
        if (game_id == null) {
            sign = RequestUtil4Wowan.getMD5Str("client=1&timestamp=" + timestamp + "&user_id=" + user_id + "SIGN_SALT_PLACEHOLDER");
            url = wowanUrl + "client=1&timestamp=" + timestamp + "&user_id=" + user_id + "&sign=" + sign;
        } else {
            sign = RequestUtil4Wowan.getMD5Str("client=1&game_id=" + game_id + "&timestamp=" + timestamp + "&user_id=" + user_id + "SIGN_SALT_PLACEHOLDER");
            url = wowanUrl + "client=1&game_id=" + game_id + "&timestamp=" + timestamp + "&user_id=" + user_id + "&sign=" + sign;
        }
    }

    private void loadH5() {
        wvDuobao.loadUrl(url);
    }

    private void setListener() {
        try {
            topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }

                @Override
                public void onRightClick() {

                }
            });

            //重写WebViewClient
            wvDuobao.setWebViewClient(new WebViewClient() {

                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    try {
                        // The spinner is shown at each page start, including redirects, and hidden
                        // again in onPageFinished.
                        mSpinKitView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        // INVISIBLE hides the spinner but keeps its space in the layout.
                        mSpinKitView.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
