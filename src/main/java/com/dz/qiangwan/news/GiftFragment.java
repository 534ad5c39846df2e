/*
 * Gift list with three tabs, hot, newest and recommended, which map to types "1", "2" and "3".
 * Every request asks GameGiftModel for page 1 of one type. A GameGiftBean reply with a non-null
 * list becomes the shown list in a new adapter and stops the refresh and load-more indicators.
 * gameType records the selected tab, so pull-to-refresh repeats that tab's request, while
 * load-more is left empty. onDestroy unbinds the views and unregisters from the bus.
 */
package com.dz.qiangwan.news;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.QWGameGiftAdapter;
import com.dz.qiangwan.bean.GameGiftBean;
import com.dz.qiangwan.entity.VoidDataEvent;
import com.dz.qiangwan.models.GameGiftModel;
import com.dz.qiangwan.utils.ToastUtil;
import com.dz.qiangwan.view.xlist.XListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftFragment extends Fragment {

    @BindView(R.id.rb_hot)
    RadioButton rbHot;
    @BindView(R.id.rb_newest)
    RadioButton rbNewest;
    @BindView(R.id.rb_recomond)
    RadioButton rbRecomond;
    @BindView(R.id.rg_gift)
    RadioGroup rgGift;
    @BindView(R.id.xlv_gift)
    XListView mListView;


    View view;

    private Unbinder mUnbinder;

    private GameGiftModel gameGiftModel;

    private List<GameGiftBean.DataBean> dataBeens;

    /**
     * One of "1", "2" or "3", for the hot, newest and recommended tabs.
     */
    private String gameType;

    private QWGameGiftAdapter qwGameGiftAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gift_line,container,false);

        EventBus.getDefault().register(this);
        mUnbinder = ButterKnife.bind(this, view);

        // Matches the hot request that setDefaultList sends, so a refresh before any tab change
        // asks for the same list.
        gameType = "1";
        setDefaultList();
        setListener();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    public void setDefaultList(){
        // The refresh and tab listeners reuse this instance, so it must exist before they can
        // fire; onCreateView ensures this by calling setDefaultList before setListener.
        gameGiftModel = new GameGiftModel();
        gameGiftModel.getGameGiftInfo("1",1);
    }

    public void setListener(){
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                gameGiftModel.getGameGiftInfo(gameType,1);

            }

            @Override
            public void onLoadMore() {

            }
        });


        rgGift.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Ids outside the three tabs are ignored. The request passes its type as a
                // literal, so setting gameType before or after it gives the same result.
                switch (i){
                    case R.id.rb_hot://热门
                        gameGiftModel.getGameGiftInfo("1",1);
                        gameType = "1";
                    break;
                    case R.id.rb_newest://最新
                        gameGiftModel.getGameGiftInfo("2",1);
                        gameType = "2";
                    break;
                    case R.id.rb_recomond://推介
                        gameType = "3";
                        gameGiftModel.getGameGiftInfo("3",1);
                        break;
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(GameGiftBean gameGiftBean){
        Log.e("xz","onEventMainThread: bean.size()----->"+(gameGiftBean.getData() == null ? null : gameGiftBean.getData().size()));
         dataBeens = gameGiftBean.getData();
        // A null list leaves the shown list and the indicators as they were.
        if(dataBeens != null){
            setList();
            mListView.stopRefresh();
            mListView.stopLoadMore();
        }
    }

    @Subscribe
    public void onEventMainThread(VoidDataEvent voidDataEvent){
        // An empty reply clears the shown list in place and shows a no-data toast. Other screens'
        // empty replies carry their own from; the gift model's carries none (0). Before any list
        // has arrived there is none to clear.
        if (voidDataEvent.getFrom() != 0) return;
        if (dataBeens != null)
            dataBeens.clear();
        setList();
        ToastUtil.showToast(getActivity(),"暂无数据",Toast.LENGTH_SHORT);
    }

    public void setList(){
        // Builds a new adapter on each call; setting it on the list redraws the rows from the top.
        qwGameGiftAdapter = new QWGameGiftAdapter(getActivity(),dataBeens);
        mListView.setAdapter(qwGameGiftAdapter);
    }

}
