/*
 * Lists the user's points records page by page in a RecyclerView, with pull-to-refresh and loading
 * more when the user scrolls near the bottom. init builds the list and adapter, registers for
 * EventBus and asks JifenModel for page 1. Results come back as JifenDetailBean events, and
 * failures as VoidDataEvent. Both handlers stop the refresh spinner and clear the isRefreshing and
 * isLoadingMore flags. The scroll listener checks those flags before it asks for the next page, so
 * only one request is in flight at a time.
 */
package com.dz.qiangwan.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.QWJifenDetailAdapter;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.JifenDetailBean;
import com.dz.qiangwan.entity.VoidDataEvent;
import com.dz.qiangwan.models.JifenModel;
import com.dz.qiangwan.view.Topbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWJifenDetailActivity extends QWBaseActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_jifen_detail;
    }

    @BindView ( R.id.topbar )
    Topbar topbar;
    @BindView ( R.id.lv_jifendetail )
    RecyclerView mRecyclerView;
    @BindView ( R.id.swiprefresh_jifenDetail )
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * This same list object is passed to the adapter in init, and onRefresh clears it through this
     * reference.
     */
    private List<JifenDetailBean.DataBean> dataBeens;
    private QWJifenDetailAdapter jifenDetailAdapter;
    private JifenModel jifenDetailModel;
    private String uid = "";
    /**
     * The page currently requested. It starts at 1, goes up by one for each load-more, and goes
     * back to 1 on refresh.
     */
    private int page = 1;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    @Override
    public void initView() {
        init ();
        setListener ();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        EventBus.getDefault ().unregister ( this );
    }

    public void setListener() {
        topbar.setOnTopbarClickListener ( new Topbar.OnTopbarClickListener () {
            @Override
            public void onLeftClick() {
                finish ();
            }

            @Override
            public void onRightClick() {

            }
        } );
        mSwipeRefreshLayout.setColorSchemeResources ( R.color.colorTheme );
        // A refresh empties the list first and restarts at page 1, so the reply does not land
        // after stale rows.
        mSwipeRefreshLayout.setOnRefreshListener ( new SwipeRefreshLayout.OnRefreshListener () {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                dataBeens.clear ();
                jifenDetailAdapter.notifyDataSetChanged ();
                page = 1;
                jifenDetailModel.getJifenDetail ( uid, page );
            }
        } );
        mRecyclerView.addOnScrollListener ( new RecyclerView.OnScrollListener () {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled ( recyclerView, dx, dy );
                // A request fires when the last visible position is within two items of the end
                // while scrolling down. For example, with 20 items and position 18 visible, 18 >=
                // 18 and dy > 0, so page is bumped and loaded. The flags stop a second request
                // until a reply event resets them.
                int vItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager ()).findLastVisibleItemPosition ();
                int itemCount = mRecyclerView.getLayoutManager ().getItemCount ();
                if (vItem >= itemCount - 2 && dy > 0 && !isRefreshing && !isLoadingMore) {
                    isLoadingMore = true;
                    page++;
                    jifenDetailModel.getJifenDetail ( uid, page );
                }
            }
        } );
    }

    private void init() {
        dataBeens = new ArrayList<> ();
        jifenDetailAdapter = new QWJifenDetailAdapter ( this, dataBeens );
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager ( this );
        linearLayoutManager.setOrientation ( LinearLayoutManager.VERTICAL );
        mRecyclerView.setLayoutManager ( linearLayoutManager );
        mRecyclerView.setAdapter ( jifenDetailAdapter );
        uid = MyApplication.getApp ().getmUserInfo ().getUid ();
        // Registration comes before the first getJifenDetail call so this screen is already
        // subscribed when the response event is posted.
        EventBus.getDefault ().register ( this );
        jifenDetailModel = new JifenModel ();
        jifenDetailModel.getJifenDetail ( uid, page );

    }

    /**
     * The comparator compares o2's ctime with o1's, which reverses natural order. Sorting covers
     * only the entries in this one event before they are handed to the adapter.
     */
    @Subscribe
    public void onEventMainThread(JifenDetailBean event) {
        // newest entries first
        Collections.sort ( event.getData (), new Comparator<JifenDetailBean.DataBean> () {
            @Override
            public int compare(JifenDetailBean.DataBean o1, JifenDetailBean.DataBean o2) {
                return o2.getCtime ().compareTo ( o1.getCtime () );
            }
        } );
        jifenDetailAdapter.add ( event.getData () );
        mSwipeRefreshLayout.setRefreshing ( false );
        isRefreshing = false;
        isLoadingMore = false;
    }

    /**
     * This handler does not check where the event came from. The page number stays incremented, so
     * the next scroll asks for the following page.
     */
    @Subscribe
    public void onEventMainThread(VoidDataEvent event) {
        mSwipeRefreshLayout.setRefreshing ( false );
        isRefreshing = false;
        isLoadingMore = false;
    }
}
