/*
 * Binds GiftFragment's ten view fields from an inflated layout and sends clicks on the search
 * field to onSearchClick; unbind clears them. The constructor runs on the UI thread and throws if
 * any id is missing from source. The search field is kept separately so unbind can remove its
 * listener; unbind then sets target null, so a second call throws.
 */
package com.dz.qiangwan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dz.qiangwan.R;
import com.dz.qiangwan.view.MyScrollListView;
import com.youth.banner.Banner;

public class GiftFragment_ViewBinding<T extends GiftFragment> implements Unbinder {
    protected T target;

    private View view2131296402;

    @UiThread
    public GiftFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The search field fills etSearch and also gets the click listener, so it is looked up
        // once and then cast instead of using findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.et_search_game_or_gift, "field 'etSearch' and method 'onSearchClick'");
        target.etSearch = Utils.castView(view, R.id.et_search_game_or_gift, "field 'etSearch'", EditText.class);
        view2131296402 = view;
        // Debounced, so a quick double tap on the search field opens the search screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
        // Each lookup checks the view's class as well as its presence; a view of another class
        // fails here.
        target.rbHot = Utils.findRequiredViewAsType(source, R.id.rb_hot, "field 'rbHot'", RadioButton.class);
        target.rbNewest = Utils.findRequiredViewAsType(source, R.id.rb_newest, "field 'rbNewest'", RadioButton.class);
        target.rbRecomond = Utils.findRequiredViewAsType(source, R.id.rb_recomond, "field 'rbRecomond'", RadioButton.class);
        target.rgGift = Utils.findRequiredViewAsType(source, R.id.rg_gift, "field 'rgGift'", RadioGroup.class);
        target.myScrollListView = Utils.findRequiredViewAsType(source, R.id.mylistview, "field 'myScrollListView'", MyScrollListView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiprefresh_giftfragment, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_giftfragment, "field 'mBanner'", Banner.class);
        target.llGiftFragment = Utils.findRequiredViewAsType(source, R.id.ll_giftfragment, "field 'llGiftFragment'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_gift, "field 'mScrollView'", ScrollView.class);
    }

    /**
     * Subclasses that override unbind must call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etSearch = null;
        target.rbHot = null;
        target.rbNewest = null;
        target.rbRecomond = null;
        target.rgGift = null;
        target.myScrollListView = null;
        target.mSwipeRefreshLayout = null;
        target.mBanner = null;
        target.llGiftFragment = null;
        target.mScrollView = null;

        // Detaching the listener drops its reference to target, so the search field no longer
        // keeps the fragment reachable.
        view2131296402.setOnClickListener(null);
        view2131296402 = null;

        this.target = null;
    }
}
