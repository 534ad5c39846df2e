/*
 * Binds the three views of a news row to the fields of a CommonNewsAdapter.ViewHolder, and clears
 * them again. The constructor looks up each view by id inside the row and fails if one is missing
 * or has the wrong type. unbind sets the fields to null and throws if it is called a second time.
 */
package com.dz.qiangwan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class CommonNewsAdapter$ViewHolder_ViewBinding<T extends CommonNewsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommonNewsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_news_date, "field 'tvDate'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDate = null;
    target.ivImg = null;

    this.target = null;
  }
}
