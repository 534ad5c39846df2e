/*
 * Builds the three tab titles once from string resources and maps each position to a fresh
 * fragment. getCount follows the title array, so the titles and the getItem cases must stay in the
 * same order.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dz.qiangwan.R;
import com.dz.qiangwan.fragment.GameTypeFragment;
import com.dz.qiangwan.fragment.KaifuFragment;
import com.dz.qiangwan.fragment.RankFragment;

/**
 * 游戏大厅的三个标签：分类、排行、开服
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public MyFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        titles = new String[]{context.getString(R.string.game_tab_type),
                context.getString(R.string.game_tab_rank), context.getString(R.string.game_tab_kaifu)};
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new GameTypeFragment();
            case 1:
                return new RankFragment();
            // Any position past 1 lands here, so with three titles position 2 is the kaifu tab;
            // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment
            // for that position.
            default:
                return new KaifuFragment();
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
