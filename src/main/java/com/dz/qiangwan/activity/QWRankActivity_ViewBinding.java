/*
 * ButterKnife binding for QWRankActivity: the constructor finds each @BindView id in the root
 * view, checks its type and stores it in the matching field, and unbind sets those fields back to
 * null.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWRankActivity_ViewBinding<T extends QWRankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QWRankActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If an id is absent or its view is not of the expected class, the lookup fails with an error
    // quoting the field description.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.rbHot = Utils.findRequiredViewAsType(source, R.id.rb_hot, "field 'rbHot'", RadioButton.class);
    target.rbNewest = Utils.findRequiredViewAsType(source, R.id.rb_newest, "field 'rbNewest'", RadioButton.class);
    target.rbRecomond = Utils.findRequiredViewAsType(source, R.id.rb_recomond, "field 'rbRecomond'", RadioButton.class);
    target.rgRank = Utils.findRequiredViewAsType(source, R.id.rg_rank, "field 'rgRank'", RadioGroup.class);
    target.rvQwRank = Utils.findRequiredViewAsType(source, R.id.lv_qw_rank, "field 'rvQwRank'", RecyclerView.class);
    target.activityQwranking = Utils.findRequiredViewAsType(source, R.id.activity_qwranking, "field 'activityQwranking'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiprefresh_rankactivity, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after unbinding; any later use of
    // them sees null.
    target.topbar = null;
    target.rbHot = null;
    target.rbNewest = null;
    target.rbRecomond = null;
    target.rgRank = null;
    target.rvQwRank = null;
    target.activityQwranking = null;
    target.mSwipeRefreshLayout = null;

    // Releasing target as the last step is what makes the check above catch repeated calls.
    this.target = null;
  }
}
