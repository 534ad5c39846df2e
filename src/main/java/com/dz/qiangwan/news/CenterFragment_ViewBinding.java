/*
 * Connects a CenterFragment to its inflated layout. The constructor stores each required view into
 * the fragment's fields by id and puts a debouncing click listener on five rows, each forwarding
 * to one handler method. It keeps those five row views so that unbind can detach their listeners,
 * null the fragment's fields and drop the target. Unbind works once: a second call throws
 * IllegalStateException because the target is already null.
 */
package com.dz.qiangwan.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.CircleImageView;

public class CenterFragment_ViewBinding<T extends CenterFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeat call.
   */
  protected T target;

  /**
   * Each of these five fields keeps one clickable row, needed only so unbind can remove its
   * listener.
   */
  private View view2131296591;

  private View view2131296590;

  private View view2131296594;

  private View view2131296593;

  private View view2131296596;

  @UiThread
  public CenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view has another type, so
    // the layout must contain all of these ids.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TextView.class);
    target.cvImg = Utils.findRequiredViewAsType(source, R.id.civ_user_img, "field 'cvImg'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvPhone'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_center_myactive, "method 'onMyActiveClick'");
    view2131296591 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyActiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_center_feedback, "method 'onFeedbackClick'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_center_myinfo, "method 'onMyInfoClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_center_mygift, "method 'onMygiftClick'");
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMygiftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_center_sign, "method 'onSignClick'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.cvImg = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.ivSetting = null;

    // Clearing each listener releases the anonymous class, which holds a reference to the
    // fragment.
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;

    this.target = null;
  }
}
