/*
 * Game hall screen: inflates its layout, binds views with ButterKnife, shows child fragments in a
 * pager under tabs, and opens the search activity when the search box is tapped. onCreateView
 * binds before any bound field is used and keeps the Unbinder that onDestroy releases.
 */
package com.dz.qiangwan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWSingleSearchActivity;
import com.dz.qiangwan.adapter.MyFragmentPagerAdapter;
import com.jaeger.library.StatusBarUtil;

/**
 * 游戏大厅的界面
 */

public class GameFragment1 extends Fragment{
    View view;
    private Unbinder mUnbinder;
    MyFragmentPagerAdapter myFragmentPagerAdapter;
    @BindView(R.id.et_search_game_or_gift)
    EditText editText;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.ll_gamefragment1)
    LinearLayout llGameFragment1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_game1,container,false);
        mUnbinder=ButterKnife.bind(this,view);
        // Makes the status bar translucent and offsets llGameFragment1 so its content is not drawn
        // under the bar.
        StatusBarUtil.setTranslucentForImageView(getActivity(),llGameFragment1);
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        myFragmentPagerAdapter=new MyFragmentPagerAdapter(getChildFragmentManager(),getActivity());
        viewPager.setAdapter(myFragmentPagerAdapter);
        // Must come after setAdapter, since the tabs are built from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
        setListener();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }


    private void setListener() {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), QWSingleSearchActivity.class);
                // The gift screen passes "2" for the same extra when it opens this search
                // activity.
                intent.putExtra("op","1");
                startActivity(intent);
            }
        });
    }
}
