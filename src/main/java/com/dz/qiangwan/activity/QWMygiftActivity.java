/*
 * Lists the user's gifts page by page in a RecyclerView, with pull-to-refresh and load-more on
 * scroll. Requests go through MyGiftModel and replies arrive as MyGiftBean events, so initView
 * registers with EventBus before the first request and onDestroy unregisters. The adapter shares
 * the dataBeens list with this activity. Every reply is appended to that list, while a refresh
 * empties it and resets page to 1 before asking again. isLoadingMore is set when the next page is
 * requested and cleared by any reply.
 */
package com.dz.qiangwan.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.MyGiftAdapter1;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.MyGiftBean;
import com.dz.qiangwan.models.MyGiftModel;
import com.dz.qiangwan.view.Topbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWMygiftActivity extends QWBaseActivity {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.swiprefresh_mygift)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.lv_mygift)
    RecyclerView lvMygift;

    /**
     * Page number of the last request: starts at 1, goes up with each load-more and goes back to 1
     * on refresh.
     */
    private int page = 1;
    private MyGiftModel myGiftModel;
    private MyGiftAdapter1 adapter;
    /**
     * The same list object the adapter was built with. It is only cleared and appended to, never
     * replaced, so notifyDataSetChanged picks up the changes.
     */
    private List<MyGiftBean.DataBean> dataBeens = new ArrayList<>();
    private String uid;
    /**
     * Cleared by the event handler no matter which request the reply answers.
     */
    private boolean isLoadingMore = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mygift;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void initData() {
        uid = MyApplication.getApp().getmUserInfo().getUid();
        myGiftModel = new MyGiftModel();
        myGiftModel.getMyGiftInfo(uid, "" + page);
        adapter = new MyGiftAdapter1(this, dataBeens);
        lvMygift.setLayoutManager(new LinearLayoutManager(QWMygiftActivity.this, LinearLayoutManager.VERTICAL, false));
        lvMygift.setAdapter(adapter);
    }

    public void setListener() {
        topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                QWMygiftActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });


        //刷新
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorTheme));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Cleared and redrawn at once, so old rows don't stay on screen under the spinner;
                // the page 1 reply refills the list.
                dataBeens.clear();
                adapter.notifyDataSetChanged();
                myGiftModel.getMyGiftInfo(uid, page + "");
            }

        });

        //加载
        lvMygift.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //加载更多的逻辑
                LinearLayoutManager layoutManager = (LinearLayoutManager) lvMygift.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = lvMygift.getLayoutManager().getItemCount();
                // Triggers once the last visible position reaches totalItemCount - 2 while
                // scrolling down. With 10 items, positions 8 and 9 qualify. Each qualifying scroll
                // callback advances page by one, unless the page asked for last has not arrived yet.
                if (lastVisibleItem >= (totalItemCount - 2) && dy > 0 && !isLoadingMore) {
                    // 当滑到倒数第二项的时候，就开始加载更多
                    isLoadingMore = true;
                    ++page;
                    myGiftModel.getMyGiftInfo(uid, page + "");
                }
            }
        });


    }

    @Subscribe
    public void onEventMainThread(MyGiftBean myGiftBean) {
        // One handler serves both refresh and load-more replies, so it stops the spinner and
        // clears the load flag either way.
        mSwipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
        Log.e("xz", "onEventMainThread: mygift---->");
        // Appends the rows as they come. An empty page adds nothing and leaves the item count
        // unchanged, so the next downward scroll at the bottom asks for the page after it.
        dataBeens.addAll(myGiftBean.getData());
        adapter.notifyDataSetChanged();
    }
}
