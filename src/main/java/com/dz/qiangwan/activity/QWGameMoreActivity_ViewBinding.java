/*
 * Binds QWGameMoreActivity's swipe-refresh layout, back image, title text and recycler view, and
 * sends debounced back clicks to onBackClick. Only the back image gets a listener, so it is the
 * only view kept in a private field for unbind.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class QWGameMoreActivity_ViewBinding<T extends QWGameMoreActivity> implements Unbinder {
  protected T target;

  private View view2131296447;

  @UiThread
  public QWGameMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiprefresh_gamemore, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach the listener after ivBack is cleared.
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvGameMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_type_title, "field 'tvGameMoreTitle'", TextView.class);
    // The view at lv_gamemore must be a RecyclerView, or findRequiredViewAsType throws
    // IllegalStateException.
    target.rvGameMore = Utils.findRequiredViewAsType(source, R.id.lv_gamemore, "field 'rvGameMore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.ivBack = null;
    target.tvGameMoreTitle = null;
    target.rvGameMore = null;

    view2131296447.setOnClickListener(null);
    view2131296447 = null;

    this.target = null;
  }
}
