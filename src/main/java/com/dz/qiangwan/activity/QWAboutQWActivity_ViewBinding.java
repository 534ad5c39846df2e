/*
 * Binds QWAboutQWActivity's topbar field to the Topbar in the given view tree, and clears that
 * field again on unbind.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWAboutQWActivity_ViewBinding<T extends QWAboutQWActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QWAboutQWActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if R.id.topbar is missing or is not a
    // Topbar, so the layout must contain one.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;

    this.target = null;
  }
}
