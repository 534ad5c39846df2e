/*
 * Looks up QWActiveDetailActivity's progress bar, web view, topbar, collect image and share
 * button. Clicks on the last two go to onCollectClick and onShareClick. Both clickable views are
 * also kept in private fields, so unbind can detach their listeners after it has cleared the
 * activity's fields.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWActiveDetailActivity_ViewBinding<T extends QWActiveDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the collect view found below, so unbind can remove its click listener.
   */
  private View view2131296443;

  /**
   * Keeps the share view for the same reason.
   */
  private View view2131296327;

  @UiThread
  public QWActiveDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pbActiveDetail = Utils.findRequiredViewAsType(source, R.id.pb_activedetail, "field 'pbActiveDetail'", ProgressBar.class);
    target.wvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wvDetail'", WebView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    // The untyped view is fetched first because it serves both the cast field and the listener,
    // which is also why the error text names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onCollectClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131296443 = view;
    // DebouncingOnClickListener accepts one click and then ignores every click on any such
    // listener until a runnable posted by that click runs on the main thread, so a fast double tap
    // calls onCollectClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'onShareClick'");
    target.btShare = Utils.castView(view, R.id.bt_share, "field 'btShare'", Button.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pbActiveDetail = null;
    target.wvDetail = null;
    target.topbar = null;
    target.ivCollect = null;
    target.btShare = null;

    // Removing the listeners releases the anonymous classes, which hold the activity through
    // target.
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;

    this.target = null;
  }
}
