/*
 * Shows a static about page whose only behaviour is a top bar back button that closes the screen.
 */
package com.dz.qiangwan.activity;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

/**
 * 关于抢玩页面
 */

public class QWAboutQWActivity extends QWBaseActivity {


    @BindView(R.id.topbar)
    Topbar topbar;


    @Override
    public int getContentViewId() {
        return R.layout.activity_about_qw;
    }

    @Override
    public void initView() {
        setListener();
    }

    /**
     * The right top-bar button gets an empty handler, so only the left one does anything.
     */
    public void setListener() {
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

}
