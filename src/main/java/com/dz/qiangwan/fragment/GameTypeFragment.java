/*
 * Lists game types. onCreateView binds the ListView, registers on EventBus and asks GameTypeModel
 * for the data; each GameTypeBean event sets a fresh QWGameTypeAdapter on the list. onDestroyView
 * undoes the registration and the binding in that order.
 */
package com.dz.qiangwan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.QWGameTypeAdapter;
import com.dz.qiangwan.bean.GameTypeBean;
import com.dz.qiangwan.models.GameTypeModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The game hall's types: every game type with its first games; "more" opens QWGameMoreActivity.
 */
public class GameTypeFragment extends Fragment {
    @BindView(R.id.lv_gametype)
    ListView lvGameType;
    View view;
    Unbinder mUnbinder;
    private GameTypeModel gameTypeModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gametype, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Registered before the request so the GameTypeBean event can be received.
        EventBus.getDefault().register(this);
        gameTypeModel = new GameTypeModel();
        gameTypeModel.getGameInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbinding keeps a late GameTypeBean event from reaching a nulled
        // lvGameType.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    @Subscribe
    public void onEventMainThread(GameTypeBean gameTypeBean) {
        // Every event replaces the adapter rather than updating it, so the list always shows only
        // the latest response.
        lvGameType.setAdapter(new QWGameTypeAdapter(getActivity(), gameTypeBean.getData()));
    }
}
