/*
 * Paged news list with two tabs: hot uses op "2" and newest uses op "1". dataBeens is one list
 * shared with the adapter, and each CommonNewsBean reply is appended to it. A tab change or
 * refresh therefore clears it and asks for page 1, while load-more asks for the next page until 30
 * items are held. A NoNewsEvent shows its message and stops the load-more indicator, and a tapped
 * item opens its detail screen by id.
 */
package com.dz.qiangwan.news;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWNewsDetailActivity;
import com.dz.qiangwan.adapter.CommonNewsAdapter;
import com.dz.qiangwan.bean.CommonNewsBean;
import com.dz.qiangwan.entity.NoNewsEvent;
import com.dz.qiangwan.models.NewsModel;
import com.dz.qiangwan.utils.ToastUtil;
import com.dz.qiangwan.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsFragment extends Fragment {

    @BindView(R.id.rg_news)
    RadioGroup rgNews;
    @BindView(R.id.xlv_gift)
    XListView xListView;

    View view;
    private Unbinder mUnbinder;
    private NewsModel newsModel;
    /**
     * Starts as "2", the hot list, matching the default request.
     */
    private String op = "2";
    /** The last page asked for of op's list: load-more asks for the next, a tab or refresh for 1. */
    private int page = 1;
    /**
     * This same instance is given to the adapter, so it is changed in place and then the adapter
     * is notified, never replaced.
     */
    List<CommonNewsBean.DataBean> dataBeens;
    private CommonNewsAdapter commonNewsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news_line, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        // Binding must come first, because init configures xListView. init must precede
        // loadDefaultInfo, because it creates the model and registers on the bus before any reply
        // can arrive.
        init();
        loadDefaultInfo();
        setListener();


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    private void init() {
        dataBeens = new ArrayList<>();
        newsModel = new NewsModel();
        EventBus.getDefault().register(this);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.hideFooterView();


    }

    private void loadDefaultInfo() {
        newsModel.getNewsList(op, "1");
    }

    private void setListener() {

        rgNews.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_hot://热门
                        op = "2";
                        page = 1;
                        // Clearing before the request keeps the old tab's items from staying on
                        // screen and stops the page-1 reply from being appended after them.
                        dataBeens.clear();
                        if (commonNewsAdapter != null)
                            commonNewsAdapter.notifyDataSetChanged();
                        newsModel.getNewsList(op, "1");
                        break;
                    case R.id.rb_newest://最新
                        op = "1";
                        page = 1;
                        dataBeens.clear();
                        if (commonNewsAdapter != null)
                            commonNewsAdapter.notifyDataSetChanged();
                        newsModel.getNewsList(op, "1");
                        break;
                }
            }
        });


        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                dataBeens.clear();
                if (commonNewsAdapter != null)
                    commonNewsAdapter.notifyDataSetChanged();
                newsModel.getNewsList(op, "1");
            }

            @Override
            public void onLoadMore() {
                // The 30-item cap ends paging: with 30 items held, load-more only stops its
                // indicator and shows a toast, and no request is sent.
                if (dataBeens.size() >= 30) {
                    xListView.stopLoadMore();
                    ToastUtil.showToast(getActivity(), "无更多数据了!", Toast.LENGTH_SHORT);
                } else {
                    // The next page of the same list type.
                    page++;
                    // page is raised before the request, so from 1 the request asks for "2".
                    newsModel.getNewsList(op, page + "");

                }
            }
        });

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header row, so position 1 maps to dataBeens index 0.
                String news_id = dataBeens.get(i - 1).getId();//注意有header
                Intent intent = new Intent(getActivity(), QWNewsDetailActivity.class);
                intent.putExtra("news_id", news_id);
                startActivity(intent);
            }
        });

    }

    @Subscribe
    public void onEventMainThread(CommonNewsBean commonNewsBean) {
        // Appends rather than replaces, so page 1 after a clear builds the list from empty and
        // later pages extend it.
        dataBeens.addAll(commonNewsBean.getData());

        setList();
        xListView.stopRefresh();
        xListView.stopLoadMore();
    }

    @Subscribe
    public void onEventMainThread(NoNewsEvent noNewsEvent){
        ToastUtil.showToast(getActivity(),noNewsEvent.getMsg(),Toast.LENGTH_SHORT);
        xListView.stopLoadMore();
    }

    private void setList() {
        // The adapter is created once on the first reply; after that, because it shares dataBeens,
        // a notify is enough.
        if (commonNewsAdapter == null) {
            commonNewsAdapter = new CommonNewsAdapter(getActivity(), dataBeens);
            xListView.setAdapter(commonNewsAdapter);
        } else {
            commonNewsAdapter.notifyDataSetChanged();
        }

    }
}
