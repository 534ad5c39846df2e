/*
 * Shows one gift pack's detail page in a WebView and lets the user claim the pack's code or share
 * the pack. initView enables JavaScript and then runs init, which registers on EventBus and
 * creates the models. setListener then wires the top bar, the accept button and the page-load
 * spinner, and loadH5 reads the gift id and uid extras and loads a signed page URL. Claim and
 * share requests go out through QianglibaoModel and ShareModel. Their answers return as
 * GetGiftBean and ShareBean events handled here, and MsgEvent events are shown as toasts.
 */
package com.dz.qiangwan.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.GetGiftBean;
import com.dz.qiangwan.bean.ShareBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.models.QianglibaoModel;
import com.dz.qiangwan.models.ShareModel;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.dz.qiangwan.view.Topbar;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description 礼包详情页面
 */

public class QWGiftDetailActivity extends QWBaseActivity {

    @BindView(R.id.wv_detail)
    WebView wvDetail;
    @BindView(R.id.topbar)
    Topbar topbar;



    private QianglibaoModel qianglibaoModel;


    private String url;
    private String uid;
    private String giftId;

    private ShareModel shareModel;
    /**
     * This share type code is sent with every share request made from this screen.
     */
    private String share_type_gift = "2";
    @BindView(R.id.loading_progressbar)
    SpinKitView mSpinKitView;
    /**
     * Looked up with findViewById in init rather than bound, so it stays null until init has run.
     */
    private Button btAccept;

    @Override
    public int getContentViewId() {
        return R.layout.activity_gift_detail;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {

        wvDetail.getSettings().setJavaScriptEnabled(true);
        // init must run before setListener, which attaches a click listener to btAccept.
        init();
        setListener();
        loadH5();
    }

    public void init() {
        btAccept = (Button) findViewById(R.id.bt_accept_detail);
        EventBus.getDefault().register(this);
        shareModel = new ShareModel();
        qianglibaoModel = new QianglibaoModel();
    }

    @Subscribe
    public void onEventMainThread(ShareBean shareBean) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(shareBean.getData().getTitle());
        // titleUrl标题跳转链接
        oks.setTitleUrl(shareBean.getData().getUrl());

        // text是分享文本
        oks.setText(shareBean.getData().getContent() + shareBean.getData().getUrl());
        // imageUrl是图片的网络地址
        oks.setImageUrl(shareBean.getData().getIconH5());
        // url分享链接
        oks.setUrl(shareBean.getData().getUrl());
        // comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareBean.getData().getUrl());
        // 启动分享GUI
        oks.show(this);
    }

    private void setListener() {
        topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Asks the server for this gift's share data. The share panel opens only when the
                // resulting ShareBean event arrives.
                shareModel.share(share_type_gift, giftId);
            }
        });

        btAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no logged-in user the login screen opens and no claim is sent. Otherwise
                // the claim uses the stored user's uid, not the uid extra read in loadH5.
                if (MyApplication.getApp().getmUserInfo() == null) {
                    startActivity(new Intent(QWGiftDetailActivity.this, QWLoginActivity.class));
                    return;
                }
                qianglibaoModel.qingLibao(MyApplication.getApp().getmUserInfo().getUid(), giftId);

            }
        });

        wvDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading spinner is visible from the start of each page load until
                // onPageFinished hides it.
                mSpinKitView.setVisibility(View.VISIBLE); // 开始显示网页加载圈
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    mSpinKitView.setVisibility(View.INVISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    private void loadH5() {
        // giftId is assigned only here. The share and claim handlers read it when tapped, after
        // initView has finished.
        giftId = getIntent().getStringExtra("giftId");
        uid = getIntent().getStringExtra("uid");
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String pt = "1";
        String imei = MyApplication.getApp().getImei();
        String tp = "package/packagedetail";

        // TreeMap keeps its keys sorted, so RequestUtils receives the parameters in a fixed key
        // order whatever order they are put in. The six signed values leave out tp, which appears
        // only in the query string.
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", pt);
        signMap.put("imei", imei);
        signMap.put("package_id", giftId);
        signMap.put("uid", uid);

        String sign = RequestUtils.getRequestParamString(signMap);

        // The query carries the same strings that went into signMap, followed by tp and the
        // computed sign.
        url = "https://app.example/index.php?"
                + "version=" + version + "&timeStamp=" + timeStamp + "&package_id=" + giftId + "&uid=" + uid + "&pt=" + pt
                + "&imei=" + imei + "&tp=" + tp + "&sign=" + sign;


        Log.e("qw", "loadH5: package_id---->" + giftId);

        wvDetail.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(final GetGiftBean getGiftBean) {
        String btnStr = "";
        String dataStr = "";
        // Status "1" or "2" shows the gift code with a copy button. Status "0" shows a confirm
        // button with an empty message. Any other status leaves both the button text and the
        // message empty.
        if (TextUtils.equals(getGiftBean.getStatus(), "1") || TextUtils.equals(getGiftBean.getStatus(), "2")) {
            btnStr = "复制";
            dataStr = "礼包码：" + getGiftBean.getData();
        } else if (TextUtils.equals(getGiftBean.getStatus(), "0")) {
            btnStr = "确定";
            dataStr = "";
        }
        AlertDialog dialog = new AlertDialog.Builder(QWGiftDetailActivity.this)
                .setTitle(getGiftBean.getMsg())
                .setMessage(dataStr)
                .setPositiveButton(btnStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This repeats the status test above: for "1" or "2" the button copies the
                        // code to the clipboard and shows a toast, and otherwise it dismisses the
                        // dialog.
                        if (TextUtils.equals(getGiftBean.getStatus(), "1") || TextUtils.equals(getGiftBean.getStatus(), "2")) {
                            // 得到剪贴板管理器
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            //将礼包码复制到剪切板
                            cm.setText(getGiftBean.getData());

                            Toast.makeText(QWGiftDetailActivity.this, "礼包码已复制到剪切板！", Toast.LENGTH_LONG).show();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).create();
        // The dialog's window is taken after create(), so its gravity and animation are set before
        // show().
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AnimationDialog); //添加动画
        dialog.show();
    }

    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {
        // Shows any message event from the models as a short toast.
        Toast.makeText(QWGiftDetailActivity.this, msgEvent.getMsg(), Toast.LENGTH_SHORT).show();
    }

}
