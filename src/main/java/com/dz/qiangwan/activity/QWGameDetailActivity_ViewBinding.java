/*
 * Finds QWGameDetailActivity's topbar, name text, collect image and download text, and wires
 * debounced clicks: iv_collect to onCollectClick, tv_download to onDownloadClick and tv_comment to
 * onCommentClick. tv_comment has no field in the activity, so these three private view fields are
 * how unbind reaches every listener.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWGameDetailActivity_ViewBinding<T extends QWGameDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the collect view so its listener can be removed after ivCollect is cleared.
   */
  private View view2131296452;

  /**
   * Keeps the download view for the same purpose.
   */
  private View view2131296680;

  /**
   * Keeps the comment view, which the activity has no field for.
   */
  private View view2131296676;

  @UiThread
  public QWGameDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onCollectClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131296452 = view;
    // Debouncing is shared by all such listeners: after an accepted click, taps on any of these
    // views are dropped until a runnable posted by that click runs, so collect and download cannot
    // both fire from one quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onDownloadClick'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
    // Only the method is bound here; a missing tv_comment still throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onCommentClick'");
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbar = null;
    target.tvGameName = null;
    target.ivCollect = null;
    target.tvDownload = null;

    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;

    this.target = null;
  }
}
