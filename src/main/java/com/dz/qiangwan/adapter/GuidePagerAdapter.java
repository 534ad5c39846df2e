/*
 * Pages a list of ready-made views in a ViewPager and shows or hides a join button that sits
 * outside the pager. Each view is added to the container when its page is instantiated and removed
 * when it is destroyed, and serves as its own page key; the caller's list is kept, not copied.
 */
package com.dz.qiangwan.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

/**
 * 引导页的页面适配器：按顺序显示引导页，只在最后一页显示“立即体验”按钮
 */
public class GuidePagerAdapter extends PagerAdapter {
    private List<View> views;
    private Button btJoin;

    public GuidePagerAdapter(List<View> views, Button btJoin) {
        this.views = views;
        this.btJoin = btJoin;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // With 4 pages, position 3 shows the button and 0 to 2 hide it; this runs on each primary
        // page change, so moving back from the last page hides it again.
        btJoin.setVisibility(position == views.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
