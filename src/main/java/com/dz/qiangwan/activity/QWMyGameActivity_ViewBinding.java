/*
 * Wires the game screen's list view and top bar into the activity's fields from a root view, and
 * clears them again on unbind.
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

public class QWMyGameActivity_ViewBinding<T extends QWMyGameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QWMyGameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvMyactives = Utils.findRequiredViewAsType(source, R.id.lv_myactives, "field 'lvMyactives'", ListView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMyactives = null;
    target.topbar = null;

    this.target = null;
  }
}
