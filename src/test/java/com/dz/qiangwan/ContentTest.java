/*
 * Exercises the gift, activity and news screens and the news-mode shell against StubServer data:
 * lists are counted after their answers arrive, rows are bound through their adapters, and claims
 * and collects are checked in the server's store. Paging is driven by synthetic touch events built
 * by touch and drag. The idle helper advances the main looper by 50 ms, and every fragment lookup
 * idles first so pending transactions have run. Dialogs are caught with waitForDialog, which tells
 * a new dialog apart from one already seen.
 */
package com.dz.qiangwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dz.qiangwan.activity.QWActiveActivity;
import com.dz.qiangwan.activity.QWActiveDetailActivity;
import com.dz.qiangwan.activity.QWCommentActivity;
import com.dz.qiangwan.activity.QWGiftActivity;
import com.dz.qiangwan.activity.QWGiftDetailActivity;
import com.dz.qiangwan.activity.QWLoginActivity;
import com.dz.qiangwan.activity.QWMainActivity;
import com.dz.qiangwan.activity.QWMygiftActivity;
import com.dz.qiangwan.activity.QWNewsActivity;
import com.dz.qiangwan.activity.QWNewsActivity1;
import com.dz.qiangwan.activity.QWNewsDetailActivity;
import com.dz.qiangwan.activity.QWSingleSearchActivity;
import com.dz.qiangwan.fragment.GiftFragment;
import com.dz.qiangwan.news.QWMyActiveActivity;
import com.dz.qiangwan.newsfragment.HotNewsFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Store;

/** Gifts, activities and news, and the news-mode screens. */
public class ContentTest extends AppTestBase {


    @Test
    public void giftTabPagesAtTheBottomSwitchesTypesAndOpensSearch() throws Exception {
        QWMainActivity main = Robolectric.buildActivity(QWMainActivity.class).setup().get();
        main.findViewById(R.id.rb_gift).performClick();
        // The tab switch is a fragment transaction, so the looper runs before the support
        // fragments are scanned for GiftFragment.
        idle();
        GiftFragment gift = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftFragment) gift = (GiftFragment) f;
        }
        final View root = gift.getView();
        final ListView list = root.findViewById(R.id.mylistview);
        // The first page is expected to hold five gifts once the list answer has been bound.
        waitFor(() -> list.getAdapter().getCount() == 5);
        // getView with a null convertView inflates row 1 fresh, the gift the test expects to be
        // used up.
        View exhausted = list.getAdapter().getView(1, null, list);
        assertEquals("限量礼包", text(exhausted, R.id.tv_gamegift_content));
        assertEquals("剩余0%", text(exhausted, R.id.tv_gamegift_progress));
        ViewGroup banner = root.findViewById(R.id.banner_giftfragment);
        // The banner's first child is its ViewPager; the adapter appears only when the banner
        // answer arrives, and two slides are expected.
        waitFor(() -> ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(2, ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        ScrollView scroll = root.findViewById(R.id.scrollView_gift);
        // Scrolling the content to its bottom and then moving and lifting the finger asks for the
        // next page, growing the list from five rows to six.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        scroll.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300));
        scroll.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 300));
        waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals("新手礼包", text(list.getAdapter().getView(5, null, list), R.id.tv_gamegift_content));

        root.findViewById(R.id.rb_newest).performClick();
        // The newest type replaces the list instead of appending to it, leaving four gifts.
        waitFor(() -> list.getAdapter().getCount() == 4);
        // A type chosen before the answer for the one before arrives shows its own gifts alone.
        AtomicInteger answers = answered("package/index");
        // Two type clicks in a row send two requests; once both answers are in, only the last
        // chosen type's four gifts may be shown, not the recommended list or a mix.
        root.findViewById(R.id.rb_recomond).performClick();
        root.findViewById(R.id.rb_newest).performClick();
        waitFor(() -> answers.get() == 2);
        assertEquals(4, list.getAdapter().getCount());

        root.findViewById(R.id.et_search_game_or_gift).performClick();
        Intent search = started(QWSingleSearchActivity.class);
        // The search field opens the single-search screen with op set to 2.
        assertEquals("2", search.getStringExtra("op"));
    }

    @Test
    public void giftDetailClaimsOneCodePerUserAndCopiesIt() throws Exception {
        // The gift id travels as the giftId extra and ends up as package_id in the detail page's
        // URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QWGiftDetailActivity.class).putExtra("giftId", "102");
        QWGiftDetailActivity detail = Robolectric.buildActivity(QWGiftDetailActivity.class, intent).setup().get();
        // The WebView shadow records the last loaded URL without any network, so the query can be
        // checked right after setup.
        String url = shadowOf((WebView) detail.findViewById(R.id.wv_detail)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://app.example/index.php?") && url.contains("&package_id=102&")
                && url.contains("tp=package/packagedetail"));
        View accept = detail.findViewById(R.id.bt_accept_detail);
        // With no session the accept button opens the login screen instead of claiming.
        accept.performClick();
        assertNotNull(started(QWLoginActivity.class));

        // login sets only the uid on MyApplication, which is enough for the claim request.
        login("1");
        accept.performClick();
        // null means any showing dialog counts as the first one.
        AlertDialog first = waitForDialog(null);
        assertEquals("领取成功", title(first));
        assertEquals("礼包码：XXQY-A1B2-C3D4", text(first.getWindow().getDecorView(), android.R.id.message));
        // The positive button copies the code, so the clipboard and the confirming toast are
        // checked after the looper has run.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XXQY-A1B2-C3D4", clipboard.getText().toString());
        assertEquals("礼包码已复制到剪切板！", ShadowToast.getTextOfLatestToast());

        // Claiming the same gift again shows the same code, and claims must still count one row
        // for uid 1 and gift 102.
        accept.performClick();
        AlertDialog second = waitForDialog(first);
        assertEquals("礼包码：XXQY-A1B2-C3D4", text(second.getWindow().getDecorView(), android.R.id.message));
        assertEquals(1, claims("1", "102"));
    }

    @Test
    public void exhaustedGiftShowsTheServerMessageAndCopiesNothing() throws Exception {
        login("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QWGiftDetailActivity.class)
                .putExtra("giftId", "105").putExtra("uid", "1");
        QWGiftDetailActivity detail = Robolectric.buildActivity(QWGiftDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.bt_accept_detail).performClick();
        AlertDialog dialog = waitForDialog(null);
        assertEquals("礼包已领完", title(dialog));
        // The used-up answer carries its text in the title and leaves the message empty.
        assertEquals("", text(dialog.getWindow().getDecorView(), android.R.id.message));
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Dismissing the used-up dialog must leave the clipboard without text.
        assertFalse(((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).hasText());
    }

    @Test
    public void myGiftsListTheUsersCodesAndCopyOne() throws Exception {
        login("2");
        QWMygiftActivity mygift = Robolectric.buildActivity(QWMygiftActivity.class).setup().get();
        RecyclerView list = (RecyclerView) mygift.findViewById(R.id.lv_mygift);
        // User 2 is expected to own two codes once the list answer is bound.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // row binds position 0 through the adapter directly, so the check works without the
        // RecyclerView having laid out.
        View row = row(list, 0);
        assertEquals("礼包码：SGZJ-7K2M-Q9XA", text(row, R.id.tv_mygift_code));
        assertEquals("新手礼包", text(row, R.id.tv_mygift_content));
        // The row's button copies its code without a dialog, so the clipboard is read at once.
        row.findViewById(R.id.bt_mygift_accept).performClick();
        ClipboardManager clipboard = (ClipboardManager) mygift.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SGZJ-7K2M-Q9XA", clipboard.getText().toString());
    }

    @Test
    public void activitiesListOpensDetailWhoseCollectShowsInMyActivities() throws Exception {
        QWActiveActivity actives = Robolectric.buildActivity(QWActiveActivity.class).setup().get();
        ListView list = (ListView) actives.findViewById(R.id.lv_active);
        // The adapter is null until the list answer arrives, hence the null check before counting
        // the three expected rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("端午节限时礼包", text(row, R.id.tv_active_descrip));
        row.findViewById(R.id.bt_active_join).performClick();
        Intent open = started(QWActiveDetailActivity.class);
        // The join button starts the detail screen with the activity's id as documentId, 203 for
        // the first row.
        assertEquals("203", open.getStringExtra("documentId"));

        login("1");
        // The counter must exist before the detail screen is built, since that build sends the
        // getiscollect request.
        AtomicInteger collectAsked = answered("ucenter/getiscollect");
        QWActiveDetailActivity detail = Robolectric.buildActivity(QWActiveDetailActivity.class, open).setup().get();
        String url = shadowOf((WebView) detail.findViewById(R.id.wv_detail)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://h5.app-host.example/index.php?") && url.contains("documentId=203&")
                && url.contains("tp=active/activedetail"));
        // The answer of ucenter/getiscollect sets the collect state; a click before it would be undone.
        waitFor(() -> collectAsked.get() > 0);
        detail.findViewById(R.id.iv_collect).performClick();
        // The collect toast appears at the click, before the server answers, so the store is
        // polled afterwards.
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        waitFor(() -> Store.find(server.store.list("collects"), "collect_id", "203") != null);

        // The collected activity shows up in the user's own list, read from the server.
        QWMyActiveActivity mine = Robolectric.buildActivity(QWMyActiveActivity.class).setup().get();
        ListView collected = (ListView) mine.findViewById(R.id.lv_myactive);
        waitFor(() -> collected.getAdapter() != null);
        assertEquals("端午节限时礼包", text(collected.getAdapter().getView(0, null, collected), R.id.tv_active_descrip));

        // The same button toggles back, and the store's collect row for 203 must disappear.
        detail.findViewById(R.id.iv_collect).performClick();
        assertEquals("取消收藏!", ShadowToast.getTextOfLatestToast());
        waitFor(() -> Store.find(server.store.list("collects"), "collect_id", "203") == null);
    }

    @Test
    public void activitiesListSurvivesAnAnswerThatIsNoJson() throws Exception {
        // The active/index handler is replaced with an HTML body, so the list answer cannot be
        // parsed as JSON.
        server.api("active/index", req -> "<html><body>502 Bad Gateway</body></html>");
        AtomicInteger listAnswered = answered("active/index");
        QWActiveActivity actives = Robolectric.buildActivity(QWActiveActivity.class).setup().get();
        // The screen must still be open after that answer's listener has run.
        waitFor(() -> listAnswered.get() > 0);
        assertFalse(actives.isFinishing());
    }

    @Test
    public void newsTabsListPageAndOpenAnArticleWithItsComments() throws Exception {
        QWNewsActivity1 news = Robolectric.buildActivity(QWNewsActivity1.class).setup().get();
        TabLayout tabs = (TabLayout) news.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("最新", tabs.getTabAt(1).getText().toString());
        RecyclerView hot = hotNews(news).getView().findViewById(R.id.lv_hotnews);
        // The hot tab's first page is expected to hold five articles.
        waitFor(() -> hot.getAdapter().getItemCount() == 5);
        assertEquals("王者赛车新赛道预告", text(row(hot, 0), R.id.tv_news_title));
        // An upward drag of 200 over the fragment's view loads the next page, growing the list
        // from five rows to seven.
        drag(hotNews(news).getView(), -200);
        waitFor(() -> hot.getAdapter().getItemCount() == 7);

        // Clicking a row's title opens the article with its id as news_id.
        row(hot, 0).findViewById(R.id.tv_news_title).performClick();
        Intent open = started(QWNewsDetailActivity.class);
        assertEquals("303", open.getStringExtra("news_id"));
        QWNewsDetailActivity article = Robolectric.buildActivity(QWNewsDetailActivity.class, open).setup().get();
        String url = shadowOf((WebView) article.findViewById(R.id.wv_news_detail)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api.example/index.php?") && url.contains("tp=news/detail")
                && url.contains("news_id=303&"));
        // Without a session the comment icon opens the login screen.
        article.findViewById(R.id.iv_comment).performClick();
        assertNotNull(started(QWLoginActivity.class));
        login("1");
        // After logging in the looper runs once so the screen can settle before the comment text
        // is clicked.
        idle();
        article.findViewById(R.id.tv_comment).performClick();
        assertEquals("303", started(QWCommentActivity.class).getStringExtra("news_id"));
    }

    @Test
    public void newsListStillRefreshesAfterComingBackFromAnArticle() throws Exception {
        ActivityController<QWNewsActivity1> controller = Robolectric.buildActivity(QWNewsActivity1.class).setup();
        RecyclerView hot = hotNews(controller.get()).getView().findViewById(R.id.lv_hotnews);
        waitFor(() -> hot.getAdapter().getItemCount() == 5);
        // pause and stop, then restart and resume, repeat what happens when an article is opened
        // and closed.
        controller.pause().stop();
        controller.restart().resume();
        // A downward drag of 200 refreshes the list, which must end back at the first page's five
        // rows.
        drag(hotNews(controller.get()).getView(), 200);
        waitFor(() -> hot.getAdapter().getItemCount() == 5);
    }

    @Test
    public void newsTabMadeAgainAfterPagingShowsItsFirstPage() throws Exception {
        QWNewsActivity1 news = Robolectric.buildActivity(QWNewsActivity1.class).setup().get();
        RecyclerView hot = hotNews(news).getView().findViewById(R.id.lv_hotnews);
        waitFor(() -> hot.getAdapter().getItemCount() == 5);
        drag(hotNews(news).getView(), -200);
        waitFor(() -> hot.getAdapter().getItemCount() == 7);
        // The third tab is two pages away: the first tab's view goes, and is made anew on return
        // (tabs switched without the slide, which needs frames drawn).
        ViewPager pager = (ViewPager) news.findViewById(R.id.viewPager);
        pager.setCurrentItem(2, false);
        idle();
        pager.setCurrentItem(0, false);
        RecyclerView again = hotNews(news).getView().findViewById(R.id.lv_hotnews);
        // The view must be a new instance, proving the tab's view was destroyed and made again.
        assertTrue(again != hot);
        // The remade tab starts from its first page, not from the seven rows loaded before.
        waitFor(() -> again.getAdapter().getItemCount() == 5);
        assertEquals("王者赛车新赛道预告", text(row(again, 0), R.id.tv_news_title));
    }

    @Test
    public void giftActivityListsGiftsByType() throws Exception {
        QWGiftActivity gifts = Robolectric.buildActivity(QWGiftActivity.class).setup().get();
        ListView list = (ListView) gifts.findViewById(R.id.xlv_gift);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        // The newest type shows four gifts, the first from the game the test names.
        gifts.findViewById(R.id.rb_newest).performClick();
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("王者赛车", text(list.getAdapter().getView(0, null, list), R.id.tv_gamegift_name));
    }

    @Test
    public void newsModeStartedDirectlyShowsItsFourTabs() throws Exception {
        login("1");
        QWNewsActivity shell = Robolectric.buildActivity(QWNewsActivity.class).setup().get();
        // fragmentView idles the looper, then returns the view of the visible news fragment the
        // shell has shown.
        ListView newsList = fragmentView(shell, com.dz.qiangwan.news.NewsFragment.class).findViewById(R.id.xlv_gift);
        waitFor(() -> count(newsList) == 5);
        // performItemClick calls the list's item listener for position 1 without any touch, and
        // that row's article is 307.
        newsList.performItemClick(null, 1, 0);
        assertEquals("307", started(QWNewsDetailActivity.class).getStringExtra("news_id"));

        // Each bottom radio button swaps in the fragment that the following lookup expects to be
        // visible.
        shell.findViewById(R.id.rb_homepage).performClick();
        ListView giftList = fragmentView(shell, com.dz.qiangwan.news.GiftFragment.class).findViewById(R.id.xlv_gift);
        waitFor(() -> count(giftList) == 5);

        shell.findViewById(R.id.rb_gift).performClick();
        ListView activeList = fragmentView(shell, com.dz.qiangwan.news.ActiveFragment.class).findViewById(R.id.lv_active);
        waitFor(() -> count(activeList) == 3);

        shell.findViewById(R.id.rb_center).performClick();
        View center = fragmentView(shell, com.dz.qiangwan.news.CenterFragment.class);
        // The center tab shows the nickname from the profile answer for uid 1.
        waitFor(() -> "玩家一".equals(text(center, R.id.tv_user_nickname)));
        center.findViewById(R.id.rl_center_mygift).performClick();
        assertNotNull(started(QWMygiftActivity.class));

        // Another screen's empty answer (no collected activities) leaves the gift list alone.
        center.findViewById(R.id.rl_center_myactive).performClick();
        // The collected-activities screen is built from the intent the center tab started.
        QWMyActiveActivity mine = Robolectric.buildActivity(QWMyActiveActivity.class, started(QWMyActiveActivity.class)).setup().get();
        waitFor(() -> mine.findViewById(R.id.ll_nocollect).getVisibility() == View.VISIBLE);
        // The gift list still holds its five rows after the other screen's empty answer.
        assertEquals(5, count(giftList));
    }

    @Test
    public void newsModeLoadsTheNextPageOfTheSameListAndEndsItsFooter() throws Exception {
        QWNewsActivity shell = Robolectric.buildActivity(QWNewsActivity.class).setup().get();
        ListView list = fragmentView(shell, com.dz.qiangwan.news.NewsFragment.class).findViewById(R.id.xlv_gift);
        waitFor(() -> count(list) == 5);
        // Pulled up past its last row.
        list.scrollListBy(1000);
        drag(list, -200);
        // The next page is appended to the same list, which grows from five rows to seven.
        waitFor(() -> count(list) == 7);
        // The rows sit behind a HeaderViewListAdapter, so the bean is read from the wrapped
        // adapter.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Row 6 is the last of seven, and its id is expected to be 301.
        assertEquals("301", ((com.dz.qiangwan.bean.CommonNewsBean.DataBean) rows.getItem(6)).getId());
        // The footer is the wrapper's last position, whose first child holds the load-more text.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("加载更多", ((TextView) ((ViewGroup) footer).getChildAt(0)).getText().toString());
    }

    // --- helpers


    private static void idle() {
        // idleFor moves the looper's clock forward 50 ms, so tasks posted with delays up to that
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }


    private static String title(Dialog dialog) {
        // The dialogs are appcompat AlertDialogs, whose title view carries the appcompat
        // alertTitle id.
        return text(dialog.getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle);
    }

    /** The newest dialog, once one other than the given one is showing. */
    private static AlertDialog waitForDialog(Dialog old) throws Exception {
        // Comparing with old lets a second dialog be awaited while the first one is still the
        // latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != old);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static int claims(String uid, String giftId) {
        // Counts the store's gift_claims rows whose uid and package_id both match, so a duplicate
        // claim shows as 2.
        int n = 0;
        for (JsonElement e : server.store.list("gift_claims")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsString().equals(uid) && c.get("package_id").getAsString().equals(giftId)) n++;
        }
        return n;
    }


    /** Rows of a list whose adapter may be wrapped with header and footer views. */
    private static int count(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Lists with header or footer views wrap their adapter, so the wrapped one is counted to
        // get data rows only.
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        // -1 stands for a list with no adapter yet, so a wait on an exact count keeps polling
        // until the answer arrives.
        return adapter == null ? -1 : adapter.getCount();
    }

    private static HotNewsFragment hotNews(QWNewsActivity1 news) throws Exception {
        // The looper runs first so the pager's pending fragment transactions have added the tab's
        // fragment.
        idle();
        for (android.support.v4.app.Fragment f : news.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotNewsFragment) return (HotNewsFragment) f;
        }
        throw new AssertionError("no HotNewsFragment");
    }

    private static View fragmentView(Activity activity, Class<? extends android.app.Fragment> cls) {
        idle();
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            // Only a visible instance counts, so a hidden fragment of the same class is skipped.
            if (cls.isInstance(f) && f.isVisible()) return f.getView();
        }
        throw new AssertionError("no visible " + cls.getSimpleName());
    }

    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, x stays at 100 and the meta state is 0.
        return MotionEvent.obtain(now, now, action, 100, y, 0);
    }

    /** Drags a finger over the view by dy (down when positive) and lifts it. */
    private static void drag(View view, float dy) {
        // Starts near the top for a downward drag and at 400 for an upward one, so the finger
        // stays over the view; with dy -200 the moves go 350, 300, 250, 200 and the lift is at
        // 200.
        float from = dy > 0 ? 10 : 400;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, from));
        for (int i = 1; i <= 4; i++) view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, from + dy * i / 4));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, from + dy));
    }
}
