/*
 * Maps the news pager's three positions to new hot, new and recommended fragments and reads the
 * tab titles from string resources at construction. The title array sets the page count, so a
 * title added here without a matching getItem case falls to the default branch.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dz.qiangwan.R;
import com.dz.qiangwan.newsfragment.HotNewsFragment;
import com.dz.qiangwan.newsfragment.NewNewsFragment;
import com.dz.qiangwan.newsfragment.RecomNewsFragment;

/**
 * 资讯页面的三个标签：热门 (op 1)、最新 (op 2)、推荐 (op 3)
 */
public class NewsFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public NewsFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        titles = new String[]{context.getString(R.string.news_tab_hot),
                context.getString(R.string.news_tab_new), context.getString(R.string.news_tab_recommend)};
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HotNewsFragment();
            case 1:
                return new NewNewsFragment();
            // Position 2, and any higher one, gets RecomNewsFragment.
            default:
                return new RecomNewsFragment();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
