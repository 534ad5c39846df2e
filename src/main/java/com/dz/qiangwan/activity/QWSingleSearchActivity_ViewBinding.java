/*
 * Binds QWSingleSearchActivity's search input, its result list and the cancel text, which also
 * calls onCancelClick. The cancel view is found once, cast to TextView for the field and kept here
 * as view2131296701, so unbind can take its listener off after the three activity fields are
 * cleared.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.MyListView;

public class QWSingleSearchActivity_ViewBinding<T extends QWSingleSearchActivity> implements Unbinder {
  protected T target;

  private View view2131296701;

  @UiThread
  public QWSingleSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.et = null;
    target.lv = null;

    // Detaching the listener drops the anonymous class that holds target from the cancel view.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;

    this.target = null;
  }
}
