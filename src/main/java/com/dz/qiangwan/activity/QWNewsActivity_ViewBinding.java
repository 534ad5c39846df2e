/*
 * Binds QWNewsActivity's three view fields from the layout and clears them again. The constructor
 * looks up each id in source and fails if the view is missing or of another type. unbind nulls the
 * fields and the target, so a second unbind throws IllegalStateException.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class QWNewsActivity_ViewBinding<T extends QWNewsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QWNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rg'", RadioGroup.class);
    target.rbHomepage = Utils.findRequiredViewAsType(source, R.id.rb_homepage, "field 'rbHomepage'", RadioButton.class);
    // The rb_game view is bound to the field named rbNews.
    target.rbNews = Utils.findRequiredViewAsType(source, R.id.rb_game, "field 'rbNews'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rg = null;
    target.rbHomepage = null;
    target.rbNews = null;

    this.target = null;
  }
}
