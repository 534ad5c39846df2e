/*
 * Personal center screen: init registers on the bus, binds views and reads the logged-in user's
 * uid from MyApplication. With no uid the login screen opens; otherwise PersonalCenterModel is
 * asked for the center info. Its PersonalCenterBean reply is cached here and in MyApplication,
 * then drawn by setInfo, and onResume redraws from that cache. Settings opens for a result, and
 * the remaining rows each open another screen.
 */
package com.dz.qiangwan.news;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWFeedbackActivity;
import com.dz.qiangwan.activity.QWLoginActivity;
import com.dz.qiangwan.activity.QWMygiftActivity;
import com.dz.qiangwan.activity.QWNewsActivity;
import com.dz.qiangwan.activity.QWSettingActivity;
import com.dz.qiangwan.activity.QWSignActivity;
import com.dz.qiangwan.activity.QWUserInfoActivity;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.PersonalCenterBean;
import com.dz.qiangwan.entity.UserInfo;
import com.dz.qiangwan.models.PersonalCenterModel;
import com.dz.qiangwan.view.CircleImageView;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CenterFragment extends Fragment {

    @BindView(R.id.civ_user_img)
    CircleImageView cvImg;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvPhone;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.topbar)
    TextView topbar;


    View view;
    private PersonalCenterBean personalCenterBean;
    private PersonalCenterModel personalCenterModel;
    private Unbinder mUnbinder;
    private UserInfo userInfo;
    /**
     * Stays "" when no user is stored, which makes loadPersonalCenterInfo open login instead of
     * requesting.
     */
    private String uid = "";

    /**
     * Used both as the settings request code and as the result code that switches to the homepage.
     */
    private static final int SETTING_CODE = 110;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_center_line,container,false);

        init();
        loadPersonalCenterInfo(uid);

        setListener();
        return view;
    }

    /**
     * Needs the inflated view, since binding looks up views in it, and must run before
     * setListener, which uses ivSetting.
     */
    public void init(){
        EventBus.getDefault().register(this);
        mUnbinder = ButterKnife.bind(this, view);
        userInfo = MyApplication.getApp().getmUserInfo();
        if(userInfo != null){
            uid = userInfo.getUid();
        }
    }


    public void setListener(){
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), QWSettingActivity.class), SETTING_CODE);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(PersonalCenterBean personalCenterBean){
        this.personalCenterBean = personalCenterBean;
        MyApplication.getApp().setmPersonalCenterBean(personalCenterBean);
        setInfo();
    }

    public void loadPersonalCenterInfo(String uid){
        // TextUtils.isEmpty is already true for null, so both a missing and an empty uid lead to
        // login.
        if(TextUtils.isEmpty(uid) || uid == null){
            Intent intent = new Intent(getActivity(),QWLoginActivity.class);
            startActivity(intent);
        }else{
            personalCenterModel = new PersonalCenterModel();
            personalCenterModel.getPersonalCenterInfo(uid);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == SETTING_CODE){
            // Any result code other than SETTING_CODE, cancel included, leaves the tabs as they
            // are.
            switch (resultCode){
                case SETTING_CODE:
                    // Requires the host activity to be QWNewsActivity; with any other host this
                    // cast throws ClassCastException.
                    QWNewsActivity qwNewsActivity = (QWNewsActivity)getActivity();
                    qwNewsActivity.rbHomepage.setChecked(true);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();


        // The bean is null until the first reply arrives, so the first draw comes from the event
        // and later ones come from here.
        if(personalCenterBean != null){
            setInfo();
        }
    }

    @OnClick(R.id.rl_center_myactive)
    public void onMyActiveClick(){
        getActivity().startActivity(new Intent(getActivity(),QWMyActiveActivity.class));
    }

    @OnClick(R.id.rl_center_feedback)
    public void onFeedbackClick() {
        startActivity(new Intent(getActivity(),QWFeedbackActivity.class));
    }

    @OnClick(R.id.rl_center_myinfo)
    public void onMyInfoClick(){
        startActivity(new Intent(getActivity(), QWUserInfoActivity.class));
    }

    @OnClick(R.id.rl_center_mygift)
    public void onMygiftClick() {
        startActivity(new Intent(getActivity(), QWMygiftActivity.class));
    }

    @OnClick({R.id.rl_center_sign})
    public void onSignClick() {
        startActivity(new Intent(getActivity(), QWSignActivity.class));
    }

    /**
     * Draws only when MyApplication holds a user. Callers guarantee personalCenterBean is
     * non-null: the event sets it first, and onResume checks it. The avatar URL comes from the
     * user's uIcon when that is non-null and from the bean's icon otherwise. The nickname and
     * phone always come from the bean.
     */
    public void setInfo(){
        if(MyApplication.getApp().getmUserInfo() != null){
            String uicon = MyApplication.getApp().getmUserInfo().getuIcon();
            if(uicon != null){
                Picasso.with(getActivity()).load(uicon).into(cvImg);
            }else{
                Picasso.with(getActivity()).load(personalCenterBean.getData().getIcon()).into(cvImg);
            }
            tvUserName.setText(personalCenterBean.getData().getNickname());
            tvPhone.setText(personalCenterBean.getData().getPhone());

            // A bitmap held in MyApplication as the new photo is set after the Picasso request has
            // been started.
            if(MyApplication.getApp().getNewPhoto() != null)
                cvImg.setImageBitmap(MyApplication.getApp().getNewPhoto());

        }
    }

}
