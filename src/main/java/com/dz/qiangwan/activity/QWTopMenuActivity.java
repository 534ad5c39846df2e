/*
 * Shows a full-screen menu of shortcuts. Some entries open another screen and leave the menu open,
 * while two close it with the result QIANGLIBAO or WANYOUXI so the caller can switch its own
 * content. The H5 game and lottery entries send the user to login when no user info is held. Every
 * close plays the qw_bottom_in/qw_top_out transition.
 */
package com.dz.qiangwan.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.utils.MyStatusBarUtil;

public class QWTopMenuActivity extends QWBaseActivity {

    /**
     * Result codes set just before finish; the launching activity reads them to decide what to
     * show.
     */
    public static final int QIANGLIBAO = 1;
    public static final int WANYOUXI = 2;

    @Override
    public int getContentViewId() {
        return R.layout.activity_topmenu;
    }

    @Override
    public void initView() {
      MyStatusBarUtil.setColor(this, 0xFFFFFF,0);
    }

    @OnClick(R.id.tv_back2hp)
    public void onBack2HpClick() {
        finish();
    }

    /**
     * Overriding finish means every close, from the back link or from either result entry, uses
     * this transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.qw_bottom_in, R.anim.qw_top_out);
    }

    @OnClick(R.id.cv_kaifubiao)
    public void onMenuKaifuClick() {
        startActivity(new Intent(QWTopMenuActivity.this, QWKaifuActivity.class));
    }

    @OnClick(R.id.cv_qianglibao)
    public void onMenuLibaoClick() {
        setResult(QIANGLIBAO);
        finish();
    }

    @OnClick(R.id.cv_paihangbang)
    public void onMenuPaihangClick() {
        startActivity(new Intent(QWTopMenuActivity.this, QWRankActivity.class));
    }

    @OnClick(R.id.cv_xinwen)
    public void onXinwenClick() {
        startActivity(new Intent(QWTopMenuActivity.this, QWNewsActivity1.class));

    }

    @OnClick(R.id.cv_wanyouxi)
    public void onMenuYouxiClick() {
        setResult(WANYOUXI);
        finish();
    }

    @OnClick(R.id.cv_huodong)
    public void onMenuHuodongClick() {
        startActivity(new Intent(this, QWActiveActivity.class));
    }

    @OnClick(R.id.cv_h5game)
    public void onH5GameClick() {
        // Null user info means nobody is logged in, so login opens in place of the game screen;
        // onChoujiangClick applies the same check.
        if (MyApplication.getApp().getmUserInfo() == null) {
            startActivity(new Intent(QWTopMenuActivity.this, QWLoginActivity.class));
        } else {
            startActivity(new Intent(QWTopMenuActivity.this, QW5WActivity.class));
        }
    }

    @OnClick(R.id.cv_choujiang)
    public void onChoujiangClick() {
        if (MyApplication.getApp().getmUserInfo() == null) {
            startActivity(new Intent(QWTopMenuActivity.this, QWLoginActivity.class));
        } else {
            startActivity(new Intent(QWTopMenuActivity.this, QWChoujiangActivity.class));
        }
    }
}
