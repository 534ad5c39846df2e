/*
 * Shows the activity list: onCreateView inflates the layout, binds its views, registers on the
 * default EventBus and only then asks ActiveModel for the list with "1". Registering first means a
 * reply posted during the request still reaches this fragment. The reply arrives as an ActiveBean
 * event whose list is stored and handed to a new adapter. onDestroy unbinds the views and
 * unregisters from the bus.
 */
package com.dz.qiangwan.news;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.QWActiveAdapter;
import com.dz.qiangwan.bean.ActiveBean;
import com.dz.qiangwan.models.ActiveModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the activity list, filled from ActiveBean events on the default EventBus after
 * loadMyActive asks for them.
 */
public class ActiveFragment extends Fragment {

    View view;
    @BindView(R.id.topbar)
    TextView topbar;
    private Unbinder mUnbinder;
    private ActiveModel activeModel;
    @BindView(R.id.lv_active)
    ListView lvActive;
    @BindView(R.id.ll_nocollect)
    LinearLayout llNoCollect;

    private List<ActiveBean.DataBean> dataBeens;
    private QWActiveAdapter qwActiveAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_active,container,false);

        mUnbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        setListener();

        loadMyActive();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbind must not run twice: the binding object throws on a second unbind.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public void loadMyActive(){
        // Each call makes a new model and request; the reply comes back only through the bus.
        activeModel = new ActiveModel();
        activeModel.getActiveInfo("1");
    }

    @Subscribe
    public void onEventMainThread(ActiveBean activeBean){
        dataBeens = activeBean.getData();
        // Only a non-null, empty list shows the placeholder; a null list skips it but still
        // reaches setAdapter.
        if(dataBeens != null && dataBeens.size() == 0)llNoCollect.setVisibility(View.VISIBLE);
        setAdapter();
    }

    public void setListener(){
    }

    public void setAdapter(){
        // A new adapter is built on every reply and replaces the previous one.
        qwActiveAdapter = new QWActiveAdapter(getActivity(),dataBeens);
        lvActive.setAdapter(qwActiveAdapter);
    }

}
