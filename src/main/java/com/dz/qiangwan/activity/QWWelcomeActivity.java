/*
 * Shows a fullscreen splash screen and decides which screen the app opens next. On the first
 * launch it records a flag in the private preferences file "isFirstStart" and goes straight to
 * QWGuideActivity. On later launches it asks DBIsonlineModel for a status and waits for EventBus
 * events. An IsOnlineEvent carrying "0" leads to QWNewsActivity, and any other non-empty message
 * leads to QWMainActivity, each after two seconds. An IsDbOpenEvent only stores its message on the
 * application object, and the subscription lasts from initView until onDestroy.
 */
package com.dz.qiangwan.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.entity.IsDbOpenEvent;
import com.dz.qiangwan.entity.IsOnlineEvent;
import com.dz.qiangwan.models.DBIsonlineModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 欢迎页面
 */
public class QWWelcomeActivity extends QWBaseActivity {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Created on the main thread, so the delayed runnables below also run there and may start
     * activities.
     */
    private Handler handler = new Handler();
    private boolean isFirstStart = true;
    private DBIsonlineModel dbIsonlineModel;

    @Override
    public int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        /**
         * 设置为全屏模式
         */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registration must come before isOnline(), because the model's answer arrives as an
        // event; without it the splash would never move on.
        EventBus.getDefault().register(this);
        isFirstStart();
    }

    private void isOnline() {
        dbIsonlineModel = new DBIsonlineModel();
        dbIsonlineModel.DuoBaoisOnline();
    }

    /**
     * 是否显示引导页
     * 获取是否是第一次启动App
     */
    private void isFirstStart() {
        sharedPreferences = getSharedPreferences("isFirstStart", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Defaults to true when the key is absent, so a fresh install takes the guide branch.
        isFirstStart = sharedPreferences.getBoolean("isFirstStart", true);
        editor.commit();
        if (isFirstStart) {
            // Writes false before leaving, so every later launch takes the else branch and asks
            // for the online status.
            editor.putBoolean("isFirstStart", false);
            editor.commit();
            // 跳转到引导页面
            Intent intent = new Intent(QWWelcomeActivity.this, QWGuideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            //请求接口，返回多宝的可用与否的通知
            isOnline();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(IsOnlineEvent msgEvent) {
        String isOnline = msgEvent.getMsg();
        // An empty or null message is ignored, and the splash stays on screen.
        if (!TextUtils.isEmpty(isOnline)){
            setToActivity(isOnline);
        }

    }

    @Subscribe
    public void onEventMainThread(IsDbOpenEvent msgEvent) {
        MyApplication.getApp().isDbOpen = msgEvent.getMsg();
    }
    private void setToActivity(String msg) {
        // Only the exact string "0" selects the news screen; for example, "1" or "abc" both go to
        // QWMainActivity.
        if ("0".equals(msg)) {
         handler.postDelayed(new Runnable() {
             @Override
             public void run() {
                 startActivity(new Intent(QWWelcomeActivity.this, QWNewsActivity.class));
                 finish();
             }
         },2000);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(QWWelcomeActivity.this, QWMainActivity.class));
                                     finish();
                }
            },2000);
        }
    }
}
