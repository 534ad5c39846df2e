/*
 * Shows the current user's games in a list, with an empty-state layout. onCreateView binds the
 * views, registers with EventBus and asks MyGameModel for the user's data. A MyGameBean answer
 * fills the list with a new MyGameAdapter. A VoidDataEvent from this model reveals llNoCollect
 * instead.
 */
package com.dz.qiangwan.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.MyGameAdapter;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.MyGameBean;
import com.dz.qiangwan.entity.VoidDataEvent;
import com.dz.qiangwan.models.MyGameModel;
import com.dz.qiangwan.view.SilderListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyGameFragment extends Fragment {

    @BindView(R.id.lv_mygame)
    SilderListView lvMyGame;
    @BindView(R.id.ll_nocollect)
    LinearLayout llNoCollect;
    View view;
    Unbinder mUnbinder;
    private MyGameAdapter adapter;
    private List<MyGameBean.DataBean> dataBeens;
    private MyGameModel gameModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mygame, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Registered before loadMyGame() so the result is not missed, and unregistered in
        // onDestroy. The check keeps a recreated view of the same instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        loadMyGame();


        return view;
    }


    private void loadMyGame() {
        // A new model is made on each load, so each created view requests with a model of its own.
        gameModel = new MyGameModel();
        gameModel.getMyGameInfo(MyApplication.getApp().getmUserInfo().getUid());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


    /**
     * With the default thread mode this runs on the posting thread, which must be the main thread
     * since it changes views.
     */
    @Subscribe
    public void onEventMainThread(MyGameBean myGameBean) {
        // The empty-state layout is hidden before the list is filled, so data and empty state
        // never show together.
        llNoCollect.setVisibility(View.INVISIBLE);
        dataBeens = myGameBean.getData();
        setAdapter();
    }

    @Subscribe
    public void onEventMainThread(VoidDataEvent voidDataEvent) {
        // Events from other models, such as MyActiveModel's, fall through here and leave the view
        // unchanged.
        if (voidDataEvent.getFrom() == MyGameModel.TAG_MYGAME) {
            llNoCollect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 给List赋值
     */
    private void setAdapter() {
        // The adapter is rebuilt with each result.
        adapter = new MyGameAdapter(getActivity(), dataBeens);
        lvMyGame.setAdapter(adapter);
    }
}
