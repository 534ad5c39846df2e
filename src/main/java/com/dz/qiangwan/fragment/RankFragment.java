/*
 * Shows a game ranking with a top section and a paged list in one RecyclerView, across three tabs
 * that map to type codes "1", "2" and "3". All requests go through RankListModel.getRankList(type,
 * page). The results come back over EventBus: a RankListBean replaces the tops and the list, and a
 * RankList2pageBean appends a further page. The tab listener, swipe refresh and scroll loader
 * share gameType, page and isLoadingMore, so each request keeps these in step. onCreateView
 * registers first, then builds the adapter, then loads, so the result handlers always find the
 * adapter in place.
 */
package com.dz.qiangwan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.MultiRecyclerViewAdapter;
import com.dz.qiangwan.bean.RankList2pageBean;
import com.dz.qiangwan.bean.RankListBean;
import com.dz.qiangwan.models.RankListModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RankFragment extends Fragment {

    @BindView(R.id.lv_qw_rank)
    RecyclerView rvQwRank;
    @BindView(R.id.rg_rank)
    RadioGroup rgRank;
    Unbinder mUnbinder;
    @BindView(R.id.rb_hot)
    RadioButton rbHot;
    @BindView(R.id.rb_newest)
    RadioButton rbNewest;
    @BindView(R.id.rb_recomond)
    RadioButton rbRecomond;
    @BindView(R.id.swiprefresh_rankfragment)
    SwipeRefreshLayout mSwipeRefreshLayout;
    View view;
    /**
     * These starting lists go to the adapter in init. The result handlers later point both fields
     * at the lists from the answer.
     */
    private List<RankListBean.DataBean.ListBean> listBeens = new ArrayList<>();
    private RankListModel rankListModel;
    private MultiRecyclerViewAdapter multiRecyclerViewAdapter;
    /**
     * The type code of the current tab, reused by refresh and by next-page loading.
     */
    private String gameType = "1";
    /**
     * The last page requested. It is reset to 1 on a tab change, a refresh or a new view, and
     * raised by one for each next page.
     */
    private int page = 1;
    private List<RankListBean.DataBean.TopBean> tops = new ArrayList<>();
    /** Set while a next page is on its way, so that scrolling does not request it again. */
    private boolean isLoadingMore;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rank, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        init();
        loadDefaultInfo();
        setListener();
        return view;
    }

    private void init() {
        rankListModel = new RankListModel();
        multiRecyclerViewAdapter = new MultiRecyclerViewAdapter(getActivity(), tops, listBeens);
        rvQwRank.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvQwRank.setAdapter(multiRecyclerViewAdapter);
    }


    /**
     * Handles a first page. It stops the refresh spinner and clears isLoadingMore, so scrolling
     * can ask for page 2 again.
     */
    @Subscribe
    public void onEventMainThread(RankListBean rankListBean) {
        mSwipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
        tops = rankListBean.getData().getTop();
        listBeens = rankListBean.getData().getList();
        // The adapter gets the new tops and list in one refresh call.
        multiRecyclerViewAdapter.refresh(tops, listBeens);

    }

    /**
     * Handles a later page. The new items are added to listBeens and also handed to the adapter's
     * addList.
     */
    @Subscribe
    public void onEventMainThread(RankList2pageBean rankList2pageBean) {
        mSwipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
        listBeens.addAll(rankList2pageBean.getData());
        multiRecyclerViewAdapter.addList(rankList2pageBean.getData());

    }

    private void loadDefaultInfo() {
        // A recreated view starts again on the hot tab at page 1.
        page = 1;
        gameType = "1";
        rankListModel.getRankList("1", page);
    }


    private void setListener() {
        rvQwRank.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because init installs a LinearLayoutManager.
                int lastVisibleItem = ((LinearLayoutManager) rvQwRank.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = rvQwRank.getLayoutManager().getItemCount();
                // Loads the next page while scrolling down once the last visible position is
                // within two of the end. With 20 items, position 18 or 19 triggers it, once until
                // that page arrives.
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    page++;
                    rankListModel.getRankList(gameType, page);
                }
            }
        });
        rgRank.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Here i is the checked button's id. Each tab restarts at page 1 and records its
                // code, which later scroll and refresh requests then use.
                switch (i) {
                    case R.id.rb_hot:
                        page = 1;
                        rankListModel.getRankList("1", page);
                        gameType = "1";
                        break;
                    case R.id.rb_newest:
                        page = 1;
                        rankListModel.getRankList("2", page);
                        gameType = "2";
                        break;
                    case R.id.rb_recomond:
                        page = 1;
                        rankListModel.getRankList("3", page);
                        gameType = "3";
                        Log.e("xz", "onCheckedChanged: RECOM");
                        break;
                }
            }
        });
        //设置监听
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorTheme); //设置进度条的颜色
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the current tab from page 1. The spinner stops when either
                // result handler runs.
                page = 1;
                rankListModel.getRankList(gameType, page);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
