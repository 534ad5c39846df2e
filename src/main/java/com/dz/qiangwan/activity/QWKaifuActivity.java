/*
 * Shows a server listing for "today" or "tomorrow" in a RecyclerView, switched with a radio group.
 * initView registers for EventBus and requests "today" through KaiFuBiaoModel. Each radio change
 * clears the shared list, refreshes the adapter and requests the chosen day. KaifubiaoBean events
 * hide the empty-state panel and add the returned data. A VoidDataEvent shows that panel only when
 * it comes from KaiFuBiaoModel.TAG_KAIFUBIAO.
 */
package com.dz.qiangwan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.KaifuVerticalAdapter;
import com.dz.qiangwan.bean.KaifubiaoBean;
import com.dz.qiangwan.entity.VoidDataEvent;
import com.dz.qiangwan.models.KaiFuBiaoModel;
import com.dz.qiangwan.view.Topbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWKaifuActivity extends QWBaseActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_kaifubiao;
    }

    @BindView ( R.id.rb_today )
    RadioButton rbToday;
    @BindView ( R.id.rb_tomorrow )
    RadioButton rbTomorrow;
    @BindView ( R.id.topbar )
    Topbar topbar;
    @BindView ( R.id.rg_kaifu )
    RadioGroup rgKaifu;
    @BindView ( R.id.lv_kaifu )
    RecyclerView lvKaifu;
    @BindView ( R.id.ll_noservice )
    LinearLayout llNoService;
    private KaifuVerticalAdapter kaifuVerticalAdapter;
    /**
     * Created with the field so it already exists when it is passed to the adapter and cleared on
     * a tab change.
     */
    private List<KaifubiaoBean.DataBean> dataBeens = new ArrayList<> ();
    private KaiFuBiaoModel kaiFuBiaoModel;
    @Override
    public void initView() {
        // Registered before loaddefaultInfo issues its request so the reply event has a
        // subscriber.
        EventBus.getDefault ().register ( this );
        loaddefaultInfo ();
        setListener ();
    }

    /**
     * The request is sent before the adapter is created. The reply is handled by
     * onEventMainThread, which uses kaifuVerticalAdapter.
     */
    private void loaddefaultInfo() {
        kaiFuBiaoModel = new KaiFuBiaoModel ();
        kaiFuBiaoModel.getKaiFuBiaoInfo ( "today" );

        kaifuVerticalAdapter = new KaifuVerticalAdapter ( dataBeens, this );
        lvKaifu.setLayoutManager ( new LinearLayoutManager ( this, LinearLayoutManager.VERTICAL, false ) );
        lvKaifu.setAdapter ( kaifuVerticalAdapter );
    }

    private void setListener() {
        rgKaifu.setOnCheckedChangeListener ( new RadioGroup.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button. Ids other than the two buttons fall
                // through without any action.
                switch (i) {
                    case R.id.rb_today:
                        dataBeens.clear();
                        kaifuVerticalAdapter.notifyDataSetChanged ();
                        kaiFuBiaoModel.getKaiFuBiaoInfo ( "today" );
                        break;
                    case R.id.rb_tomorrow:
                        dataBeens.clear();
                        kaifuVerticalAdapter.notifyDataSetChanged ();
                        kaiFuBiaoModel.getKaiFuBiaoInfo ( "tomorrow" );
                        break;
                }
            }
        } );
        topbar.setOnTopbarClickListener ( new Topbar.OnTopbarClickListener () {
            @Override
            public void onLeftClick() {
                finish ();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        EventBus.getDefault ().unregister ( this );
    }

    @Subscribe
    public void onEventMainThread(KaifubiaoBean event) {
        // INVISIBLE hides the panel but keeps its layout space.
        llNoService.setVisibility ( View.INVISIBLE );
        kaifuVerticalAdapter.add ( event.getData () );
    }

    @Subscribe
    public void onEventMainThread(final VoidDataEvent data) {
        // Compared with ==, so only events whose from matches the KaiFuBiaoModel tag show the
        // panel. VoidDataEvents posted by other sources are ignored here.
        if (data.getFrom () ==KaiFuBiaoModel.TAG_KAIFUBIAO){
            llNoService.setVisibility ( View.VISIBLE );
        }
    }
}
