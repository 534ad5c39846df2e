/*
 * Lists the logged-in user's games. On start it registers with EventBus and requests the game list
 * for the current uid. When a MyGameBean event arrives, its data list becomes the content of a
 * fresh adapter on the list view. Leaving the screen through the top bar's left button finishes
 * it, and onDestroy unregisters from the bus.
 */
package com.dz.qiangwan.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.MyGameAdapter;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.MyGameBean;
import com.dz.qiangwan.models.MyGameModel;
import com.dz.qiangwan.view.Topbar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWMyGameActivity extends QWBaseActivity {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.lv_myactives)
    ListView lvMyactives;
    private MyGameModel gameModel;
    private List<MyGameBean.DataBean> dataBeens;
    private MyGameAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.acitvity_myactive;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        setListener();
        loadMyGame();
    }

    /**
     * Needs a logged-in user: getmUserInfo() must be non-null, or this call throws before any
     * request is sent.
     */
    public void loadMyGame() {
        gameModel = new MyGameModel();
        gameModel.getMyGameInfo(MyApplication.getApp().getmUserInfo().getUid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MyGameBean myGameBean) {
        dataBeens = myGameBean.getData();
        setAdapter();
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

    /**
     * Hands the current dataBeens list to a new MyGameAdapter and swaps it into the list view.
     */
    public void setAdapter() {
        adapter = new MyGameAdapter(this, dataBeens);
        lvMyactives.setAdapter(adapter);
    }
}
