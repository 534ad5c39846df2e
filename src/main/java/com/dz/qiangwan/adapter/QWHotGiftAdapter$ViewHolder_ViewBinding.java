/*
 * Wires the six views of one hot-gift list row (icon, name, content, remaining-percent text,
 * progress bar and grab button) into the holder's fields, and clears them again on unbind. Each
 * lookup by id also checks the view's type. unbind nulls every field and then drops the holder, so
 * a second call throws.
 */
package com.dz.qiangwan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class QWHotGiftAdapter$ViewHolder_ViewBinding<T extends QWHotGiftAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QWHotGiftAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_gamegift_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_gamegift_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_gamegift_content, "field 'tvContent'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_gamegift_progress, "field 'tvProgress'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_gamegift, "field 'pbProgress'", ProgressBar.class);
    // btAccept is typed as Button, so the view with this id in the row layout must be a Button.
    target.btAccept = Utils.findRequiredViewAsType(source, R.id.bt_gamegift_grab, "field 'btAccept'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached only by a second unbind, since a successful unbind leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvProgress = null;
    target.pbProgress = null;
    target.btAccept = null;

    // Nulling target last makes the check above reject a repeated unbind.
    this.target = null;
  }
}
