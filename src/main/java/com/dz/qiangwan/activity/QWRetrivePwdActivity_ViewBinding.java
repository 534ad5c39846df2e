/*
 * Binds the password retrieval form: three text inputs, the top bar and two buttons become fields
 * of QWRetrivePwdActivity, and the buttons call onModifyClick and onGetCodeClick. Each button is
 * both a field and a click target, so it is found once, cast to Button for the field and also kept
 * here as a plain View so unbind can detach its listener. Any missing id, or a view of the wrong
 * class, makes the constructor throw.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWRetrivePwdActivity_ViewBinding<T extends QWRetrivePwdActivity> implements Unbinder {
  protected T target;

  private View btModifyPwdView;

  private View btnQwGetcodeView;

  @UiThread
  public QWRetrivePwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The description names both the field and the method, so the error for a missing view tells
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.bt_modify_pwd, "field 'btModifyPwd' and method 'onModifyClick'");
    // castView checks the found view against Button before assigning, so the layout must put a
    // Button or a subclass at this id.
    target.btModifyPwd = Utils.castView(view, R.id.bt_modify_pwd, "field 'btModifyPwd'", Button.class);
    btModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qw_getcode, "field 'btnQwGetcode' and method 'onGetCodeClick'");
    target.btnQwGetcode = Utils.castView(view, R.id.btn_qw_getcode, "field 'btnQwGetcode'", Button.class);
    btnQwGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick();
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;
    target.btModifyPwd = null;
    target.btnQwGetcode = null;
    target.topbar = null;

    btModifyPwdView.setOnClickListener(null);
    btModifyPwdView = null;
    btnQwGetcodeView.setOnClickListener(null);
    btnQwGetcodeView = null;

    this.target = null;
  }
}
