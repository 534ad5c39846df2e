/*
 * Binds QWNewsActivity1's top bar, tab strip and pager to the views with the matching ids under
 * the given root, and clears them again on unbind. Every lookup is required and typed, so a layout
 * missing any of the three ids fails in the constructor instead of leaving a null field.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWNewsActivity1_ViewBinding<T extends QWNewsActivity1> implements Unbinder {
  protected T target;

  @UiThread
  public QWNewsActivity1_ViewBinding(T target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Dropping target marks the binding as spent, which is what makes a second unbind throw.
    this.target = null;
  }
}
