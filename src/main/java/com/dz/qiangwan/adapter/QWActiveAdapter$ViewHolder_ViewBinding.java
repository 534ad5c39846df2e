/*
 * Connects the four view fields of QWActiveAdapter.ViewHolder to a row's views and later detaches
 * them. The constructor looks up each view by id in source and stores it on the holder. unbind
 * nulls those fields and the stored target, so a second unbind call throws.
 */
package com.dz.qiangwan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.RoundAngleImageView;

public class QWActiveAdapter$ViewHolder_ViewBinding<T extends QWActiveAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QWActiveAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from source or the view found has another type, so
    // the row must contain all four views.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_active_img, "field 'ivImg'", RoundAngleImageView.class);
    target.tvDescrip = Utils.findRequiredViewAsType(source, R.id.tv_active_descrip, "field 'tvDescrip'", TextView.class);
    target.btJoin = Utils.findRequiredViewAsType(source, R.id.bt_active_join, "field 'btJoin'", Button.class);
    // deleteHolder is typed as a plain ViewGroup, so any container with id holder satisfies it.
    target.deleteHolder = Utils.findRequiredViewAsType(source, R.id.holder, "field 'deleteHolder'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivImg = null;
    target.tvDescrip = null;
    target.btJoin = null;
    target.deleteHolder = null;

    this.target = null;
  }
}
