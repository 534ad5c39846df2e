/*
 * Connects QWKaifuActivity's two radio buttons, radio group, topbar, list and empty-state panel to
 * their layout ids, and clears them on unbind.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWKaifuActivity_ViewBinding<T extends QWKaifuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QWKaifuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rbToday = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'rbToday'", RadioButton.class);
    target.rbTomorrow = Utils.findRequiredViewAsType(source, R.id.rb_tomorrow, "field 'rbTomorrow'", RadioButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.rgKaifu = Utils.findRequiredViewAsType(source, R.id.rg_kaifu, "field 'rgKaifu'", RadioGroup.class);
    target.lvKaifu = Utils.findRequiredViewAsType(source, R.id.lv_kaifu, "field 'lvKaifu'", RecyclerView.class);
    target.llNoService = Utils.findRequiredViewAsType(source, R.id.ll_noservice, "field 'llNoService'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbToday = null;
    target.rbTomorrow = null;
    target.topbar = null;
    target.rgKaifu = null;
    target.lvKaifu = null;
    target.llNoService = null;

    this.target = null;
  }
}
