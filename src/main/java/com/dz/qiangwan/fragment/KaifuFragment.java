/*
 * Shows the servers opening today or tomorrow. onCreateView registers on EventBus, requests
 * today's list, sets up the RecyclerView over the dataBeens list, and listens to the radio group.
 * Switching days clears the list, refreshes the adapter and requests the other day. Each
 * KaifubiaoBean event hides the empty view and appends its rows; a VoidDataEvent tagged by
 * KaiFuBiaoModel shows the empty view instead.
 */
package com.dz.qiangwan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.KaifuVerticalAdapter;
import com.dz.qiangwan.bean.KaifubiaoBean;
import com.dz.qiangwan.entity.VoidDataEvent;
import com.dz.qiangwan.models.KaiFuBiaoModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The game hall's server-open list: the servers that open today or tomorrow.
 */
public class KaifuFragment extends Fragment {
    @BindView(R.id.rb_today)
    RadioButton rbToday;
    @BindView(R.id.rb_tomorrow)
    RadioButton rbTomorrow;
    @BindView(R.id.rg_kaifu)
    RadioGroup rgKaifu;
    @BindView(R.id.lv_kaifu)
    RecyclerView lvKaifu;
    @BindView(R.id.ll_noservice)
    LinearLayout llNoService;
    View view;
    Unbinder mUnbinder;
    private KaifuVerticalAdapter kaifuVerticalAdapter;
    /**
     * Passed to the adapter's constructor; the radio handlers clear this list and notify the
     * adapter before each new request.
     */
    private List<KaifubiaoBean.DataBean> dataBeens = new ArrayList<>();
    private KaiFuBiaoModel kaiFuBiaoModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kaifu, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Registered before loaddefaultInfo sends the first request, so today's answer can be
        // received.
        EventBus.getDefault().register(this);
        loaddefaultInfo();
        setListener();
        return view;
    }

    private void loaddefaultInfo() {
        kaiFuBiaoModel = new KaiFuBiaoModel();
        // Today is the default day; the radio handlers below request "today" or "tomorrow" the
        // same way.
        kaiFuBiaoModel.getKaiFuBiaoInfo("today");

        kaifuVerticalAdapter = new KaifuVerticalAdapter(dataBeens, getActivity());
        lvKaifu.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        lvKaifu.setAdapter(kaifuVerticalAdapter);
    }

    private void setListener() {
        rgKaifu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the two day buttons are handled; any other checked id does nothing.
                switch (i) {
                    case R.id.rb_today:
                        // The previous day's rows are removed first, because incoming data is
                        // appended with add rather than replacing the list.
                        dataBeens.clear();
                        kaifuVerticalAdapter.notifyDataSetChanged();
                        kaiFuBiaoModel.getKaiFuBiaoInfo("today");
                        break;
                    case R.id.rb_tomorrow:
                        dataBeens.clear();
                        kaifuVerticalAdapter.notifyDataSetChanged();
                        kaiFuBiaoModel.getKaiFuBiaoInfo("tomorrow");
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    @Subscribe
    public void onEventMainThread(KaifubiaoBean event) {
        // INVISIBLE hides the empty view while keeping its layout space.
        llNoService.setVisibility(View.INVISIBLE);
        // add appends, so without the clear in the radio handlers the rows of both days would mix.
        kaifuVerticalAdapter.add(event.getData());
    }

    @Subscribe
    public void onEventMainThread(final VoidDataEvent data) {
        // VoidDataEvent is shared by other screens; only the one whose from is TAG_KAIFUBIAO
        // concerns this list.
        if (data.getFrom() == KaiFuBiaoModel.TAG_KAIFUBIAO) {
            llNoService.setVisibility(View.VISIBLE);
        }
    }
}
