/*
 * Runs the login screen, which switches between two login fragments and also signs in through QQ
 * or Weibo with ShareSDK. A platform's user-info callback sends that account's id, avatar and
 * nickname to LoginModel3, and the resulting uid event stores a UserInfo on MyApplication and
 * requests personal-center data. When that data arrives as a PersonalCenterBean event, the
 * activity finishes with RESULT_CODE_SUCCESS. SDK callbacks show their toasts through UIHandler
 * and handleMessage. EventBus is registered in init and unregistered in onDestroy, and the avatar
 * held in the icon field must be captured in onComplete before the matching uid event reads it.
 */
package com.dz.qiangwan.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.LoginSuccessBean;
import com.dz.qiangwan.bean.PersonalCenterBean;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.entity.QQloginUid;
import com.dz.qiangwan.entity.UserInfo;
import com.dz.qiangwan.entity.WeibologinUid;
import com.dz.qiangwan.entity.WeixinloginUid;
import com.dz.qiangwan.fragment.CodeLoginFragment;
import com.dz.qiangwan.fragment.CommonLoginFragment;
import com.dz.qiangwan.models.LoginModel;
import com.dz.qiangwan.models.LoginModel3;
import com.dz.qiangwan.models.PersonalCenterModel;
import com.dz.qiangwan.utils.ToastUtil;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWLoginActivity extends QWBaseActivity implements PlatformActionListener, Handler.Callback {

    @BindView(R.id.btn_qw_qq)
    Button btnQwQq;
    @BindView(R.id.btn_qw_weixin)
    Button btnQwWeixin;
    @BindView(R.id.btn_qw_weibo)
    Button btnQwWeibo;
    @BindView(R.id.rg_login)
    RadioGroup rgLogin;
    @BindView(R.id.iv_login)
    ImageView ivLogin;
    @BindView(R.id.rb_commonlogin)
    RadioButton rbCommonlogin;
    @BindView(R.id.rb_codelogin)
    RadioButton rbCodeLogin;

    /**
     * Preferences file "latest_account", where the LoginSuccessBean handler saves the last account
     * and password under the keys "latest_account" and "latest_password".
     */
    private SharedPreferences sp_account;
    private SharedPreferences.Editor editor;
    /**
     * Message codes that UIHandler passes to handleMessage, each mapped there to one toast.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    private String account;
    private String pwd;
    /**
     * Fragment now visible in R.id.fragment_container; a tab switch hides it before showing the
     * chosen fragment.
     */
    private Fragment mCurrentFragment;
    private CommonLoginFragment commonLoginFragment;
    private CodeLoginFragment codeLoginFragment;
    private PersonalCenterModel personalCenterModel;
    /**
     * Result codes for the caller: 110 when the user leaves through tv_look or the back key, 111
     * after personal-center data has been stored.
     */
    public static final int RESULT_CODE_BACK = 110;
    public static final int RESULT_CODE_SUCCESS = 111;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void initView() {
        // init runs first so the models and the EventBus registration exist before any fragment or
        // listener can cause a login.
        init();
        setDefaultFragment();
        setListener();
    }

    private void setDefaultFragment() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        commonLoginFragment = new CommonLoginFragment();
        mCurrentFragment = commonLoginFragment;
        // replace puts the common-login fragment into the container, so it already counts as added
        // when the radio listener later checks isAdded.
        transaction.replace(R.id.fragment_container, mCurrentFragment);
        transaction.commit();
    }

    private void setListener() {
        rgLogin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // Example: the first switch to code login creates CodeLoginFragment, adds it,
                // hides the common fragment and shows the new one in one commit. Switching back
                // finds the common fragment already added, so it only hides and shows.
                switch (checkedId) {
                    case R.id.rb_commonlogin:
                        // The selected tab gets text size 18 and the other gets 14, and the header
                        // image is swapped to match.
                        rbCommonlogin.setTextSize(18);
                        rbCodeLogin.setTextSize(14);
                        ivLogin.setImageResource(R.mipmap.qh1);
                        if (commonLoginFragment == null) {
                            commonLoginFragment = new CommonLoginFragment();
                        }
                        // Adding a fragment that is already attached would fail, so add is skipped
                        // for one added on an earlier switch.
                        if (!commonLoginFragment.isAdded()) {
                            transaction.add(R.id.fragment_container, commonLoginFragment);
                        }
                        // The transaction is committed only when the visible fragment changes;
                        // re-selecting the current tab leaves it uncommitted.
                        if (mCurrentFragment != commonLoginFragment) {
                            transaction.hide(mCurrentFragment).show(commonLoginFragment).commit();
                        }
                        mCurrentFragment = commonLoginFragment;
                        break;
                    case R.id.rb_codelogin:
                        rbCommonlogin.setTextSize(14);
                        rbCodeLogin.setTextSize(18);
                        ivLogin.setImageResource(R.mipmap.qh2);
                        if (codeLoginFragment == null) {
                            codeLoginFragment = new CodeLoginFragment();
                        }
                        if (!codeLoginFragment.isAdded()) {
                            transaction.add(R.id.fragment_container, codeLoginFragment);
                        }
                        if (mCurrentFragment != codeLoginFragment) {
                            transaction.hide(mCurrentFragment).show(codeLoginFragment).commit();
                        }
                        mCurrentFragment = codeLoginFragment;
                        break;
                }
            }
        });
    }

    private LoginModel loginModel;
    /**
     * Avatar URL from the most recent third-party profile, set in onComplete and copied onto the
     * new UserInfo when a uid event arrives.
     */
    private String icon;
    private LoginModel3 loginModel3;

    private void init() {
        loginModel3 = new LoginModel3();
        personalCenterModel = new PersonalCenterModel();
        // Subscribes the onEventMainThread methods; onDestroy unregisters them.
        EventBus.getDefault().register(this);//注册EventBus
        sp_account = getSharedPreferences("latest_account", MODE_PRIVATE);
        editor = sp_account.edit();
    }

    @OnClick(R.id.tv_look)
    public void onLookClick() {
        // Returns the same result as onBackPressed, so the caller treats both ways out alike.
        setResult(RESULT_CODE_BACK);
        finish();
    }

    @OnClick(R.id.tv_regist)
    public void onRegistClick() {
        startActivity(new Intent(this, QWRegistActivity.class));
    }

    @OnClick(R.id.btn_qw_qq)
    public void onQQclick() {
        authorize(QQ.NAME);//授权qq登录
    }

    @OnClick(R.id.btn_qw_weixin)
    public void onWeixinClick() {
        Log.e("xzz", "onWeixinClick: ");
    }

    @OnClick(R.id.btn_qw_weibo)
    public void onWeiboClick() {
        authorize(SinaWeibo.NAME);//微博授权
    }

    private void authorize(String name) {
        // Handles only the platform names passed in by the QQ and Weibo buttons.
        Platform plat = ShareSDK.getPlatform(name);
        plat.SSOSetting(false);
        //设置回调，SDK将授权结果通过回调监听器进行通知
        plat.setPlatformActionListener(this);
        //执行Authorize操作，这将唤起授权页或验证用户令牌
        plat.authorize();
        //在这里可以调用获取用户信息的方法
        plat.showUser(null);
    }

    /**
     * 回调成功
     *
     * @param platform
     * @param i
     * @param hashMap
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // A backend login starts only from the user-info action requested by showUser. Other
        // actions just print the returned map.
        if (i == Platform.ACTION_USER_INFOR) {
            if (platform.getName().equals(QQ.NAME)) {
                String openid = platform.getDb().getUserId();//获取用户账号
                icon = platform.getDb().getUserIcon();//获取用户头像
                String nickname = platform.getDb().getUserName();//获取用户名字
                String token = platform.getDb().getToken();
                loginModel3.qqLogin(openid, icon, nickname, token);
            } else if (platform.getName().equals("Wechat")) {
                Log.e(TAG, "onComplete:--------- wechat");
                String unionid = platform.getDb().get("unionid");
                icon = platform.getDb().getUserIcon();
                String nickname = platform.getDb().getUserName();
                loginModel3.weixinLogin(unionid, icon, nickname);
            } else if (platform.getName().equals(SinaWeibo.NAME)) {
                String unionid = platform.getDb().getUserId();
                icon = platform.getDb().getUserIcon();
                String nickname = platform.getDb().getUserName();
                loginModel3.weiboLogin(unionid, icon, nickname);
            }
            // The toast is posted through UIHandler with this activity as the Handler.Callback, so
            // it is shown from handleMessage.
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
        }
        System.out.println(hashMap);
    }

    /**
     * 失败回调
     *
     * @param platform
     * @param i
     * @param throwable
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // A failure reaches the user as a toast only for the user-info action; failures of other
        // actions are only logged.
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        throwable.printStackTrace();
        Log.e("ym", throwable.toString());
    }

    /**
     * 取消操作
     *
     * @param platform
     * @param i
     */
    @Override
    public void onCancel(Platform platform, int i) {
        // As in onError, a cancel shows a toast only for the user-info action.
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    /**
     * Sends MSG_LOGIN with the platform name as msg.obj, which handleMessage formats into
     * R.string.logining; userId is only logged and userInfo is not read.
     */
    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        Log.e("xz", "login: userId---->" + userId);
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Unknown codes fall through the switch, and every code returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {
                String text = getString(R.string.logining, msg.obj);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                System.out.println("---------------登陆");
            }
            break;
            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                System.out.println("-------MSG_AUTH_CANCEL--------");
            }
            break;
            case MSG_AUTH_ERROR: {
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                System.out.println("-------MSG_AUTH_ERROR--------");
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
                System.out.println("--------MSG_AUTH_COMPLETE-------");
            }
            break;
        }
        return false;
    }

    /**
     * Creates a fresh LoginModel on each call and passes the credentials to it.
     */
    private void login(String account, String pwd) {
        loginModel = new LoginModel();
        loginModel.login(account, pwd);
    }

    /**
     * Runs after an account login succeeds: it saves the credentials when account is set, stores
     * the uid globally, then requests personal-center data, whose PersonalCenterBean event closes
     * the screen.
     */
    @Subscribe
    public void onEventMainThread(LoginSuccessBean loginSuccessBean) {
        if (account != null) {
            editor.putString("latest_account", account);
            editor.putString("latest_password", pwd);
            editor.commit();
        }
        UserInfo userInfo = new UserInfo(loginSuccessBean.getData().getUid());
        MyApplication.getApp().setmUserInfo(userInfo);
        personalCenterModel.getPersonalCenterInfo(userInfo.getUid());
    }

    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {
        // A message equal to "0" is suppressed; any other text is shown as a toast.
        if (!msgEvent.getMsg().equals("0")) {
            ToastUtil.showToast(this, msgEvent.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    @Subscribe
    public void onEventMainThread(PersonalCenterBean personalCenterBean) {
        // Last step of every login path: it stores the profile on MyApplication and returns
        // RESULT_CODE_SUCCESS to the caller.
        MyApplication.getApp().setmPersonalCenterBean(personalCenterBean);
        personalCenterBean.getData().getAccount();//用户名
        setResult(RESULT_CODE_SUCCESS);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_CODE_BACK instead of the default cancel result.
        setResult(RESULT_CODE_BACK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uid returned for a QQ login: it requests the profile and creates the global UserInfo. The
     * avatar comes from the icon field that onComplete set for this platform.
     */
    @Subscribe
    public void onEventMainThread(QQloginUid qQloginUid) {
        String uid = qQloginUid.getUid();
        personalCenterModel.getPersonalCenterInfo(uid);
        //创建用户实例
        MyApplication.getApp().setmUserInfo(new UserInfo(uid));
        MyApplication.getApp().getmUserInfo().setuIcon(icon);
    }

    @Subscribe
    public void onEventMainThread(WeixinloginUid weixinloginUid) {
        String uid = weixinloginUid.getUid();
        personalCenterModel.getPersonalCenterInfo(uid);
        // Same steps as the QQ handler, for a WeChat uid.
        MyApplication.getApp().setmUserInfo(new UserInfo(uid));
        MyApplication.getApp().getmUserInfo().setuIcon(icon);
    }

    @Subscribe
    public void onEventMainThread(WeibologinUid weibologinUid) {
        String uid = weibologinUid.getUid();
        // Same steps as the QQ handler, for a Weibo uid.
        personalCenterModel.getPersonalCenterInfo(uid);
        MyApplication.getApp().setmUserInfo(new UserInfo(uid));
        MyApplication.getApp().getmUserInfo().setuIcon(icon);

    }
}
