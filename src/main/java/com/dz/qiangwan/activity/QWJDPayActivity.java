/*
 * Shows a payment web page for the current user in a WebView and closes when that page reports
 * back through JavaScript. initView first registers for EventBus and reads the uid, then turns on
 * JavaScript and exposes ContactPlugin under the name "contact", and only then loads the page.
 * loadH5 builds the query string, gets a sign value from RequestUtils over a key-sorted map of the
 * parameters, and loads the result. The page ends the screen by calling rechargeSuccess or
 * pay_handler.
 */
package com.dz.qiangwan.activity;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.models.JifenModel;
import com.dz.qiangwan.models.ShareModel;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.dz.qiangwan.view.Topbar;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWJDPayActivity extends QWBaseActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_jdpay;
    }

    /**
     * Filled in by QWJDPayActivity_ViewBinding from the layout ids, so they are null until binding
     * has run.
     */
    @BindView ( R.id.wv_jdpay )
    WebView wvjdpay;
    @BindView ( R.id.topbar )
    Topbar topbar;
    private String url;
    private ShareModel shareModel;
    private String uid = "";
    private String shareTypeAssist = "4";
    private JifenModel jifenModel;

    /**
     * The JavaScript setting and the "contact" interface are set before loadH5 so that the first
     * page load can already call ContactPlugin.
     */
    @Override
    public void initView() {
        init();
        wvjdpay.getSettings ().setJavaScriptEnabled ( true );
        wvjdpay.addJavascriptInterface ( new ContactPlugin (),"contact" );

        loadH5 ();
        setListener ();
    }

    private void init() {
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault ().register ( this );
        shareModel = new ShareModel ();
        jifenModel = new JifenModel ();
        uid = MyApplication.getApp ().getmUserInfo ().getUid ();
    }

    private void setListener() {
        topbar.setOnTopbarClickListener ( new Topbar.OnTopbarClickListener () {
            @Override
            public void onLeftClick() {
                finish ();
            }

            @Override
            public void onRightClick() {
            }
        } );
    }

    /**
     * The price comes from the intent extra "price". If the extra is absent it is null, which
     * TreeMap accepts as a value, and the URL then carries the text "null".
     */
    public void loadH5() {

        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp ();
        String pt = "1";
        String imei = MyApplication.getApp ().getImei ();
        String tp = "pay/jdpay";
        String uid = MyApplication.getApp ().getmUserInfo ().getUid ();
        String price = getIntent ().getStringExtra ( "price" );

        // A TreeMap iterates in key order, so RequestUtils always sees the signed parameters in
        // the same sequence no matter what order they are put in. Note that tp is added to the URL
        // but is not part of this map.
        TreeMap<String, String> signMap = new TreeMap<String, String> ();
        signMap.put ( "version", version );
        signMap.put ( "timeStamp", timeStamp );
        signMap.put ( "pt", pt );
        signMap.put ( "imei", imei );
        signMap.put ( "uid", uid );
        signMap.put ( "is_test", "1" );
        signMap.put ( "price", price );
        String sign = RequestUtils.getRequestParamString ( signMap );
        url = "https://pay.example/index.php?"
                + "version=" + version
                + "&timeStamp=" + timeStamp
                + "&uid=" + uid
                + "&price=" + price
                + "&is_test=1"
                + "&pt=" + pt
                + "&imei=" + imei
                + "&tp=" + tp
                + "&sign=" + sign;
        Log.e ( "xz","url----> "+ url );
        wvjdpay.loadUrl ( url );
        Log.e ( TAG, "loadH5: loadUrl--->" );
        // Loading each requested URL into the same view and returning true keeps link navigation
        // inside this WebView instead of handing it to another app.
        wvjdpay.setWebViewClient ( new WebViewClient () {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e ( "xx", "shouldOverrideUrlLoading: " );
                view.loadUrl ( url );
                return true;
            }
        } );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        EventBus.getDefault ().unregister ( this );
    }


    @Override
    protected void onResume() {
        super.onResume ();
    }


    @Subscribe
    public void onEventMainThread(MsgEvent event) {

    }

    /**
     * js代理
     */
    public final class ContactPlugin {
        @JavascriptInterface
        public void rechargeSuccess(String money) {//充值成功
            finish ();
        }

        @JavascriptInterface
        public void pay_handler(String money) {
            finish ();
        }
    }

}
