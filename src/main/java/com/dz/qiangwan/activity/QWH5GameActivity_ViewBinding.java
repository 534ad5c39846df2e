/*
 * Binds QWH5GameActivity's web view, top bar and progress bar by id, checking that each exists and
 * has the expected type, and clears them on unbind. After unbind the target is null, so a second
 * call throws IllegalStateException.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.Topbar;

public class QWH5GameActivity_ViewBinding<T extends QWH5GameActivity> implements Unbinder {
    protected T target;

    @UiThread
    public QWH5GameActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.wvDuobao = Utils.findRequiredViewAsType(source, R.id.wv_duobao, "field 'wvDuobao'", WebView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
        target.pbDuobao = Utils.findRequiredViewAsType(source, R.id.pb_duobao, "field 'pbDuobao'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check catches a repeated unbind before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wvDuobao = null;
        target.topbar = null;
        target.pbDuobao = null;

        this.target = null;
    }
}
