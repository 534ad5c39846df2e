/*
 * Binds QWActiveActivity's list view and topbar from the given view tree. unbind drops both
 * references and then leaves the binder unusable.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWActiveActivity_ViewBinding<T extends QWActiveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QWActiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is missing or holds another type, so a
    // layout without lv_active fails here before topbar is looked up.
    target.lvActive = Utils.findRequiredViewAsType(source, R.id.lv_active, "field 'lvActive'", ListView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvActive = null;
    target.topbar = null;

    this.target = null;
  }
}
