/*
 * Shows a paged list of the current user's payment records with a total amount. Requests go
 * through PayRecordModel, and replies arrive as EventBus events. init builds the adapter over a
 * shared list, registers on the default bus and requests page 1. A PayRecordSuccessBean appends
 * rows and updates the total, while a VoidDataEvent only ends the loading state. Pull-to-refresh
 * clears the list and refetches page 1, and scrolling near the bottom requests the next page;
 * onDestroy unregisters.
 */
package com.dz.qiangwan.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.QWPayRecordAdapter;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.PayRecordSuccessBean;
import com.dz.qiangwan.entity.VoidDataEvent;
import com.dz.qiangwan.models.PayRecordModel;
import com.dz.qiangwan.view.Topbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWPayRecordActivity extends QWBaseActivity {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.rl_pay_amount)
    RelativeLayout rlPayAmount;
    @BindView(R.id.swiprefresh_payrecord)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.lv_pay_record)
    RecyclerView rvPayRecord;

    private QWPayRecordAdapter payRecordAdapter;
    /**
     * Same list instance the adapter was built with, so clearing it here also empties what the
     * adapter shows.
     */
    private List<PayRecordSuccessBean.DataBean.PaylistBean> paylistBeens;
    private PayRecordModel payRecordModel;

    private int page = 1;
    private String uid = "";
    private boolean isRefreshing = false;
    /**
     * Set while a next-page request is outstanding so further scrolling does not request more
     * pages; both event handlers clear it.
     */
    private boolean isLoadingMore = false;
    @Override
    public int getContentViewId() {
        return R.layout.activity_payrecord;
    }

    @Override
    public void initView() {
        init();
        setListener();
    }

    private void init() {
        paylistBeens = new ArrayList<>();
        payRecordAdapter = new QWPayRecordAdapter(this,paylistBeens);
        rvPayRecord.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvPayRecord.setAdapter(payRecordAdapter);
        uid = MyApplication.getApp().getmUserInfo().getUid();
        // Registered before the first getPayRecord call so a reply posted for page 1 reaches this
        // activity.
        EventBus.getDefault().register(this);
        payRecordModel = new PayRecordModel();
        payRecordModel.getPayRecord(uid,page);
    }

    @Subscribe
    public void onEventMainThread(final PayRecordSuccessBean payRecordSuccessBean){
        // Appends rather than replaces, so a refresh must clear the list first; the total is shown
        // with the yuan suffix.
        payRecordAdapter.add(payRecordSuccessBean.getData().getPaylist());
        tvPayAmount.setText(payRecordSuccessBean.getData().getPayAccount()+"元");
        mSwipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
    }

    @Subscribe
    public void onEventMainThread(VoidDataEvent voidDataEvent){
        // An empty result still has to stop the refresh spinner and release the load-more guard,
        // otherwise no further page could be requested.
        mSwipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
    }

    public void setListener(){
        topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorTheme);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                paylistBeens.clear();
                page = 1;
                payRecordAdapter.notifyDataSetChanged();
                payRecordModel.getPayRecord(uid,page);
            }
        });
        rvPayRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = ((LinearLayoutManager) (rvPayRecord.getLayoutManager())).findLastVisibleItemPosition();
                int totalItemCount = rvPayRecord.getLayoutManager().getItemCount();
                // Fires only while scrolling down with the last visible position within two of the
                // end: with 20 items, reaching position 18 bumps page and requests it.
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    page++;
                    payRecordModel.getPayRecord(uid,page);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
