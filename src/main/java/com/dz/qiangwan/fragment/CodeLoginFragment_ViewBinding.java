/*
 * Binds CodeLoginFragment's two inputs, both buttons and the spinner from the inflated view.
 * Clicks on the get-code and login buttons go to onGetCodeClick and onCodeLoginClick. Those two
 * views are also kept here so unbind can detach their listeners after clearing the fragment's
 * fields; target is nulled last, so a second unbind throws.
 */
package com.dz.qiangwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class CodeLoginFragment_ViewBinding<T extends CodeLoginFragment> implements Unbinder {
  protected T target;

  private View btnQwGetcodeView;

  private View btLoginView;

  @UiThread
  public CodeLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.edt_qw_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.edt_qw_code, "field 'etCode'", EditText.class);
    // The button is looked up once, cast for the field, and only then given its debounced
    // listener, so a missing id or wrong type fails before any listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_qw_getcode, "field 'btnQwGetcode' and method 'onGetCodeClick'");
    target.btnQwGetcode = Utils.castView(view, R.id.btn_qw_getcode, "field 'btnQwGetcode'", Button.class);
    btnQwGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qw_login, "field 'btLogin' and method 'onCodeLoginClick'");
    target.btLogin = Utils.castView(view, R.id.btn_qw_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeLoginClick();
      }
    });
    target.mSpinKitView = Utils.findRequiredViewAsType(source, R.id.loading_progressbar, "field 'mSpinKitView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Null target means unbind already ran, and the listener fields would be null as well.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etCode = null;
    target.btnQwGetcode = null;
    target.btLogin = null;
    target.mSpinKitView = null;

    btnQwGetcodeView.setOnClickListener(null);
    btnQwGetcodeView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;

    this.target = null;
  }
}
