/*
 * Hosts a lottery web page in a WebView and exposes a JavaScript bridge named "contact" that lets
 * the page open record pages, start a game download and trigger a share. init builds the page URL
 * from version, timestamp, platform, IMEI and uid plus a signature from RequestUtils, and loadH5
 * then loads it. Each bridge call first checks that the current page comes from the lottery host
 * or the record host, using the host captured in onPageStarted. A download request stores the game
 * id and asks DownloadModel for a URL. The reply arrives as a GameDowUrlBean event, which opens
 * QWGameDetailActivity.
 */
package com.dz.qiangwan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.GameDowUrlBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.models.DownloadModel;
import com.dz.qiangwan.models.ShareModel;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.dz.qiangwan.view.Topbar;

import java.util.HashMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWChoujiangActivity extends QWBaseActivity {

    /**
     * Prefix for pages opened by toRecord; isAppPage also accepts its host.
     */
    private static final String RECORD_BASE_URL = "https://portal.example/";

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.wv_duobao)
    WebView wvDuobao;
    @BindView(R.id.pb_duobao)
    ProgressBar pbDuobao;
    private String uid;
    private ShareModel shareModel;
    private DownloadModel downloadModel;
    private String url;
    private String game_id;
    /**
     * Written on the UI thread in onPageStarted and read by the bridge methods, which WebView
     * calls on a background thread; hence volatile.
     */
    private volatile String pageHost;

    /**
     * Returns false until a page has started loading. After that it compares the current host,
     * ignoring case, with the host of the signed lottery url or of RECORD_BASE_URL. init must have
     * set url before any page starts.
     */
    private boolean isAppPage() {
        String host = pageHost;
        return host != null && (host.equalsIgnoreCase(Uri.parse(url).getHost())
                || host.equalsIgnoreCase(Uri.parse(RECORD_BASE_URL).getHost()));
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String url = (String) msg.obj;
            wvDuobao.loadUrl(url);
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_choujiang;
    }

    @Override
    public void initView() {

        init();
        loadH5();
        setListener();
    }
    private void init() {
        EventBus.getDefault().register(this);
        wvDuobao.getSettings().setJavaScriptEnabled(true);
        wvDuobao.addJavascriptInterface(new ContactPlugin(), "contact");
        shareModel = new ShareModel();
        downloadModel = new DownloadModel();
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String pt = "1";
        String imei = MyApplication.getApp().getImei();
        uid = MyApplication.getApp().getmUserInfo().getUid();
        // TreeMap keeps its keys sorted, so RequestUtils receives the parameters in alphabetical
        // key order whatever the insertion order.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("version", version);
        treeMap.put("timeStamp", timeStamp);
        treeMap.put("pt", pt);
        treeMap.put("imei", imei);
        treeMap.put("uid",uid);
        String sign = RequestUtils.getRequestParamString(treeMap);
        url = "https://lottery.example/index.php?"+"version="+version+"&uid="+uid+"&timeStamp="+timeStamp+"&pt="+pt+"&imei="+imei+"&tp=luckreward/index&sign="+sign;
    }


    @Subscribe
    public void onEventMainThread(GameDowUrlBean gameDowUrlBean) {
        // game_id was stored by downGame just before the request, and it pairs this download URL
        // with the game the page asked for.
        String url = gameDowUrlBean.getData();
        downloadModel.addDownnum(game_id);
        Intent mIntent = new Intent(this,QWGameDetailActivity.class);
        mIntent.putExtra("gameId",game_id);
        mIntent.putExtra("gameUrl",url);
        startActivity(mIntent);
    }

    private final class ContactPlugin {

        /**
         * 去对应专区
         */
        @JavascriptInterface
        public void toRecord(String recordUrl) {
            if (!isAppPage()) {
                return;
            }
            // recordUrl is appended as given, so the page must pass a path relative to
            // RECORD_BASE_URL.
            final String url = RECORD_BASE_URL + recordUrl;
            Log.e("aaa", "toRecord: url---->" + url);
            // Bridge methods do not run on the UI thread, and WebView methods must be called from
            // it, so the load is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    wvDuobao.loadUrl(url);
                }
            });

        }

        /**
         * 下载
         * param: game_id
         */
        @JavascriptInterface
        public void downGame(final String game_id) {
            if (!isAppPage()) {
                return;
            }
            QWChoujiangActivity.this.game_id = game_id;
            downloadModel.getGameUrl(game_id);
        }

        /**
         * 分享，成功后领取分享奖励；无标题时打开任务页
         * @param shareId
         */
        @JavascriptInterface
        public void shareReward(final String shareId,final String shareTitle,String shareIcon,String shareContent,String shareUrl) {
            if (!isAppPage()) {
                return;
            }
            // An empty or null title means no share sheet; the task screen opens instead.
            if(!TextUtils.isEmpty(shareTitle) && shareTitle != null){
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                // title标题
                oks.setTitle(shareTitle);
                // titleUrl是标题的网络链接
                oks.setTitleUrl(shareUrl);
                // text是分享文本
                oks.setText(shareContent+shareUrl);
                oks.setImageUrl(shareIcon);
                oks.setUrl(shareUrl);
                // comment是我对这条分享的评论
                oks.setComment("我是测试评论文本");
                // site是分享此内容的网站名称
                oks.setSite(QWChoujiangActivity.this.getString(R.string.app_name));
                // siteUrl是分享此内容的网站地址
                oks.setSiteUrl(shareUrl);
                //分享回调
                oks.setCallback(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // The reward is requested only after a successful share; errors and
                        // cancellations are only logged.
                        shareModel.shareReward(uid,shareId);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Log.e("xz", "onError: ----->");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Log.e("xz", "onCancel: ----->");
                    }
                });
                // 啟動分享GUI
                oks.show(QWChoujiangActivity.this);
            }else {
                startActivity(new Intent(QWChoujiangActivity.this, QWMyTaskActivity.class));
            }
        }


    }

    private void loadH5() {
        Log.e("sss", "choujiang-----"+url);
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
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //页面中链接，如果希望点击链接继续在当前browser中响应
                view.loadUrl(url);
                // Returning true after loading the link keeps every navigation inside this WebView
                // instead of handing it to another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records the host of each page as it starts, so isAppPage reflects the page now
                // loading, link navigations included.
                pageHost = url == null ? null : Uri.parse(url).getHost();
                pbDuobao.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    pbDuobao.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the GameDowUrlBean subscription registered in init.
        EventBus.getDefault().unregister(this);
    }
}
