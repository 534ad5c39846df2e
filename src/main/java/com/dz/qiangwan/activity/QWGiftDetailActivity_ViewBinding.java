/*
 * Binds QWGiftDetailActivity's web view, top bar and loading spinner by id, checking that each
 * exists and has the expected type, and clears them on unbind. The button used on that screen is
 * not bound here; the activity finds it itself.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * @description 礼包详情activity
 */

public class QWGiftDetailActivity_ViewBinding<T extends QWGiftDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public QWGiftDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.wvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wvDetail'", WebView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
        target.mSpinKitView = Utils.findRequiredViewAsType(source, R.id.loading_progressbar, "field 'mSpinKitView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wvDetail = null;
        target.topbar = null;
        target.mSpinKitView = null;

        this.target = null;
    }
}
