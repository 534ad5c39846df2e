/*
 * Binds the four view fields of a game-type row holder to child views of the row by id when
 * constructed, and clears them in unbind; since unbind nulls target, a second call fails its null
 * check.
 */
package com.dz.qiangwan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class QWGameTypeAdapter$ViewHolder_ViewBinding<T extends QWGameTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QWGameTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from source or
    // the view found is of another class.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_gameclass_type, "field 'tvType'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_gameclass_more, "field 'tvMore'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_item_item, "field 'll'", LinearLayout.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_gametype_more, "field 'rlMore'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvMore = null;
    target.ll = null;
    target.rlMore = null;

    this.target = null;
  }
}
