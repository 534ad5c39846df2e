/*
 * Binds GameFragment1's four view fields: the constructor finds each view in source by id and
 * assigns it to the target, and unbind sets those fields back to null. The target is dropped after
 * unbinding, so the binding can be cleared only once.
 */
package com.dz.qiangwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class GameFragment1_ViewBinding<T extends GameFragment1> implements Unbinder {
  protected T target;

  @UiThread
  public GameFragment1_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name is used in that error message.
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_search_game_or_gift, "field 'editText'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llGameFragment1 = Utils.findRequiredViewAsType(source, R.id.ll_gamefragment1, "field 'llGameFragment1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.llGameFragment1 = null;

    this.target = null;
  }
}
