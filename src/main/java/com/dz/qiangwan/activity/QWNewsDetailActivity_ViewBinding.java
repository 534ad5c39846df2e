/*
 * Binds the news detail screen: the top bar, the WebView and the loading spinner become fields of
 * the activity, and both comment views call onCommentClick. The two clicked views are kept in this
 * binding, not in the activity, because unbind must still reach them to remove their listeners
 * after the activity's fields are cleared. unbind may run only once, since a second call finds
 * target null and throws.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * The two comment views are the ids that onCommentClick's @OnClick names: iv_comment
 * (view2131296444) and tv_comment (view2131296706).
 */
public class QWNewsDetailActivity_ViewBinding<T extends QWNewsDetailActivity> implements Unbinder {
  protected T target;

  private View view2131296444;

  private View view2131296706;

  @UiThread
  public QWNewsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.wvNewsDetails = Utils.findRequiredViewAsType(source, R.id.wv_news_detail, "field 'wvNewsDetails'", WebView.class);
    target.mSpinKitView = Utils.findRequiredViewAsType(source, R.id.loading_progressbar, "field 'mSpinKitView'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onCommentClick'");
    view2131296444 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable it posted after the previous click, so a quick double tap calls onCommentClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onCommentClick'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.wvNewsDetails = null;
    target.mSpinKitView = null;

    // The listeners hold target, so they are removed from the stored views before those references
    // are dropped.
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;

    this.target = null;
  }
}
