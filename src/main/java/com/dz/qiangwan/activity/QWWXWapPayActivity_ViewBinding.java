/*
 * Butter Knife binding for QWWXWapPayActivity that finds the WebView and the Topbar by id and
 * assigns them to the activity's fields, with no click listeners; unbind clears both fields and
 * throws if it is called twice.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWWXWapPayActivity_ViewBinding<T extends QWWXWapPayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QWWXWapPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or belongs to a view of another type.
    target.wvjdpay = Utils.findRequiredViewAsType(source, R.id.wv_jdpay, "field 'wvjdpay'", WebView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvjdpay = null;
    target.topbar = null;

    this.target = null;
  }
}
