/*
 * Binds the three views of QW5WActivity into its fields and clears them again on unbind.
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
import com.github.ybq.android.spinkit.SpinKitView;

public class QW5WActivity_ViewBinding<T extends QW5WActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QW5WActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given type. The quoted field name is
    // used to describe the failure when a required view is absent.
    target.wvDuobao = Utils.findRequiredViewAsType(source, R.id.wv_duobao, "field 'wvDuobao'", WebView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.mSpinKitView = Utils.findRequiredViewAsType(source, R.id.loading_progressbar, "field 'mSpinKitView'", SpinKitView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is nulled after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvDuobao = null;
    target.topbar = null;
    target.mSpinKitView = null;

    this.target = null;
  }
}
