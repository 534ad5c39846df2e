/*
 * Binds GameTypeFragment's single ListView by id and nulls it again on unbind, throwing if unbind
 * is called twice.
 */
package com.dz.qiangwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class GameTypeFragment_ViewBinding<T extends GameTypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GameTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.lv_gametype is absent from source or is not a ListView.
    target.lvGameType = Utils.findRequiredViewAsType(source, R.id.lv_gametype, "field 'lvGameType'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared on the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvGameType = null;

    this.target = null;
  }
}
