/*
 * Binds the four views of an activity row to a MyActiveAdapter.ViewHolder: the rounded cover
 * image, the description text, the join button and the delete area. The constructor looks up each
 * view by id and fails if any is missing or has the wrong type. unbind sets the fields to null and
 * throws if it is called a second time.
 */
package com.dz.qiangwan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.RoundAngleImageView;

public class MyActiveAdapter$ViewHolder_ViewBinding<T extends MyActiveAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyActiveAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivActive = Utils.findRequiredViewAsType(source, R.id.iv_active_img, "field 'ivActive'", RoundAngleImageView.class);
    target.tvActive = Utils.findRequiredViewAsType(source, R.id.tv_active_descrip, "field 'tvActive'", TextView.class);
    target.btJoin = Utils.findRequiredViewAsType(source, R.id.bt_active_join, "field 'btJoin'", Button.class);
    target.deleteHolder = Utils.findRequiredViewAsType(source, R.id.holder, "field 'deleteHolder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivActive = null;
    target.tvActive = null;
    target.btJoin = null;
    target.deleteHolder = null;

    this.target = null;
  }
}
