/*
 * Binds a CenterFragment to its inflated layout. The constructor looks up each view by id, stores
 * typed views in the fragment's fields and attaches click listeners that call the fragment's
 * handler methods. Views that receive a listener are also kept in this object's own fields,
 * because unbind needs them to detach the listeners after it clears the fragment's fields. Binding
 * runs on the UI thread, and unbind works only once; a second call throws.
 */
package com.dz.qiangwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.CircleImageView;
import com.dz.qiangwan.view.FlexibleScrollView;

public class CenterFragment_ViewBinding<T extends CenterFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind, so null here means the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Each View field here holds a view that got a click listener, so unbind can remove it later.
   * Three of them (coin, jifen, setting) have no fragment field at all, so the fragment could not
   * be used for this.
   */
  private View civUserImgView;

  private View tvUserPhoneView;

  private View rlCenterMytaskView;

  private View rlCenterSignView;

  private View rlCenterMyactiveView;

  private View rlCenterMygiftView;

  private View rlCenterMychargeView;

  private View rlCenterFeedbackView;

  private View llCoinView;

  private View llJifenView;

  private View ivSettingView;

  /**
   * Every lookup uses Utils.findRequiredView or findRequiredViewAsType, which throw when the id is
   * missing from source. The quoted field and method names are the text for that error, so a
   * layout that lacks any of these ids fails here instead of leaving a null field.
   */
  @UiThread
  public CenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.civ_user_img, "field 'civUserImg' and method 'onMyInfoClick'");
    target.civUserImg = Utils.castView(view, R.id.civ_user_img, "field 'civUserImg'", CircleImageView.class);
    civUserImgView = view;
    // DebouncingOnClickListener calls the fragment only while clicks are enabled, then disables
    // them until the main thread re-enables them, so a tap that arrives in between is dropped. The
    // clicked view p0 is not passed on, and every handler here takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyInfoClick();
      }
    });
    // Display-only views get a fragment field but no listener, so nothing is tracked for unbind.
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone' and method 'onPhoneClick'");
    target.tvUserPhone = Utils.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    tvUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    target.tvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'tvUserBalance'", TextView.class);
    target.tvUserPtb = Utils.findRequiredViewAsType(source, R.id.tv_user_ptb, "field 'tvUserPtb'", TextView.class);
    target.tvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_center_mytask, "field 'rlCenterMytask' and method 'onMytaskClick'");
    target.rlCenterMytask = Utils.castView(view, R.id.rl_center_mytask, "field 'rlCenterMytask'", RelativeLayout.class);
    rlCenterMytaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMytaskClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_center_sign, "field 'rlCenterSign' and method 'onSignClick'");
    target.rlCenterSign = Utils.castView(view, R.id.rl_center_sign, "field 'rlCenterSign'", RelativeLayout.class);
    rlCenterSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_center_myactive, "field 'rlCenterMyactive' and method 'onMyActiveClick'");
    target.rlCenterMyactive = Utils.castView(view, R.id.rl_center_myactive, "field 'rlCenterMyactive'", RelativeLayout.class);
    rlCenterMyactiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyActiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_center_mygift, "field 'rlCenterMygift' and method 'onMygiftClick'");
    target.rlCenterMygift = Utils.castView(view, R.id.rl_center_mygift, "field 'rlCenterMygift'", RelativeLayout.class);
    rlCenterMygiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMygiftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_center_mycharge, "field 'rlCenterMycharge' and method 'onChargeClick'");
    target.rlCenterMycharge = Utils.castView(view, R.id.rl_center_mycharge, "field 'rlCenterMycharge'", RelativeLayout.class);
    rlCenterMychargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChargeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_center_feedback, "field 'rlCenterFeedback' and method 'onFeedbackClick'");
    target.rlCenterFeedback = Utils.castView(view, R.id.rl_center_feedback, "field 'rlCenterFeedback'", RelativeLayout.class);
    rlCenterFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
    target.flexibleScrollView = Utils.findRequiredViewAsType(source, R.id.flexible_scroll_vew, "field 'flexibleScrollView'", FlexibleScrollView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    // From here on the ids bind only a method: the view is looked up and tracked for unbind, but
    // no fragment field is set and no type cast is done.
    view = Utils.findRequiredView(source, R.id.ll_coin, "method 'onWanbeiClick'");
    llCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWanbeiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jifen, "method 'onJifenClick'");
    llJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJifenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onSettingClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick();
      }
    });
  }

  /**
   * Steps run in a fixed order: check target, null every fragment field, detach and drop each
   * tracked listener, then null target. Because target is nulled last, a second call fails at the
   * null check with IllegalStateException. Otherwise it would reach the View fields, which are
   * already null, and setOnClickListener would fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civUserImg = null;
    target.tvUserNickname = null;
    target.tvUserPhone = null;
    target.tvUserBalance = null;
    target.tvUserPtb = null;
    target.tvUserScore = null;
    target.rlCenterMytask = null;
    target.rlCenterSign = null;
    target.rlCenterMyactive = null;
    target.rlCenterMygift = null;
    target.rlCenterMycharge = null;
    target.rlCenterFeedback = null;
    target.flexibleScrollView = null;
    target.llSetting = null;

    // Clearing the listener drops the anonymous listener, which holds the fragment through the
    // final target parameter, so the view no longer reaches the fragment.
    civUserImgView.setOnClickListener(null);
    civUserImgView = null;
    tvUserPhoneView.setOnClickListener(null);
    tvUserPhoneView = null;
    rlCenterMytaskView.setOnClickListener(null);
    rlCenterMytaskView = null;
    rlCenterSignView.setOnClickListener(null);
    rlCenterSignView = null;
    rlCenterMyactiveView.setOnClickListener(null);
    rlCenterMyactiveView = null;
    rlCenterMygiftView.setOnClickListener(null);
    rlCenterMygiftView = null;
    rlCenterMychargeView.setOnClickListener(null);
    rlCenterMychargeView = null;
    rlCenterFeedbackView.setOnClickListener(null);
    rlCenterFeedbackView = null;
    llCoinView.setOnClickListener(null);
    llCoinView = null;
    llJifenView.setOnClickListener(null);
    llJifenView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;

    this.target = null;
  }
}
