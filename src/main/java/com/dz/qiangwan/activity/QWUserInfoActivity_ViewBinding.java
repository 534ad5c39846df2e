/*
 * Binds the profile screen: the avatar, the phone and name texts, the root layout and the top bar
 * become fields of QWUserInfoActivity, and taps on the avatar and on the account row call
 * onHeadImgClick and onAccountClick. The avatar is both a field and a click target, so it is found
 * as a View, cast to CircleImageView and also stored for unbind; the account row has no field and
 * is held only in accountView. unbind clears the five fields, then the two listeners, and throws
 * if run again.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.CircleImageView;
import com.dz.qiangwan.view.Topbar;

public class QWUserInfoActivity_ViewBinding<T extends QWUserInfoActivity> implements Unbinder {
  protected T target;

  private View civUserImgView;

  private View accountView;

  @UiThread
  public QWUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.civ_user_img, "field 'civUserImg' and method 'onHeadImgClick'");
    // castView fails if the view at civ_user_img in the layout is not a CircleImageView.
    target.civUserImg = Utils.castView(view, R.id.civ_user_img, "field 'civUserImg'", CircleImageView.class);
    civUserImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadImgClick();
      }
    });
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.activityQwuserInfo = Utils.findRequiredViewAsType(source, R.id.activity_qwuser_info, "field 'activityQwuserInfo'", LinearLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // rl_account is found for its click alone, so the description string names only the method.
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'onAccountClick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civUserImg = null;
    target.tvUserPhone = null;
    target.activityQwuserInfo = null;
    target.topbar = null;
    target.tvUserName = null;

    civUserImgView.setOnClickListener(null);
    civUserImgView = null;
    accountView.setOnClickListener(null);
    accountView = null;

    this.target = null;
  }
}
