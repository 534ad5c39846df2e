/*
 * Connects the six view fields of QWGameMoreListAdapter.ViewHolder to a game row and later
 * detaches them. The constructor finds each view by id in source and throws if one is absent or of
 * another type. unbind nulls all six fields and the stored target, so calling it twice throws
 * IllegalStateException.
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

public class QWGameMoreListAdapter$ViewHolder_ViewBinding<T extends QWGameMoreListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QWGameMoreListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_rank_game, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_rank_name, "field 'tv_name'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_rank_info, "field 'tv_info'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_rank_score, "field 'tv_score'", TextView.class);
    // tv_type is bound to tv_rank_type, the view the adapter fills with the game name.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_rank_type, "field 'tv_type'", TextView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_downloadgame, "field 'tv_download'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_img = null;
    target.tv_name = null;
    target.tv_info = null;
    target.tv_score = null;
    target.tv_type = null;
    target.tv_download = null;

    this.target = null;
  }
}
