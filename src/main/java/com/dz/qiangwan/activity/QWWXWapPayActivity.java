/*
 * Opens a payment page in a WebView. loadH5 puts the request parameters into a TreeMap, so they
 * are sorted by key, and RequestUtils turns them into the sign value. The same values, plus tp and
 * sign, are then joined into the page URL. Links the page follows are handed to the system as VIEW
 * intents instead of loading in the WebView. The activity registers with the EventBus, but its
 * MsgEvent handler is empty.
 */
package com.dz.qiangwan.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.dz.qiangwan.view.Topbar;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWWXWapPayActivity extends QWBaseActivity {


    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.wv_jdpay)
    WebView wvjdpay;
    private String uid = "";
    private String url;

    @Override
    public int getContentViewId() {
        return R.layout.activity_wxwappay;
    }

    @Override
    public void initView() {
        init();
        // JavaScript is enabled before loadH5 runs, because loadH5 starts loading at once.
        wvjdpay.getSettings().setJavaScriptEnabled(true);
        loadH5();
        setListener();
    }

    private void init() {
        EventBus.getDefault().register(this);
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


    // 加载网页
    public void loadH5() {

        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String pt = "1";
        String imei = MyApplication.getApp().getImei();
        String tp = "pay/wxwebpay";
        String uid = MyApplication.getApp().getmUserInfo().getUid();
        // Taken from the "price" string extra of the starting intent; if the extra is absent it is
        // null, and that null goes into both the map and the URL.
        String price = this.getIntent().getStringExtra("price");


        // TreeMap keeps its keys sorted, so the signature input has a fixed order whatever the
        // insertion order.
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", pt);
        signMap.put("imei", imei);
        signMap.put("uid", uid);
        signMap.put("is_test", "0");
        signMap.put("price", price);
        // tp is not in the signed map; it appears only in the URL.
        String sign = RequestUtils.getRequestParamString(signMap);

        // Builds the query by plain string concatenation, so every value is inserted as it is,
        // without encoding.
        url = "https://pay.example/index.php?version=" + version + "&timeStamp=" + timeStamp + "&uid=" + uid + "&price=" + price + "&is_test=1&pt=" + pt + "&imei=" + imei + "&tp=" + tp + "&sign=" + sign;

        Log.e("xz", "url----> " + url);

        wvjdpay.loadUrl(url);
        // 页面内的跳转交给系统处理
        wvjdpay.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("xz","shouldOverrideUrlLoading: ");
                // Returning true stops the WebView from loading the URL itself, and the VIEW
                // intent lets the system choose an app to open it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /* 事件总线响应方法 */
    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {

    }

}
