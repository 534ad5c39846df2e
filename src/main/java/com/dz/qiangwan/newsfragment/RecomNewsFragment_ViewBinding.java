/*
 * Connects RecomNewsFragment's RecyclerView and SmartRefreshLayout fields to the lv_hotnews and
 * SmartRefreshLayout views in the inflated layout, and nulls them again on unbind. The constructor
 * throws, naming the field, if a view is missing or has the wrong type.
 */
package com.dz.qiangwan.newsfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecomNewsFragment_ViewBinding<T extends RecomNewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecomNewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvHotNews = Utils.findRequiredViewAsType(source, R.id.lv_hotnews, "field 'rvHotNews'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently running again.
    this.target = null;

    target.rvHotNews = null;
    target.mSwipeRefreshLayout = null;
  }
}
