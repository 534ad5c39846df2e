/*
 * Wires a PayRecordAdapter.ViewHolder to the three text views of one payment row: the constructor
 * finds each by id in source and stores it, and unbind sets them back to null. A second unbind
 * throws because target is already null.
 */
package com.dz.qiangwan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class PayRecordAdapter$ViewHolder_ViewBinding<T extends PayRecordAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PayRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes the lookup throw, naming the field.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvMoney'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvTime'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_chongzhi, "field 'tvPayType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMoney = null;
        target.tvTime = null;
        target.tvPayType = null;

        this.target = null;
    }
}
