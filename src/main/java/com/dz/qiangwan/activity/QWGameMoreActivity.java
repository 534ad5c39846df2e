/*
 * Shows a paged, vertically scrolling list of games for one category, whose id and name arrive as
 * Intent extras. initView registers on EventBus, requests page 1 through RankListModel, and then
 * builds the adapter and listeners. setList must run before setListener, because setListener
 * attaches to the adapter that setList creates. Results come back as GameMoreBean events in
 * onEventMainThread, which appends the items and clears the refresh spinner and the load-more
 * flag. Pull-to-refresh restarts from page 1 and scrolling near the bottom asks for the next page;
 * both paths share the page counter and the isLoadingMore flag.
 */
package com.dz.qiangwan.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.QWGameMoreAdapter;
import com.dz.qiangwan.bean.GameMoreBean;
import com.dz.qiangwan.bean.GameTypeBean;
import com.dz.qiangwan.models.RankListModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWGameMoreActivity extends QWBaseActivity {


    @BindView(R.id.swiprefresh_gamemore)
    SwipeRefreshLayout mSwipeRefreshLayout;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_game_type_title)
    TextView tvGameMoreTitle;
    @BindView(R.id.lv_gamemore)
    RecyclerView rvGameMore;

    /**
     * This is the list shared with the adapter, and item clicks index into it by adapter position,
     * so it must stay in step with what the adapter shows.
     */
    List<GameMoreBean.DataBean.ListBean> listBeens = new ArrayList<>();
    private GameTypeBean.DataBean dataBean;

    private RankListModel rankListModel;

    private QWGameMoreAdapter adapter;


    private String type_id = "";
    private String type_name = "";
    /**
     * Page of the latest request. It starts at 1, pull-to-refresh resets it to 1, and the scroll
     * listener increments it.
     */
    private int page =1;
    /**
     * Set when a scroll triggers a next-page request and cleared when a GameMoreBean event
     * arrives, so a single load-more request is in flight at a time.
     */
    private boolean isLoadingMore = false;


    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_gamemore;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // getStringExtra yields null when an extra is absent, so type_id and type_name may be null
        // here despite their empty-string defaults.
        type_id = getIntent().getStringExtra("type_id");
        type_name = getIntent().getStringExtra("type_name");
        tvGameMoreTitle.setText(type_name);
        rankListModel = new RankListModel();
        // The page 1 request goes out before the adapter exists; its answer arrives later through
        // onEventMainThread, which relies on the adapter built in setList.
        rankListModel.getGameTypeMore(type_id,page);


        setList();
        setListener();
    }

    private void setListener() {
        // A tap reads the name, id and download address of the item at that position and opens
        // QWGameDetailActivity with them under the keys gameId, gameUrl and gameName.
        adapter.setOnItemClickListener(new QWGameMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                String gameName = listBeens.get(position).getGame_name();
                String gameId = listBeens.get(position).getGame_id();
                String gameUrl = listBeens.get(position).getAnd_dow_address();
                Intent intent = new Intent(QWGameMoreActivity.this, QWGameDetailActivity.class);
                intent.putExtra("gameId", gameId);
                intent.putExtra("gameUrl", gameUrl);
                intent.putExtra("gameName", gameName);
                startActivity(intent);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorTheme);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the backing list and resetting page to 1 makes the next response start
                // the list over instead of extending it.
                listBeens.clear();
                page = 1;
                rankListModel.getGameTypeMore(type_id,page);
            }
        });


        rvGameMore.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //获取LinearLayoutManager
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvGameMore.getLayoutManager();
                //通过LayoutManager找到当前显示的最后的item的position
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                //判断是否滚动到底部
                int totalItemCount = rvGameMore.getLayoutManager().getItemCount();
                // For example, with 20 items loaded and page at 1, a downward scroll that shows
                // position 18 or later sends a request for page 2. The dy > 0 test ignores upward
                // scrolls and layout passes without movement.
                if (lastVisibleItem >= totalItemCount  - 2 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    page ++;
                    rankListModel.getGameTypeMore(type_id, page);
                }
            }
        });
    }

    public void setList() {

        adapter = new QWGameMoreAdapter(this, listBeens);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGameMore.setLayoutManager(manager);
        rvGameMore.setAdapter(adapter);
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        // This pairs with the register call in initView, so the bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread (GameMoreBean gameMoreBean){
        // The page's items are appended through the adapter. Stopping the spinner and clearing
        // isLoadingMore here ends either a refresh or a load-more request.
        adapter.add(gameMoreBean.getData().getList());
        mSwipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
    }
}
