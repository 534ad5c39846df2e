/*
 * Builds the home screen: it requests front-page data through FrontPageModel and, when the
 * resulting FrontPageBean arrives over EventBus, fills an ad banner, two horizontal and two
 * vertical game lists, a gift list and an H5 game list, then wires their clicks to detail, login
 * or other screens. The fragment registers with EventBus in onCreateView before the first request
 * goes out, and both the first load and each pull-to-refresh end in the same
 * onEventMainThread(FrontPageBean) handler, which rebuilds every adapter. A NewGameBean event
 * starts an APK download whose progress is pushed into the horizontal new-game adapter. Many
 * buttons check the application's stored UserInfo and send the user to login when it is null.
 */
package com.dz.qiangwan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QW5WActivity;
import com.dz.qiangwan.activity.QWActiveActivity;
import com.dz.qiangwan.activity.QWChoujiangActivity;
import com.dz.qiangwan.activity.QWFeedbackActivity;
import com.dz.qiangwan.activity.QWGameDetailActivity;
import com.dz.qiangwan.activity.QWGiftDetailActivity;
import com.dz.qiangwan.activity.QWKaifuActivity;
import com.dz.qiangwan.activity.QWLoginActivity;
import com.dz.qiangwan.activity.QWMainActivity;
import com.dz.qiangwan.activity.QWNewsActivity1;
import com.dz.qiangwan.activity.QWPayActivity;
import com.dz.qiangwan.activity.QWRankActivity;
import com.dz.qiangwan.activity.QWSearchActivity;
import com.dz.qiangwan.activity.QWSignActivity;
import com.dz.qiangwan.activity.QWTopMenuActivity;
import com.dz.qiangwan.adapter.QWH5GameListAdapter;
import com.dz.qiangwan.adapter.QWHotGameAdapter;
import com.dz.qiangwan.adapter.QWHotGameVerticalAdapter;
import com.dz.qiangwan.adapter.QWHotGiftAdapter;
import com.dz.qiangwan.adapter.QWNewGameAdapter;
import com.dz.qiangwan.adapter.QWNewGameVerticalAdapter;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.FrontPageBean;
import com.dz.qiangwan.entity.MsgEvent;
import com.dz.qiangwan.entity.UserInfo;
import com.dz.qiangwan.models.FrontPageModel;
import com.dz.qiangwan.models.GiftDetailModel;
import com.dz.qiangwan.utils.MCLog;
import com.dz.qiangwan.view.MyListView;
import com.dz.qiangwan.view.SwipeLayout;
import com.jaeger.library.StatusBarUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomepageFragment1 extends Fragment {
    public static final String TAG = "xz";
    @BindView(R.id.banner_homepage)
    ConvenientBanner mBanner;
    private Unbinder mUnbinder;
    @BindView(R.id.swiprefresh_homepage)
    SwipeLayout mSwipeLayout;
    @BindView(R.id.lv_gift)
    MyListView lvGift;
    @BindView(R.id.lv_h5game)
    MyListView lvH5Game;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitleBar;

    @BindView(R.id.rv_newgame_vertical)
    RecyclerView rv_newgame_vertical;
    @BindView(R.id.rv_dowgame_vertical)
    RecyclerView rv_hotgame_vertical;

    /**
     * Root view inflated in onCreateView; initViews looks up the two horizontal lists in it, so it
     * must be set before creatLayout runs.
     */
    View view;
    private RecyclerView rv_newgame_rank;
    private RecyclerView rv_hotgame_rank;
    private UserInfo mUserInfo;

    private QWNewGameAdapter qWnewGameAdapter;
    private QWHotGameAdapter qWhotGameAdapter;
    private QWHotGiftAdapter qwHotGiftAdapter;
    /**
     * These six lists are replaced wholesale on each FrontPageBean event and read later by click
     * listeners, so a click indexes into the most recent response.
     */
    private List<FrontPageBean.DataBean.NewGameBean> newGames;
    private List<FrontPageBean.DataBean.HotGameBean> hotGames;
    private List<FrontPageBean.DataBean.HotActiveBean> hotActivies;
    private List<FrontPageBean.DataBean.HotGiftBean> hotGifts;
    private List<FrontPageBean.DataBean.H5gameBean> h5games;
    private List<FrontPageBean.DataBean.AdvBean> advs;


    QWNewGameVerticalAdapter newGameListAdapter;
    QWHotGameVerticalAdapter hotGameListAdapter;
    QWH5GameListAdapter qwh5GameListAdapter;

    private String uid;
    private FrontPageModel frontPageModel;
    private GiftDetailModel giftDetailModel;

    /**
     * Request code sent with the top-menu launch and compared in onActivityResult; 0X007B is 123.
     */
    public static final int TOP_MENU = 0X007B;//跳转顶部菜单选择国类型

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qwhomepage1, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // FileDownloader is set up with a context here, before getImpl().create is used in the
        // NewGameBean handler.
        FileDownloader.setup(this.getActivity());
        StatusBarUtil.setTranslucentForImageView(getActivity(), rlTitleBar);

        giftDetailModel = new GiftDetailModel();
        // Registration happens before creatLayout starts the front-page request. This way a
        // FrontPageBean event posted in response finds this fragment subscribed. The check keeps a
        // repeated onCreateView on the same instance from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // creatLayout finds the horizontal RecyclerViews and fires the first request;
        // setp2rsvListener then relies on the frontPageModel created there.
        creatLayout();
        setp2rsvListener();

        return view;
    }




    @Subscribe
    public void onEventMainThread(final MsgEvent msgEvent) {
        // Only logs the message; no view state changes.
        Log.e(TAG, "onEventMainThread: -----getMsg--->" + msgEvent.getMsg());
    }

    /**
     * Shared formatter for download percentages: up to two decimals with trailing zeros dropped,
     * so 25.0 prints as 25 and 33.3333 as 33.33.
     */
    DecimalFormat df = new DecimalFormat("#.##");

    @Subscribe
    public void onEventMainThread(final FrontPageBean.DataBean.NewGameBean game) {
        Log.e(TAG, "onEventMainThread: -----NewGameBean--->" + game.getAnd_dow_address());

        // Saves to the external storage root under qiangwan2/<game id>.apk, so every download of
        // the same game id targets the same file.
        FileDownloader.getImpl().create(game.getAnd_dow_address())
                .setPath(Environment.getExternalStorageDirectory() + "/qiangwan2/" + game.getId() + ".apk")
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        MCLog.e("下载", task.getFilename() + "准备中...");


                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        MCLog.e("下载", task.getFilename() + "是否断点续传--." + isContinue);

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Percentage from byte counts, e.g. 512 of 2048 bytes gives 25.0; the
                        // double cast keeps integer division from truncating every partial value
                        // to 0.
                        double s = ((double) soFarBytes / totalBytes) * 100;
                        MCLog.e("下载", task.getFilename() + "的下载进度---" + df.format(s));
                        // Depends on setAdapter having created qWnewGameAdapter from an earlier
                        // FrontPageBean event; the adapter receives just the formatted percentage
                        // string.
                        qWnewGameAdapter.updateStatus(df.format(s) + "");
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                        MCLog.e("下载", task.getFilename() + "准备下载完成");
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                        MCLog.e("下载", task.getFilename() + "重试中...");

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {


                        MCLog.e("下载", task.getFilename() + "下载完成");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        MCLog.e("下载", task.getFilename() + "暂停");


                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        MCLog.e("下载", task.getFilename() + "错误" + e.getStackTrace());

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        MCLog.e("下载", task.getFilename() + "警告");
                    }
                }).start();


    }

    @OnClick(R.id.button_kuaichong)
    public void onKuaichongClick() {
        // Login gate: with no stored UserInfo the user goes to login instead of the pay screen;
        // the same check is repeated by the other gated buttons below.
        if (MyApplication.getApp().getmUserInfo() == null) {
            startActivity(new Intent(getActivity(), QWLoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), QWPayActivity.class));
        }
    }

    @OnClick(R.id.button_xinwen)
    public void onXinwenClick() {
        startActivity(new Intent(getActivity(), QWNewsActivity1.class));
    }

    /**
     * 布局初始化
     */
    private void creatLayout() {
        // initViews must precede initData so the horizontal RecyclerViews are found before any
        // response can reach setAdapter.
        initViews();
        initData();
    }

    private void initViews() {
        rv_newgame_rank = (RecyclerView) view.findViewById(R.id.rv_newgame_rank);
        rv_hotgame_rank = (RecyclerView) view.findViewById(R.id.rv_dowgame_rank);
    }

    /**
     * 数据初始化
     */
    private void initData() {

        // Logs whether the application's request queue exists yet; the request below is issued
        // either way.
        Log.i(TAG, "initData: getmQueue===null?---->" + (MyApplication.getApp().mQueue == null));
        // The model is created once here and reused by the pull-to-refresh listener; its result
        // comes back as a FrontPageBean event rather than a return value.
        frontPageModel = new FrontPageModel();
        frontPageModel.getFrontPageInfo();

    }

    private void setp2rsvListener() {
        mSwipeLayout.setColorSchemeResources(R.color.colorTheme);
        // A pull reissues the same request; the spinner is stopped only in the FrontPageBean
        // handler, so a request that never posts a result leaves it spinning.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                frontPageModel.getFrontPageInfo();
            }
        });
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // Horizontal new-game row shows at most the first eight games: 10 games give subList(0,
        // 8), 5 give subList(0, 5), and an empty list gives an empty view.
        qWnewGameAdapter = new QWNewGameAdapter(getActivity(), newGames.subList(0,newGames.size()>=8?8:newGames.size()));
        rv_newgame_rank.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_newgame_rank.setAdapter(qWnewGameAdapter);

        // Horizontal hot-game row, first eight at most; because it starts at index 0, its click
        // positions index hotGames directly in setListener.
        qWhotGameAdapter = new QWHotGameAdapter(getActivity(), hotGames.subList(0,hotGames.size()<8?hotGames.size() : 8));
        rv_hotgame_rank.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_hotgame_rank.setAdapter(qWhotGameAdapter);


        // Vertical new-game list shows the last four: with 10 games it is subList(6, 10), and with
        // 3 games the start clamps to 0 so all three show.
        newGameListAdapter = new QWNewGameVerticalAdapter(getActivity(), newGames.subList(newGames.size()-4>=0?newGames.size()-4:0,newGames.size()));
        rv_newgame_vertical.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_newgame_vertical.setAdapter(newGameListAdapter);
        newGameListAdapter.setOnItemClickListener(new QWNewGameVerticalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // the vertical list shows the last four games
                int start = newGames.size()-4>=0?newGames.size()-4:0;
                // The adapter position is relative to the sublist, so adding start maps it back;
                // with 10 games, position 1 reads newGames index 7.
                Intent intent = new Intent(getActivity(), QWGameDetailActivity.class);
                intent.putExtra("gameId", newGames.get(position+start).getId());
                intent.putExtra("gameName", newGames.get(position+start).getGame_name());
                intent.putExtra("gameUrl", newGames.get(position+start).getAnd_dow_address());
                getActivity().startActivity(intent);
            }
        });

        // Same last-four window over hotGames; its click listener recomputes the identical start
        // offset to map positions back.
        hotGameListAdapter = new QWHotGameVerticalAdapter(getActivity(), hotGames.subList(hotGames.size()-4>=0?hotGames.size()-4:0,hotGames.size()));
        rv_hotgame_vertical.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_hotgame_vertical.setAdapter(hotGameListAdapter);
        hotGameListAdapter.setOnItemClickListener(new QWHotGameVerticalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // the vertical list shows the last four games
                int start = hotGames.size()-4>=0?hotGames.size()-4:0;
                Intent intent = new Intent(getActivity(), QWGameDetailActivity.class);
                intent.putExtra("gameId", hotGames.get(position+start).getId());
                intent.putExtra("gameName", hotGames.get(position+start).getGame_name());
                intent.putExtra("gameUrl", hotGames.get(position+start).getAnd_dow_address());
                getActivity().startActivity(intent);
            }
        });


        // Gift and H5 lists get the full lists with no cap on length.
        qwHotGiftAdapter = new QWHotGiftAdapter(getActivity(), hotGifts);
        lvGift.setAdapter(qwHotGiftAdapter);

        qwh5GameListAdapter = new QWH5GameListAdapter(getActivity(), h5games);
        lvH5Game.setAdapter(qwh5GameListAdapter);

    }

    /**
     * Must run after setAdapter, because it attaches a listener to qWhotGameAdapter, which
     * setAdapter creates; the event handler calls them in that order.
     */
    private void setListener() {
        lvGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), QWGiftDetailActivity.class);
                // uid is added only for a logged-in user; the gift detail screen opens either way.
                intent.putExtra("giftId", hotGifts.get(position).getId());
                if (MyApplication.getApp().getmUserInfo() != null) {
                    intent.putExtra("uid", MyApplication.getApp().getmUserInfo().getUid());
                }
                startActivity(intent);

            }
        });
        qWhotGameAdapter.setOnItemClickListener(new QWHotGameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String gameName = hotGames.get(position).getGame_name();
                String gameId = hotGames.get(position).getId();
                String gameUrl = hotGames.get(position).getAnd_dow_address();
                Intent intent = new Intent(getActivity(), QWGameDetailActivity.class);
                intent.putExtra("gameId", gameId);
                intent.putExtra("gameUrl", gameUrl);
                intent.putExtra("gameName", gameName);
                startActivity(intent);
            }
        });
        lvH5Game.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // H5 games require login; the tapped item's id is passed as game_id only when the
                // user is logged in.
                if (MyApplication.getApp().getmUserInfo() == null) {
                    getActivity().startActivity(new Intent(getActivity(), QWLoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), QW5WActivity.class);
                    intent.putExtra("game_id", h5games.get(position).getId());
                    startActivity(intent);
                }
            }
        });

    }

    @OnClick(R.id.iv_menu)
    public void onMenuClick() {
        // Started through the host activity with TOP_MENU as request code, with the
        // top-in/bottom-out animation pair applied right after the start call.
        getActivity().startActivityForResult(new Intent(getActivity(), QWTopMenuActivity.class), TOP_MENU);
        getActivity().overridePendingTransition(R.anim.qw_top_in, R.anim.qw_bottom_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cast requires the host to be QWMainActivity; any other host throws
        // ClassCastException here, even for unrelated request codes.
        QWMainActivity qwMainActivity = (QWMainActivity) getActivity();

        if (requestCode == TOP_MENU) {

            // Top-menu result codes switch the main activity's tab by checking a radio button; any
            // other result code leaves the tabs unchanged.
            switch (resultCode) {
                case QWTopMenuActivity.QIANGLIBAO:
                    qwMainActivity.rbGift.setChecked(true);
                    break;
                case QWTopMenuActivity.WANYOUXI:

                    qwMainActivity.rbGame.setChecked(true);
                    break;
                default:
                    break;
            }

        }

    }

    @OnClick(R.id.bt_show_all_gift)
    public void onShowAllGiftClick() {
        QWMainActivity qwMainActivity = (QWMainActivity) getActivity();
        // Switches to the gift tab instead of starting a new screen, so it also needs a
        // QWMainActivity host.
        qwMainActivity.rbGift.setChecked(true);

    }

    @OnClick(R.id.bt_search)
    public void onSearchClick() {
        startActivity(new Intent(getActivity(), QWSearchActivity.class));
    }

    @OnClick({R.id.button_qiandao, R.id.button_menkan})
    public void onSignClick() {
        // Bound to two buttons; the user info is cached in mUserInfo before choosing between the
        // sign-in and login screens.
        mUserInfo = MyApplication.getApp().getmUserInfo();
        if (mUserInfo != null) {
            startActivity(new Intent(getActivity(), QWSignActivity.class));
        } else {
            startActivity(new Intent(getActivity(), QWLoginActivity.class));
        }

    }

    @OnClick(R.id.button_choujiang)
    public void onChoujiangClick() {

        if (MyApplication.getApp().getmUserInfo() == null) {
            startActivity(new Intent(getActivity(), QWLoginActivity.class));

        } else {
            startActivity(new Intent(getActivity(), QWChoujiangActivity.class));
        }

    }

    @OnClick({R.id.button_h5game, R.id.bt_show_all_h5game})
    public void onH5GameClick() {
        // Bound to two buttons; both open the H5 game screen without a game_id, unlike a tap on a
        // list item.
        if (MyApplication.getApp().getmUserInfo() == null) {
            startActivity(new Intent(getActivity(), QWLoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), QW5WActivity.class));

        }

    }

    @OnClick(R.id.button_kefu)
    public void onKefuClick() {

        if (MyApplication.getApp().getmUserInfo() == null) {
            startActivity(new Intent(getActivity(), QWLoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), QWFeedbackActivity.class));

        }

    }

    @OnClick({R.id.cv_qianglibao, R.id.cv_wanyouxi, R.id.cv_huodong, R.id.cv_paihangbang, R.id.cv_kaifubiao})
    public void onImageViewClick(ImageView imageView) {
        // ButterKnife passes the clicked view cast to ImageView, so all five ids must be
        // ImageViews; the id then picks the target, and only the first two are gated on login.
        switch (imageView.getId()) {
            case R.id.cv_qianglibao:
                if (MyApplication.getApp().getmUserInfo() == null) {
                    startActivity(new Intent(getActivity(), QWLoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), QWPayActivity.class));
                }
                break;
            case R.id.cv_wanyouxi:
                if (MyApplication.getApp().getmUserInfo() == null) {
                    startActivity(new Intent(getActivity(), QWLoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), QWNewsActivity1.class));
                }
                break;
            case R.id.cv_huodong:
                // Activities, ranking and server list open without a login check.
                startActivity(new Intent(getActivity(), QWActiveActivity.class));
                break;
            case R.id.cv_paihangbang:
                startActivity(new Intent(getActivity(), QWRankActivity.class));
                break;
            case R.id.cv_kaifubiao:
                startActivity(new Intent(getActivity(), QWKaifuActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound and the EventBus subscription removed together, so later events no
        // longer reach this fragment or its views.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEventMainThread(FrontPageBean frontPageBean) {
        // All six lists are taken from the same DataBean and replaced before any view is rebuilt,
        // since the banner, adapters and listeners read these fields.
        newGames = frontPageBean.getData().getNewGame();
        hotGames = frontPageBean.getData().getHotGame();
        hotGifts = frontPageBean.getData().getHotGift();
        hotActivies = frontPageBean.getData().getHotActive();
        h5games = frontPageBean.getData().getH5game();
        advs = frontPageBean.getData().getAdv();
        // Order matters: setListener uses the adapter made in setAdapter, and the refresh spinner
        // is stopped last, after the views show the new data.
        initBanner();
        setAdapter();
        setListener();
        mSwipeLayout.setRefreshing(false);

    }

    private void initBanner() {

        // Pages come from advs with one LocalImageHolderView per page; the two dot drawables serve
        // as unfocused and focused indicators, and the banner auto-turns every 2000 ms.
        mBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, advs)
                .setPageIndicator(new int[]{R.mipmap.dot_unfocused, R.mipmap.dot_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // The banner index i maps straight into advs, the same list passed to
                        // setPages.
                        FrontPageBean.DataBean.AdvBean adv = advs.get(i);
                        // Concatenating with an empty string turns the ids into text for the
                        // extras; a null reference would become the text null.
                        String game_id = adv.getGame_id() + "";
                        String package_id = adv.getPackage_id() + "";
                        int is_game = adv.getIs_game(); //0礼包 1游戏

                        // is_game 1 opens game detail with the ad's title and address, 0 opens
                        // gift detail with package_id; any other value does nothing.
                        if (is_game == 1) {
                            String gameName = adv.getTitle();
                            String gameUrl = adv.getGame_address();
                            Intent intent = new Intent(getActivity(), QWGameDetailActivity.class);
                            intent.putExtra("gameName", gameName);
                            intent.putExtra("gameId", game_id);
                            intent.putExtra("gameUrl", gameUrl);
                            startActivity(intent);

                        } else if (is_game == 0) {
                            Intent intent = new Intent(getActivity(), QWGiftDetailActivity.class);
                            if (MyApplication.getApp().getmUserInfo() != null) {
                                intent.putExtra("uid", MyApplication.getApp().getmUserInfo().getUid());
                            }
                            intent.putExtra("giftId", package_id);
                            startActivity(intent);
                        }
                    }
                }).startTurning(2000);
    }

    /**
     * Banner page holder: createView makes the ImageView once and UpdateUI reuses it, so UpdateUI
     * relies on createView having run on the same holder first.
     */
    public class LocalImageHolderView implements Holder<FrontPageBean.DataBean.AdvBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // Center-crop fills the whole page and cuts overflow instead of leaving empty bands.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, FrontPageBean.DataBean.AdvBean data) {

            // Loads the ad's image source from data.getData() into the stored view; Picasso is
            // given the fragment's activity as context, not the context argument.
            Picasso.with(HomepageFragment1.this.getActivity())
                    .load(data.getData())
                    .into(imageView);
        }
    }


}
