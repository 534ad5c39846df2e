/*
 * Lists activities in a ListView from data delivered over EventBus. initView registers for events,
 * sets up the back button, then asks ActiveModel for the info. The list is built only when an
 * ActiveBean event is received, and the screen unregisters in onDestroy.
 */
package com.dz.qiangwan.activity;

import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.QWActiveAdapter;
import com.dz.qiangwan.bean.ActiveBean;
import com.dz.qiangwan.models.ActiveModel;
import com.dz.qiangwan.utils.ToastUtil;
import com.dz.qiangwan.view.Topbar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWActiveActivity extends QWBaseActivity {


    @BindView(R.id.lv_active)
    ListView lvActive;
    @BindView(R.id.topbar)
    Topbar topbar;


    private ActiveModel activeModel;
    private List<ActiveBean.DataBean> dataBeens;
    private QWActiveAdapter qwActiveAdapter;


    @Override
    public int getContentViewId() {
        return R.layout.activity_acitve;
    }

    @Override
    public void initView() {
        // Registering before loadMyActive means a reply posted at any point after the request can
        // be received.
        EventBus.getDefault().register(this);
        setListener();
        loadMyActive();
    }


    public void loadMyActive() {
        activeModel = new ActiveModel();
        activeModel.getActiveInfo("1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(ActiveBean activeBean) {
        // Null data means there is no list to show, so the server message is toasted and the
        // screen closes. Otherwise the data replaces dataBeens and a fresh adapter is set.
        if (null != activeBean.getData()) {
            Log.e(TAG, "onEventMainThread: activeBean--->" + activeBean.getData().size());
            dataBeens = activeBean.getData();
            setAdapter();
        } else {
            ToastUtil.showToast(this, activeBean.getMsg(), Toast.LENGTH_SHORT);
            finish();
        }
    }

    public void setListener() {
        topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    public void setAdapter() {
        // A new adapter is created on every event rather than updating the old one.
        qwActiveAdapter = new QWActiveAdapter(this, dataBeens);
        lvActive.setAdapter(qwActiveAdapter);

    }
}
