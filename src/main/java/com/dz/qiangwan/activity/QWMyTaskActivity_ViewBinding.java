/*
 * Binds QWMyTaskActivity's avatar, text views, title bar, points detail button, five task images
 * and back image. Debounced clicks on seven views go to onJifenDetailClick, onSignClick,
 * onShareAssiClick, onCommentClick, onShareGameClick, onPayClick and onBackClick. Each clickable
 * view is also kept in one of the seven private view fields, so unbind can detach its listener
 * after the fifteen activity fields are cleared.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.CircleImageView;

public class QWMyTaskActivity_ViewBinding<T extends QWMyTaskActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the bt_jifen_detail view for unbind.
   */
  private View view2131689696;

  /**
   * Holds the bt_sign view for unbind.
   */
  private View view2131689701;

  /**
   * Holds the bt_share_assistant view for unbind.
   */
  private View view2131689702;

  /**
   * Holds the bt_comment view for unbind.
   */
  private View view2131689703;

  /**
   * Holds the bt_share_game view for unbind.
   */
  private View view2131689704;

  /**
   * Holds the bt_pay view for unbind.
   */
  private View view2131689705;

  /**
   * Holds the iv_back view for unbind.
   */
  private View view2131689661;

  @UiThread
  public QWMyTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view at civ_user_task must be a CircleImageView, or the lookup throws
    // IllegalStateException and no later view is bound.
    target.civUserTask = Utils.findRequiredViewAsType(source, R.id.civ_user_task, "field 'civUserTask'", CircleImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    // bt_jifen_detail must be a Button; the untyped view is kept because it also receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_jifen_detail, "field 'btJifenDetail' and method 'onJifenDetailClick'");
    target.btJifenDetail = Utils.castView(view, R.id.bt_jifen_detail, "field 'btJifenDetail'", Button.class);
    view2131689696 = view;
    // All these listeners share one debounce state, so after an accepted tap, a tap on any other
    // task view is dropped until the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJifenDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sign, "field 'btSign' and method 'onSignClick'");
    // btSign is cast to ImageView even though its name begins with bt; castView throws if the view
    // at bt_sign is not an ImageView, and the same holds for the next four task views.
    target.btSign = Utils.castView(view, R.id.bt_sign, "field 'btSign'", ImageView.class);
    view2131689701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_assistant, "field 'btShareAssistant' and method 'onShareAssiClick'");
    target.btShareAssistant = Utils.castView(view, R.id.bt_share_assistant, "field 'btShareAssistant'", ImageView.class);
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareAssiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_comment, "field 'btComment' and method 'onCommentClick'");
    target.btComment = Utils.castView(view, R.id.bt_comment, "field 'btComment'", ImageView.class);
    view2131689703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_game, "field 'btShareGame' and method 'onShareGameClick'");
    target.btShareGame = Utils.castView(view, R.id.bt_share_game, "field 'btShareGame'", ImageView.class);
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareGameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onPayClick'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", ImageView.class);
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    target.rlTitlebarTask = Utils.findRequiredViewAsType(source, R.id.rl_titlebar_task, "field 'rlTitlebarTask'", RelativeLayout.class);
    // The field tvDoneNum is filled from id tv_finishTask; the id, not the field name, decides
    // which view it gets.
    target.tvDoneNum = Utils.findRequiredViewAsType(source, R.id.tv_finishTask, "field 'tvDoneNum'", TextView.class);
    target.tvPtb = Utils.findRequiredViewAsType(source, R.id.tv_ptb, "field 'tvPtb'", TextView.class);
    // The back image is bound last, so a layout missing any earlier view fails before this
    // listener is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civUserTask = null;
    target.textView = null;
    target.tvNickname = null;
    target.tvPhone = null;
    target.tvJifen = null;
    target.btJifenDetail = null;
    target.btSign = null;
    target.btShareAssistant = null;
    target.btComment = null;
    target.btShareGame = null;
    target.btPay = null;
    target.rlTitlebarTask = null;
    target.tvDoneNum = null;
    target.tvPtb = null;
    target.ivBack = null;

    // Each of the seven listeners is removed so no view keeps the activity reachable through the
    // captured target.
    view2131689696.setOnClickListener(null);
    view2131689696 = null;
    view2131689701.setOnClickListener(null);
    view2131689701 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689703.setOnClickListener(null);
    view2131689703 = null;
    view2131689704.setOnClickListener(null);
    view2131689704 = null;
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
    view2131689661.setOnClickListener(null);
    view2131689661 = null;

    // Once target is null, a second unbind throws IllegalStateException.
    this.target = null;
  }
}
