/*
 * Binds QWCommentActivity's title text, content text, rating bar and back image. Debounced clicks
 * on the back image go to onBackClick and clicks on tv_fasong go to onFasongClick. tv_fasong gets
 * a listener but no field, so this class holds it privately to detach it later.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class QWCommentActivity_ViewBinding<T extends QWCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can clear its listener after ivBack is nulled.
   */
  private View view2131296447;

  /**
   * Keeps tv_fasong, which the activity has no field for; this is the only reference unbind has to
   * remove its listener.
   */
  private View view2131296711;

  @UiThread
  public QWCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_comment_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etContent'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The description names only the method, so a missing tv_fasong still throws, but no cast or
    // field assignment follows.
    view = Utils.findRequiredView(source, R.id.tv_fasong, "method 'onFasongClick'");
    view2131296711 = view;
    // Debouncing is shared by all such listeners, so a back tap and a send tap handled before the
    // posted re-enable runs trigger only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFasongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTitle = null;
    target.etContent = null;
    target.ratingBar = null;
    target.ivBack = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // captured target.
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;

    this.target = null;
  }
}
