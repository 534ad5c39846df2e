/*
 * Phone-plus-verification-code login screen. Text changes decide which buttons are enabled.
 * Get-code asks RegistModel for a code, and login shows the spinner and calls
 * LoginModel.codeLogin. Results arrive on the default EventBus: a String reports the code request
 * and may start a countdown, and a CodeLoginFailBean shows the error. A CodeLoginSuccessBean saves
 * the phone, records the user and requests personal-center data; the PersonalCenterBean reply sets
 * the result and finishes the activity.
 */
package com.dz.qiangwan.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWLoginActivity;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.CodeLoginFailBean;
import com.dz.qiangwan.bean.CodeLoginSuccessBean;
import com.dz.qiangwan.bean.PersonalCenterBean;
import com.dz.qiangwan.entity.UserInfo;
import com.dz.qiangwan.models.LoginModel;
import com.dz.qiangwan.models.PersonalCenterModel;
import com.dz.qiangwan.models.RegistModel;
import com.dz.qiangwan.utils.ToastUtil;
import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CodeLoginFragment extends Fragment {
    @BindView(R.id.edt_qw_phone)
    EditText etPhone;
    @BindView(R.id.edt_qw_code)
    EditText etCode;
    @BindView(R.id.btn_qw_getcode)
    Button btnQwGetcode;
    @BindView(R.id.btn_qw_login)
    Button btLogin;
    @BindView(R.id.loading_progressbar)
    SpinKitView mSpinKitView;

    View view;
    private Unbinder mUnbinder;
    private String phone;
    private String code;
    /**
     * Sent with every code request; init sets it to "1" before any click can use it.
     */
    private String codeType="";

    private RegistModel registModel;
    private LoginModel loginModel;
    private PersonalCenterModel personalCenterModel;
    /**
     * The "latest_account" file holds the phone from the last successful login, which is restored
     * into the phone field.
     */
    private SharedPreferences sp_account;
    private SharedPreferences.Editor editor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must come before init, which touches the bound views. Registration must come
        // before any request, so the replies are received.
        view=inflater.inflate(R.layout.fragment_codelogin,container,false);
        mUnbinder= ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    /**
     * The watchers are attached before setLatestPhone, so restoring the saved phone fires
     * onTextChanged and sets both buttons for the restored text.
     */
    private void init() {
        etCode.addTextChangedListener(new LoginTextWatcher());
        etPhone.addTextChangedListener(new LoginTextWatcher());
        codeType="1";
        registModel=new RegistModel();
        loginModel=new LoginModel();
        personalCenterModel=new PersonalCenterModel();
        sp_account=getActivity().getSharedPreferences("latest_account", Context.MODE_PRIVATE);
        editor=sp_account.edit();
        setLatestPhone();
    }

    @OnClick(R.id.btn_qw_getcode)
    public void onGetCodeClick(){
        // Trimmed first, so a phone made only of spaces counts as empty and no request is sent.
        phone=etPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast(getActivity(),"请填写手机号！",Toast.LENGTH_SHORT);
        }else {
            registModel.getLoginVerifyCode(phone,codeType);
        }
    }

    @OnClick(R.id.btn_qw_login)
    public void onCodeLoginClick(){
        phone=etPhone.getText().toString().trim();
        code=etCode.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast(getActivity(),"请填写手机号",Toast.LENGTH_SHORT);
        }else if(TextUtils.isEmpty(code)){
            ToastUtil.showToast(getActivity(),"请填写验证码",Toast.LENGTH_SHORT);
        }else {
            mSpinKitView.setVisibility(View.VISIBLE);
            loginModel.codeLogin(phone,code);
        }
    }

    private class LoginTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks the untrimmed text, so spaces alone enable login, and onCodeLoginClick's trim
            // check then rejects them.
            if(!TextUtils.isEmpty(etPhone.getText().toString())&&!TextUtils.isEmpty(etCode.getText().toString())){
                btLogin.setEnabled(true);
            }
            else {
                btLogin.setEnabled(false);
            }

            // The length test on the button's own text keeps it disabled during a countdown. The
            // numbers 60 down to 1 have at most two characters, while the text set at zero has
            // four, so editing the phone cannot re-enable it until the count ends.
            if(!TextUtils.isEmpty(etPhone.getText())&&btnQwGetcode.getText().length()>=3){
                btnQwGetcode.setEnabled(true);
            }
            else {
                btnQwGetcode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Subscribe
    public void onEventMainThread(CodeLoginSuccessBean codeLoginSuccessBean) {
        // The phone comes from the server response, not the typed field. commit writes it
        // synchronously.
        editor.putString("latest_phone",codeLoginSuccessBean.getData().getPhone());
        editor.commit();
        //保存登录成功后服务器返回的用户信息
        UserInfo userInfo = new UserInfo(codeLoginSuccessBean.getData().getId());
        MyApplication.getApp().setmUserInfo(userInfo);
        // The reply to this request arrives as the PersonalCenterBean event below, which completes
        // the login.
        personalCenterModel.getPersonalCenterInfo(userInfo.getUid());
        mSpinKitView.setVisibility(View.INVISIBLE);
    }

    //接受个人中心数据
    @Subscribe
    public void onEventMainThread(PersonalCenterBean personalCenterBean){
        MyApplication.getApp().setmPersonalCenterBean(personalCenterBean);
        personalCenterBean.getData().getAccount();
        getActivity().setResult(QWLoginActivity.RESULT_CODE_SUCCESS);
        getActivity().finish();
    }

    private void setLatestPhone() {
        String latestAccount=sp_account.getString("latest_phone","");
        etPhone.setText(latestAccount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);

    }
    //接受登录失败消息
    @Subscribe
    public void onEventMainThread(CodeLoginFailBean codeLoginFailBean){
        ToastUtil.showToast(getActivity(),codeLoginFailBean.getMsg(),Toast.LENGTH_SHORT);
        mSpinKitView.setVisibility(View.INVISIBLE);
    }
    //接受验证码发送结果
    @Subscribe
    public void onEventMainThread(String msg) {
        if (msg.equals("发送成功，请查看！")) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            btnQwGetcode.setEnabled(false);
            new Thread() {
                public void run() {
                    // Each pass sleeps a second before updating, so the button shows 60 after one
                    // second and 0 about 61 seconds after the request. The loop also stops once
                    // the fragment is no longer added.
                    for(int i = 60; i>=0 && isAdded(); i--){
                        try {
                            Thread.sleep(1000);
                            final int finalI = i;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Updates run on the UI thread, and this check skips them
                                    // after unbind has nulled the field.
                                    if(btnQwGetcode!=null){
                                        if(finalI ==0){
                                            btnQwGetcode.setText("重新获取");
                                            btnQwGetcode.setEnabled(true);
                                        }else{
                                            btnQwGetcode.setText(finalI +"");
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
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
