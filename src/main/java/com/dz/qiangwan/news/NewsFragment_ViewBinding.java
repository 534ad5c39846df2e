/*
 * Looks up a NewsFragment's radio group and its XListView in the inflated layout and stores them
 * in the fragment's fields. The list field is filled from the view with id xlv_gift. Unbind nulls
 * both fields and drops the target, so calling it again throws.
 */
package com.dz.qiangwan.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.xlist.XListView;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rgNews = Utils.findRequiredViewAsType(source, R.id.rg_news, "field 'rgNews'", RadioGroup.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xlv_gift, "field 'xListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgNews = null;
    target.xListView = null;

    this.target = null;
  }
}
