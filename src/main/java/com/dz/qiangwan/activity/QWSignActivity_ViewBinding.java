/*
 * Binds the web view and top bar for QWSignActivity: the constructor finds each required view in
 * the source and assigns it to the activity field, throwing if one is missing. unbind nulls both
 * fields and throws if called a second time.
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

public class QWSignActivity_ViewBinding<T extends QWSignActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QWSignActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wvSign = Utils.findRequiredViewAsType(source, R.id.wv_sign, "field 'wvSign'", WebView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvSign = null;
    target.topbar = null;

    this.target = null;
  }
}
