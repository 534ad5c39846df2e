/*
 * Binds QWGuideActivity's join button and view pager, and sends debounced join clicks to
 * onJoinClick. unbind clears both fields and the listener.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class QWGuideActivity_ViewBinding<T extends QWGuideActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the join view so unbind can remove its listener once btJoin is nulled.
   */
  private View btJoinView;

  @UiThread
  public QWGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If bt_join is missing or is not a Button, this throws before vpGuide is looked up, so the
    // whole binding fails.
    view = Utils.findRequiredView(source, R.id.bt_join, "field 'btJoin' and method 'onJoinClick'");
    target.btJoin = Utils.castView(view, R.id.bt_join, "field 'btJoin'", Button.class);
    btJoinView = view;
    // Repeat taps are ignored until the accepted tap's posted re-enable runs, so a double tap
    // calls onJoinClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinClick();
      }
    });
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btJoin = null;
    target.vpGuide = null;

    btJoinView.setOnClickListener(null);
    btJoinView = null;

    this.target = null;
  }
}
