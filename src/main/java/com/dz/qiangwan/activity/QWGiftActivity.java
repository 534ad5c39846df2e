/*
 * Lists game gift packs under three tabs chosen by a radio group. initView registers on EventBus,
 * requests the first list and wires the listeners. Each tab change sends a new request through
 * GameGiftModel with that tab's type code and page 1. Each GameGiftBean event replaces the shown
 * list by building a fresh adapter from its data. The top bar's left button closes the screen and
 * its right button opens the search screen.
 */
package com.dz.qiangwan.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.QWGameGiftAdapter;
import com.dz.qiangwan.bean.GameGiftBean;
import com.dz.qiangwan.models.GameGiftModel;
import com.dz.qiangwan.view.Topbar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWGiftActivity extends QWBaseActivity {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.rb_hot)
    RadioButton rbHot;
    @BindView(R.id.rb_newest)
    RadioButton rbNewest;
    @BindView(R.id.rb_recomond)
    RadioButton rbRecomond;
    @BindView(R.id.rg_gift)
    RadioGroup rgGift;
    @BindView(R.id.xlv_gift)
    ListView xlvGift;
    /**
     * 礼包Model
     */
    private GameGiftModel gameGiftModel;
    private List<GameGiftBean.DataBean> dataBeens;
    private QWGameGiftAdapter qwGameGiftAdapter;


    @Override
    public int getContentViewId() {
        return R.layout.activity_gift;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        gameGiftModel = new GameGiftModel();
        setDefaultList();
        setListener();
    }

    public void setDefaultList() {
        // Sends type "1", the same request the rb_hot tab makes, so the screen opens with that
        // tab's content.
        gameGiftModel.getGameGiftInfo("1", 1);
    }

    public void setListener() {
        topbar.setOnTopbarClickListener(new Topbar.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(QWGiftActivity.this, QWSearchActivity.class));
            }
        });
        rgGift.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each tab sends its own type code, "1", "2" or "3", always with page 1. Any other
                // checked id matches no case and sends nothing.
                switch (i) {
                    case R.id.rb_hot:
                        gameGiftModel.getGameGiftInfo("1", 1);
                        break;
                    case R.id.rb_newest:
                        gameGiftModel.getGameGiftInfo("2", 1);
                        break;
                    case R.id.rb_recomond:
                        gameGiftModel.getGameGiftInfo("3", 1);
                        break;
                }

            }
        });
    }

    @Subscribe
    public void onEventMainThread(GameGiftBean gameGiftBean) {
        Log.e("xz", "onEventMainThread: bean.size()----->" + gameGiftBean.getData().size());
        // The response replaces dataBeens outright, so the list shows only the latest response and
        // does not accumulate pages.
        dataBeens = gameGiftBean.getData();
        setList();
    }

    public void setList() {
        // A new adapter is built for every response rather than updating the previous one.
        qwGameGiftAdapter = new QWGameGiftAdapter(this, dataBeens);
        xlvGift.setAdapter(qwGameGiftAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in initView, so no gift events reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
