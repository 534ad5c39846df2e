/*
 * Fills MyActiveFragment's list view and empty-state layout from a source view, and nulls them in
 * unbind. Missing or mistyped ids throw in the constructor, and a second unbind throws
 * IllegalStateException.
 */
package com.dz.qiangwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.SilderListView;

public class MyActiveFragment_ViewBinding<T extends MyActiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyActiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The list is a SilderListView; a view of another type under this id throws.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_myactive, "field 'lv'", SilderListView.class);
    target.llNoCollect = Utils.findRequiredViewAsType(source, R.id.ll_nocollect, "field 'llNoCollect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;
    target.llNoCollect = null;

    this.target = null;
  }
}
