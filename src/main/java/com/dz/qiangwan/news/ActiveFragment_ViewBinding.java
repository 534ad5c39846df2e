/*
 * Copies three views out of an inflated layout into an ActiveFragment's fields, and on unbind sets
 * those fields back to null. The constructor runs on the UI thread once the layout exists. After
 * one unbind the target is null, so a second unbind throws IllegalStateException.
 */
package com.dz.qiangwan.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class ActiveFragment_ViewBinding<T extends ActiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TextView.class);
    target.lvActive = Utils.findRequiredViewAsType(source, R.id.lv_active, "field 'lvActive'", ListView.class);
    target.llNoCollect = Utils.findRequiredViewAsType(source, R.id.ll_nocollect, "field 'llNoCollect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.lvActive = null;
    target.llNoCollect = null;

    this.target = null;
  }
}
