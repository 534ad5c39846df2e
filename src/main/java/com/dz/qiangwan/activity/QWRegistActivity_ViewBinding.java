/*
 * ButterKnife binding for QWRegistActivity: the constructor assigns the views to the activity's
 * @BindView fields and attaches click listeners that call onCodeClick and onRegistClick, and
 * unbind reverses both.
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

public class QWRegistActivity_ViewBinding<T extends QWRegistActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener, which holds a reference to target.
   */
  private View codeButtonView;

  private View registButtonView;

  @UiThread
  public QWRegistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.edtQwPhone = Utils.findRequiredViewAsType(source, R.id.edt_qw_phone, "field 'edtQwPhone'", EditText.class);
    target.edtQwPwd = Utils.findRequiredViewAsType(source, R.id.edt_qw_pwd, "field 'edtQwPwd'", EditText.class);
    target.edtVerifycode = Utils.findRequiredViewAsType(source, R.id.edt_verifycode, "field 'edtVerifycode'", EditText.class);
    // Looked up once as a plain View so the same instance serves both as the typed field and as
    // the click source.
    View view = Utils.findRequiredView(source, R.id.btn_qw_getcode, "field 'btnQwGetcode' and method 'onCodeClick'");
    target.btnQwGetcode = Utils.castView(view, R.id.btn_qw_getcode, "field 'btnQwGetcode'", Button.class);
    codeButtonView = view;
    // DebouncingOnClickListener drops a click arriving right after another, so a double tap does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qw_regist, "field 'btnQwRegist' and method 'onRegistClick'");
    target.btnQwRegist = Utils.castView(view, R.id.btn_qw_regist, "field 'btnQwRegist'", Button.class);
    registButtonView = view;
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
    // Fails on a second call because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.edtQwPhone = null;
    target.edtQwPwd = null;
    target.edtVerifycode = null;
    target.btnQwGetcode = null;
    target.btnQwRegist = null;

    // Removing the listeners breaks the link from the buttons back to the activity; without it the
    // views could still call into the unbound target.
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    registButtonView.setOnClickListener(null);
    registButtonView = null;

    this.target = null;
  }
}
