/*
 * Connects QWLoginActivity's layout to its fields and click methods. The constructor finds each
 * required view in source, assigns the widgets to the activity's fields and wraps each click
 * method in a DebouncingOnClickListener. It keeps the clickable views so that unbind can detach
 * their listeners and clear the fields again.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class QWLoginActivity_ViewBinding<T extends QWLoginActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners without looking them up
   * again.
   */
  private View viewQq;

  private View viewWeixin;

  private View viewWeibo;

  private View viewLook;

  private View viewRegist;

  @UiThread
  public QWLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the id is missing from the layout,
    // naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_qw_qq, "field 'btnQwQq' and method 'onQQclick'");
    target.btnQwQq = Utils.castView(view, R.id.btn_qw_qq, "field 'btnQwQq'", Button.class);
    viewQq = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so one
    // tap starts one QQ authorization.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qw_weixin, "field 'btnQwWeixin' and method 'onWeixinClick'");
    target.btnQwWeixin = Utils.castView(view, R.id.btn_qw_weixin, "field 'btnQwWeixin'", Button.class);
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeixinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qw_weibo, "field 'btnQwWeibo' and method 'onWeiboClick'");
    target.btnQwWeibo = Utils.castView(view, R.id.btn_qw_weibo, "field 'btnQwWeibo'", Button.class);
    viewWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiboClick();
      }
    });
    // These views have no click method, so they are found and cast in one call and not kept.
    target.rgLogin = Utils.findRequiredViewAsType(source, R.id.rg_login, "field 'rgLogin'", RadioGroup.class);
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", ImageView.class);
    target.rbCommonlogin = Utils.findRequiredViewAsType(source, R.id.rb_commonlogin, "field 'rbCommonlogin'", RadioButton.class);
    target.rbCodeLogin = Utils.findRequiredViewAsType(source, R.id.rb_codelogin, "field 'rbCodeLogin'", RadioButton.class);
    // tv_look and tv_regist have no field, only a click listener, so they are stored solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'onLookClick'");
    viewLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onRegistClick'");
    viewRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because target is set to null at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnQwQq = null;
    target.btnQwWeixin = null;
    target.btnQwWeibo = null;
    target.rgLogin = null;
    target.ivLogin = null;
    target.rbCommonlogin = null;
    target.rbCodeLogin = null;

    // Removes each listener so the views stop referring to the activity through the anonymous
    // listeners.
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewWeibo.setOnClickListener(null);
    viewWeibo = null;
    viewLook.setOnClickListener(null);
    viewLook = null;
    viewRegist.setOnClickListener(null);
    viewRegist = null;

    this.target = null;
  }
}
