/*
 * Binds a phone number to the signed-in account using a verification code. The user requests a
 * code through RegistModel, then submits phone and code through EditPhoneModel. Results come back
 * as EventBus events: a String for the code request, and a BindPhoneBean or MsgEvent for the bind.
 * A TextWatcher on both fields enables the two buttons only for a phone of 11 or 13 characters,
 * and a background countdown blocks repeat code requests for about a minute.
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
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.BindPhoneBean;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.models.EditPhoneModel;
import com.dz.qiangwan.models.RegistModel;
import com.dz.qiangwan.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 绑定手机界面
 */

public class QWBindPhoneActivity extends QWBaseActivity {

    @BindView(R.id.edt_qw_phone)
    EditText etPhone;
    @BindView(R.id.edt_verifycode)
    EditText etCode;
    @BindView(R.id.btn_qw_bindphone)
    Button btBindPhone;
    @BindView(R.id.btn_qw_getcode)
    Button btGetCode;

    RegistModel registModel;
    EditPhoneModel editPhoneModel;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bindphone;
    }

    @Override
    public void initView() {
        init();
        setListener();
    }

    @OnClick(R.id.btn_qw_getcode)
    public void OnGetCodeClick() {
        String phone = etPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            // Only emptiness is checked here; the length rule is applied by the watcher that
            // enables this button.
            registModel.getLoginVerifyCode(phone, "2");
        } else {
            ToastUtil.showToast(this, "请填写手机号", Toast.LENGTH_SHORT);
            return;
        }
    }

    @OnClick(R.id.iv_backb)
    public void onBackClick() {
        finish();
    }


    @OnClick(R.id.btn_qw_bindphone)
    public void onBindPhoneClick() {
        // A signed-in user is required, since uid is read from the current user info.
        String uid = MyApplication.getApp().getmUserInfo().getUid();
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Nothing happens when either field is empty after trimming; the outcome arrives as a
        // BindPhoneBean or MsgEvent.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            editPhoneModel.editPhone(uid, phone, code);
        }
    }

    public void init() {
        registModel = new RegistModel();
        editPhoneModel = new EditPhoneModel();
        // Registering here lets the three onEventMainThread overloads receive replies, and
        // EventBus picks the overload by event type.
        EventBus.getDefault().register(this);
    }

    private void setListener() {
        LoginTextWatcher watcher = new LoginTextWatcher();
        etCode.addTextChangedListener(watcher);
        etPhone.addTextChangedListener(watcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(String msg) {
        // Only this exact success text starts the countdown; any other message is just shown.
        if (msg.equals("发送成功，请查看！")) {
            ToastUtil.showToast(this, msg, Toast.LENGTH_SHORT);
            //开启子线程，异步倒计时
            btGetCode.setEnabled(false);
            new Thread() {
                public void run() {
                    // Counts from 60 down to 0 with a one-second sleep before each step. The
                    // button first shows 60 after one second and is re-enabled at about 61
                    // seconds. The loop stops early once the activity is finishing.
                    for (int i = 60; i >= 0 && !isFinishing(); i--) {
                        try {
                            Thread.sleep(1000);
                            // A final copy of i is needed for use inside the Runnable.
                            int finalI = i;
                            QWBindPhoneActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The view field may already be null once the screen has gone
                                    // away, and the update is skipped in that case.
                                    if (btGetCode != null) {
                                        if (finalI == 0) {
                                            btGetCode.setText("重新获取");
                                            btGetCode.setEnabled(true);
                                        } else {
                                            btGetCode.setText("" + finalI);
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
        } else {
            ToastUtil.showToast(this, msg, Toast.LENGTH_SHORT);
        }
    }

    @Subscribe
    public void onEventMainThread(BindPhoneBean bindPhoneBean) {
        ToastUtil.showToast(this, bindPhoneBean.getMsg(), Toast.LENGTH_SHORT);
        // The message is always shown, but the screen closes only when status is "1".
        if (TextUtils.equals(bindPhoneBean.getStatus(), "1")) {
            finish();
        }
    }


    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {
        // Any MsgEvent closes the screen after showing its text.
        ToastUtil.showToast(this, msgEvent.getMsg(), Toast.LENGTH_SHORT);
        finish();
    }

    /**
     * 判断手机号输入框跟验证码输入框
     */
    private class LoginTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Bind is enabled only for a non-empty code and a phone of 11 or 13 characters,
            // counted without trimming.
            String phone = etPhone.getText().toString();
            String code = etCode.getText().toString();
            //刷新绑定按钮的状态
            if (!(TextUtils.isEmpty(phone)) && (phone.length() == 11 || phone.length() == 13) && !(TextUtils.isEmpty(code))) {
                btBindPhone.setEnabled(true);
            } else {
                btBindPhone.setEnabled(false);
            }
            //刷新获取验证码的状态
            if (!(TextUtils.isEmpty(phone)) && (phone.length() == 11 || phone.length() == 13)) {
                // During the countdown the button text is at most two digits, so it stays
                // disabled; for example, "45" has length 2. Longer text such as "重新获取" lets a
                // valid number enable it.
                if (btGetCode.getText().length() < 3) {
                    btGetCode.setEnabled(false);
                } else {
                    btGetCode.setEnabled(true);
                }
            } else {
                btGetCode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    }
}
