/*
 * Changes the password through a verification code. Tapping the get-code button sends the typed
 * phone to RegistModel. The String event that reports the outcome disables the button and starts a
 * 60-second countdown on success. Tapping modify checks the password length, then sends uid,
 * phone, password and code to ModifyPwdModel. The MsgEvent reply is shown as a toast, and the
 * exact success text closes the screen.
 */
package com.dz.qiangwan.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.models.ModifyPwdModel;
import com.dz.qiangwan.models.RegistModel;
import com.dz.qiangwan.utils.ToastUtil;
import com.dz.qiangwan.view.Topbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修改密码
 */
public class QWModifyPwdActivity extends QWBaseActivity {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_qw_getcode)
    Button btnQwGetcode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.bt_modify_pwd)
    Button btModifyPwd;
    private ModifyPwdModel modifyPwdModel;
    private RegistModel registModel;
    /**
     * Captured when a code is requested, not when modify is tapped, so onModifyClick sends the
     * phone typed at that moment, or null if no code was ever requested.
     */
    private String phone;

    @Override
    public int getContentViewId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        init();
        setListener();
    }

    public void init() {
        modifyPwdModel = new ModifyPwdModel();
        registModel = new RegistModel();
    }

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

    @OnClick(R.id.btn_qw_getcode)
    public void onGetCodeClick() {
        phone = etPhone.getText().toString().trim();
        registModel.getVerifyCode(phone);
    }

    /**
     * 点击修改密码
     */
    @OnClick(R.id.bt_modify_pwd)
    public void onModifyClick() {
        String code = etCode.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        // Needs a logged-in user: getmUserInfo() must be non-null here.
        String uid = MyApplication.getApp().getmUserInfo().getUid();
        // Rejects an empty password or one under six characters; exactly six characters passes
        // this check.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtil.showToast(this, "密码长度要大于6位数", Toast.LENGTH_SHORT);
            return;
        }
        modifyPwdModel.modifyPwd(uid, phone, password, code);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {
        String msg = msgEvent.getMsg();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        if (msg.equals("修改成功")) {
            finish();
        }
    }


    @Subscribe
    public void onEventMainThread(final String msg) {
        if (msg.equals("发送成功，请查看！")) {
            Toast.makeText(QWModifyPwdActivity.this, msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(QWModifyPwdActivity.this, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        btnQwGetcode.setEnabled(false);

        // Counts i from 60 down to 0, sleeping one second before each step, so the button shows
        // "60" after 1 s. At the 61st step it is re-enabled with retry text. The loop stops early
        // once the activity is finishing. Button changes are posted with runOnUiThread because
        // this loop runs off the main thread.
        new Thread() {
            @Override
            public void run() {
                for (int i = 60; i >= 0 && !isFinishing(); i--) {
                    try {
                        Thread.sleep(1000);
                        final int finalI = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the update when the field has become null.
                                if ((btnQwGetcode) != null) {
                                    if (finalI == 0) {
                                        btnQwGetcode.setText("重新获取");
                                        btnQwGetcode.setEnabled(true);
                                    } else {
                                        btnQwGetcode.setText("" + finalI);
                                    }
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }
}
