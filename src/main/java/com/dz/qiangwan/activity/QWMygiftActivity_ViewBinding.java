/*
 * Binds QWMygiftActivity's topbar, swipe-refresh layout and gift RecyclerView. No listeners are
 * set, so unbind only nulls the three fields and target, and a second unbind throws
 * IllegalStateException.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWMygiftActivity_ViewBinding<T extends QWMygiftActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QWMygiftActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    // The view at swiprefresh_mygift must be a SwipeRefreshLayout, or binding stops here with
    // IllegalStateException.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiprefresh_mygift, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The view at lv_mygift must be a RecyclerView, or this lookup throws.
    target.lvMygift = Utils.findRequiredViewAsType(source, R.id.lv_mygift, "field 'lvMygift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.mSwipeRefreshLayout = null;
    target.lvMygift = null;

    this.target = null;
  }
}
