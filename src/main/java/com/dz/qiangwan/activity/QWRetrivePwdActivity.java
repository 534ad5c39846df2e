/*
 * Lets a user reset a forgotten password using a phone number, an SMS code and a new password.
 * initView registers the activity on the default EventBus, creates both models and attaches one
 * shared text watcher to all three fields; the watcher enables the code button and the submit
 * button only while the input passes its checks. A tap on the code button hands the phone number
 * to RegistModel, and a tap on the submit button hands all three values to ModifyPwdModel. Replies
 * come back as EventBus posts: a String for the code request and a MsgEvent for the reset. A
 * successful code reply starts a countdown on the code button, and the reset success message
 * closes the screen.
 */
package com.dz.qiangwan.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dz.qiangwan.R;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.models.ModifyPwdModel;
import com.dz.qiangwan.models.RegistModel;
import com.dz.qiangwan.utils.ToastUtil;
import com.dz.qiangwan.view.Topbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 找回密码 下一步的 界面
 */

public class QWRetrivePwdActivity extends QWBaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.bt_modify_pwd)
    Button btModifyPwd;
    @BindView(R.id.btn_qw_getcode)
    Button btnQwGetcode;
    @BindView(R.id.topbar)
    Topbar topbar;
    /**
     * Both models are created in init, so the click handlers below must not run before initView.
     */
    private ModifyPwdModel modifyPwdModel;
    private RegistModel registModel;
    private String phone;

    @Override
    public int getContentViewId() {
        return R.layout.activity_retrive_pwd;
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; without this call neither event handler at the
        // bottom receives replies.
        EventBus.getDefault().register(this);
        init();
        setListener();
    }

    public void init() {
        modifyPwdModel = new ModifyPwdModel();
        registModel = new RegistModel();
        // One watcher instance serves all three fields, so an edit in any field re-evaluates both
        // buttons from the current text of every field.
        LoginTextWatcher loginTextWatcher = new LoginTextWatcher();
        etCode.addTextChangedListener(loginTextWatcher);
        etPhone.addTextChangedListener(loginTextWatcher);
        etPwd.addTextChangedListener(loginTextWatcher);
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

    @OnClick(R.id.bt_modify_pwd)
    public void onModifyClick() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // A trimmed password of 6 or more characters is sent, while "abc12" (5) only shows the
        // toast. Phone and code are not re-checked here, because the watcher already gates this
        // button.
        if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
            modifyPwdModel.retrivePwd(phone, pwd, code);
        } else {
            ToastUtil.showToast(this, "密码长度要大于6位数", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Submit needs a phone of length 11 or 13 plus a non-empty code and password. The code button
     * also needs its own text to be at least 3 characters long, so countdown digits ("60" down to
     * "1") keep it disabled while the user types, and "重新获取" (4 characters) allows it again.
     */
    private class LoginTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads all three fields rather than s, because s holds only the field that changed.
            String phone = etPhone.getText().toString();
            String code = etCode.getText().toString();
            String pwd = etPwd.getText().toString();
            //判断填入的手机号、验证码及密码
            if (!TextUtils.isEmpty(phone) && (phone.length() == 11 || phone.length() == 13)
                    && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(pwd)) {
                //给修改按钮设置可用
                btModifyPwd.setEnabled(true);
            } else {
                //按钮不可用
                btModifyPwd.setEnabled(false);
            }

            // 倒计时中按钮文字少于3个字符
            if (!TextUtils.isEmpty(phone) && (phone.length() == 11 || phone.length() == 13)
                    && btnQwGetcode.getText().length() >= 3) {
                // 验证码按钮 可用
                btnQwGetcode.setEnabled(true);
            } else {
                // 验证码按钮 不可用
                btnQwGetcode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus keeps a reference to the finished activity and keeps delivering
        // events to it.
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
    public void onEventMainThread(String msg) {
        // Only this exact success text starts the countdown; any other reply is just toasted.
        if (msg.equals("发送成功，请查看！")) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            // Disabled first, and the watcher cannot re-enable it while the button shows short
            // countdown digits.
            btnQwGetcode.setEnabled(false);
            new Thread() {
                @Override
                public void run() {
                    // i runs from 60 down to 0 with a one-second sleep before each update, so "60"
                    // appears after 1 s and "重新获取" after about 61 s. The loop stops early once the
                    // activity is finishing.
                    for (int i = 60; i >= 0 && !isFinishing(); i--) {
                        try {
                            Thread.sleep(1000);
                            final int finalI = i;
                            // Button text can only change on the UI thread; finalI copies i
                            // because the anonymous Runnable can capture only an effectively final
                            // value.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips the update if the bound field has been set to null.
                                    if (btnQwGetcode != null) {
                                        if (finalI == 0) {
                                            btnQwGetcode.setText("重新获取");
                                            btnQwGetcode.setEnabled(true);
                                        } else {
                                            btnQwGetcode.setText(finalI + "");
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
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

}
