/*
 * Shows a paged vertical list of news items for category op "3", with pull-to-refresh and
 * load-more. onCreateView binds the views, builds the adapter over a list and asks NewsModel for
 * page 1. It then wires the refresh and load-more listeners, which reset or advance page and ask
 * again. Replies arrive as EventBus events while the fragment is started, not as return values.
 * The CommonNewsBean handler appends matching data and ends whichever spinner page points to.
 */
package com.dz.qiangwan.newsfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.CommonNewsAdapter1;
import com.dz.qiangwan.bean.CommonNewsBean;
import com.dz.qiangwan.entity.NoNewsEvent;
import com.dz.qiangwan.models.NewsModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecomNewsFragment extends Fragment {
    View view;
    Unbinder mUnbinder;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    private NewsModel newsModel;
    /**
     * The same list object is given to the adapter in init, and refresh clears it in place.
     */
    private List<CommonNewsBean.DataBean> dataBeans;
    CommonNewsAdapter1 commonNewsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hotnews, null);
        mUnbinder = ButterKnife.bind(this, view);
        // init needs rvHotNews, so it runs after binding. onStart registers on EventBus before the
        // first reply arrives, so that the reply has a subscriber.
        init();
        loadDefaultList();
        setListener();
        return view;
    }
    @BindView(R.id.lv_hotnews)
    RecyclerView rvHotNews;
    /**
     * Category code sent with every request and compared with each reply's op, so replies carrying
     * "1" or "2" are ignored here.
     */
    private String op = "3";
    /**
     * 1-based page of the last request; the reply handler reads it to choose between ending a
     * refresh and ending a load-more.
     */
    private int page = 1;

    private void init() {
        newsModel = new NewsModel();
        dataBeans = new ArrayList<>();
        commonNewsAdapter = new CommonNewsAdapter1(getActivity(), dataBeans);
        rvHotNews.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvHotNews.setAdapter(commonNewsAdapter);
    }

    private void loadDefaultList() {
        // A view made again after paging starts again at page 1.
        page = 1;
        // page + "" sends the page as text, e.g. "1".
        newsModel.getNewsList(op, page + "");
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                dataBeans.clear();
                newsModel.getNewsList(op, page + "");
            }
        });
        mSwipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request, so from page 1 this call asks for "2".
                page++;
                newsModel.getNewsList(op, page + "");
            }
        });
    }

    @Subscribe
    public void onEventMainThread(CommonNewsBean commonNewsBean) {
        if (commonNewsBean.getOp().equals(op)) {
            commonNewsAdapter.add(commonNewsBean.getData());
            // After one load-more page is 2, so finishLoadmore runs; after a refresh page is 1, so
            // finishRefresh runs.
            if (page == 1) {
                mSwipeRefreshLayout.finishRefresh();
            } else {
                mSwipeRefreshLayout.finishLoadmore();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(NoNewsEvent noNewsEvent) {
        // Not checked against op: every NoNewsEvent ends this fragment's load-more spinner.
        mSwipeRefreshLayout.finishLoadmore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events are delivered only while the fragment is
        // started, and each start registers once.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
