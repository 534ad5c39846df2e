/*
 * Checks the currently bound phone before its binding can be changed. The phone field holds the
 * cached profile's realphone, which the requests use, while the edit text only shows getPhone.
 * RegistModel requests an SMS code, and EditPhoneModel submits uid, phone and the entered code.
 * Results return on the EventBus: a String for code sending, which starts a 60-second countdown on
 * success, and a BindPhoneBean for the check, which opens QWChangeBindActivity with the entered
 * code.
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

import com.acmenxd.logger.Logger;
import com.dz.qiangwan.R;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.BindPhoneBean;
import com.dz.qiangwan.models.EditPhoneModel;
import com.dz.qiangwan.models.RegistModel;
import com.dz.qiangwan.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWVerifyPhoneActivity extends QWBaseActivity {
    @BindView(R.id.edt_qw_phone)
    EditText etPhone;
    @BindView(R.id.edt_verifycode)
    EditText etCode;
    @BindView(R.id.btn_qw_getcode)
    Button btGetCode;
    @BindView(R.id.btn_qw_unbindphone)
    Button btUnbind;
    private RegistModel registModel;
    /**
     * The number sent to the server is read once in init and never from the edit text, so typing
     * in the phone field does not change it.
     */
    private String phone = "";
    private EditPhoneModel editPhoneModel;
    /**
     * Holds the code entered in onUnbindClick until the verification event arrives, where it is
     * forwarded as oldCode.
     */
    String code = "";
    @Override
    public int getContentViewId() {
        return R.layout.activity_verifyphone;
    }

    @Override
    public void initView() {
        init();
        setListener();
    }

    private void init() {
        registModel = new RegistModel();
        editPhoneModel = new EditPhoneModel();
        EventBus.getDefault().register(this);
        // Needs the profile bean already cached in MyApplication.
        phone = MyApplication.getApp().getmPersonalCenterBean().getData().getRealphone();
        etPhone.setText(MyApplication.getApp().getmPersonalCenterBean().getData().getPhone());

    }

    //设置监听
    private void setListener() {
        LoginTextWatcher watcher = new LoginTextWatcher();
        // Only the code field is watched; the unbind button is enabled exactly when that field is
        // not empty.
        etCode.addTextChangedListener(watcher);

    }


    /*
    获取验证码
     */
    @OnClick(R.id.btn_qw_getcode)
    public void OnGetCodeClick() {

        if (!TextUtils.isEmpty(phone)) {
            registModel.getLoginVerifyCode(phone, "3");
        } else {
            ToastUtil.showToast(this, "请填写手机号", Toast.LENGTH_SHORT);
        }
    }

    /*
    解绑
     */
    @OnClick(R.id.btn_qw_unbindphone)
    public void onUnbindClick() {
        String uid = MyApplication.getApp().getmUserInfo().getUid();
        code = etCode.getText().toString().trim();

        // Does nothing when either the phone or the trimmed code is empty.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            editPhoneModel.verifyphone(uid, phone, code);
        }

    }

    @OnClick(R.id.iv_backb)
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*
    验证码
     */
    @Subscribe
    public void onEventMainThread(String msg) {
        // Only this exact success message starts the countdown; any other string is just shown as
        // a toast.
        if (msg.equals("发送成功，请查看！")) {
            ToastUtil.showToast(this, msg, Toast.LENGTH_SHORT);
            btGetCode.setEnabled(false);
            new Thread() {
                @Override
                public void run() {
                    // Counts from 60 down to 0 and sleeps one second before each UI update, so the
                    // button shows 60 down to 1 and then re-enables after about 61 seconds; the
                    // loop stops early once the activity is finishing.
                    for (int i = 60; i >= 0 && !isFinishing(); i--) {
                        try {
                            Thread.sleep(1000);
                            final int finalI = i;
                            QWVerifyPhoneActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // btGetCode is set to null when the view binding is unbound,
                                    // and this check skips the update then.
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

    /*
    验证结果
     */
    @Subscribe
    public void onEventMainThread(BindPhoneBean bindPhoneBean) {
        Logger.e(bindPhoneBean.getStatus());
        // Status "1" means the check passed; this screen is replaced by the change-binding screen,
        // which receives the code submitted in onUnbindClick.
        if (TextUtils.equals(bindPhoneBean.getStatus(), "1")) {
            Intent intent=new Intent(this,QWChangeBindActivity.class);
            intent.putExtra("oldCode",code);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showToast(this, bindPhoneBean.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    private class LoginTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field without trimming, so input of only spaces enables the button, while
            // onUnbindClick trims it to empty and sends nothing.
            String code = etCode.getText().toString();

            if (!TextUtils.isEmpty(code)) {

                btUnbind.setEnabled(true);
            } else {

                btUnbind.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
}
