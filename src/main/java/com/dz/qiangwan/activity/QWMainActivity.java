/*
 * Runs the main screen, where a radio group switches among four tab fragments in one container.
 * Once a tab fragment is added, switching hides and shows it rather than replacing it. On start
 * the screen registers with EventBus, shows the home tab, starts an update check and logs in with
 * stored credentials. Replies come back as EventBus events. A LoginSuccessBean stores a UserInfo
 * on the application and requests personal-centre data, which is stored there in turn. A
 * VersionUpdateBean opens a download prompt. The centre tab needs that UserInfo; without it the
 * login screen opens for a result.
 */
package com.dz.qiangwan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.LoginSuccessBean;
import com.dz.qiangwan.bean.PersonalCenterBean;
import com.dz.qiangwan.bean.VersionUpdateBean;
import com.dz.qiangwan.entity.UserInfo;
import com.dz.qiangwan.fragment.CenterFragment;
import com.dz.qiangwan.fragment.GameFragment1;
import com.dz.qiangwan.fragment.GiftFragment;
import com.dz.qiangwan.fragment.HomepageFragment1;
import com.dz.qiangwan.models.DBIsonlineModel;
import com.dz.qiangwan.models.LoginModel;
import com.dz.qiangwan.models.PersonalCenterModel;
import com.dz.qiangwan.models.UpdateModel;
import com.dz.qiangwan.service.UpdateService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面
 */
public class QWMainActivity extends QWBaseActivity {

    /**
     * Checking any of these tab buttons from code, as onActivityResult does, fires the same
     * listener as a tap, so it switches the tab too.
     */
    @BindView(R.id.rb_homepage)
    public RadioButton rbHomepage;
    @BindView(R.id.rb_center)
    public RadioButton rbCenter;
    @BindView(R.id.activity_qwhomepage)
    RelativeLayout activityQwhomepage;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.line_above_rg)
    View lineAboveRg;
    @BindView(R.id.rb_game)
    public RadioButton rbGame;
    @BindView(R.id.rb_gift)
    public RadioButton rbGift;
    public static final String TAG = "tag";
    private Fragment changeToFragment;
    /**
     * The fragment now visible; every tab switch hides it, so it must be non-null from
     * setDefaultFragment onward.
     */
    private Fragment mCurrentFragment;
    private RadioGroup rg;
    /**
     * Preferences file "latest_account", from which autoLogin reads the stored account and
     * password.
     */
    private SharedPreferences sp_account;
    private SharedPreferences.Editor editor;
    private LoginModel loginModel;
    private PersonalCenterModel personalCenterModel;
    private DBIsonlineModel dbIsonlineModel;
    /**
     * Request code for the login screen; onActivityResult also accepts this same value as a result
     * code from it.
     */
    private static final int LOGIN_CODE = 110;

    /**
     * Each tab fragment is created on its first selection and then kept, so it keeps its state
     * while hidden; homepageFragment is made up front by setDefaultFragment.
     */
    GiftFragment giftFragment;
    GameFragment1 gameFragment;
    HomepageFragment1 homepageFragment;
    CenterFragment centerFragment;

    @Override
    public int getContentViewId() {

        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        initViews();
        setDefaultFragment();
        changeCurrentFragment();
        checkUpdate();
        autoLogin();// 自动登录
    }

    /**
     * Any update reply arrives later as a VersionUpdateBean event, handled below.
     */
    private void checkUpdate() {
        UpdateModel updateModel = new UpdateModel();
        updateModel.checkUpdate();
    }

    /**
     * Logs in only when both the stored account and password are non-empty; on a first run both
     * default to "" and nothing is sent.
     */
    private void autoLogin() {
        sp_account = getSharedPreferences("latest_account", MODE_PRIVATE);
        editor = sp_account.edit();
        String account = sp_account.getString("latest_account", "");
        String pwd = sp_account.getString("latest_password", "");
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
            loginModel.login(account, pwd);
        }
    }

    /**
     * The UserInfo is built from the uid alone. Setting it on the application is what lets the
     * centre tab open without the login screen. The personal-centre request for that uid follows
     * at once.
     */
    @Subscribe
    public void onEventMainThread(LoginSuccessBean loginSuccessBean) {
        UserInfo userInfo = new UserInfo(loginSuccessBean.getData().getUid());
        MyApplication.getApp().setmUserInfo(userInfo);
        personalCenterModel.getPersonalCenterInfo(userInfo.getUid());
    }

    /**
     * Replaces whatever personal-centre data the application object held before.
     */
    @Subscribe
    public void onEventMainThread(PersonalCenterBean personalCenterBean) {
        MyApplication.getApp().setmPersonalCenterBean(personalCenterBean);
    }

    /**
     * With setCancelable(false) and only a positive button, the dialog stays until the user taps
     * update.
     */
    @Subscribe
    public void onEventMainThread(final VersionUpdateBean versionUpdateBean) {
        new AlertDialog.Builder(QWMainActivity.this)
                .setMessage("发现新版本，点击更新")
                .setCancelable(false)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The URL is read from the second entry (index 1) of the reply's button
                        // list; a list with fewer than two entries throws
                        // IndexOutOfBoundsException here.
                        Log.e("devlog","下载url--->"+versionUpdateBean.getData().getButton().get(1).getUrl());
                        // UpdateService receives the app name and download URL as extras under
                        // these two keys.
                        Intent intent = new Intent(QWMainActivity.this, UpdateService.class);
                        intent.putExtra("Key_App_Name", "抢玩");
                        intent.putExtra("Key_Down_Url", versionUpdateBean.getData().getButton().get(1).getUrl());
                        startService(intent);
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        rg = (RadioGroup) findViewById(R.id.rg_main);
        personalCenterModel = new PersonalCenterModel();
    }

    //创建默认的Fragment
    private void setDefaultFragment() {
        // replace clears whatever is already in the container before the home fragment goes in.
        // commitAllowingStateLoss lets the commit go ahead even if state was already saved.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        homepageFragment = new HomepageFragment1();
        mCurrentFragment = homepageFragment;
        transaction.replace(R.id.fragment_container, mCurrentFragment);
        transaction.commitAllowingStateLoss();
        loginModel = new LoginModel();
    }

    /**
     * 处理RadioGroup点击事件的逻辑
     */
    private void changeCurrentFragment() {
        // Each case creates its fragment if needed and adds it on first use. It then hides the
        // current fragment and shows the target in one transaction. Example: the first tap on game
        // adds gameFragment, hides home, shows game, and then sets mCurrentFragment to game.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                switch (checkedId) {
                    case R.id.rb_homepage:
                        if (homepageFragment == null) {
                            homepageFragment = new HomepageFragment1();
                        }
                        if (!homepageFragment.isAdded()) {
                            transaction.add(R.id.fragment_container, homepageFragment);
                        }
                        if (mCurrentFragment != homepageFragment) {
                            transaction.hide(mCurrentFragment).show(homepageFragment).commitAllowingStateLoss();
                        }
                        mCurrentFragment = homepageFragment;
                        break;
                    case R.id.rb_center:
                        // With no user on the application, no tab switch happens and
                        // mCurrentFragment stays as it was. The centre button stays checked until
                        // a result from the login screen checks another button.
                        if (MyApplication.getApp().getmUserInfo() == null) {
                            Intent intent = new Intent(QWMainActivity.this, QWLoginActivity.class);
                            startActivityForResult(intent, LOGIN_CODE);
                        } else {
                            if (centerFragment == null) {
                                centerFragment = new CenterFragment();
                            }
                            if (!centerFragment.isAdded()) {
                                transaction.add(R.id.fragment_container, centerFragment);
                            } else {
                                // Shown again: its data is asked for anew, as it was when added.
                                personalCenterModel.getPersonalCenterInfo(MyApplication.getApp().getmUserInfo().getUid());
                            }
                            if (mCurrentFragment != centerFragment) {
                                transaction.hide(mCurrentFragment).show(centerFragment).commitAllowingStateLoss();
                            }
                            mCurrentFragment = centerFragment;
                        }
                        break;
                    case R.id.rb_game:
                        if (gameFragment == null) {
                            gameFragment = new GameFragment1();
                        }
                        if (!gameFragment.isAdded()) {
                            transaction.add(R.id.fragment_container, gameFragment);
                        }
                        if (mCurrentFragment != gameFragment) {
                            transaction.hide(mCurrentFragment).show(gameFragment).commitAllowingStateLoss();
                        }
                        mCurrentFragment = gameFragment;

                        break;
                    case R.id.rb_gift:
                        if (giftFragment == null) {
                            giftFragment = new GiftFragment();
                        }
                        if (!giftFragment.isAdded()) {
                            transaction.add(R.id.fragment_container, giftFragment);
                        }
                        if (mCurrentFragment != giftFragment) {
                            transaction.hide(mCurrentFragment).show(giftFragment).commitAllowingStateLoss();
                        }
                        mCurrentFragment = giftFragment;
                        break;
                }
            }
        });
    }

    // 接受登录界面的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // From the login screen, a result of LOGIN_CODE or RESULT_CODE_SUCCESS checks the home
        // button, and the listener then shows the home tab. Any other result leaves the tabs as
        // they are.
        if (requestCode == (LOGIN_CODE)) {
            switch (resultCode) {
                case LOGIN_CODE:
                    rbHomepage.setChecked(true);
                    break;
                case QWLoginActivity.RESULT_CODE_SUCCESS:
                    rbHomepage.setChecked(true);
                    break;
                default:
                    break;
            }
        }
        // For request code 115, TO_GAME_FRAGMENT checks the game tab and result 110 checks the
        // home tab; other results change nothing.
        if(requestCode==115){
            switch (resultCode) {
                case QWMyTaskActivity.TO_GAME_FRAGMENT:
                    rbGame.setChecked(true);
                    break;
                case 110:
                    rbHomepage.setChecked(true);
                    break;
                default:
                    break;
            }
        }
        // Results for the TOP_MENU request pick the gift or game tab; any other result code leaves
        // the current tab.
        if(requestCode==HomepageFragment1.TOP_MENU){
            switch (resultCode){
                case QWTopMenuActivity.QIANGLIBAO:
                    rbGift.setChecked(true);
                    break;
                case QWTopMenuActivity.WANYOUXI:
                    rbGame.setChecked(true);
                    break;
            }
        }
    }


}
