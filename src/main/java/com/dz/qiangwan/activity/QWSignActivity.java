/*
 * Hosts a sign-in web page in a WebView and lets that page start a share that earns points.
 * initView registers with EventBus, reads the uid, enables JavaScript, exposes ContactPlugin as
 * "contact" and loads a signed URL. When page script calls common_share, ShareModel asks for share
 * content. The ShareBean event that comes back opens the OnekeyShare dialog, and a completed share
 * calls JifenModel.addJifen. pageUrl is updated as each page starts, and the bridge uses it to
 * check that the current page has the same scheme and host as the URL that was loaded.
 */
package com.dz.qiangwan.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.ShareBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.models.JifenModel;
import com.dz.qiangwan.models.ShareModel;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.dz.qiangwan.view.Topbar;

import java.util.HashMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWSignActivity extends QWBaseActivity {
    /**
     * Filled in init from the logged-in user, so the user info must not be null when this activity
     * starts.
     */
    private String uid = "";
    @BindView(R.id.wv_sign)
    WebView wvSign;
    private String url;
    /**
     * Volatile because onPageStarted writes it on the main thread while the JavaScript bridge
     * method reads it on the WebView's bridge thread.
     */
    private volatile String pageUrl;
    private ShareModel shareModel;
    private JifenModel jifenModel;
    /**
     * The share type code sent with every share request that the page triggers.
     */
    private String shareTypeAssist = "4";
    @BindView(R.id.topbar)
    Topbar topbar;

    @Override
    public int getContentViewId() {
        return R.layout.activity_sign;
    }

    @Override
    public void initView() {
        init();
        // JavaScript has to be on for page script to reach the "contact" object.
        wvSign.getSettings().setJavaScriptEnabled(true);
        // Added before loadUrl because an injected interface only becomes visible to pages loaded
        // after it is added.
        wvSign.addJavascriptInterface(new ContactPlugin(), "contact");
        loadH5();
        setListener();

    }

    private void init() {
        EventBus.getDefault().register(this);
        shareModel = new ShareModel();
        jifenModel = new JifenModel();
        uid = MyApplication.getApp().getmUserInfo().getUid();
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
    }


    public void loadH5() {
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String pt = 1 + "";
        String imei = MyApplication.getApp().getImei();
        String tp = "mission/signatureII";
        String uid = MyApplication.getApp().getmUserInfo().getUid();
        // TreeMap keeps the keys sorted, so the signature input always comes in the order imei,
        // pt, timeStamp, uid, version. tp appears in the URL but is not part of the signed set.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("version", version);
        params.put("timeStamp", timeStamp);
        params.put("pt", pt);
        params.put("imei", imei);
        params.put("uid", uid);
        String sign = RequestUtils.getRequestParamString(params);
        // Stored in the field because isSignPage compares every later page against this URL.
        url = "https://app.example/index.php" + "?version=" + version + "&timeStamp=" + timeStamp+ "&uid=" + uid + "&pt=" + pt + "&imei=" + imei + "&tp=" + tp + "&sign=" + sign;

        Log.e("xz", "url----> " + url);
        wvSign.loadUrl(url);
        Log.e(TAG, "loadH5: loadUrl--->");
        // Records each page's URL in pageUrl as it starts loading and keeps link navigation inside
        // this WebView.
        wvSign.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("xx", "shouldOverrideUrlLoading: ");
                // Loads the link in this view and returns true, so the system does not pass it to
                // another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Receives the ShareBean posted after shareModel.share. The share text is the content followed
     * by the URL, so a content of "Go " and a URL of U give "Go U".
     */
    @Subscribe
    public void onEventMainThread(ShareBean shareBean) {
        Log.e("xz", "onEventMainThread: sharebean--->");
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(shareBean.getData().getTitle());
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(shareBean.getData().getUrl());
        // text是分享文本，所有平台都需要这个字段
        oks.setText(shareBean.getData().getContent() + shareBean.getData().getUrl());
        //分享网络图片，新浪微博分享网络图片需要通过审核后申请高级写入接口，否则请注释掉测试新浪微博
        oks.setImageUrl(shareBean.getData().getIconH5());
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(shareBean.getData().getUrl());
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(shareBean.getData().getUrl());
        //回调信息，可以在这里获取详细的分享信息
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e("xz", "onComplete: ----->");
                // Grants points for the finished share using the uid read in init; error and
                // cancel only write a log line.
                jifenModel.addJifen(uid, "1", "null");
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
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current page every time the activity comes to the front, including right
        // after the first load on start.
        wvSign.reload();
    }

    /**
     * Compares only scheme and host, ignoring path and query, so a page on the same host under
     * another path still counts. It returns false while either URL is null, for example before any
     * page has started.
     */
    private boolean isSignPage(String currentUrl) {
        if (currentUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(currentUrl);
        Uri base = Uri.parse(url);
        return TextUtils.equals(page.getScheme(), base.getScheme())
                && TextUtils.equals(page.getHost(), base.getHost());
    }

    private final class ContactPlugin {
        @JavascriptInterface
        public void common_share() {
            // Does nothing unless the page now showing has the same scheme and host as the URL
            // loaded in loadH5.
            if (!isSignPage(pageUrl)) {
                return;
            }
            shareModel.share(shareTypeAssist, uid);
        }

    }
}
