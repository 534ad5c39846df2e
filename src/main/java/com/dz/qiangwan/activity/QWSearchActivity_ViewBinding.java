/*
 * Binds QWSearchActivity's views and click handlers. The constructor assigns the two list views
 * and the edit text to the target's fields, failing if any view is missing or of another type. It
 * then finds the cancel view and the two search icons, keeps each one in a field, and attaches a
 * DebouncingOnClickListener that calls onCancelClick, searchGame or searchGift. unbind clears the
 * fields, detaches the three listeners and drops the target, and a second call throws.
 */
package com.dz.qiangwan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.MyListView;

public class QWSearchActivity_ViewBinding<T extends QWSearchActivity> implements Unbinder {
    protected T target;

    /**
     * Keep the clickable views so unbind can detach their listeners; otherwise the views would
     * keep calling into the target after unbinding.
     */
    private View view2131296701;
    private View view2131296462;
    private View view2131296463;

    @UiThread
    public QWSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.lvGift = Utils.findRequiredViewAsType(source, R.id.lv_gift, "field 'lvGift'", MyListView.class);
        target.lvGame = Utils.findRequiredViewAsType(source, R.id.lv_game, "field 'lvGame'", MyListView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        view2131296701 = view;
        // ButterKnife's debouncing listener drops further clicks on any bound view until the
        // current one has been handled, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_game, "method 'searchGame'");
        view2131296462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.searchGame();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_gift, "method 'searchGift'");
        view2131296463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.searchGift();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvGift = null;
        target.lvGame = null;
        target.et = null;

        // Each listener is detached before its reference is dropped, so a later click on these
        // views reaches nothing.
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
        view2131296462.setOnClickListener(null);
        view2131296462 = null;
        view2131296463.setOnClickListener(null);
        view2131296463 = null;

        this.target = null;
    }
}
