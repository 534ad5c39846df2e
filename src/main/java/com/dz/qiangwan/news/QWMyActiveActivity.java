/*
 * Hosts MyActiveFragment in the fragment_container of its layout; the fragment is placed when
 * initView runs. Tapping the top bar's left button closes the screen, and the right button does
 * nothing.
 */
package com.dz.qiangwan.news;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWBaseActivity;
import com.dz.qiangwan.fragment.MyActiveFragment;
import com.dz.qiangwan.view.Topbar;

public class QWMyActiveActivity extends QWBaseActivity {

    @BindView(R.id.topbar)
    Topbar topbar;
    private Fragment mCurrentFragment;

    @Override
    public int getContentViewId() {
        return R.layout.activity_myactive_line;
    }

    @Override
    public void initView() {
        loadDefaultFragment();
        setListener();
    }

    private void loadDefaultFragment(){
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        mCurrentFragment = new MyActiveFragment();
        // replace removes whatever fragment is already in the container, so placing it again does
        // not stack copies.
        transaction.replace(R.id.fragment_container,mCurrentFragment);
        transaction.commit();
    }

    private void setListener(){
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
