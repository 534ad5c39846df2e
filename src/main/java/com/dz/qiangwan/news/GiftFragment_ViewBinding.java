/*
 * Connects a GiftFragment to its layout: the constructor stores five required views into the
 * fragment's fields by id. unbind nulls those fields and clears the target, and a second unbind
 * throws IllegalStateException. No click listeners are bound here, so there is nothing to detach.
 */
package com.dz.qiangwan.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.xlist.XListView;

public class GiftFragment_ViewBinding<T extends GiftFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GiftFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the gift layout must
    // hold all five.
    target.rbHot = Utils.findRequiredViewAsType(source, R.id.rb_hot, "field 'rbHot'", RadioButton.class);
    target.rbNewest = Utils.findRequiredViewAsType(source, R.id.rb_newest, "field 'rbNewest'", RadioButton.class);
    target.rbRecomond = Utils.findRequiredViewAsType(source, R.id.rb_recomond, "field 'rbRecomond'", RadioButton.class);
    target.rgGift = Utils.findRequiredViewAsType(source, R.id.rg_gift, "field 'rgGift'", RadioGroup.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.xlv_gift, "field 'mListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbHot = null;
    target.rbNewest = null;
    target.rbRecomond = null;
    target.rgGift = null;
    target.mListView = null;

    this.target = null;
  }
}
