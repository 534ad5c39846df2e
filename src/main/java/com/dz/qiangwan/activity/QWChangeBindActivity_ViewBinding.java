/*
 * ButterKnife binding for QWChangeBindActivity. It resolves the two buttons and two EditTexts from
 * the source view into the activity's fields. Clicks on both buttons go to the single myOnclick
 * method, which tells them apart by view id. unbind clears the fields and detaches both listeners,
 * and it throws if the bindings are already cleared.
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

public class QWChangeBindActivity_ViewBinding<T extends QWChangeBindActivity> implements Unbinder {
  protected T target;

  private View btnChangeBindView;

  private View btnGetCodeView;

  @UiThread
  public QWChangeBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, so the activity's layout must contain
    // every id bound here.
    view = Utils.findRequiredView(source, R.id.btn_qw_changebind, "field 'btn_chageBind' and method 'myOnclick'");
    target.btn_chageBind = Utils.castView(view, R.id.btn_qw_changebind, "field 'btn_chageBind'", Button.class);
    btnChangeBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qw_getcode, "field 'btn_getcode' and method 'myOnclick'");
    target.btn_getcode = Utils.castView(view, R.id.btn_qw_getcode, "field 'btn_getcode'", Button.class);
    btnGetCodeView = view;
    // This listener passes the clicked view p0 to the same handler, so myOnclick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_qw_phone, "field 'edt_phone'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_verifycode, "field 'edt_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_chageBind = null;
    target.btn_getcode = null;
    target.edt_phone = null;
    target.edt_code = null;

    btnChangeBindView.setOnClickListener(null);
    btnChangeBindView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;

    this.target = null;
  }
}
