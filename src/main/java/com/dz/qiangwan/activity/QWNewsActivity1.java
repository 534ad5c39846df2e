/*
 * Shows news pages as swipeable tabs. NewsFragmentPagerAdapter supplies the pages to the
 * ViewPager, and setupWithViewPager makes the TabLayout build its tabs from that adapter and keep
 * the selected tab in step with swipes. The top bar's left button closes the screen.
 */
package com.dz.qiangwan.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.NewsFragmentPagerAdapter;
import com.dz.qiangwan.view.Topbar;

public class QWNewsActivity1 extends QWBaseActivity {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    NewsFragmentPagerAdapter newsFragmentPagerAdapter;
    @Override
    public int getContentViewId() {
        return R.layout.activity_news1;
    }

    @Override
    public void initView() {
        init();
        setListener();
    }
    private void init(){
      // Uses the support FragmentManager, unlike the platform fragments in QWNewsActivity.
      newsFragmentPagerAdapter = new NewsFragmentPagerAdapter(getSupportFragmentManager(), QWNewsActivity1.this);
      viewPager.setAdapter(newsFragmentPagerAdapter);
      tabLayout.setupWithViewPager(viewPager);

    }

    private void setListener()
    {
        topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                QWNewsActivity1.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }
}
