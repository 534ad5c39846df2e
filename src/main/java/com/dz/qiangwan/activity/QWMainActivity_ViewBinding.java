/*
 * Binds eight views of QWMainActivity: four radio buttons, the radio group, the fragment
 * container, a root relative layout and the line above the radio group. No listeners are set here,
 * so unbind only clears the fields and target.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class QWMainActivity_ViewBinding<T extends QWMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QWMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException when its id is missing or holds another
    // widget type, so the layout must supply all eight views.
    target.rbHomepage = Utils.findRequiredViewAsType(source, R.id.rb_homepage, "field 'rbHomepage'", RadioButton.class);
    target.rbCenter = Utils.findRequiredViewAsType(source, R.id.rb_center, "field 'rbCenter'", RadioButton.class);
    target.activityQwhomepage = Utils.findRequiredViewAsType(source, R.id.activity_qwhomepage, "field 'activityQwhomepage'", RelativeLayout.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // lineAboveRg is fetched as a plain View, so any widget type at that id is accepted; only a
    // missing id throws.
    target.lineAboveRg = Utils.findRequiredView(source, R.id.line_above_rg, "field 'lineAboveRg'");
    target.rbGame = Utils.findRequiredViewAsType(source, R.id.rb_game, "field 'rbGame'", RadioButton.class);
    target.rbGift = Utils.findRequiredViewAsType(source, R.id.rb_gift, "field 'rbGift'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbHomepage = null;
    target.rbCenter = null;
    target.activityQwhomepage = null;
    target.rgMain = null;
    target.fragmentContainer = null;
    target.lineAboveRg = null;
    target.rbGame = null;
    target.rbGift = null;

    this.target = null;
  }
}
