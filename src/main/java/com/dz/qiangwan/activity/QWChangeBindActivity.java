/*
 * Screen for moving the account to a new phone number. The user types the new number and a
 * verification code, requests the code through RegistModel, and submits the change through
 * EditPhoneModel. The submission also carries the current number from the cached personal-centre
 * data and an old code passed in the launching intent. Both results come back over EventBus: a
 * String for the code request and a BindPhoneBean for the change. The activity therefore registers
 * in initView and unregisters in onDestroy. A TextWatcher on both fields sets the two buttons'
 * enabled state from the current input.
 */
package com.dz.qiangwan.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

public class QWChangeBindActivity extends QWBaseActivity {

    @BindView(R.id.btn_qw_changebind)
    Button btn_chageBind;
    @BindView(R.id.btn_qw_getcode)
    Button btn_getcode;
    @BindView(R.id.edt_qw_phone)
    EditText edt_phone;
    @BindView(R.id.edt_verifycode)
    EditText edt_code;
    private EditPhoneModel editPhoneModel;
    private RegistModel registModel;
    @Override
    public int getContentViewId() {
        return R.layout.activity_qwchange_bind;
    }

    @Override
    public void initView() {
        // Registration comes before any request can be sent from the click handler, so the String
        // and BindPhoneBean replies have a subscriber.
        EventBus.getDefault().register(this);
        editPhoneModel = new EditPhoneModel();
        registModel = new RegistModel();
        setListener();
    }

    @OnClick({R.id.btn_qw_changebind, R.id.btn_qw_getcode})
    public void myOnclick(View view){
        switch (view.getId()){
            case R.id.btn_qw_changebind:
                String uid = MyApplication.getApp().getmUserInfo().getUid();
                String oldPhone = MyApplication.getApp().getmPersonalCenterBean().getData().getRealphone();
                // The old-number code is not typed on this screen. The caller must supply it as
                // the "oldCode" intent extra, and it is null when the extra is absent.
                String oldCode = getIntent().getStringExtra("oldCode");
                String newPhone = edt_phone.getText().toString().trim();
                String newCode = edt_code.getText().toString().trim();
                editPhoneModel.changebind(uid,oldPhone,oldCode,newPhone,newCode);
                break;
            case R.id.btn_qw_getcode:
                String phone = edt_phone.getText().toString().trim();
                // Only emptiness is checked here. The 11-or-13-character rule lives in the text
                // watcher, which controls whether this button is enabled.
                if(!TextUtils.isEmpty(phone)){
                    registModel.getLoginVerifyCode(phone,"3");
                }else {
                    ToastUtil.showToast(this,"请填写手机号",Toast.LENGTH_SHORT);
                }
                break;
        }
    }
    @Subscribe
    public void onEventMainThread(String msg){
        // Only this exact success text starts the countdown; any other String posted on the bus is
        // just shown as a toast.
        if(msg.equals("发送成功，请查看！")){
            ToastUtil.showToast(this,msg,Toast.LENGTH_SHORT);
            btn_getcode.setEnabled(false);
            new Thread() {
                @Override
                public void run() {
                    // Runs 61 ticks, each after a one-second sleep. The label shows 60 after the
                    // first second, then 59, and so on. At i = 0, about 61 seconds in, it switches
                    // back to the retry text and re-enables the button. The loop stops early once
                    // the activity is finishing.
                    for (int i = 60; i >= 0 && !isFinishing(); i--) {
                        try {
                            Thread.sleep(1000);
                            final int finalI = i;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Guards against btn_getcode having been cleared while ticks
                                    // from the background thread are still queued on the UI
                                    // thread.
                                    if (btn_getcode != null) {
                                        if (finalI == 0) {
                                            btn_getcode.setText("重新获取");
                                            btn_getcode.setEnabled(true);
                                        } else {
                                            btn_getcode.setText(finalI + "");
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
        }else {
            ToastUtil.showToast(this,msg,Toast.LENGTH_SHORT);
        }
    }
    @Subscribe
    public void onEventMainThread(BindPhoneBean bindPhoneBean){
        Logger.e(bindPhoneBean.getStatus());
        ToastUtil.showToast(this,bindPhoneBean.getMsg(),Toast.LENGTH_SHORT);
        // Status "1" is the only value that closes the screen; for any other status the message is
        // shown and the user stays here.
        if(TextUtils.equals(bindPhoneBean.getStatus(),"1")){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setListener() {
        BtnChangeTextWatcher watcher = new BtnChangeTextWatcher();
        edt_phone.addTextChangedListener(watcher);
        edt_code.addTextChangedListener(watcher);
    }

    private class BtnChangeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = edt_phone.getText().toString();
            String code = edt_code.getText().toString();
            // Example: an 11-character number plus any non-empty code enables the change button,
            // while a 12-character number disables both buttons whatever the code holds.
            if(!TextUtils.isEmpty(phone) && (phone.length()==11 || phone.length()==13)&&!TextUtils.isEmpty(code)){
                btn_chageBind.setEnabled(true);
            }else {
                btn_chageBind.setEnabled(false);
            }
            if(!TextUtils.isEmpty(phone) && (phone.length()==11 || phone.length()==13)){
                btn_getcode.setEnabled(true);
            }else {
                btn_getcode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
