/*
 * Binds QWFeedbackActivity's topbar, feedback text and submit button, and routes debounced submit
 * clicks to onSubmitClick. unbind clears the three fields, detaches the listener and sets target
 * to null, so a second call throws IllegalStateException.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWFeedbackActivity_ViewBinding<T extends QWFeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit view, so unbind can still reach it to detach the listener after
   * btFeedbackSubmit is nulled.
   */
  private View btFeedbackSubmitView;

  @UiThread
  public QWFeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    // Missing the id or having a non-Button there throws, and the message names both the field and
    // the method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.bt_feedback_submit, "field 'btFeedbackSubmit' and method 'onSubmitClick'");
    target.btFeedbackSubmit = Utils.castView(view, R.id.bt_feedback_submit, "field 'btFeedbackSubmit'", Button.class);
    btFeedbackSubmitView = view;
    // The debounced listener ignores repeat taps until its posted re-enable runs, so one fast
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.etFeedback = null;
    target.btFeedbackSubmit = null;

    btFeedbackSubmitView.setOnClickListener(null);
    btFeedbackSubmitView = null;

    this.target = null;
  }
}
