/*
 * Robolectric tests drive the app's game screens against a fake server whose store the tests read
 * and change directly. Each test builds an activity, waits for asynchronous answers, then checks
 * views, started intents, toasts and the store. State is shared through server.store, the user set
 * by login, the app's Volley queue and FileDownloader. The two tests that download through
 * FileDownloader bind its service before building their screen. Views are clicked through click,
 * which idles the main looper so that posted work runs before the next step.
 */
package com.dz.qiangwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.dz.qiangwan.activity.QW5WActivity;
import com.dz.qiangwan.activity.QWCommentActivity;
import com.dz.qiangwan.activity.QWGameDetailActivity;
import com.dz.qiangwan.activity.QWGameMoreActivity;
import com.dz.qiangwan.activity.QWGiftDetailActivity;
import com.dz.qiangwan.activity.QWH5GameActivity;
import com.dz.qiangwan.activity.QWKaifuActivity;
import com.dz.qiangwan.activity.QWLoginActivity;
import com.dz.qiangwan.activity.QWMainActivity;
import com.dz.qiangwan.activity.QWMyCollectActivity;
import com.dz.qiangwan.activity.QWMyGameActivity;
import com.dz.qiangwan.activity.QWRankActivity;
import com.dz.qiangwan.activity.QWSearchActivity;
import com.dz.qiangwan.activity.QWSingleSearchActivity;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.fragment.GameFragment1;
import com.dz.qiangwan.fragment.HomepageFragment1;
import com.dz.qiangwan.fragment.KaifuFragment;
import com.dz.qiangwan.fragment.RankFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Home page, game hall, rankings, server list, search, game detail, downloads, H5 games, comments, collections. */
public class GamesTest extends AppTestBase {

    @Test
    public void homePageShowsTheFrontPageRefreshesAndOpensItsScreens() throws Exception {
        // setup() takes the activity through create, start and resume. fragment() then idles the
        // looper and searches nested child fragments for the home page.
        QWMainActivity main = Robolectric.buildActivity(QWMainActivity.class).setup().get();
        View home = fragment(main, HomepageFragment1.class).getView();
        RecyclerView newStrip = home.findViewById(R.id.rv_newgame_rank);
        RecyclerView newList = home.findViewById(R.id.rv_newgame_vertical);
        // The adapter is set only once the front-page answer arrives, so every count below waits
        // on this; the counts hold for the store as it stands when the test begins.
        waitFor(() -> newStrip.getAdapter() != null);
        assertEquals(8, newStrip.getAdapter().getItemCount());
        assertEquals("泡泡龙传奇", text(row(newStrip, 0), R.id.tv_game_name));
        assertEquals(4, newList.getAdapter().getItemCount());
        assertEquals(8, ((RecyclerView) home.findViewById(R.id.rv_dowgame_rank)).getAdapter().getItemCount());
        assertEquals(4, ((ListView) home.findViewById(R.id.lv_gift)).getAdapter().getCount());
        ListView h5 = home.findViewById(R.id.lv_h5game);
        // getView(1, null, h5) builds a fresh row for position 1 without relying on the ListView
        // having laid that row out.
        assertEquals("像素跑酷", text(h5.getAdapter().getView(1, null, h5), R.id.tv_line_name));

        // The vertical list holds the last four of the new games: its first row is the fourth oldest.
        row(newList, 0).performClick();
        Intent detail = started(QWGameDetailActivity.class);
        assertEquals("4", detail.getStringExtra("gameId"));
        assertEquals("消除大作战", detail.getStringExtra("gameName"));
        assertEquals("http://dl.example/apk/4.apk", detail.getStringExtra("gameUrl"));

        // Each card must start its own screen. The H5 entry lands on login because no user is
        // logged in during this test.
        click(home, R.id.cv_paihangbang);
        assertNotNull(started(QWRankActivity.class));
        click(home, R.id.cv_kaifubiao);
        assertNotNull(started(QWKaifuActivity.class));
        click(home, R.id.et_search_game_or_gift);
        assertNotNull(started(QWSearchActivity.class));
        click(home, R.id.rl_h5game);
        assertNotNull(started(QWLoginActivity.class));

        // Pull to refresh: a game added meanwhile heads the new games.
        JsonObject game = server.store.list("games").get(0).getAsJsonObject().deepCopy();
        game.addProperty("game_id", "17");
        game.addProperty("game_name", "新游测试");
        game.addProperty("time", "1800000000");
        server.store.list("games").add(game);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swiprefresh_homepage);
        swipe.setRefreshing(true);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called as a pull would. setRefreshing(true)
        // first matches the state a pull leaves, and waiting for false shows the reload has
        // finished.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("新游测试", text(row(newStrip, 0), R.id.tv_game_name));
    }

    @Test
    public void homeBannerGiftOpensTheGiftForTheLoggedInUser() throws Exception {
        // The gift extra must carry this user id, "2".
        login("2");
        QWMainActivity main = Robolectric.buildActivity(QWMainActivity.class).setup().get();
        ViewGroup banner = fragment(main, HomepageFragment1.class).getView().findViewById(R.id.banner_homepage);
        // The banner's first child is its ViewPager. Its adapter appears, with three pages, only
        // after the banner answer is handled.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        // The second banner is a gift pack.
        ((View) pages.getAdapter().instantiateItem(new FrameLayout(main), 1)).performClick();
        // The page for position 1 is instantiated into a throwaway FrameLayout and clicked there,
        // without swiping the pager to it.
        Intent gift = started(QWGiftDetailActivity.class);
        assertEquals("102", gift.getStringExtra("giftId"));
        assertEquals("2", gift.getStringExtra("uid"));
    }

    @Test
    public void gameDetailCollectsAfterLoginAndOpensTheComments() throws Exception {
        // This first pass runs with nobody logged in, so collecting must send the user to login
        // rather than call the server.
        QWGameDetailActivity detail = detail("3", "王者赛车");
        assertEquals("王者赛车", text(detail.getWindow().getDecorView(), R.id.tv_game_name));
        click(detail.getWindow().getDecorView(), R.id.iv_collect);
        assertNotNull(started(QWLoginActivity.class));

        login("2");
        // The counter is taken before the screen is built, so the answer to the screen's first
        // request is counted too.
        AtomicInteger collectAsked = answered("ucenter/getiscollect");
        detail = detail("3", "王者赛车");
        // The answer of ucenter/getiscollect sets the collect state; a click before it would be undone.
        waitFor(() -> collectAsked.get() > 0);
        click(detail.getWindow().getDecorView(), R.id.iv_collect);
        // The toast shows at once, but the store changes only when the request completes, hence
        // the wait. collected("2", "1", "3") looks for a type "1" record for game 3, type "1"
        // being the kind these tests use for games.
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        waitFor(() -> collected("2", "1", "3"));
        // A second click on the same icon toggles back and must remove that record.
        click(detail.getWindow().getDecorView(), R.id.iv_collect);
        assertEquals("取消收藏!", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !collected("2", "1", "3"));

        click(detail.getWindow().getDecorView(), R.id.tv_comment);
        // The comment screen takes the id under game_id, not gameId as the detail screen does.
        assertEquals("3", started(QWCommentActivity.class).getStringExtra("game_id"));
    }

    @Test
    public void gameDetailDownloadsTheApkCountsItAndHandsItToTheInstaller() throws Exception {
        QWGameDetailActivity detail = detail("7", "狂野越野");
        TextView download = (TextView) detail.findViewById(R.id.tv_download);
        // Waiting for 下载 makes sure the screen is in its not-downloaded state before the click.
        waitFor(() -> "下载".contentEquals(download.getText()));
        click(detail.getWindow().getDecorView(), R.id.tv_download);
        // When the label turns to 安装 the file must be whole, and the test expects 32 * 1024 bytes.
        waitFor(() -> "安装".contentEquals(download.getText()));
        assertEquals(32 * 1024, apk("7").length());
        // Index 6 is the seventh game in the store. The download count is reported apart from the
        // file, so it is waited for on its own.
        waitFor(() -> server.store.list("games").get(6).getAsJsonObject().get("dow_num").getAsInt() == 15001);

        // With the file present, a second click must open the installer rather than download
        // again. installer() finds the APK view intent among the activities that were started.
        click(detail.getWindow().getDecorView(), R.id.tv_download);
        waitFor(() -> installer() != null);

        // Without the storage permission another game's download is told to have failed, and can be tried again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission is denied for the whole application, so it stays denied for the rest of
        // this test.
        QWGameDetailActivity other = detail("8", "萌宠乐园");
        TextView otherDownload = (TextView) other.findViewById(R.id.tv_download);
        waitFor(() -> "下载".contentEquals(otherDownload.getText()));
        click(other.getWindow().getDecorView(), R.id.tv_download);
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the label must read 下载 again so that the download can be retried.
        assertEquals("下载", otherDownload.getText().toString());
    }

    @Test
    public void rankRowDownloadsWithFileDownloaderThenInstalls() throws Exception {
        // This must come before the screen is built, so that the app's FileDownloader bind finds
        // the in-process service.
        bindDownloadService();
        QWRankActivity rank = Robolectric.buildActivity(QWRankActivity.class).setup().get();
        RecyclerView list = (RecyclerView) rank.findViewById(R.id.lv_qw_rank);
        // More than two laid-out children guarantees that child 1, read below, exists.
        waitFor(() -> list.getAdapter().getItemCount() == 11 && list.getChildCount() > 2);
        // Row 1 is the fourth most downloaded game, 梦幻西行.
        TextView download = list.getChildAt(1).findViewById(R.id.tv_downloadgame);
        waitFor(() -> "下载".contentEquals(download.getText()));
        download.performClick();
        // FileDownloader hands its messages to the main thread at intervals: let the clock run.
        waitFor(() -> {
            // Each poll moves the paused looper clock on by 50 ms. Without it the posted progress
            // and completion messages never run and the label never changes.
            idle();
            return "安装".contentEquals(download.getText());
        });
        // The file is named after the game id, here 10.
        assertEquals(32 * 1024, apk("10").length());
        download.performClick();
        // The installer must receive the very file just written, as a file Uri.
        assertEquals(android.net.Uri.fromFile(apk("10")), installer().getData());
    }

    @Test
    public void aRecycledHotGameCardShowsItsOwnGameNotTheDownloadOfTheGameBefore() throws Exception {
        bindDownloadService();
        QWMainActivity main = Robolectric.buildActivity(QWMainActivity.class).setup().get();
        RecyclerView strip = fragment(main, HomepageFragment1.class).getView().findViewById(R.id.rv_dowgame_rank);
        waitFor(() -> strip.getAdapter() != null);
        RecyclerView.Adapter adapter = strip.getAdapter();
        // A single holder is created and bound by hand, so that it can be rebound below as
        // RecyclerView would when recycling a card.
        RecyclerView.ViewHolder card = adapter.createViewHolder(strip, 0);
        adapter.bindViewHolder(card, 0);
        TextView download = card.itemView.findViewById(R.id.tv_download);
        waitFor(() -> "下载".contentEquals(download.getText()));
        download.performClick();
        // While 消除大作战 downloads, the card is reused for the second most downloaded game.
        adapter.bindViewHolder(card, 1);
        // Rebinding to position 1 must replace the name, while the download started for position 0
        // keeps running.
        assertEquals("三国志战记", text(card.itemView, R.id.tv_game_name));
        // The wait ends once game 4's file is whole and getStatus returns 0 or less for its URL
        // and path.
        waitFor(() -> {
            idle();
            // Over: the whole file is there and FileDownloader holds the task no longer (or holds it as completed).
            return apk("4").length() == 32 * 1024 && FileDownloader.getImpl().getStatus("http://dl.example/apk/4.apk", apk("4").getPath()) <= 0;
        });
        // Extra loop turns with short real sleeps let any late message from the finished task
        // reach the main thread. If the card still followed that task, its label would no longer
        // read 下载.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("下载", download.getText().toString());
    }

    @Test
    public void gameHallPagesTypesRankingAndServersAndSearchesGames() throws Exception {
        QWMainActivity main = Robolectric.buildActivity(QWMainActivity.class).setup().get();
        // The rb_game button switches to the game hall; idle lets the fragment transaction and
        // posted work run.
        main.findViewById(R.id.rb_game).performClick();
        idle();
        View hall = fragment(main, GameFragment1.class).getView();
        TabLayout tabs = hall.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        // The third tab is the server list, which the pager reaches at index 2 below.
        assertEquals("开服", tabs.getTabAt(2).getText().toString());

        ListView types = hall.findViewById(R.id.lv_gametype);
        // A child count above zero means rows are laid out, so getChildAt(0) below is not null.
        waitFor(() -> types.getAdapter() != null && types.getChildCount() > 0);
        assertEquals(4, types.getAdapter().getCount());
        View strategy = types.getChildAt(0);
        assertEquals("策略", text(strategy, R.id.tv_gameclass_type));
        // item_item_1 is the first game slot inside a type row.
        assertEquals("三国志战记", text(strategy.findViewById(R.id.item_item_1), R.id.tv_item_item));
        strategy.findViewById(R.id.rl_gametype_more).performClick();
        Intent more = started(QWGameMoreActivity.class);
        assertEquals("1", more.getStringExtra("type_id"));
        assertEquals("策略", more.getStringExtra("type_name"));

        ((ViewPager) hall.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Moving the pager to page 2 creates the server-list fragment, which fragment() then finds
        // among the hall's child fragments.
        idle();
        RecyclerView servers = fragment(main, KaifuFragment.class).getView().findViewById(R.id.lv_kaifu);
        waitFor(() -> servers.getAdapter().getItemCount() == 3);

        click(hall, R.id.et_search_game_or_gift);
        // The hall's search opens the single-kind search with op "1".
        assertEquals("1", started(QWSingleSearchActivity.class).getStringExtra("op"));
    }

    @Test
    public void aGameTypeWithFewerThanFourGamesShowsNoGamesOfTheTypeBefore() throws Exception {
        // A fifth type with one game is added before the screen loads, so the list has a type with
        // fewer games than a row has slots.
        JsonObject type = new JsonObject();
        type.addProperty("type_id", "5");
        type.addProperty("type_name", "棋牌");
        server.store.list("game_types").add(type);
        JsonObject game = server.store.list("games").get(0).getAsJsonObject().deepCopy();
        game.addProperty("game_id", "17");
        game.addProperty("game_name", "象棋大师");
        game.addProperty("type_id", "5");
        server.store.list("games").add(game);
        QWMainActivity main = Robolectric.buildActivity(QWMainActivity.class).setup().get();
        main.findViewById(R.id.rb_game).performClick();
        idle();
        ListView types = fragment(main, GameFragment1.class).getView().findViewById(R.id.lv_gametype);
        waitFor(() -> types.getAdapter() != null && types.getChildCount() > 0);
        // The row of 策略 (four games) is reused for 棋牌 (one game).
        View row = types.getAdapter().getView(4, types.getChildAt(0), types);
        // Passing the laid-out 策略 row as convertView makes the adapter reuse it. Each slot must
        // therefore be reset: slot 1 shows the one game, and slots 2 and 4 are hidden rather than
        // left showing strategy games.
        assertEquals("象棋大师", text(row.findViewById(R.id.item_item_1), R.id.tv_item_item));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_item_1).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.item_item_2).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.item_item_4).getVisibility());
    }

    @Test
    public void hallRankingAsksForEachNextPageOnceAndLetsGoOfItsScreen() throws Exception {
        // The controller is kept so that the lifecycle can be driven to destroy at the end.
        ActivityController<QWMainActivity> controller = Robolectric.buildActivity(QWMainActivity.class).setup();
        controller.get().findViewById(R.id.rb_game).performClick();
        Fragment rank = fragment(controller.get(), RankFragment.class);
        RecyclerView list = rank.getView().findViewById(R.id.lv_qw_rank);
        waitFor(() -> list.getAdapter().getItemCount() == 11 && list.getChildCount() > 0);
        List<String> pages = new ArrayList<>();
        // The listener sees every request the app's Volley queue adds. It records the page of each
        // game-list request, so a duplicate request would show as a repeated entry.
        MyApplication.getApp().getmQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().contains("tp=game/gamelist")) {
                // The regex keeps only the digits after page=, so a URL with &page=2& gives "2".
                pages.add(request.getUrl().replaceAll(".*[?&]page=(\\d+).*", "$1"));
            }
        });
        // Two moves down near the end before the next page arrives ask for it once.
        list.scrollBy(0, 5000);
        list.scrollBy(0, -20);
        list.scrollBy(0, 20);
        // 14 rows means page 2 added three rows to the first 11.
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertEquals(Arrays.asList("2"), pages);

        // After destroy the fragment must no longer be registered with the default EventBus.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(rank));
    }

    @Test
    public void gameHallShowsItsPagesAgainWhenTheScreenIsMadeAnew() throws Exception {
        ActivityController<QWMainActivity> controller = Robolectric.buildActivity(QWMainActivity.class).setup();
        controller.get().findViewById(R.id.rb_game).performClick();
        idle();
        // As when the device is turned: the screen and its fragments are made anew.
        controller.recreate();
        idle();
        // Every hall fragment present after recreation must have a populated pager. Two children
        // means the pager has built its current page and one neighbour.
        int halls = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (!(f instanceof GameFragment1)) continue;
            halls++;
            assertEquals(2, ((ViewPager) f.getView().findViewById(R.id.viewPager)).getChildCount());
        }
        // This guards against the loop passing with no hall found at all.
        assertTrue(halls > 0);
    }

    @Test
    public void rankingShowsTopThreeSwitchesTabsAndLoadsTheNextPage() throws Exception {
        QWRankActivity rank = Robolectric.buildActivity(QWRankActivity.class).setup().get();
        RecyclerView list = (RecyclerView) rank.findViewById(R.id.lv_qw_rank);
        waitFor(() -> list.getAdapter().getItemCount() == 11 && list.getChildCount() > 0);
        // tv_top1 of row 0 holds the first of the top three.
        assertEquals("消除大作战", text(list.getChildAt(0), R.id.tv_top1));

        // rb_newest switches the ranking order and reloads the list.
        rank.findViewById(R.id.rb_newest).performClick();
        waitFor(() -> "泡泡龙传奇".equals(text(row(list, 0), R.id.tv_top1)));
        assertEquals("卡丁车大师", text(row(list, 0), R.id.tv_top2));

        list.scrollBy(0, 5000);
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        // The toast comes from reaching the end of the list, which also loads the next page.
        assertEquals("快到底了", ShadowToast.getTextOfLatestToast());
        // Index 13 is the last of the 14 rows, the first row of page 2.
        assertEquals("三国志战记", text(row(list, 13), R.id.tv_rank_name));
    }

    @Test
    public void serverListShowsTodayThenTomorrow() throws Exception {
        QWKaifuActivity kaifu = Robolectric.buildActivity(QWKaifuActivity.class).setup().get();
        RecyclerView list = (RecyclerView) kaifu.findViewById(R.id.lv_kaifu);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View first = row(list, 0);
        assertEquals("三国志战记", text(first, R.id.tv_line_name));
        // The expected date is built from the current clock in MM-dd form, so the check holds on
        // any day it runs.
        String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("MM-dd"));
        assertEquals("双线178服  " + today + " 10:00", text(first, R.id.tv_line_info));

        // rb_tomorrow reloads the list for the next day, which has two servers.
        kaifu.findViewById(R.id.rb_tomorrow).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("铁血战线", text(row(list, 0), R.id.tv_line_name));
        // The no-server notice stays INVISIBLE while the list has rows.
        assertEquals(View.INVISIBLE, kaifu.findViewById(R.id.ll_noservice).getVisibility());
    }

    @Test
    public void serverListOfADayWithoutServersShowsItsNotice() throws Exception {
        // The iterator's remove deletes entries during the walk without a
        // ConcurrentModificationException. Every server with open_day 1 goes, which leaves the
        // next day empty and today's three in place.
        for (Iterator<JsonElement> it = server.store.list("game_servers").iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("open_day").getAsInt() == 1) it.remove();
        }
        QWKaifuActivity kaifu = Robolectric.buildActivity(QWKaifuActivity.class).setup().get();
        RecyclerView list = (RecyclerView) kaifu.findViewById(R.id.lv_kaifu);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        kaifu.findViewById(R.id.rb_tomorrow).performClick();
        View notice = kaifu.findViewById(R.id.ll_noservice);
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        // The adapter is emptied too, not left holding today's rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsGamesAndGiftsTogetherOrOneKind() throws Exception {
        QWSearchActivity search = Robolectric.buildActivity(QWSearchActivity.class).setup().get();
        ListView games = (ListView) search.findViewById(R.id.lv_game);
        ListView gifts = (ListView) search.findViewById(R.id.lv_gift);
        ((EditText) search.findViewById(R.id.et)).setText("三国");
        // Setting the text alone starts the search, so both lists fill without pressing a button.
        waitFor(() -> games.getAdapter() != null && gifts.getAdapter() != null);
        assertEquals(1, games.getAdapter().getCount());
        assertEquals(2, gifts.getAdapter().getCount());
        // performItemClick needs a row view, so one is built with getView for the position being
        // clicked.
        games.performItemClick(games.getAdapter().getView(0, null, games), 0, 0);
        assertEquals("1", started(QWGameDetailActivity.class).getStringExtra("gameId"));
        gifts.performItemClick(gifts.getAdapter().getView(1, null, gifts), 1, 0);
        assertEquals("105", started(QWGiftDetailActivity.class).getStringExtra("giftId"));

        // The gift icon narrows the search to gifts, and the game list must be hidden with GONE.
        click(search.getWindow().getDecorView(), R.id.iv_search_gift);
        waitFor(() -> games.getVisibility() == View.GONE);
        assertEquals("限量礼包", text(gifts.getAdapter().getView(1, null, gifts), R.id.tv_line_info));

        // op "1" is the extra the game hall passes, so this screen searches a single kind.
        QWSingleSearchActivity single = Robolectric.buildActivity(QWSingleSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QWSingleSearchActivity.class).putExtra("op", "1")).setup().get();
        ListView found = (ListView) single.findViewById(R.id.lv);
        ((EditText) single.findViewById(R.id.et)).setText("车");
        // Three matches for 车 are expected, and the first opens 王者赛车.
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 3);
        found.getAdapter().getView(0, null, found).performClick();
        assertEquals("王者赛车", started(QWGameDetailActivity.class).getStringExtra("gameName"));
    }

    @Test
    public void searchWithNothingTypedOrNothingFoundOnlyTellsSo() throws Exception {
        QWSearchActivity search = Robolectric.buildActivity(QWSearchActivity.class).setup().get();
        // With an empty field no request is made; only the prompt toast shows.
        click(search.getWindow().getDecorView(), R.id.iv_search_game);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et)).setText("不存在的游戏");
        // The typed text starts a search that finds nothing and only toasts.
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // The combined search leaves the game adapter unset when nothing is found.
        assertNull(((ListView) search.findViewById(R.id.lv_game)).getAdapter());

        // Games alone: the answer carries no list.
        ShadowToast.reset();
        // ShadowToast.reset() clears the earlier 暂无数据, so the wait below can only pass on a new
        // toast.
        click(search.getWindow().getDecorView(), R.id.iv_search_game);
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // Here the adapter is set but holds zero rows.
        assertEquals(0, ((ListView) search.findViewById(R.id.lv_game)).getAdapter().getCount());
    }

    @Test
    public void gamesOfOneTypeListThatTypeAndOpenAGame() throws Exception {
        // The title and the listed type both come from these two extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QWGameMoreActivity.class)
                .putExtra("type_id", "2").putExtra("type_name", "角色扮演");
        QWGameMoreActivity more = Robolectric.buildActivity(QWGameMoreActivity.class, intent).setup().get();
        assertEquals("角色扮演", text(more.getWindow().getDecorView(), R.id.tv_game_type_title));
        RecyclerView list = (RecyclerView) more.findViewById(R.id.lv_gamemore);
        // Both counts must be 4, so getChildAt(3) below is laid out.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        assertEquals("仙侠奇缘", text(list.getChildAt(0), R.id.tv_rank_type));
        list.getChildAt(3).performClick();
        // The fourth row of type 2 is game 14.
        assertEquals("14", started(QWGameDetailActivity.class).getStringExtra("gameId"));
    }

    @Test
    public void myCollectionsListGamesAndActivitiesAndUncollectAGame() throws Exception {
        login("1");
        // An activity collection, collect_type "2" with id 201, is added so that the activity tab
        // has one row.
        JsonObject active = new JsonObject();
        active.addProperty("id", "3");
        active.addProperty("uid", "1");
        active.addProperty("collect_type", "2");
        active.addProperty("collect_id", "201");
        active.addProperty("time", "1717200000");
        server.store.list("collects").add(active);
        QWMyCollectActivity collect = Robolectric.buildActivity(QWMyCollectActivity.class).setup().get();
        ListView games = (ListView) collect.findViewById(R.id.lv_mygame);
        waitFor(() -> games.getAdapter() != null && games.getChildCount() == 2);
        assertEquals("消除大作战", text(games.getChildAt(0), R.id.tv_rank_name));
        // Clicking the holder uncollects game 4 on the server.
        games.getChildAt(0).findViewById(R.id.holder).performClick();
        waitFor(() -> !collected("1", "1", "4"));
        // The row must be removed from the list as well as from the store.
        assertEquals(1, games.getAdapter().getCount());

        // rb_myactive switches to the collected activities; idle lets that list load.
        collect.findViewById(R.id.rb_myactive).performClick();
        idle();
        ListView actives = (ListView) collect.findViewById(R.id.lv_myactive);
        waitFor(() -> actives.getAdapter() != null && actives.getAdapter().getCount() == 1);

        // A second screen reads the same store and must show one row too.
        QWMyGameActivity mine = Robolectric.buildActivity(QWMyGameActivity.class).setup().get();
        ListView list = (ListView) mine.findViewById(R.id.lv_myactives);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    @Test
    public void h5GamesLoadThePartnerPageForTheUserAndTheirPlayUrl() throws Exception {
        login("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QW5WActivity.class).putExtra("game_id", "502");
        QW5WActivity partner = Robolectric.buildActivity(QW5WActivity.class, intent).setup().get();
        // The shadow WebView records the last URL handed to it, so no page has to load.
        String url = shadowOf((WebView) partner.findViewById(R.id.wv_duobao)).getLastLoadedUrl();
        // The URL must keep this parameter order, with a ten-digit timestamp, user 1's id and a
        // 32-character lowercase hex sign.
        assertTrue(url, url.matches("https://partner-games\\.example/api/zs_login\\?client=1&game_id=502&timestamp=\\d{10}&user_id=1&sign=[0-9a-f]{32}"));

        intent = new Intent(RuntimeEnvironment.getApplication(), QWH5GameActivity.class).putExtra("play_url", "http://h5.app-host.example/play/501");
        QWH5GameActivity play = Robolectric.buildActivity(QWH5GameActivity.class, intent).setup().get();
        // The play URL must be loaded exactly as passed in the extra.
        assertEquals("http://h5.app-host.example/play/501", shadowOf((WebView) play.findViewById(R.id.wv_duobao)).getLastLoadedUrl());
    }

    @Test
    public void commentOnAGameIsStoredAndEarnsPoints() throws Exception {
        login("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QWCommentActivity.class).putExtra("game_id", "3");
        QWCommentActivity comment = Robolectric.buildActivity(QWCommentActivity.class, intent).setup().get();
        // With empty content nothing is sent; only the warning toast shows.
        click(comment.getWindow().getDecorView(), R.id.tv_fasong);
        assertEquals("评论不能为空白！", ShadowToast.getTextOfLatestToast());

        ((EditText) comment.findViewById(R.id.et_comment_content)).setText("漂移手感很好");
        ((RatingBar) comment.findViewById(R.id.ratingBar)).setRating(4);
        click(comment.getWindow().getDecorView(), R.id.tv_fasong);
        // The screen finishes itself once the comment has been stored.
        waitFor(comment::isFinishing);
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.store.list("game_comments").get(0).getAsJsonObject();
        assertEquals("漂移手感很好", stored.get("content").getAsString());
        // The rating is stored as "4.0", the text form of the RatingBar's float.
        assertEquals("4.0", stored.get("stars").getAsString());
        // The points entry is written apart from the comment, so the wait holds until four ledger
        // entries for user 1 with op "3" exist.
        waitFor(() -> points("1", "3") == 4);
    }

    @Test
    public void commentOnANewsItemIsStored() throws Exception {
        login("2");
        // A news_id extra instead of game_id sends the comment to news_comments.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QWCommentActivity.class).putExtra("news_id", "301");
        QWCommentActivity comment = Robolectric.buildActivity(QWCommentActivity.class, intent).setup().get();
        ((EditText) comment.findViewById(R.id.et_comment_content)).setText("期待新武将");
        click(comment.getWindow().getDecorView(), R.id.tv_fasong);
        waitFor(comment::isFinishing);
        JsonObject stored = server.store.list("news_comments").get(0).getAsJsonObject();
        // The stored record must keep both the news id and the logged-in user.
        assertEquals("301", stored.get("news_id").getAsString());
        assertEquals("2", stored.get("uid").getAsString());
    }

    // --- helpers


    private static void idle() {
        // idleFor moves the paused main looper clock on by 50 ms and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Clicks a view, then lets the click debouncer of ButterKnife reset. */
    private static void click(View root, int id) {
        // idle after the click lets its posted work run and the debouncer reset, so a following
        // click is not dropped.
        root.findViewById(id).performClick();
        idle();
    }


    private static QWGameDetailActivity detail(String gameId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QWGameDetailActivity.class)
                .putExtra("gameId", gameId).putExtra("gameName", name).putExtra("gameUrl", "http://dl.example/apk/" + gameId + ".apk");
        return Robolectric.buildActivity(QWGameDetailActivity.class, intent).setup().get();
    }

    /** The fragment of that class, among the screen's fragments and the pages they hold. */
    private static Fragment fragment(QWMainActivity main, Class<? extends Fragment> cls) {
        // Idling first lets pending fragment transactions commit, so new fragments are in the
        // managers.
        idle();
        // Appending children to the same list while it is walked makes a breadth-first search; the
        // first match in that order is returned.
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (cls.isInstance(f)) return f;
            // f is checked for null before its child manager is read.
            if (f != null && f.getChildFragmentManager().getFragments() != null) all.addAll(f.getChildFragmentManager().getFragments());
        }
        // A missing fragment fails the test at once rather than returning null.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The next installer the app opened: an APK to view. */
    private static Intent installer() {
        // Started activities are drained in order and the others are skipped, so each call
        // consumes what it passes over.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction()) && "application/vnd.android.package-archive".equals(i.getType())) return i;
        }
        return null;
    }

    private static File apk(String gameId) {
        // Downloads are expected under qiangwan2 in external storage, named <gameId>.apk.
        return new File(Environment.getExternalStorageDirectory(), "qiangwan2/" + gameId + ".apk");
    }

    private static int points(String uid, String op) {
        // Counts every ledger entry that matches both the user and the op, so duplicates raise the
        // count.
        int n = 0;
        for (JsonElement e : server.store.list("points_ledger")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("uid").getAsString().equals(uid) && r.get("op").getAsString().equals(op)) n++;
        }
        return n;
    }

    private static boolean collected(String uid, String type, String id) {
        // True as soon as any one record matches the user, type and id.
        for (JsonElement e : server.store.list("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsString().equals(uid) && c.get("collect_type").getAsString().equals(type)
                    && c.get("collect_id").getAsString().equals(id)) return true;
        }
        return false;
    }

    /**
     * FileDownloader works through its download service, which a device starts for the app; here it
     * is created in this process and handed to the app's bind.
     */
    private static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        // setup gives FileDownloader the application before the service is built.
        FileDownloader.setup(app);
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        // Binding to this component now returns the binder of the service built here.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(intent));
        // A service made here takes FileDownloader's messages for itself: they go to the app's side, as from another process.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }
}
