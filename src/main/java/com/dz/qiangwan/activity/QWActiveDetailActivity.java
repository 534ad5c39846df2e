/*
 * Shows an activity detail page in a WebView and lets the user collect or share it. init reads the
 * documentId extra and registers on EventBus. For a signed-in user it also asks CollectModel
 * whether the document is already collected. That answer and the share data come back as MsgEvent
 * and ShareBean events. loadH5 builds a signed URL from device and version fields and loads it,
 * while init, the event handlers and the click handlers all share the collect icon, the isCollect
 * flag and uid.
 */
package com.dz.qiangwan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.ShareBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.entity.UserInfo;
import com.dz.qiangwan.models.CollectModel;
import com.dz.qiangwan.models.ShareModel;
import com.dz.qiangwan.utils.RequestUtils;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.dz.qiangwan.utils.ToastUtil;
import com.dz.qiangwan.view.Topbar;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 活动详情界面
 */

public class QWActiveDetailActivity extends QWBaseActivity {

    @BindView(R.id.pb_activedetail)
    ProgressBar pbActiveDetail;
    @BindView(R.id.wv_detail)
    WebView wvDetail;
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.bt_share)
    Button btShare;

    private String documentId;
    private String url;
    /**
     * Collected state as shown by the icon; it is set from the MsgEvent answer and flipped on each
     * collect click.
     */
    private boolean isCollect;
    private CollectModel collectModel;
    private ShareModel shareModel;
    private String uid;
    /**
     * Type codes sent with the collect and share requests for this kind of content.
     */
    private String collect_type = "2";
    private String share_type_active = "3";

    @Override
    public int getContentViewId() {
        return R.layout.activity_active_detail;
    }

    @Override
    public void initView() {
        init();
        setListener();
        loadH5();
    }

    public void init() {
        collectModel = new CollectModel();
        documentId = getIntent().getStringExtra("documentId");
        wvDetail.getSettings().setJavaScriptEnabled(true);
        EventBus.getDefault().register(this);
        shareModel = new ShareModel();
        UserInfo userInfo = MyApplication.getApp().getmUserInfo();
        // uid stays null when nobody is signed in, which selects the first branch below.
        if (userInfo != null) {
            uid = MyApplication.getApp().getmUserInfo().getUid();
        }

        //未登录未注册状态，点击收藏开始默认取消收藏状态
        if (uid == null) {
            ivCollect.setImageResource(R.mipmap.collect_0);
        } else {
            // The collected state arrives later as a MsgEvent; until then isCollect keeps its
            // default of false.
            collectModel.isCollect(uid, collect_type, documentId);
        }
    }

    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {
        // Only the message "1" counts as collected; any other text shows the empty icon.
        if (msgEvent.getMsg().equals("1")) {
            isCollect = true;
            ivCollect.setImageResource(R.mipmap.collect_1);
        } else {
            isCollect = false;
            ivCollect.setImageResource(R.mipmap.collect_0);
        }
    }

    @OnClick(R.id.bt_share)
    public void onShareClick() {
        shareModel.share(share_type_active, documentId);
    }


    @OnClick(R.id.iv_collect)
    public void onCollectClick() {
        // Users who are not signed in are sent to the login screen and nothing is toggled. uid is
        // read again here because the user may have signed in since init.
        if (MyApplication.getApp().getmUserInfo() == null) {
            startActivity(new Intent(this, QWLoginActivity.class));
            return;
        } else {
            uid = MyApplication.getApp().getmUserInfo().getUid();
        }
        // The icon, toast and flag flip right after the request is sent, without waiting for a
        // reply. "2" asks to remove the collection and "1" asks to add it.
        if (isCollect) {
            //取消收藏
            collectModel.collect(uid, "2", collect_type, documentId);
            ivCollect.setImageResource(R.mipmap.collect_0);
            ToastUtil.showToast(this, "取消收藏!", Toast.LENGTH_SHORT);
            isCollect = false;
        } else {
            //收藏
            collectModel.collect(uid, "1", collect_type, documentId);
            ivCollect.setImageResource(R.mipmap.collect_1);
            ToastUtil.showToast(this, "收藏成功！", Toast.LENGTH_SHORT);
            isCollect = true;
        }
    }

    @Subscribe
    public void onEventMainThread(ShareBean shareBean) {
        // Fills the one-key share dialog from the returned data. The same page URL serves as the
        // title link, the link and the site link, and the returned H5 icon is the image.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("分享送豪礼");
        oks.setTitleUrl(shareBean.getData().getUrl());
        oks.setText("抢福利，玩游戏，尽在抢玩游戏~");
        oks.setImageUrl(shareBean.getData().getIconH5());
        oks.setUrl(shareBean.getData().getUrl());
        oks.setComment("我是测试评论文本");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(shareBean.getData().getUrl());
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

            }
        });

        wvDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pbActiveDetail.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbActiveDetail.setVisibility(View.INVISIBLE);

            }
        });
    }

    private void loadH5() {
        String version = HttpConstants.VERSION;
        String timeStamp = TimeStampUtil.getTimeStamp();
        String pt = "1";
        String imei = MyApplication.getApp().getImei();
        String tp = "active/activedetail";
        // TreeMap keeps the keys in sorted order (documentId, imei, pt, timeStamp, version) for
        // the sign. tp goes into the URL but not into the signed map.
        TreeMap<String, String> signMap = new TreeMap<String, String>();
        signMap.put("version", version);
        signMap.put("timeStamp", timeStamp);
        signMap.put("pt", pt);
        signMap.put("imei", imei);
        signMap.put("documentId", documentId);
        String sign = RequestUtils.getRequestParamString(signMap);
        url = "https://h5.app-host.example/index.php?version=" + version + "&timeStamp=" + timeStamp + "&documentId=" + documentId + "&pt=" + pt + "&imei=" + imei + "&tp=" + tp + "&sign=" + sign;
        Log.e("xz", "loadH5: url---->" + url);
        wvDetail.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this destroyed screen.
        EventBus.getDefault().unregister(this);
    }


}
