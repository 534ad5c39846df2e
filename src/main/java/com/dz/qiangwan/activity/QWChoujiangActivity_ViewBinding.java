/*
 * ButterKnife binding for QWChoujiangActivity that only looks up the WebView, top bar and progress
 * bar into the activity's fields. It attaches no listeners, so unbind just nulls those fields and
 * throws if the bindings were already cleared.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWChoujiangActivity_ViewBinding<T extends QWChoujiangActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QWChoujiangActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class.
    target.wvDuobao = Utils.findRequiredViewAsType(source, R.id.wv_duobao, "field 'wvDuobao'", WebView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.pbDuobao = Utils.findRequiredViewAsType(source, R.id.pb_duobao, "field 'pbDuobao'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvDuobao = null;
    target.topbar = null;
    target.pbDuobao = null;

    this.target = null;
  }
}
