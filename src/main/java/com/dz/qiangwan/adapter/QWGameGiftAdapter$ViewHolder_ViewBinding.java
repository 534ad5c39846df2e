/*
 * Connects the seven view fields of QWGameGiftAdapter.ViewHolder to a gift row and later detaches
 * them. The constructor resolves each field by id from source. unbind sets all seven back to null
 * and drops the target, so a second unbind throws IllegalStateException.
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

public class QWGameGiftAdapter$ViewHolder_ViewBinding<T extends QWGameGiftAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QWGameGiftAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup throws when its id is absent from source or the view found is not of the
    // requested type, so item_list_gamegift must hold all seven views.
    target.tvGameGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gamegift_name, "field 'tvGameGiftName'", TextView.class);
    target.tvGameGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_gamegift_content, "field 'tvGameGiftContent'", TextView.class);
    target.btGameGiftGrab = Utils.findRequiredViewAsType(source, R.id.bt_gamegift_grab, "field 'btGameGiftGrab'", Button.class);
    target.ivGameGiftImg = Utils.findRequiredViewAsType(source, R.id.iv_gamegift_img, "field 'ivGameGiftImg'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_gamegift, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_gamegift_progress, "field 'tvProgress'", TextView.class);
    target.ivFlagIcon = Utils.findRequiredViewAsType(source, R.id.iv_flagicon, "field 'ivFlagIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvGameGiftName = null;
    target.tvGameGiftContent = null;
    target.btGameGiftGrab = null;
    target.ivGameGiftImg = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.ivFlagIcon = null;

    // Clearing target last is what lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
