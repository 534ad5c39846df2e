/*
 * Shows the personal center and opens its sub-pages. onCreateView binds the views, registers on
 * EventBus, then asks PersonalCenterModel for the current user's data; the answer comes back as a
 * PersonalCenterBean event, which is cached in a field and drawn by setInfo. onResume redraws from
 * that cache, so changes made on the sub-pages show once the user returns. Two rows start their
 * pages through the hosting activity, so those results go to the activity rather than to this
 * fragment. onDestroyView releases the bindings and the EventBus registration that onCreateView
 * made, which keeps one registration per view.
 */
package com.dz.qiangwan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWFeedbackActivity;
import com.dz.qiangwan.activity.QWJifenDetailActivity;
import com.dz.qiangwan.activity.QWMyCollectActivity;
import com.dz.qiangwan.activity.QWMyTaskActivity;
import com.dz.qiangwan.activity.QWMygiftActivity;
import com.dz.qiangwan.activity.QWPayActivity;
import com.dz.qiangwan.activity.QWSettingActivity;
import com.dz.qiangwan.activity.QWSignActivity;
import com.dz.qiangwan.activity.QWUserInfoActivity;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.PersonalCenterBean;
import com.dz.qiangwan.models.PersonalCenterModel;
import com.dz.qiangwan.view.CircleImageView;
import com.dz.qiangwan.view.FlexibleScrollView;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心（主界面的“我的”标签）：显示头像、昵称、手机号、玩贝和积分，并打开各个子页面
 */
public class CenterFragment extends Fragment {

    @BindView(R.id.civ_user_img)
    CircleImageView civUserImg;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_balance)
    TextView tvUserBalance;
    @BindView(R.id.tv_user_ptb)
    TextView tvUserPtb;
    @BindView(R.id.tv_user_score)
    TextView tvUserScore;
    @BindView(R.id.rl_center_mytask)
    RelativeLayout rlCenterMytask;
    @BindView(R.id.rl_center_sign)
    RelativeLayout rlCenterSign;
    @BindView(R.id.rl_center_myactive)
    RelativeLayout rlCenterMyactive;
    @BindView(R.id.rl_center_mygift)
    RelativeLayout rlCenterMygift;
    @BindView(R.id.rl_center_mycharge)
    RelativeLayout rlCenterMycharge;
    @BindView(R.id.rl_center_feedback)
    RelativeLayout rlCenterFeedback;
    @BindView(R.id.flexible_scroll_vew)
    FlexibleScrollView flexibleScrollView;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;

    View view;
    /**
     * Last bean received; it stays null until the first event, so onResume must check it before
     * calling setInfo.
     */
    private PersonalCenterBean personalCenterBean;
    private PersonalCenterModel personalCenterModel;
    private Unbinder mUnbinder;

    /**
     * 由 QWMainActivity.onActivityResult 处理：设置页退出登录返回 110 回到首页，任务页返回 20 去游戏页
     */
    private static final int SETTING_CODE = 110;
    /**
     * Used with getActivity().startActivityForResult in onMytaskClick, so the result arrives in
     * the activity's onActivityResult, not in this fragment.
     */
    private static final int TASK_CODE = 115;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_center, container, false);
        // The Unbinder is kept so onDestroyView can clear these view fields.
        mUnbinder = ButterKnife.bind(this, view);
        // Registration happens before the request below so the PersonalCenterBean event can reach
        // this fragment; registering again without unregistering would make EventBus throw, hence
        // the pairing with onDestroyView.
        EventBus.getDefault().register(this);
        personalCenterModel = new PersonalCenterModel();
        // Precondition: a user must be logged in, since getmUserInfo() is dereferenced here
        // without a null check.
        personalCenterModel.getPersonalCenterInfo(MyApplication.getApp().getmUserInfo().getUid());
        return view;
    }

    @Subscribe
    public void onEventMainThread(PersonalCenterBean personalCenterBean) {
        // The bean is cached before drawing so that onResume can redraw later without a new
        // request.
        this.personalCenterBean = personalCenterBean;
        setInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first event arrives the bean is null, and setInfo would fail on
        // personalCenterBean.getData().
        if (personalCenterBean != null) {
            setInfo();
        }
    }

    /**
     * 头像先用第三方登录的头像，没有时用服务器的头像；本地新拍的头像最后设置，覆盖前两者
     */
    public void setInfo() {
        // Nothing is drawn when no user is logged in, even if a bean is cached.
        if (MyApplication.getApp().getmUserInfo() != null) {
            String uicon = MyApplication.getApp().getmUserInfo().getuIcon();
            if (uicon != null) {
                Picasso.with(getActivity()).load(uicon).into(civUserImg);
            } else {
                // Reached only when the user has no icon URL, for example when setuIcon was never
                // called; this relies on personalCenterBean being non-null, which both callers
                // ensure.
                Picasso.with(getActivity()).load(personalCenterBean.getData().getIcon()).into(civUserImg);
            }
            tvUserNickname.setText(personalCenterBean.getData().getNickname());
            tvUserPhone.setText(personalCenterBean.getData().getPhone());
            tvUserBalance.setText(personalCenterBean.getData().getCumulative());
            tvUserPtb.setText(personalCenterBean.getData().getCumulative());
            tvUserScore.setText(personalCenterBean.getData().getJifen());

            if (MyApplication.getApp().getNewPhoto() != null)
                civUserImg.setImageBitmap(MyApplication.getApp().getNewPhoto());
        }
    }

    @OnClick(R.id.civ_user_img)
    public void onMyInfoClick() {
        startActivity(new Intent(getActivity(), QWUserInfoActivity.class));
    }

    @OnClick(R.id.tv_user_phone)
    public void onPhoneClick() {
        startActivity(new Intent(getActivity(), QWUserInfoActivity.class));
    }

    @OnClick(R.id.rl_center_mytask)
    public void onMytaskClick() {
        // Started from the activity with TASK_CODE, so the task page's result is delivered to the
        // hosting activity.
        getActivity().startActivityForResult(new Intent(getActivity(), QWMyTaskActivity.class), TASK_CODE);
    }

    @OnClick(R.id.rl_center_sign)
    public void onSignClick() {
        startActivity(new Intent(getActivity(), QWSignActivity.class));
    }

    @OnClick(R.id.rl_center_myactive)
    public void onMyActiveClick() {
        startActivity(new Intent(getActivity(), QWMyCollectActivity.class));
    }

    @OnClick(R.id.rl_center_mygift)
    public void onMygiftClick() {
        startActivity(new Intent(getActivity(), QWMygiftActivity.class));
    }

    @OnClick(R.id.rl_center_mycharge)
    public void onChargeClick() {
        startActivity(new Intent(getActivity(), QWPayActivity.class));
    }

    @OnClick(R.id.rl_center_feedback)
    public void onFeedbackClick() {
        startActivity(new Intent(getActivity(), QWFeedbackActivity.class));
    }

    @OnClick(R.id.ll_coin)
    public void onWanbeiClick() {
        // Both the coin area and the recharge row lead to the same payment page.
        startActivity(new Intent(getActivity(), QWPayActivity.class));
    }

    @OnClick(R.id.ll_jifen)
    public void onJifenClick() {
        startActivity(new Intent(getActivity(), QWJifenDetailActivity.class));
    }

    @OnClick(R.id.iv_setting)
    public void onSettingClick() {
        // Started from the activity with SETTING_CODE so the logout result reaches the activity's
        // onActivityResult.
        getActivity().startActivityForResult(new Intent(getActivity(), QWSettingActivity.class), SETTING_CODE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, so the fragment must stop receiving bean
        // events, which the next line does.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
