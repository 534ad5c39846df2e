/*
 * Hosts four tab fragments in one container and switches between them with a RadioGroup, keeping
 * each fragment added but hidden rather than creating it again. mCurrentFragment holds the visible
 * fragment; each tab case adds its fragment on first use, then hides the current one and shows the
 * new one in one commit. The center tab needs a signed-in user. Without one it opens
 * QWLoginActivity for a result, and onActivityResult moves the selection to the rb_game tab.
 * setDefaultFragment runs before setListener so that mCurrentFragment is set before the first
 * switch.
 */
package com.dz.qiangwan.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.entity.UserInfo;
import com.dz.qiangwan.models.PersonalCenterModel;
import com.dz.qiangwan.news.ActiveFragment;
import com.dz.qiangwan.news.CenterFragment;
import com.dz.qiangwan.news.GiftFragment;
import com.dz.qiangwan.news.NewsFragment;
import com.dz.qiangwan.utils.MyStatusBarUtil;

public class QWNewsActivity extends QWBaseActivity {
    @BindView(R.id.rg_main)
    RadioGroup rg;
    @BindView(R.id.rb_homepage)
    public RadioButton rbHomepage;
    /**
     * Bound to rb_game, the tab that shows newsFragment; it is the default tab and the one
     * selected again when the login screen returns.
     */
    @BindView(R.id.rb_game)
    public RadioButton rbNews;

    private GiftFragment giftFragment;
    private NewsFragment newsFragment;
    private CenterFragment centerFragment;
    private ActiveFragment activeFragment;

    /**
     * The fragment on screen; every switch hides it, so it has to be set before the listener can
     * fire.
     */
    private Fragment mCurrentFragment;

    /*登录request code*/
    private static final int LOGIN_CODE = 110;

    @Override
    public int getContentViewId() {
        return R.layout.activity_news;
    }

    @Override
    public void initView() {
        MyStatusBarUtil.setColor(this, getResources().getColor(R.color.colorTheme), 0);
        setDefaultFragment();
        setListener();
    }

    private void setListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // A transaction is started on every check change but committed only when the
                // chosen fragment differs from the current one; the login branch never commits.
                FragmentManager fm = getFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                switch (checkedId) {
                    case R.id.rb_homepage:
                        if (giftFragment == null) {
                            giftFragment = new GiftFragment();
                        }
                        if (!giftFragment.isAdded()) {
                            // Added to the shared container only once; after that it is only
                            // hidden and shown, so its view and state survive tab switches.
                            transaction.add(R.id.fragment_container, giftFragment);
                        }
                        if (mCurrentFragment != giftFragment) {
                            // Add, hide and show go into one commit, so the new fragment appears
                            // as the old one disappears.
                            transaction.hide(mCurrentFragment).show(giftFragment).commit();
                        }
                        mCurrentFragment = giftFragment;
                        break;

                    case R.id.rb_game:
                        if (newsFragment == null) {
                            newsFragment = new NewsFragment();
                        }
                        if (!newsFragment.isAdded()) {
                            transaction.add(R.id.fragment_container, newsFragment);
                        }
                        if (mCurrentFragment != newsFragment) {
                            transaction.hide(mCurrentFragment).show(newsFragment).commit();
                        }
                        mCurrentFragment = newsFragment;
                        break;

                    // rb_gift opens activeFragment, while rb_homepage opens giftFragment; the
                    // cases follow the button ids, not the fragment names.
                    case R.id.rb_gift:
                        if (activeFragment == null) {
                            activeFragment = new ActiveFragment();
                        }
                        if (!activeFragment.isAdded()) {
                            transaction.add(R.id.fragment_container, activeFragment);
                        }
                        if (mCurrentFragment != activeFragment) {
                            transaction.hide(mCurrentFragment).show(activeFragment).commit();
                        }
                        mCurrentFragment = activeFragment;
                        break;

                    case R.id.rb_center:
                        // Checked on every selection, so if the user info is later cleared, this
                        // tab goes to login again.
                        UserInfo userInfo = MyApplication.getApp().getmUserInfo();
                        if (userInfo == null) {
                            // The center button stays checked while the login screen is up; no
                            // fragment changes until onActivityResult picks another tab.
                            startActivityForResult(new Intent(QWNewsActivity.this, QWLoginActivity.class), LOGIN_CODE);
                        } else {
                            if (centerFragment == null) {
                                centerFragment = new CenterFragment();
                            }
                            if (!centerFragment.isAdded()) {
                                transaction.add(R.id.fragment_container, centerFragment);
                            } else {
                                // Shown again: its data is asked for anew, as it was when added.
                                new PersonalCenterModel().getPersonalCenterInfo(userInfo.getUid());
                            }
                            if (mCurrentFragment != centerFragment) {
                                transaction.hide(mCurrentFragment).show(centerFragment).commit();
                            }
                            mCurrentFragment = centerFragment;
                        }
                        break;
                    default:
                        break;

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the success and back results select rb_game, which runs the listener's rb_game case
        // and leaves the center tab. Other result codes leave the center button checked.
        if (requestCode == LOGIN_CODE) {
            switch (resultCode) {
                case QWLoginActivity.RESULT_CODE_SUCCESS:
                    rbNews.setChecked(true);
                    break;

                case QWLoginActivity.RESULT_CODE_BACK:
                    rbNews.setChecked(true);
                    break;

                default:
                    break;
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置默认
     */
    private void setDefaultFragment() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // giftFragment and newsFragment are created here, so their null checks in the listener are
        // skipped; the other two fragments are created on first selection.
        giftFragment = new GiftFragment();
        newsFragment = new NewsFragment();
        mCurrentFragment = newsFragment;
        // Only newsFragment is added here, in place of any fragments restored with a recreated
        // activity. giftFragment is created but stays unadded until its tab adds it through the
        // isAdded() check.
        transaction.replace(R.id.fragment_container, mCurrentFragment);
        transaction.commit();
        // Runs before setListener registers the listener, so it only marks the button and starts
        // no second transaction.
        rbNews.setChecked(true);

    }

}
