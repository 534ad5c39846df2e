/*
 * Binds RankFragment's views by resource id: the constructor assigns six views from the inflated
 * layout to the fragment's fields, and unbind sets those fields back to null. The constructor must
 * run on the UI thread before the fragment uses these fields.
 */
package com.dz.qiangwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;

public class RankFragment_ViewBinding<T extends RankFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RankFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name labels that error, so a layout change fails here rather than later.
        target.rbHot = Utils.findRequiredViewAsType(source, R.id.rb_hot, "field 'rbHot'", RadioButton.class);
        target.rbNewest = Utils.findRequiredViewAsType(source, R.id.rb_newest, "field 'rbNewest'", RadioButton.class);
        target.rbRecomond = Utils.findRequiredViewAsType(source, R.id.rb_recomond, "field 'rbRecomond'", RadioButton.class);
        target.rgRank = Utils.findRequiredViewAsType(source, R.id.rg_rank, "field 'rgRank'", RadioGroup.class);
        target.rvQwRank = Utils.findRequiredViewAsType(source, R.id.lv_qw_rank, "field 'rvQwRank'", RecyclerView.class);
        target.mSwipeRefreshLayout=Utils.findRequiredViewAsType(source, R.id.swiprefresh_rankfragment, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbHot = null;
        target.rbNewest = null;
        target.rbRecomond = null;
        target.rgRank = null;
        target.rvQwRank = null;
        target.mSwipeRefreshLayout=null;

    }
}
