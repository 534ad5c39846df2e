/*
 * Account-and-password login screen. Login is enabled only while both fields have text; a click
 * checks the trimmed values, shows the spinner and calls LoginModel.login. Replies arrive on the
 * default EventBus. A LoginSuccessBean saves the credentials, records the user and requests
 * personal-center data, and a MsgEvent reports a failure. The PersonalCenterBean reply stores the
 * data, sets the success result and finishes the activity.
 */
package com.dz.qiangwan.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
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
import com.dz.qiangwan.activity.QWRetrivePwdActivity;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.LoginSuccessBean;
import com.dz.qiangwan.bean.PersonalCenterBean;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.entity.UserInfo;
import com.dz.qiangwan.models.LoginModel;
import com.dz.qiangwan.models.PersonalCenterModel;
import com.dz.qiangwan.utils.ToastUtil;
import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommonLoginFragment extends Fragment {
    @BindView(R.id.edt_qw_account)
    EditText etAccount;
    @BindView(R.id.edt_qw_pwd)
    EditText etPwd;
    @BindView(R.id.btn_qw_login)
    Button btLogin;
    @BindView(R.id.loading_progressbar)
    SpinKitView mSpinKitView;

    View view;
    private Unbinder mUnbinder;

    private String account;
    private String pwd;
    private LoginModel loginModel;
    private PersonalCenterModel personalCenterModel;
    private SharedPreferences sp_account;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_commonlogin,container,false);
        mUnbinder= ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    /**
     * Watchers are attached before setLatestAccount, so restoring the saved values fires
     * onTextChanged. If both saved values are non-empty, login starts enabled; if either is empty,
     * it starts disabled.
     */
    private void init() {
        etPwd.addTextChangedListener(new LoginTextWatcher());
        etAccount.addTextChangedListener(new LoginTextWatcher());
        loginModel=new LoginModel();
        personalCenterModel=new PersonalCenterModel();
        sp_account=getActivity().getSharedPreferences("latest_account", Context.MODE_PRIVATE);
        editor=sp_account.edit();
        setLatestAccount();
    }

    private class LoginTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Uses the raw text, so input of spaces enables the button, and onLoginClick rejects
            // it after trimming.
            if(!TextUtils.isEmpty(etAccount.getText().toString())&&!TextUtils.isEmpty(etPwd.getText().toString())){
                btLogin.setEnabled(true);
            }
            else {
                btLogin.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @OnClick(R.id.btn_qw_login)
    public void onLoginClick(){
        // Kept in fields so the success handler saves exactly the values that were sent.
        account = etAccount.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(getActivity(),"请填写账号",Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(getActivity(),"请填写密码",Toast.LENGTH_SHORT);
        } else {
            mSpinKitView.setVisibility(View.VISIBLE);
            //发送登录请求
            loginModel.login(account, pwd);
        }
    }

    private SharedPreferences.Editor editor;
    //接受登录成功消息
    @Subscribe
    public void onEventMainThread(LoginSuccessBean loginSuccessBean) {
        // account stays null until onLoginClick runs, so a success event that arrives before any
        // click here writes nothing.
        if (account != null) {
            editor.putString("latest_account",account);
            editor.putString("latest_password",pwd);
            editor.commit();
        }
        //保存登录成功后服务器返回的用户信息
        UserInfo userInfo = new UserInfo(loginSuccessBean.getData().getUid());
        MyApplication.getApp().setmUserInfo(userInfo);
        personalCenterModel.getPersonalCenterInfo(userInfo.getUid());
        mSpinKitView.setVisibility(View.INVISIBLE);
    }
    //接受登录失败消息
    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {
        String msg = msgEvent.getMsg();
        // A message equal to "0" is ignored and the spinner stays as it is; any other text is
        // toasted and the spinner is hidden.
        if (!msg.equals("0")) {
            ToastUtil.showToast(getActivity(),msg,Toast.LENGTH_SHORT);
            mSpinKitView.setVisibility(View.INVISIBLE);
        }
    }
    //接受个人中心数据
    @Subscribe
    public void onEventMainThread(PersonalCenterBean personalCenterBean) {
        MyApplication.getApp().setmPersonalCenterBean(personalCenterBean);
        personalCenterBean.getData().getAccount();
        // The result is set before finish so the caller of QWLoginActivity receives
        // RESULT_CODE_SUCCESS.
        getActivity().setResult(QWLoginActivity.RESULT_CODE_SUCCESS);
        getActivity().finish();
        mSpinKitView.setVisibility(View.INVISIBLE);
    }
    @OnClick(R.id.btn_qw_forgetpwd)
    public void onForgetPwdClick(){
        // QWRetrivePwdActivity is started on top of this one without finishing it, so going back
        // returns to this form.
        Intent intent=new Intent(getActivity(),QWRetrivePwdActivity.class);
        startActivity(intent);
    }

    private void setLatestAccount() {
        // A missing key reads as an empty string, which leaves that field empty.
        String latestAccount=sp_account.getString("latest_account","");
        String password=sp_account.getString("latest_password","");

        etAccount.setText(latestAccount);
        etPwd.setText(password);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);

    }


}
