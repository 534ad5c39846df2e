/*
 * Shows a ranked game list in three categories chosen by radio buttons, with a header block of top
 * entries followed by a paged list, all in one MultiRecyclerViewAdapter. Requests go through
 * RankListModel with a category string and a page number. Replies come back on the default
 * EventBus: a RankListBean replaces both top and list data, and a RankList2pageBean appends a
 * further page. Category changes and pull-to-refresh restart from page 1, and scrolling near the
 * bottom asks for the next page of the current category.
 */
package com.dz.qiangwan.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.MultiRecyclerViewAdapter;
import com.dz.qiangwan.bean.RankList2pageBean;
import com.dz.qiangwan.bean.RankListBean;
import com.dz.qiangwan.models.RankListModel;
import com.dz.qiangwan.utils.ToastUtil;
import com.dz.qiangwan.view.Topbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWRankActivity extends QWBaseActivity {

    @BindView(R.id.activity_qwranking)
    LinearLayout activityQwranking;
    /**
     * Replaced by the lists from each RankListBean, so after the first reply these are the
     * response's own lists rather than the ones the adapter was constructed with.
     */
    private List<RankListBean.DataBean.ListBean> listBeens = new ArrayList<>();
    private List<RankListBean.DataBean.TopBean> tops = new ArrayList<>();

    /**
     * Category sent with load-more and refresh requests: "1", "2" or "3" for the hot, newest and
     * recommended buttons; starts as "1", matching loadDefaultInfo.
     */
    private String gameType = "1";
    private int page = 1;
    /**
     * Guards against requesting several next pages while one is outstanding; cleared by either
     * reply handler.
     */
    private boolean isLoadingMore = false;
    @BindView(R.id.lv_qw_rank)
    RecyclerView rvQwRank;

    private RankListModel rankListModel;
    private MultiRecyclerViewAdapter multiRecyclerViewAdapter;

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.rb_hot)
    RadioButton rbHot;
    @BindView(R.id.rb_newest)
    RadioButton rbNewest;
    @BindView(R.id.rb_recomond)
    RadioButton rbRecomond;
    @BindView(R.id.rg_rank)
    RadioGroup rgRank;
    @BindView(R.id.swiprefresh_rankactivity)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public int getContentViewId() {
        return R.layout.activity_qwranking;
    }

    @Override
    public void initView() {
        // Registered before loadDefaultInfo so the first reply is delivered here; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        init();
        loadDefaultInfo();
        setListener();
    }

    private void init() {
        rankListModel = new RankListModel();
        multiRecyclerViewAdapter = new MultiRecyclerViewAdapter(this, tops, listBeens);
        rvQwRank.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvQwRank.setAdapter(multiRecyclerViewAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onEventMainThread(final RankListBean rankListBean) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorTheme);
        mSwipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
        // A first-page reply replaces top and list data together, whether it came from startup, a
        // category change or a refresh.
        tops = rankListBean.getData().getTop();
        listBeens = rankListBean.getData().getList();
        multiRecyclerViewAdapter.refresh(tops, listBeens);
    }

    @Subscribe
    public void onEventMainThread(final RankList2pageBean rankList2pageBean) {
        mSwipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
        // Appends only to the list part; the top block is left as the last first-page reply set
        // it.
        listBeens.addAll(rankList2pageBean.getData());
        multiRecyclerViewAdapter.addList(rankList2pageBean.getData());
    }

    private void loadDefaultInfo() {
        rankListModel.getRankList("1",page);
    }

    private void setListener() {
        rvQwRank.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = ((LinearLayoutManager) (rvQwRank.getLayoutManager())).findLastVisibleItemPosition();
                int totalItemCount = rvQwRank.getLayoutManager().getItemCount();
                // Two-item margin while scrolling down: with 15 items, reaching position 13 shows
                // a toast and requests page 2 of gameType.
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0 && !isLoadingMore) {
                    ToastUtil.showToast(QWRankActivity.this,"快到底了",Toast.LENGTH_LONG);
                    isLoadingMore = true;
                    page++;
                    rankListModel.getRankList(gameType,page);
                }
            }
        });
        topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        rgRank.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each case resets page to 1, requests the chosen category, then records it in
                // gameType for later scroll and refresh requests; an unknown id does nothing.
                switch (i){
                    case R.id.rb_hot:
                        page = 1;
                        rankListModel.getRankList("1",page);
                        gameType = "1";
                        break;
                    case R.id.rb_newest:
                        page = 1;
                        rankListModel.getRankList("2",page);
                        gameType = "2";
                        break;
                    case R.id.rb_recomond:
                        page = 1;
                        rankListModel.getRankList("3",page);
                        gameType = "3";
                        break;
                    default:
                        break;
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                rankListModel.getRankList(gameType,page);
            }
        });
    }
}
