/*
 * Runs a search screen that sends a new query on every text change, with the kind of search taken
 * from the "op" intent extra. SearchModel results come back through EventBus as SearchGameBean or
 * SearchGiftBean, and each one replaces its list and puts a new adapter on the shared list view. A
 * MsgEvent empties both lists and shows its text unless the text is "1". The registration in init
 * is paired with the unregister in onDestroy.
 */
package com.dz.qiangwan.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dz.qiangwan.R;
import com.dz.qiangwan.adapter.SearchGameAdapter;
import com.dz.qiangwan.adapter.SearchGiftAdapter;
import com.dz.qiangwan.bean.SearchGameBean;
import com.dz.qiangwan.bean.SearchGiftBean;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.models.SearchModel;
import com.dz.qiangwan.utils.ToastUtil;
import com.dz.qiangwan.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QWSingleSearchActivity extends QWBaseActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.lv)
    MyListView lv;
    private SearchModel searchModel;
    /**
     * Taken from the launching intent and passed unchanged to every search call; it is null if the
     * extra was not supplied.
     */
    private String op;
    /**
     * Both lists start out empty so that a MsgEvent arriving before any result can still clear
     * them.
     */
    private List<SearchGameBean.DataBean> dataBeens;
    private List<SearchGiftBean.DataBean> datagifts;
    private SearchGameAdapter searchGameAdapter;
    private SearchGiftAdapter searchGiftAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_single_search;
    }

    @Override
    public void initView() {
        init();
        setListener();
    }

    private void init() {
        EventBus.getDefault().register(this);
        searchModel = new SearchModel();
        op = getIntent().getStringExtra("op");
        dataBeens = new ArrayList<>();
        datagifts = new ArrayList<>();
    }

    private void setListener() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field sends no request, so the list keeps showing the last results.
                if (!TextUtils.isEmpty(s) && s != null) {
                    // Sends one request per text change, with no delay or merging of fast typing.
                    searchModel.search(s.toString(), op);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Subscribe
    public void onEventMainThread(SearchGameBean searchGameBean) {
        // Null data is replaced by an empty list, so setGameList always installs an adapter and an
        // empty result shows an empty list.
        dataBeens = searchGameBean.getData() != null ? searchGameBean.getData() : new ArrayList<SearchGameBean.DataBean>();
        setGameList();
    }

    @Subscribe
    public void onEventMainThread(SearchGiftBean searchGiftBean) {
        datagifts = searchGiftBean.getData() != null ? searchGiftBean.getData() : new ArrayList<SearchGiftBean.DataBean>();
        setGiftList();
    }

    private void setGameList() {
        if (dataBeens != null) {
            // A new adapter is made on every result, and the list view shows whichever of the game
            // or gift adapters was set last.
            searchGameAdapter = new SearchGameAdapter(this, dataBeens);
            lv.setAdapter(searchGameAdapter);
        }
    }

    private void setGiftList() {
        if (datagifts != null) {
            searchGiftAdapter = new SearchGiftAdapter(this, datagifts);
            lv.setAdapter(searchGiftAdapter);
        }
    }

    @Subscribe
    public void onEventMainThread(MsgEvent msgEvent) {
        String msg = msgEvent.getMsg();
        // Empties both result lists, which the existing adapters were built from, and then
        // notifies each adapter that exists.
        dataBeens.clear();
        datagifts.clear();
        if (searchGameAdapter != null) {
            searchGameAdapter.notifyDataSetChanged();
        }
        if(searchGiftAdapter!=null){
            searchGiftAdapter.notifyDataSetChanged();
        }
        // "1" marks a successful search; anything else is an error message
        if (!"1".equals(msg)) {
            ToastUtil.showToast(QWSingleSearchActivity.this, msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        finish();
    }
}
