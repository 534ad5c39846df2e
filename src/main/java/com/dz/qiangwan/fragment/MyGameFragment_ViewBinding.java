/*
 * Fills MyGameFragment's lvMyGame list and llNoCollect layout from a source view, and nulls them
 * in unbind. Missing or mistyped ids throw in the constructor, and unbind throws if called twice.
 */
package com.dz.qiangwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.SilderListView;

public class MyGameFragment_ViewBinding<T extends MyGameFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyGameFragment_ViewBinding(T target, View source) {
    this.target = target;

    // lv_mygame must be a SilderListView.
    target.lvMyGame = Utils.findRequiredViewAsType(source, R.id.lv_mygame, "field 'lvMyGame'", SilderListView.class);
    target.llNoCollect = Utils.findRequiredViewAsType(source, R.id.ll_nocollect, "field 'llNoCollect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMyGame = null;
    target.llNoCollect = null;

    this.target = null;
  }
}
