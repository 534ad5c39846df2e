/*
 * Wires a MyGiftAdapter1.ViewHolder to one inflated gift row: the constructor finds six views by
 * id inside source, casts each to its declared type and stores it in the holder, and unbind sets
 * those fields back to null. unbind relies on the target the constructor saved, and once it has
 * cleared that target a second call throws.
 */
package com.dz.qiangwan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class MyGiftAdapter1$ViewHolder_ViewBinding<T extends MyGiftAdapter1.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MyGiftAdapter1$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws with the field's name in its message if the id is missing from source
        // or the view has another type.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_item_my_gift, "field 'ivImg'", ImageView.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_mygift_name, "field 'tvGiftName'", TextView.class);
        target.tvGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_mygift_content, "field 'tvGiftContent'", TextView.class);
        target.tvMygiftCode = Utils.findRequiredViewAsType(source, R.id.tv_mygift_code, "field 'tvMygiftCode'", TextView.class);
        target.tvMygiftPeriod = Utils.findRequiredViewAsType(source, R.id.tv_mygift_period, "field 'tvMygiftPeriod'", TextView.class);
        target.btMygiftAccept = Utils.findRequiredViewAsType(source, R.id.bt_mygift_accept, "field 'btMygiftAccept'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivImg = null;
        target.tvGiftName = null;
        target.tvGiftContent = null;
        target.tvMygiftCode = null;
        target.tvMygiftPeriod = null;
        target.btMygiftAccept = null;

        this.target = null;
    }
}
