/*
 * Binds QWPayActivity's @BindView fields and @OnClick methods to the views under a root view. The
 * constructor looks each id up, checks its type, stores the view on the target, and wires the
 * confirm, pay-record and back views to onPayClick, onPayRecordClick and onBackClick through
 * debouncing listeners. unbind undoes this once, clearing the fields and listeners; calling it
 * again throws.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.MyRadioGroup;

public class QWPayActivity_ViewBinding<T extends QWPayActivity> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View payConfirmView;

  private View payRecordView;

  private View backView;

  /**
   * Each findRequired call throws if the id is absent or the view has another type, and its text
   * argument names the field or method in that error.
   */
  @UiThread
  public QWPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlTitlebarInfo = Utils.findRequiredViewAsType(source, R.id.rl_titlebar_info, "field 'rlTitlebarInfo'", RelativeLayout.class);
    target.tvChargePtb = Utils.findRequiredViewAsType(source, R.id.tv_charge_ptb, "field 'tvChargePtb'", TextView.class);
    target.tvChargeJifen = Utils.findRequiredViewAsType(source, R.id.tv_charge_jifen, "field 'tvChargeJifen'", TextView.class);
    target.mrgCharge = Utils.findRequiredViewAsType(source, R.id.mrg_charge, "field 'mrgCharge'", MyRadioGroup.class);
    target.rbWxPay = Utils.findRequiredViewAsType(source, R.id.rb_wx_pay, "field 'rbWxPay'", RadioButton.class);
    target.rbZfbPay = Utils.findRequiredViewAsType(source, R.id.rb_zfb_pay, "field 'rbZfbPay'", RadioButton.class);
    target.rbJdPay = Utils.findRequiredViewAsType(source, R.id.rb_jd_pay, "field 'rbJdPay'", RadioButton.class);
    target.rbWxScanPay = Utils.findRequiredViewAsType(source, R.id.rb_wxscan_pay, "field 'rbWxScanPay'", RadioButton.class);
    target.rbZfbScanPay = Utils.findRequiredViewAsType(source, R.id.rb_zfbscan_pay, "field 'rbZfbScanPay'", RadioButton.class);
    target.rbWxWapPay = Utils.findRequiredViewAsType(source, R.id.rb_wxwap_pay, "field 'rbWxWapPay'", RadioButton.class);
    target.rbZfbWapPay = Utils.findRequiredViewAsType(source, R.id.rb_zfbwap_pay, "field 'rbZfbWapPay'", RadioButton.class);
    target.rgChargeType = Utils.findRequiredViewAsType(source, R.id.rg_charge_type, "field 'rgChargeType'", RadioGroup.class);
    // Looked up once and used for both the field and the click, since the confirm button carries
    // both a @BindView and an @OnClick.
    view = Utils.findRequiredView(source, R.id.bt_charge_confirm, "field 'btChargeConfirm' and method 'onPayClick'");
    target.btChargeConfirm = Utils.castView(view, R.id.bt_charge_confirm, "field 'btChargeConfirm'", Button.class);
    payConfirmView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // processed, so a quick double tap on confirm calls onPayClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    target.radioButton20 = Utils.findRequiredViewAsType(source, R.id.radioButton20, "field 'radioButton20'", RadioButton.class);
    target.radioButton30 = Utils.findRequiredViewAsType(source, R.id.radioButton30, "field 'radioButton30'", RadioButton.class);
    target.radioButton50 = Utils.findRequiredViewAsType(source, R.id.radioButton50, "field 'radioButton50'", RadioButton.class);
    target.radioButton100 = Utils.findRequiredViewAsType(source, R.id.radioButton100, "field 'radioButton100'", RadioButton.class);
    target.radioButton500 = Utils.findRequiredViewAsType(source, R.id.radioButton500, "field 'radioButton500'", RadioButton.class);
    target.radioButtonInput = Utils.findRequiredViewAsType(source, R.id.radioButtonInput, "field 'radioButtonInput'", RadioButton.class);
    // Record and back have no field on the target, only a click method, so each view is kept just
    // in this class.
    view = Utils.findRequiredView(source, R.id.bt_pay_record, "method 'onPayRecordClick'");
    payRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayRecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  /**
   * Leaves the activity with null view fields and removes the listeners that capture target, so
   * the views no longer keep the activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitlebarInfo = null;
    target.tvChargePtb = null;
    target.tvChargeJifen = null;
    target.mrgCharge = null;
    target.rbWxPay = null;
    target.rbZfbPay = null;
    target.rbJdPay = null;
    target.rbWxScanPay = null;
    target.rbZfbScanPay = null;
    target.rbWxWapPay = null;
    target.rbZfbWapPay = null;
    target.rgChargeType = null;
    target.btChargeConfirm = null;
    target.radioButton20 = null;
    target.radioButton30 = null;
    target.radioButton50 = null;
    target.radioButton100 = null;
    target.radioButton500 = null;
    target.radioButtonInput = null;

    payConfirmView.setOnClickListener(null);
    payConfirmView = null;
    payRecordView.setOnClickListener(null);
    payRecordView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
