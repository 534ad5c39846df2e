/*
 * Shows the current user's "my active" entries in a list, and an empty-state layout when there are
 * none. onCreateView binds the views, registers with EventBus and asks MyActiveModel for the
 * user's data. The outcome comes back to the two subscriber methods: a MyActiveBean fills the list
 * through a new adapter, and a VoidDataEvent tagged for this model shows llNoCollect.
 */
package com.dz.qiangwan.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.MyActiveAdapter;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.MyActiveBean;
import com.dz.qiangwan.entity.VoidDataEvent;
import com.dz.qiangwan.models.MyActiveModel;
import com.dz.qiangwan.view.SilderListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyActiveFragment extends Fragment {
    @BindView(R.id.lv_myactive)
    SilderListView lv;
    @BindView(R.id.ll_nocollect)
    LinearLayout llNoCollect;
    View view;
    private MyActiveAdapter activeAdapter;
    private MyActiveModel activeModel;
    private List<MyActiveBean.DataBean> dataBeens;

    private Unbinder mUnbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_myactive, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Registration comes before loadMyActive() so a result posted back is not missed. It is
        // undone in onDestroy, so a recreated view of the same instance must not register twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        activeModel = new MyActiveModel();
        loadMyActive();

        return view;
    }

    private void loadMyActive() {
        // The uid comes from the user info stored on the application.
        activeModel.getMyActiveInfo(MyApplication.getApp().getmUserInfo().getUid());
    }


    /**
     * No threadMode is given, so EventBus delivers on the posting thread. The post must come from
     * the main thread because this method touches views.
     */
    @Subscribe
    public void onEventMainThread(MyActiveBean myActiveBean) {
        llNoCollect.setVisibility(View.INVISIBLE);
        dataBeens = myActiveBean.getData();
        // getData() must not return null here, since size() is called on it.
        Log.e("xzz", "onEventMainThread: dataBeans.size" + dataBeens.size());
        setList();
    }

    @Subscribe
    public void onEventMainThread(VoidDataEvent voidDataEvent) {
        // VoidDataEvent is also handled by MyGameFragment, so only events whose getFrom() equals
        // MyActiveModel.TAG_MYACTIVE show the empty state here.
        if (voidDataEvent.getFrom()==MyActiveModel.TAG_MYACTIVE){
            llNoCollect.setVisibility(View.VISIBLE);
        }
    }

    private void setList() {
        // A new adapter is built for each result, replacing the previous one.
        activeAdapter = new MyActiveAdapter(getActivity(), dataBeens);
        lv.setAdapter(activeAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
