/*
 * Wires nine menu views of QWTopMenuActivity to its click methods. The constructor finds each
 * required view, keeps it in its own field and sets a debouncing listener that calls the matching
 * method on target. unbind removes every listener, clears the fields and target, and throws if the
 * bindings were already cleared.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class QWTopMenuActivity_ViewBinding<T extends QWTopMenuActivity> implements Unbinder {
  /**
   * Holds the activity until unbind, and the null left afterwards is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these fields keeps a bound view so that unbind can remove its click listener; there is
   * one field per menu entry.
   */
  private View view2131296700;

  private View view2131296368;

  private View view2131296370;

  private View view2131296369;

  private View view2131296372;

  private View view2131296371;

  private View view2131296366;

  private View view2131296365;

  private View view2131296363;

  @UiThread
  public QWTopMenuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for every lookup before it is stored in its own field.
    View view;
    // findRequiredView throws if the id is not in the layout, and the description names the method
    // that needed it in the error.
    view = Utils.findRequiredView(source, R.id.tv_back2hp, "method 'onBack2HpClick'");
    view2131296700 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack2HpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_kaifubiao, "method 'onMenuKaifuClick'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuKaifuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_qianglibao, "method 'onMenuLibaoClick'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuLibaoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_paihangbang, "method 'onMenuPaihangClick'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuPaihangClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_xinwen, "method 'onXinwenClick'");
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXinwenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_wanyouxi, "method 'onMenuYouxiClick'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuYouxiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_huodong, "method 'onMenuHuodongClick'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuHuodongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_h5game, "method 'onH5GameClick'");
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onH5GameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_choujiang, "method 'onChoujiangClick'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoujiangClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Removing each listener lets the views stop holding references into the activity through
    // target.
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;

    // Clearing target marks the bindings as cleared for the check at the top of unbind.
    this.target = null;
  }
}
