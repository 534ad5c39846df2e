/*
 * Binds QWWebActivity's WebView field to the view with id webView under the given root and clears
 * it on unbind. The lookup is required and typed, so a layout without that id, or with another
 * view class there, fails at construction, and a second unbind throws.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class QWWebActivity_ViewBinding<T extends QWWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QWWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
