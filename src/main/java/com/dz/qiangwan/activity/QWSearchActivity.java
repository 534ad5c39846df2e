/*
 * Searches games and gift packs. Each non-empty edit of the box sends a mixed search, while the
 * two icons send game-only or gift-only searches for the trimmed text. Results arrive through
 * EventBus as one of three bean types. Each handler replaces its list and rebuilds the adapters:
 * mixed results show both lists, and single-type results show one list and hide the other. A
 * MsgEvent empties the single-type lists and toasts its text unless it is "1". Taps on the mixed
 * lists open a game or gift detail screen.
 */
package com.dz.qiangwan.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.MixSearchGameAdapter;
import com.dz.qiangwan.adapter.MixSearchGiftAdapter;
import com.dz.qiangwan.adapter.SearchGameAdapter;
import com.dz.qiangwan.adapter.SearchGiftAdapter;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.SearchGameBean;
import com.dz.qiangwan.bean.SearchGiftBean;
import com.dz.qiangwan.bean.SearchMixBean;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.models.SearchModel;
import com.dz.qiangwan.utils.ToastUtil;
import com.dz.qiangwan.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索
 */
public class QWSearchActivity extends QWBaseActivity {
    @BindView(R.id.lv_gift)
    MyListView lvGift;
    @BindView(R.id.lv_game)
    MyListView lvGame;
    @BindView(R.id.et)
    EditText et;
    /**
     * Type codes passed to SearchModel.search as its second argument.
     */
    public static final String SEARCH_TYPE_GAME = "1";
    public static final String SEARCH_TYPE_GIFT = "2";
    public static final String SEARCH_TYPE_MIX = "3";

    /**
     * Single-type results; each incoming result replaces the whole list object, and the matching
     * adapter is rebuilt around the new one.
     */
    private List<SearchGameBean.DataBean> dataBeens;
    private List<SearchGiftBean.DataBean> datagifts;
    /**
     * Mixed results; the item click listeners read these fields at tap time, so a tap indexes
     * whichever list was assigned last.
     */
    private List<SearchMixBean.DataBean.GameListBean> mixGames;
    private List<SearchMixBean.DataBean.GiftbagListBean> mixGifts;
    private SearchGameAdapter searchGameAdapter;
    private SearchGiftAdapter searchGiftAdapter;
    private MixSearchGameAdapter mixSearchGameAdapter;
    private MixSearchGiftAdapter mixSearchGiftAdapter;

    private SearchModel searchModel;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        init();
        setListener();
    }

    private void init() {
        EventBus.getDefault().register(this);
        searchModel = new SearchModel();
        dataBeens = new ArrayList<>();
        datagifts = new ArrayList<>();
        mixGames = new ArrayList<>();
        mixGifts = new ArrayList<>();
    }

    private void setListener() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, for example after the box is cleared, sends nothing, so the previous
                // results stay on screen.
                if (!TextUtils.isEmpty(s) && s != null) {
                    // Fires on every change, so typing "abc" issues three mixed searches, for "a",
                    // "ab" and "abc".
                    searchModel.search(s.toString(), SEARCH_TYPE_MIX);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        finish();
    }

    @Subscribe
    public void onEventMainThread(SearchGameBean searchGameBean) {
        // A null data array becomes an empty list, so the adapter shows no rows.
        dataBeens = searchGameBean.getData() != null ? searchGameBean.getData() : new ArrayList<SearchGameBean.DataBean>();
        setResultList();
    }

    @Subscribe
    public void onEventMainThread(SearchGiftBean searchGiftBean) {
        datagifts = searchGiftBean.getData() != null ? searchGiftBean.getData() : new ArrayList<SearchGiftBean.DataBean>();
        setGiftList();
    }

    @Subscribe
    public void onEventMainThread(SearchMixBean searchMixBean) {
        List<SearchMixBean.DataBean.GameListBean> gameListBeens = searchMixBean.getData().getGameList();
        List<SearchMixBean.DataBean.GiftbagListBean> giftbagListBeens = searchMixBean.getData().getGiftbagList();

        // A non-null list replaces the field, and a null list empties the current one in place.
        // notifyDataSetChanged is wrapped because mixSearchGameAdapter is still null before the
        // first mixed result; the resulting NullPointerException is caught and logged.
        if (gameListBeens != null) {
            mixGames = gameListBeens;
        } else {
            try {
                mixGames.clear();
                mixSearchGameAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Same handling for gift packs, guarding mixSearchGiftAdapter in the same way.
        if (giftbagListBeens != null) {
            mixGifts = giftbagListBeens;
        } else {
            try {
                mixGifts.clear();
                mixSearchGiftAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setMixList();
    }

    /**
     * Shows both lists and builds new adapters and click listeners around the current mixed lists
     * on every call.
     */
    private void setMixList() {
        lvGift.setVisibility(View.VISIBLE);
        lvGame.setVisibility(View.VISIBLE);
        /* 1、游戏 */
        if (mixGames != null) {
            mixSearchGameAdapter = new MixSearchGameAdapter(this, mixGames);
            lvGame.setAdapter(mixSearchGameAdapter);
            lvGame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String gameId = mixGames.get(position).getGame_id();
                    String gameUrl = mixGames.get(position).getAnd_dow_address();
                    String gameName = mixGames.get(position).getGame_name();
                    Intent intent = new Intent(QWSearchActivity.this, QWGameDetailActivity.class);
                    intent.putExtra("gameId", gameId);
                    intent.putExtra("gameUrl", gameUrl);
                    intent.putExtra("gameName", gameName);
                    startActivity(intent);

                }
            });
        }

        /* 2、礼包 */
        if (mixGifts != null) {
            mixSearchGiftAdapter = new MixSearchGiftAdapter(this, mixGifts);
            lvGift.setAdapter(mixSearchGiftAdapter);
            lvGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String giftId = mixGifts.get(position).getGift_id();
                    Intent intent = new Intent(QWSearchActivity.this, QWGiftDetailActivity.class);
                    intent.putExtra("giftId", giftId);
                    // The uid is added only when user info exists; otherwise the detail screen
                    // receives only giftId.
                    if (MyApplication.getApp().getmUserInfo() != null) {
                        intent.putExtra("uid", MyApplication.getApp().getmUserInfo().getUid());
                    }
                    startActivity(intent);
                }
            });
        }
    }

    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {
        String msg = msgEvent.getMsg();
        // The single-type adapters wrap these same list objects, so clearing them in place and
        // notifying empties the shown rows. The mixed lists are left unchanged.
        dataBeens.clear();
        datagifts.clear();
        if (searchGameAdapter != null) {
            searchGameAdapter.notifyDataSetChanged();
        }
        if (searchGiftAdapter != null) {
            searchGiftAdapter.notifyDataSetChanged();
        }

        // A message of "1" is suppressed; any other text is toasted.
        if (!"1".equals(msg)) {
            ToastUtil.showToast(this, msg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Game-only results: shows the game list, hides the gift list and builds a new adapter.
     */
    private void setResultList() {
        lvGame.setVisibility(View.VISIBLE);
        lvGift.setVisibility(View.GONE);
        if (dataBeens != null) {
            searchGameAdapter = new SearchGameAdapter(this, dataBeens);
            lvGame.setAdapter(searchGameAdapter);
        }
    }

    /**
     * Gift-only results, mirroring setResultList.
     */
    private void setGiftList() {
        lvGift.setVisibility(View.VISIBLE);
        lvGame.setVisibility(View.GONE);
        if (datagifts != null) {
            searchGiftAdapter = new SearchGiftAdapter(this, datagifts);
            lvGift.setAdapter(searchGiftAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_search_game)
    public void searchGame() {
        String content = et.getText().toString().trim();
        // Input made only of spaces trims to empty and gets the prompt instead of a request.
        if (content == null || TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请输入搜索内容", Toast.LENGTH_SHORT);
        } else {
            searchModel.search(content, SEARCH_TYPE_GAME);
        }
    }

    @OnClick(R.id.iv_search_gift)
    public void searchGift() {
        String content = et.getText().toString().trim();
        if (content == null || TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请输入搜索内容", Toast.LENGTH_SHORT);
        } else {
            searchModel.search(content, SEARCH_TYPE_GIFT);
        }
    }

}
