/*
 * Shows one game's name, collect state and download progress, and handles collect, download and
 * comment taps. init reads the extras, asks CollectModel for the collect state only when a user is
 * logged in, and hooks the download text to RxDownload. The state comes back as a MsgEvent on the
 * default EventBus, which sets isCollect and the icon. onCollectClick then flips that same flag
 * locally, and the screen stays registered on the bus until onDestroy.
 */
package com.dz.qiangwan.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.entity.UserInfo;
import com.dz.qiangwan.models.CollectModel;
import com.dz.qiangwan.models.DownloadModel;
import com.dz.qiangwan.utils.DownloadClickController;
import com.dz.qiangwan.utils.RxDownload;
import com.dz.qiangwan.utils.ToastUtil;
import com.dz.qiangwan.view.Topbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The game detail screen: the game named by the "gameId", "gameName" and "gameUrl" extras (gameUrl is its APK).
 * It downloads the game, collects it (collect type 1) and opens the comment screen.
 */
public class QWGameDetailActivity extends QWBaseActivity {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_download)
    TextView tvDownload;

    private String gameId;
    private String gameName;
    private String gameUrl;
    /**
     * Stays false until a "1" event arrives; a tap before that answer is treated as not collected
     * and sends action "1".
     */
    private boolean isCollect;
    private CollectModel collectModel;
    private DownloadModel downloadModel;
    /**
     * Null if nobody was logged in during init; onCollectClick reads it again from the app, so a
     * later login is picked up.
     */
    private String uid;
    /**
     * Passed unchanged as the type argument to every CollectModel call in this screen.
     */
    private String collect_type = "1";

    @Override
    public int getContentViewId() {
        return R.layout.activity_game_detail;
    }

    @Override
    public void initView() {
        init();
        setListener();
    }

    private void init() {
        gameId = getIntent().getStringExtra("gameId");
        gameName = getIntent().getStringExtra("gameName");
        gameUrl = getIntent().getStringExtra("gameUrl");
        tvGameName.setText(gameName);
        collectModel = new CollectModel();
        downloadModel = new DownloadModel();
        // Registered before the collect state is requested, so an answer posted right away still
        // reaches onEventMainThread.
        EventBus.getDefault().register(this);
        UserInfo userInfo = MyApplication.getApp().getmUserInfo();
        if (userInfo != null) {
            uid = userInfo.getUid();
        }
        // With no user, the icon shows not collected and no request is made, so isCollect stays
        // false.
        if (uid == null) {
            ivCollect.setImageResource(R.mipmap.collect_0);
        } else {
            collectModel.isCollect(uid, collect_type, gameId);
        }
        // The download text follows the download of this game's APK.
        tvDownload.setTag(gameId);
        // For example, gameId "12" gives the file name "12.apk", the same name onDownloadClick
        // later passes to DownloadClickController.
        RxDownload.receiveDownLoad(this, tvDownload, gameUrl, gameId + ".apk");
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
     * The answer of isCollect: "1" collected, "0" not. Other messages are not about collecting.
     */
    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {
        // Comparing with "1".equals means a null message matches neither branch and changes
        // nothing.
        if ("1".equals(msgEvent.getMsg())) {
            isCollect = true;
            ivCollect.setImageResource(R.mipmap.collect_1);
        } else if ("0".equals(msgEvent.getMsg())) {
            isCollect = false;
            ivCollect.setImageResource(R.mipmap.collect_0);
        }
    }

    @OnClick(R.id.iv_collect)
    public void onCollectClick() {
        if (MyApplication.getApp().getmUserInfo() == null) {
            // Without a user, the screen opens login and returns, leaving the collect state
            // untouched.
            startActivity(new Intent(this, QWLoginActivity.class));
            return;
        }
        uid = MyApplication.getApp().getmUserInfo().getUid();
        // The toggle is optimistic: the icon, toast and flag change right after the request,
        // without waiting for its result. Action "2" removes the game and "1" adds it.
        if (isCollect) {
            collectModel.collect(uid, "2", collect_type, gameId);
            ivCollect.setImageResource(R.mipmap.collect_0);
            ToastUtil.showToast(this, "取消收藏!", Toast.LENGTH_SHORT);
            isCollect = false;
        } else {
            collectModel.collect(uid, "1", collect_type, gameId);
            ivCollect.setImageResource(R.mipmap.collect_1);
            ToastUtil.showToast(this, "收藏成功！", Toast.LENGTH_SHORT);
            isCollect = true;
        }
    }

    @OnClick(R.id.tv_download)
    public void onDownloadClick() {
        // A new download counts once for the game.
        if (RxDownload.RXDOWNLOAD_DOWNLOAD.equals(tvDownload.getText().toString())) {
            downloadModel.addDownnum(gameId);
        }
        // Same URL and file name as the receiveDownLoad call in init, so the controller acts on
        // the download the text view already shows.
        DownloadClickController.getInstance().init(tvDownload, gameUrl, gameId + ".apk", this);
    }

    @OnClick(R.id.tv_comment)
    public void onCommentClick() {
        // Login is checked at tap time, so a user who logs in later can comment without reopening
        // this screen.
        if (MyApplication.getApp().getmUserInfo() == null) {
            startActivity(new Intent(this, QWLoginActivity.class));
        } else {
            Intent intent = new Intent(this, QWCommentActivity.class);
            // The key here is "game_id", not the "gameId" key this screen reads from its own
            // intent.
            intent.putExtra("game_id", gameId);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing the registration in init.
        EventBus.getDefault().unregister(this);
    }
}
