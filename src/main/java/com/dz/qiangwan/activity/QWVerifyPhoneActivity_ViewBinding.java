/*
 * Butter Knife view binding for QWVerifyPhoneActivity. The constructor finds each view by id,
 * assigns the annotated fields and attaches debounced click listeners that call the activity's
 * handlers. unbind undoes this by clearing the fields and listeners, and it may run only once.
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

public class QWVerifyPhoneActivity_ViewBinding<T extends QWVerifyPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view it was attached to; the back view
   * has no activity field, so this is its only reference.
   */
  private View btGetCodeView;

  private View btUnbindView;

  private View backView;

  @UiThread
  public QWVerifyPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the string names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.edt_qw_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.edt_verifycode, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_qw_getcode, "field 'btGetCode' and method 'OnGetCodeClick'");
    target.btGetCode = Utils.castView(view, R.id.btn_qw_getcode, "field 'btGetCode'", Button.class);
    btGetCodeView = view;
    // DebouncingOnClickListener drops a quick second click, so a double tap does not send two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnGetCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qw_unbindphone, "field 'btUnbind' and method 'onUnbindClick'");
    target.btUnbind = Utils.castView(view, R.id.btn_qw_unbindphone, "field 'btUnbind'", Button.class);
    btUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnbindClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_backb, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etCode = null;
    target.btGetCode = null;
    target.btUnbind = null;

    // Removing the listeners drops their references to the activity.
    btGetCodeView.setOnClickListener(null);
    btGetCodeView = null;
    btUnbindView.setOnClickListener(null);
    btUnbindView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
