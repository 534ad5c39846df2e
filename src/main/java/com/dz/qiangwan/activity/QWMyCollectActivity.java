/*
 * Shows saved items in two tabs, my games and my active, using framework fragments rather than
 * support ones. The default tab shows a MyGameFragment. Each radio selection then builds a new
 * fragment and replaces the container's content. So leaving a tab discards its fragment, and
 * returning to it starts fresh.
 */
package com.dz.qiangwan.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.fragment.MyActiveFragment;
import com.dz.qiangwan.fragment.MyGameFragment;
import com.dz.qiangwan.view.Topbar;

/**
 * 我的收藏
 */
public class QWMyCollectActivity extends QWBaseActivity {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.rg_mycollect)
    RadioGroup rgMycollect;

    /**
     * Set once, by loadDefaultFragment, to the first MyGameFragment; the radio listener does not
     * reassign it.
     */
    private Fragment mCurrentFragment;
    private Fragment changeToFragment;
    @Override
    public int getContentViewId() {
        return R.layout.activity_qw_mycollect;
    }

    @Override
    public void initView() {
        loadDefaultFragment();
        changeCurrentFragment();
        setListener();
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
     * Puts the initial MyGameFragment in the container with a plain commit, which throws if called
     * after the activity's state has been saved.
     */
    private void loadDefaultFragment() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        mCurrentFragment = new MyGameFragment();
        transaction.replace(R.id.fragment_container, mCurrentFragment);
        transaction.commit();
    }

    private void changeCurrentFragment() {
        // Each check change creates a brand-new fragment for the chosen tab and commits a replace,
        // dropping whatever the container held.
        rgMycollect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                switch (checkedId) {
                    case R.id.rb_mygame:
                        changeToFragment = new MyGameFragment();
                        if (mCurrentFragment != changeToFragment) {
                            transaction.replace(R.id.fragment_container, changeToFragment);
                            transaction.commit();
                        }
                        break;
                    case R.id.rb_myactive:
                        changeToFragment = new MyActiveFragment();
                        if (mCurrentFragment != changeToFragment) {
                            transaction.replace(R.id.fragment_container, changeToFragment);
                            transaction.commit();
                        }
                        break;
                }
            }
        });
    }
}
