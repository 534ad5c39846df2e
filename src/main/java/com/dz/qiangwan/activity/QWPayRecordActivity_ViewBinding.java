/*
 * ButterKnife binding for QWPayRecordActivity: the constructor looks up each @BindView id in the
 * given root view and assigns it to the activity field, and unbind clears those fields again.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWPayRecordActivity_ViewBinding<T extends QWPayRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QWPayRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description is used in the error raised if the id is missing from the layout or
    // has a different view type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.rlPayAmount = Utils.findRequiredViewAsType(source, R.id.rl_pay_amount, "field 'rlPayAmount'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiprefresh_payrecord, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvPayRecord = Utils.findRequiredViewAsType(source, R.id.lv_pay_record, "field 'rvPayRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.tvPayAmount = null;
    target.rlPayAmount = null;
    target.mSwipeRefreshLayout = null;
    target.rvPayRecord = null;

    // Dropping the reference lets the activity be collected.
    this.target = null;
  }
}
