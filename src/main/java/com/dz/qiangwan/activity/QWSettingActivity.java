/*
 * Runs the settings screen: it shows the bound phone, app version and cache size, and handles
 * clearing the cache, changing the password, binding or rebinding a phone, checking for updates,
 * the about page and logout. initView registers with EventBus, creates the UpdateModel, wires the
 * top bar and fills the labels, and onDestroy unregisters. An update check goes through
 * UpdateModel and comes back as a VersionUpdateBean or MsgEvent event, which the two subscriber
 * methods turn into a dialog or a toast. Logout blanks the stored credentials, drops the app's
 * cached user data and returns RESULT_CODE_LOGOUT to the caller.
 */
package com.dz.qiangwan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.VersionUpdateBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.models.UpdateModel;
import com.dz.qiangwan.service.UpdateService;
import com.dz.qiangwan.utils.DataCleanManager;
import com.dz.qiangwan.view.Topbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWSettingActivity extends QWBaseActivity {
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.ll_check_update)
    LinearLayout llCheckUpdate;
    private UpdateModel updateModel;
    /**
     * These two are assigned only when logout is tapped, and the dialog's positive button writes
     * through this editor.
     */
    private SharedPreferences sp_account;
    private SharedPreferences.Editor editor;
    @BindView(R.id.tv_setting_phone)
    TextView tvSettingPhone;
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_changebind)
    TextView tvchangebind;
    @BindView(R.id.tx_datacache)
    TextView tx_datacache;
    @BindView(R.id.tx_version)
    TextView tx_version;
    /**
     * Read once in loadDefaultInfo, and both onResume and onChangeBind use this same copy.
     */
    private String userPhone;
    /**
     * Sent back by onLogoutClick through setResult so the launching activity can tell a logout
     * apart from a plain back press.
     */
    public static final int RESULT_CODE_LOGOUT = 110;

    @Override
    public int getContentViewId() {
        return R.layout.activity_qwsetting;
    }

    @Override
    public void initView() {

        // Must be registered before checkUpdate can post results here, and it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        updateModel = new UpdateModel();
        setListener();
        loadDefaultInfo();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void loadDefaultInfo() {
        // Requires the personal center bean and its data to be loaded already, because a null
        // anywhere in this chain throws here.
        userPhone= MyApplication.getApp().getmPersonalCenterBean().getData().getPhone();

        tvSettingPhone.setText(userPhone);
        // A null or empty phone counts as not bound, so the label offers binding, and any other
        // value offers rebinding.
        if (TextUtils.isEmpty(userPhone)||userPhone==null) {
            //没绑定手机号
            tvchangebind.setText("绑定手机号");

        }else {
            tvchangebind.setText("换绑手机号");
        }
        tx_version.setText("当前版本:"+HttpConstants.VERSION);
        try {
            // getTotalCacheSize can throw, and if it does the cache label keeps its layout text.
            tx_datacache.setText(DataCleanManager.getTotalCacheSize(QWSettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.ll_dataclean)
    public void dataCleanOnClick() {
        // The size is read again after clearing so the label shows what is left rather than the
        // old total.
        DataCleanManager.clearAllCache(this);
        try {
            tx_datacache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts the cached userPhone back on the label each time the screen returns to the front.
        tvSettingPhone.setText(userPhone);
    }

    @OnClick(R.id.ll_modify_pwd)
    public void onModifyPwdClick() {
        startActivity(new Intent(QWSettingActivity.this, QWModifyPwdActivity.class));
    }

    @OnClick(R.id.ll_check_update)
    public void onCheckUpdateClick() {
        // Returns nothing; the outcome arrives later through the VersionUpdateBean or MsgEvent
        // subscribers below.
        updateModel.checkUpdate();
    }

    @OnClick(R.id.ll_changebind)
    public void onChangeBind(View view){
        // Uses the same null-or-empty rule as loadDefaultInfo: with no phone it opens the bind
        // screen, otherwise it opens the screen that verifies the current phone first.
        if (TextUtils.isEmpty(userPhone)||userPhone==null) {
            //没绑定手机号
            startActivity(new Intent(QWSettingActivity.this, QWBindPhoneActivity.class));

        }else {
            //已经绑定过手机号
             startActivity(new Intent(QWSettingActivity.this, QWVerifyPhoneActivity.class));
        }
    }

    @Subscribe
    public void onEventMainThread(final VersionUpdateBean versionUpdateBean) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("有新版本：" + versionUpdateBean.getData().getAppinfo().getVer_num() + "是否更新？")
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("xzz", "下载url--->" + versionUpdateBean.getData().getAppinfo().getDown_url());
                        // The download is handed to UpdateService, with the app name and the
                        // download URL as extras under Key_App_Name and Key_Down_Url.
                        Intent intent = new Intent(QWSettingActivity.this, UpdateService.class);
                        intent.putExtra("Key_App_Name", "抢玩");
                        intent.putExtra("Key_Down_Url", versionUpdateBean.getData().getAppinfo().getDown_url());
                        startService(intent);
                    }
                })
                .show();
    }

    /**
     * Shows any message that a model posts as a short toast.
     */
    @Subscribe
    public void onEventMainThread(MsgEvent msgevent) {
        String msg = msgevent.getMsg();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ll_logout)
    public void onLogoutClick() {
        // The "latest_account" preferences file holds the remembered account and password that
        // logout blanks out.
        sp_account = getSharedPreferences("latest_account", MODE_PRIVATE);
        editor = sp_account.edit();
        new AlertDialog.Builder(this)
                .setMessage("是否退出抢玩?")
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The keys are set to empty strings rather than removed, and commit writes
                        // them at once, before the user data is dropped and the activity finishes.
                        editor.putString("latest_account", "");
                        editor.putString("latest_password", "");
                        editor.commit();
                        // Nulling both app-wide objects marks the user as logged out for screens
                        // that check getmUserInfo.
                        MyApplication.getApp().setmUserInfo(null);
                        MyApplication.getApp().setmPersonalCenterBean(null);
                        setResult(RESULT_CODE_LOGOUT);
                        finish();
                    }
                })
                .show();
    }

    @OnClick(R.id.ll_about_qw)
    public void aboutClick() {
        startActivity(new Intent(this, QWAboutQWActivity.class));
    }

    /**
     * The top bar's left button closes the screen and its right button does nothing.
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
