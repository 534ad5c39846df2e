/*
 * Binds the settings screen: eight views become fields of QWSettingActivity and six clickable rows
 * each call their own handler. The logout and check update rows are both fields and click targets;
 * the other four clickable rows are found only to receive a listener and are held solely in this
 * binding. All six clicked views are kept here so unbind can remove their listeners after clearing
 * the activity's fields, and a second unbind throws.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWSettingActivity_ViewBinding<T extends QWSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can reach these six views; their anonymous listeners hold target.
   */
  private View llLogoutView;

  private View llCheckUpdateView;

  private View llDatacleanView;

  private View llModifyPwdView;

  private View llChangebindView;

  private View llAboutQwView;

  @UiThread
  public QWSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first so the same object can be cast into the LinearLayout field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onLogoutClick'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "field 'llCheckUpdate' and method 'onCheckUpdateClick'");
    target.llCheckUpdate = Utils.castView(view, R.id.ll_check_update, "field 'llCheckUpdate'", LinearLayout.class);
    llCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckUpdateClick();
      }
    });
    target.tvSettingPhone = Utils.findRequiredViewAsType(source, R.id.tv_setting_phone, "field 'tvSettingPhone'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvchangebind = Utils.findRequiredViewAsType(source, R.id.tv_changebind, "field 'tvchangebind'", TextView.class);
    target.tx_datacache = Utils.findRequiredViewAsType(source, R.id.tx_datacache, "field 'tx_datacache'", TextView.class);
    target.tx_version = Utils.findRequiredViewAsType(source, R.id.tx_version, "field 'tx_version'", TextView.class);
    // ll_dataclean has no activity field, so findRequiredView alone is used and the view lives
    // only in llDatacleanView.
    view = Utils.findRequiredView(source, R.id.ll_dataclean, "method 'dataCleanOnClick'");
    llDatacleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataCleanOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_pwd, "method 'onModifyPwdClick'");
    llModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changebind, "method 'onChangeBind'");
    llChangebindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onChangeBind receives the clicked view, here the
        // ll_changebind row.
        target.onChangeBind(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_qw, "method 'aboutClick'");
    llAboutQwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLogout = null;
    target.llCheckUpdate = null;
    target.tvSettingPhone = null;
    target.topbar = null;
    target.llPhone = null;
    target.tvchangebind = null;
    target.tx_datacache = null;
    target.tx_version = null;

    // Listeners come off the six stored views rather than the activity fields, because four of
    // them never had a field and the other two were nulled just above.
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    llCheckUpdateView.setOnClickListener(null);
    llCheckUpdateView = null;
    llDatacleanView.setOnClickListener(null);
    llDatacleanView = null;
    llModifyPwdView.setOnClickListener(null);
    llModifyPwdView = null;
    llChangebindView.setOnClickListener(null);
    llChangebindView = null;
    llAboutQwView.setOnClickListener(null);
    llAboutQwView = null;

    this.target = null;
  }
}
