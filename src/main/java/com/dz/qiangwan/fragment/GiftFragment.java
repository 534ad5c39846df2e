/*
 * Shows gift packs as a paged list filtered by one of three types, with a banner carousel above,
 * pull to refresh, and a next-page load when a drag ends at the bottom. Requests go through
 * GameGiftModel and answers arrive as EventBus events, so the fragment registers in onCreateView
 * and unregisters in onDestroy. page, gameType and dataBeens are shared by the touch, refresh and
 * radio listeners and the event handlers: each path that starts over clears dataBeens and sets
 * page to 1 before requesting, and each matching answer is appended. setadapter creates dataBeens,
 * and the listeners and handlers use it after that.
 */
package com.dz.qiangwan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWSingleSearchActivity;
import com.dz.qiangwan.adapter.QWGameGiftAdapter;
import com.dz.qiangwan.bean.GameGiftBean;
import com.dz.qiangwan.bean.HotGiftCarouselBean;
import com.dz.qiangwan.entity.VoidDataEvent;
import com.dz.qiangwan.models.GameGiftModel;
import com.dz.qiangwan.utils.PicassoGiftLoader;
import com.dz.qiangwan.view.MyScrollListView;
import com.jaeger.library.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 礼包界面的代码
 */

public class GiftFragment extends Fragment {
    private GameGiftModel gameGiftModel;

    @BindView(R.id.et_search_game_or_gift)
    EditText etSearch;

    @BindView(R.id.rb_hot)
    RadioButton rbHot;

    @BindView(R.id.rb_newest)
    RadioButton rbNewest;

    @BindView(R.id.rb_recomond)
    RadioButton rbRecomond;

    @BindView(R.id.rg_gift)
    RadioGroup rgGift;

    @BindView(R.id.mylistview)
    MyScrollListView myScrollListView;

    @BindView(R.id.swiprefresh_giftfragment)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.banner_giftfragment)
    Banner mBanner;

    @BindView(R.id.ll_giftfragment)
    LinearLayout llGiftFragment;

    @BindView(R.id.scrollView_gift)
    ScrollView mScrollView;

    /**
     * Holds "1", "2" or "3"; sent with every list request and compared with each answer's op.
     */
    private String gameType;  //礼包类型


    View view;

    private List<GameGiftBean.DataBean> dataBeens;

    private QWGameGiftAdapter qwGameGiftAdapter;

    /**
     * Starts at 1 and goes up by one for each bottom-of-scroll load.
     */
    private int page = 1;//页码

    Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gift, container, false);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreateView on this instance from failing.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mUnbinder=ButterKnife.bind(this,view);
        StatusBarUtil.setTranslucentForImageView(getActivity(),llGiftFragment);
        // Starts on type "1", the same type the hot radio button requests.
        gameType = "1";
        setDefaultList();
        setListener();
        setadapter();
        return view;
    }

    /**
     * Runs on every carousel answer, including after each pull to refresh, so it resets the loader
     * and images and restarts the banner each time.
     */
    private void initCarousel(HotGiftCarouselBean hotGiftCarouselBean) {
        mBanner.setImageLoader(new PicassoGiftLoader());
        // Two seconds between slides.
        mBanner.setDelayTime(2 * 1000);
        mBanner.setImages(hotGiftCarouselBean.getData());
        mBanner.setBannerAnimation(Transformer.ScaleInOut);
        mBanner.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置默认状态
     */
    public void setDefaultList() {
        gameGiftModel = new GameGiftModel();
        // A recreated view starts again at page 1.
        page = 1;
        gameGiftModel.getGameGiftInfo("1", page);
        gameGiftModel.getPackageScroll();
    }

    @OnClick(R.id.et_search_game_or_gift)
    public void onSearchClick() {
        Intent intent = new Intent(getActivity(), QWSingleSearchActivity.class);
        intent.putExtra("op", "2");
        startActivity(intent);
    }

    /**
     * 事件绑定
     */
    public void setListener() {
        //监听滚动view
        final int[] index = {0};
        // The one-element array lets the anonymous listener change the move count, since it may
        // only capture effectively final locals.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    //移动
                    case MotionEvent.ACTION_MOVE:
                        index[0]++;
                        break;
                }
                //获取手指离开屏幕的瞬间
                if (event.getAction() == MotionEvent.ACTION_UP && index[0] > 0) {
                    // A tap with no move never reaches here; after a drag the count goes back to
                    // zero for the next gesture.
                    index[0] = 0;
                    //取scrollview内容的高度，与已滚动距离加可见高度作比较
                    View view = ((ScrollView) v).getChildAt(0);
                    // The bottom is reached when content height is at most scroll offset plus
                    // visible height: content 3000 px, view 1200 px, scrolled 1800 px gives 3000
                    // <= 3000 and loads the next page, while scrolled 1700 px gives 2900 and does
                    // nothing.
                    if (view.getMeasuredHeight() <= v.getScrollY() + v.getHeight()) {
                        //在底部加载数据
                        page++;
                        gameGiftModel.getGameGiftInfo(gameType, page);
                    }
                }
                // Returning false leaves the event to the ScrollView, so scrolling itself still
                // works.
                return false;
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorTheme);
        // Starts the current type again from page 1 and reloads the carousel; the spinner stops
        // when a GameGiftBean or VoidDataEvent arrives.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dataBeens.clear();
                qwGameGiftAdapter.notifyDataSetChanged();
                page = 1;
                gameGiftModel.getGameGiftInfo(gameType, page);
                gameGiftModel.getPackageScroll();

            }
        });
        rgGift.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each choice clears the list and asks for page 1 of its type; any other id does
                // nothing.
                switch (i) {
                    case R.id.rb_hot:
                        resetList();
                        gameGiftModel.getGameGiftInfo("1", page);
                        gameType = "1";
                        break;
                    case R.id.rb_newest:
                        resetList();
                        gameGiftModel.getGameGiftInfo("2", page);
                        gameType = "2";
                        break;
                    case R.id.rb_recomond:
                        resetList();
                        gameType = "3";
                        gameGiftModel.getGameGiftInfo("3", page);
                        break;
                }
            }
        });
    }

    //重设列表
    private void resetList() {
        // Clears in place the list handed to the adapter and notifies it, so old rows go before
        // the new page arrives.
        dataBeens.clear();
        qwGameGiftAdapter.notifyDataSetChanged();
        page = 1;
    }

    /**
     * 设置列表的adapter
     */
    private void setadapter() {
        // The event handlers append into this same list.
        dataBeens = new ArrayList<>();
        qwGameGiftAdapter = new QWGameGiftAdapter(getActivity(), dataBeens);
        myScrollListView.setAdapter(qwGameGiftAdapter);
    }

    @Subscribe
    public void onEventMainThread(GameGiftBean gameGiftBean) {
        // Pages accumulate here until resetList or refresh clears the list. A late answer for the
        // type shown before is dropped.
        if (!gameGiftBean.getOp().equals(gameType)) return;
        dataBeens.addAll(gameGiftBean.getData());
        qwGameGiftAdapter.notifyDataSetChanged();
        // Stops the spinner on any matching answer, whether or not a refresh started it.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onEventMainThread(HotGiftCarouselBean hotGiftCarouselBean) {
        initCarousel(hotGiftCarouselBean);
    }

    @Subscribe
    public void onEventMainThread(VoidDataEvent voidDataEvent) {
        // An empty answer only stops the spinner; rows already shown stay.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
