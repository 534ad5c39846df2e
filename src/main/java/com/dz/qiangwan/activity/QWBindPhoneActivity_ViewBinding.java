/*
 * ButterKnife binding for QWBindPhoneActivity. The constructor looks up the two EditTexts and two
 * Buttons in the source view and writes them into the activity's fields. It also attaches
 * debouncing click listeners that forward taps on the get-code button, the bind button and the
 * back image to the activity's handler methods. The three clicked views are kept in this object so
 * that unbind can detach their listeners later. unbind may run only once after construction, and
 * it clears both the activity fields and the listeners.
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

public class QWBindPhoneActivity_ViewBinding<T extends QWBindPhoneActivity> implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind call finds it null and throws.
   */
  protected T target;

  private View btGetCodeView;

  private View btBindPhoneView;

  private View ivBackView;

  @UiThread
  public QWBindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.edt_qw_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.edt_verifycode, "field 'etCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_qw_getcode, "field 'btGetCode' and method 'OnGetCodeClick'");
    target.btGetCode = Utils.castView(view, R.id.btn_qw_getcode, "field 'btGetCode'", Button.class);
    btGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnGetCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qw_bindphone, "field 'btBindPhone' and method 'onBindPhoneClick'");
    target.btBindPhone = Utils.castView(view, R.id.btn_qw_bindphone, "field 'btBindPhone'", Button.class);
    btBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindPhoneClick();
      }
    });
    // The back image is wired only to a method, so it gets no activity field and is reachable
    // afterwards only through ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_backb, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etCode = null;
    target.btGetCode = null;
    target.btBindPhone = null;

    btGetCodeView.setOnClickListener(null);
    btGetCodeView = null;
    btBindPhoneView.setOnClickListener(null);
    btBindPhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
