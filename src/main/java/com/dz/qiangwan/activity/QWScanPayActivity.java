/*
 * Shows a scan-to-pay page in a WebView and lets that page save a payment QR code into the device
 * gallery. initView reads the user id and the "type" extra, enables JavaScript and exposes
 * ContactPlugin to the page as "contact". It then builds a signed URL from a sorted parameter map
 * and loads it. The WebViewClient keeps every navigation inside the WebView and records each
 * started URL in pageUrl. ContactPlugin.saveImg acts only while pageUrl is on the same host as the
 * loaded URL: it downloads the image with Picasso, writes it as a JPEG and shows a toast chosen by
 * type.
 */
package com.dz.qiangwan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.models.JifenModel;
import com.dz.qiangwan.models.ShareModel;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.dz.qiangwan.utils.ToastUtil;
import com.dz.qiangwan.view.Topbar;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 扫码支付页面，显示二维码
 */

public class QWScanPayActivity extends QWBaseActivity {
    @BindView(R.id.wv_jdpay)
    WebView wvjdpay;
    @BindView(R.id.topbar)
    Topbar topbar;

    private String uid = "";
    private String url;
    private ShareModel shareModel;
    private JifenModel jifenModel;
    private String type = "";
    /**
     * volatile because onPageStarted writes it on the UI thread while saveImg reads it on the
     * JavaScript bridge thread.
     */
    private volatile String pageUrl;

    @Override
    public int getContentViewId() {
        return R.layout.activity_scanpay;
    }

    @Override
    public void initView() {
        init();
        wvjdpay.getSettings().setJavaScriptEnabled(true);
        // Added before loadH5 so the bridge is present when the payment page first loads.
        wvjdpay.addJavascriptInterface(new ContactPlugin(), "contact");
        loadH5();
        setListener();
    }

    /**
     * Names the file after the current millisecond time and writes it into a "qiangwan" folder on
     * external storage. Write failures are logged and rethrown to the caller, while a failed
     * MediaStore insert is only logged.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) throws IOException {
        File appDir = new File(Environment.getExternalStorageDirectory(), "/qiangwan");
        if (!appDir.exists()) {
            // The result of mkdir is not checked; if the folder is still missing, the
            // FileOutputStream below throws FileNotFoundException, which is rethrown.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100, the maximum.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        //保存图片后发送广播通知更新数据库
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),
                    fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Asks the media scanner to scan the storage root rather than the single new file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }

    private void init() {
        EventBus.getDefault().register(this);
        shareModel = new ShareModel();
        jifenModel = new JifenModel();
        uid = MyApplication.getApp().getmUserInfo().getUid();
        // Stays null when the extra is absent; saveImg then shows no toast.
        type = getIntent().getStringExtra("type");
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

    /**
     * 加载H5
     */
    public void loadH5() {
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String pt = "1";
        String imei = MyApplication.getApp().getImei();
        String tp = "pay/lc_scanpay";
        String uid = MyApplication.getApp().getmUserInfo().getUid();
        String price = getIntent().getStringExtra("price");

        // TreeMap iterates its keys in ascending order, so RequestUtils receives the same
        // parameter order whatever order they are put in. tp is appended to the URL but is not in
        // the signed map.
        TreeMap<String, String> sortMap = new TreeMap<>();
        sortMap.put("version", version);
        sortMap.put("timeStamp", timeStamp);
        sortMap.put("pt", pt);
        sortMap.put("imei", imei);
        sortMap.put("uid", uid);
        sortMap.put("is_test", "0");
        sortMap.put("price", price);
        sortMap.put("type", type);

        String sign = RequestUtils.getRequestParamString(sortMap);
        url = "https://aqw.example/index.php?version=" + version + "&timeStamp=" + timeStamp + "&uid=" + uid
                + "&price=" + price + "&type=" + type + "&is_test=0" + "&pt=" + pt + "&imei=" + imei
                + "&tp=" + tp + "&sign=" + sign;
        // Logs the full URL, including uid and imei.
        Log.e("xz", "url----> " + url);

        /**
         * 加载支付H5页面
         */
        wvjdpay.loadUrl(url);
        Log.e(TAG, "loadH5: loadUrl--->");
        // shouldOverrideUrlLoading reloads every link in this same WebView and returns true, so
        // the page never hands off to an outside browser.
        wvjdpay.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("xx", "shouldOverrideUrlLoading: ");
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded before the page finishes loading; saveImg checks this value.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    /**
     * Returns true only when the current URL's host equals the loaded URL's host, ignoring case.
     * It returns false when either URL is null, for example before the first onPageStarted, and
     * after a redirect to another host, so the bridge does nothing there.
     */
    private boolean isPayPage(String current) {
        if (current == null || url == null) {
            return false;
        }
        String host = Uri.parse(current).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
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

    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {

    }

    /**
     * 供 JS 调用，保存二维码图片
     */
    public final class ContactPlugin {
        @JavascriptInterface
        public void saveImg(final String imgUrl, final String arg) {
            if (!isPayPage(pageUrl)) {
                return;
            }
            try {
                Bitmap bitmap = Picasso.with(QWScanPayActivity.this).load(imgUrl).get();
                saveImageToGallery(QWScanPayActivity.this, bitmap);

                // A type of "1" or "2" picks the matching scan-app hint; any other value saves the
                // image silently.
                if (TextUtils.equals("1", type)) {
                    ToastUtil.showToast(QWScanPayActivity.this, "二维码保存成功，请到打开【微信】扫一扫", Toast.LENGTH_LONG);
                } else if (TextUtils.equals("2", type)) {
                    ToastUtil.showToast(QWScanPayActivity.this, "二维码保存成功，请打开【支付宝】扫一扫", Toast.LENGTH_LONG);
                }

            } catch (IOException e) {
                // Download or save failures are only logged; nothing is reported back to the page.
                e.printStackTrace();
            }
        }
    }
}
