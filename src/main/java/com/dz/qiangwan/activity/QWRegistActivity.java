/*
 * Registers a new account by phone number, password and SMS verification code through RegistModel,
 * with results returned as EventBus events. Tapping get-code stores the phone and asks whether it
 * is usable, requesting a code only on status "1"; a send-success message then starts a countdown
 * on the button. Tapping register checks the password length and submits all three fields, and the
 * success message opens the login screen and closes this one. A shared text watcher enables each
 * button only when its fields are filled.
 */
package com.dz.qiangwan.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dz.qiangwan.R;
import com.dz.qiangwan.bean.IsPhoneUseBean;
import com.dz.qiangwan.bean.RegistResultBean;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.models.RegistModel;
import com.dz.qiangwan.utils.ToastUtil;
import com.dz.qiangwan.view.Topbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWRegistActivity extends QWBaseActivity {


    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.edt_qw_phone)
    EditText edtQwPhone;
    @BindView(R.id.edt_qw_pwd)
    EditText edtQwPwd;
    @BindView(R.id.btn_qw_getcode)
    Button btnQwGetcode;
    @BindView(R.id.edt_verifycode)
    EditText edtVerifycode;
    @BindView(R.id.btn_qw_regist)
    Button btnQwRegist;

    private RegistModel registModel;
    /**
     * Captured at get-code time and reused when the usability reply arrives, so the code goes to
     * the number that was checked even if the field changed meanwhile.
     */
    private String phone;

    @Override
    public int getContentViewId() {
        return R.layout.activity_regist;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        registModel = new RegistModel();
        setListener();
    }

    public void setListener() {
        LoginTextWatcher loginTextWatcher = new LoginTextWatcher();
        edtQwPhone.addTextChangedListener(loginTextWatcher);
        edtVerifycode.addTextChangedListener(loginTextWatcher);
        edtQwPwd.addTextChangedListener(loginTextWatcher);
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
    public void onCodeClick() {
        phone = edtQwPhone.getText().toString().trim();
        registModel.isPhoneUsable(phone);
    }

    @OnClick(R.id.btn_qw_regist)
    public void onRegistClick() {
        String account = edtQwPhone.getText().toString().trim();
        String pwd = edtQwPwd.getText().toString().trim();
        String code = edtVerifycode.getText().toString().trim();
        // Length is checked after trimming: "12345 " becomes five characters and is rejected with
        // a toast, without calling the model.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            ToastUtil.showToast(this,"请输入6位数以上的密码",Toast.LENGTH_SHORT);
        } else {
            registModel.Regist(account, pwd, code);
        }
    }

    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {
        String msg = msgEvent.getMsg();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Only this exact server message counts as success; any other message is shown and the
        // screen stays open.
        if (msg.equals("注册成功！")) {
            startActivity(new Intent(this, QWLoginActivity.class));
            finish();
        }
    }

    @Subscribe
    public void onEventMainThread(RegistResultBean registResultBean) {
        String msg = registResultBean.getMsg();
        // Forwards the server message to the MsgEvent handler so both event types share one
        // success check.
        onEventMainThread(new MsgEvent(msg));
    }

    @Subscribe
    public void onEventMainThread(IsPhoneUseBean isPhoneUseBean) {
        String status = isPhoneUseBean.getStatus();
        // Anything but "1", including null, shows the server message and sends no code.
        if ("1".equals(status)) {
            registModel.getVerifyCode(phone);
        } else {
            Toast.makeText(this, isPhoneUseBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onEventMainThread(String msg) {
        // Only the exact send-success text starts the countdown; other strings are just shown.
        if (msg.equals("发送成功，请查看！")) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            btnQwGetcode.setEnabled(false);
            new Thread() {
                @Override
                public void run() {
                    // Sleeps before each update, so the button shows 60 after one second and
                    // reaches 0 after 61 seconds, when it shows the retry text and is enabled
                    // again; the loop stops early once the activity is finishing.
                    for (int i = 60; i >= 0 && !isFinishing(); i--) {
                        try {
                            sleep(1000);
                            final int finalI = i;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The binding's unbind may null this field while the thread
                                    // still runs, so updates are skipped then.
                                    if (btnQwGetcode != null) {
                                        if (finalI == 0) {
                                            btnQwGetcode.setText("重新获取");
                                            btnQwGetcode.setEnabled(true);
                                        } else {
                                            btnQwGetcode.setText("" + finalI);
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
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class LoginTextWatcher implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            String phone = edtQwPhone.getText().toString();
            String code = edtVerifycode.getText().toString();
            String pwd = edtQwPwd.getText().toString();
            // Register is enabled only for an 11- or 13-character phone plus non-empty code and
            // password.
            if (!TextUtils.isEmpty(phone) && (phone.length() == 11 || phone.length() == 13) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(pwd)) {
                btnQwRegist.setEnabled(true);
            } else {
                btnQwRegist.setEnabled(false);
            }
            // The text-length check keeps get-code disabled during the countdown, whose one- or
            // two-digit text is shorter than 3, while the four-character retry text passes.
            if (!TextUtils.isEmpty(phone) && (phone.length() == 11 || phone.length() == 13) && btnQwGetcode.getText().length() >= 3) {
                btnQwGetcode.setEnabled(true);
            } else {
                btnQwGetcode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
