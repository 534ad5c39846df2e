/*
 * Binds QWGiftActivity's six view fields to views in the given layout and clears them again on
 * unbind. The constructor looks up each view by id and casts it to the field's type.
 * findRequiredViewAsType fails when a view is missing or of the wrong type, and its message uses
 * the quoted field description. unbind nulls the same fields and then the target.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

/**
 * @description 礼包activity视图绑定
 */

public class QWGiftActivity_ViewBinding<T extends QWGiftActivity> implements Unbinder {
    protected T target;

    @UiThread
    public QWGiftActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
        target.rbHot = Utils.findRequiredViewAsType(source, R.id.rb_hot, "field 'rbHot'", RadioButton.class);
        target.rbNewest = Utils.findRequiredViewAsType(source, R.id.rb_newest, "field 'rbNewest'", RadioButton.class);
        target.rbRecomond = Utils.findRequiredViewAsType(source, R.id.rb_recomond, "field 'rbRecomond'", RadioButton.class);
        target.rgGift = Utils.findRequiredViewAsType(source, R.id.rg_gift, "field 'rgGift'", RadioGroup.class);
        target.xlvGift = Utils.findRequiredViewAsType(source, R.id.xlv_gift, "field 'xlvGift'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topbar = null;
        target.rbHot = null;
        target.rbNewest = null;
        target.rbRecomond = null;
        target.rgGift = null;
        target.xlvGift = null;

        this.target = null;
    }
}
