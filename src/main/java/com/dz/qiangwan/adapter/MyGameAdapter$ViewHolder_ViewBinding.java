/*
 * Wires a MyGameAdapter.ViewHolder to the views of one inflated row: the constructor finds seven
 * views by id inside source, casts each to its declared type and stores it in the holder, and
 * unbind later sets those same fields back to null. The two steps must run in that order, since
 * unbind works only on the target the constructor saved.
 */
package com.dz.qiangwan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class MyGameAdapter$ViewHolder_ViewBinding<T extends MyGameAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MyGameAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from source or the
        // view has a different type, so a layout change that drops or retypes a view fails at bind
        // time.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_rank_game, "field 'ivImg'", ImageView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_rank_name, "field 'tvGameName'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_rank_score, "field 'tvScore'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_rank_type, "field 'tvType'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_rank_info, "field 'tvInfo'", TextView.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_downloadgame, "field 'tvDownload'", TextView.class);
        target.deleteHolder = Utils.findRequiredViewAsType(source, R.id.holder, "field 'deleteHolder'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After a first unbind has cleared target, a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivImg = null;
        target.tvGameName = null;
        target.tvScore = null;
        target.tvType = null;
        target.tvInfo = null;
        target.tvDownload = null;
        target.deleteHolder = null;

        this.target = null;
    }
}
