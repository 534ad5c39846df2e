/*
 * Robolectric tests that drive the app's sign-in, lottery, task, points-detail and recharge
 * screens against a stub server, whose store they seed beforehand and read afterwards. Each test
 * builds an activity and works its views, WebView client or JavaScript bridge the way a user or
 * page would. It then polls until the store or the views show the effect, because most effects
 * come back through network responses. The helpers below click through the main looper, call
 * bridge methods by reflection, fetch a page's HTML to pull the exact arguments its script passes,
 * and count in-flight Volley requests to tell when a screen has gone quiet.
 */
package com.dz.qiangwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.dz.qiangwan.activity.QWChoujiangActivity;
import com.dz.qiangwan.activity.QWGameDetailActivity;
import com.dz.qiangwan.activity.QWJDPayActivity;
import com.dz.qiangwan.activity.QWJifenDetailActivity;
import com.dz.qiangwan.activity.QWMyTaskActivity;
import com.dz.qiangwan.activity.QWPayActivity;
import com.dz.qiangwan.activity.QWPayRecordActivity;
import com.dz.qiangwan.activity.QWScanPayActivity;
import com.dz.qiangwan.activity.QWSignActivity;
import com.dz.qiangwan.activity.QWWXWapPayActivity;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.PersonalCenterBean;
import com.dz.qiangwan.entity.UserInfo;
import com.dz.qiangwan.models.JifenModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;

/** Sign-in, lottery, task centre, points detail, recharge and recharge records. */
public class PointsTest extends AppTestBase {

    @Before
    public void logIn() {
        // Every test runs as user "1". The uid checks on loaded URLs and the ledger, order and
        // profile lookups by "1" all depend on this login.
        MyApplication.getApp().setmUserInfo(new UserInfo("1"));
    }

    @Test
    public void signPageIsTheUsersAndItsShareGivesPoints() throws Exception {
        // setup() runs the activity through create, start and resume, so the WebView has already
        // been handed its URL when the test reads it.
        QWSignActivity sign = Robolectric.buildActivity(QWSignActivity.class).setup().get();
        WebView web = (WebView) sign.findViewById(R.id.wv_sign);
        String url = shadowOf(web).getLastLoadedUrl();
        Uri uri = Uri.parse(url);
        assertEquals("app.example", uri.getHost());
        assertEquals("mission/signatureII", uri.getQueryParameter("tp"));
        assertEquals("1", uri.getQueryParameter("uid"));

        // Reports the sign page itself as the started page before using the bridge. The lottery
        // test shows the bridge refusing calls while a page of another site is current.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        js(shadowOf(web).getJavascriptInterface("contact"), "common_share");
        // The seed user starts with 100 points, which the task centre shows, so 105 means the
        // share added 5. The award is made by a request, hence the polling.
        waitFor(() -> user("1").get("jifen").getAsInt() == 105);
        JsonArray ledger = server.store.list("points_ledger");
        // New ledger rows are appended, so the last row is this award, and its name tells which
        // action earned it.
        assertEquals("签到页分享", ledger.get(ledger.size() - 1).getAsJsonObject().get("jf_name").getAsString());
    }

    @Test
    public void lotteryPageBridgeOpensRecordGameShareAndTasks() throws Exception {
        QWChoujiangActivity lottery = Robolectric.buildActivity(QWChoujiangActivity.class).setup().get();
        WebView web = (WebView) lottery.findViewById(R.id.wv_duobao);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("lottery.example", Uri.parse(url).getHost());
        assertEquals("luckreward/index", Uri.parse(url).getQueryParameter("tp"));
        assertEquals("1", Uri.parse(url).getQueryParameter("uid"));
        // The same HTML the WebView would receive, so the arguments handed to the bridge are the
        // page's own rather than made up by the test.
        String page = fetch(url);
        Object contact = shadowOf(web).getJavascriptInterface("contact");
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A page of another site may not use the bridge.
        client.onPageStarted(web, "http://other.example/", null);
        js(contact, "toRecord", find(page, "toRecord\\('([^']*)'"));
        // The last loaded URL is unchanged, so the call from the foreign page was ignored.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        client.onPageStarted(web, url, null);
        js(contact, "toRecord", find(page, "toRecord\\('([^']*)'"));
        // With the lottery page current again, the same call loads the record page for uid 1.
        assertEquals("https://portal.example/index.php?tp=luckreward/record&uid=1", shadowOf(web).getLastLoadedUrl());

        js(contact, "downGame", find(page, "downGame\\('([^']*)'"));
        // nextStarted polls, so this holds even if the game screen is started after a response
        // arrives.
        Intent game = nextStarted(lottery);
        assertEquals(QWGameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("1", game.getStringExtra("gameId"));
        assertEquals("http://dl.example/apk/1.apk", game.getStringExtra("gameUrl"));

        // Captures, in order, the five quoted arguments of the page's shareReward call.
        Matcher share = Pattern.compile("shareReward\\('([^']*)','([^']*)','([^']*)','([^']*)','([^']*)'\\)").matcher(page);
        assertTrue(share.find());
        js(contact, "shareReward", share.group(1), share.group(2), share.group(3), share.group(4), share.group(5));
        // The reward is stored by a server request, so the test waits until exactly one reward row
        // exists.
        waitFor(() -> server.store.list("shell_share_rewards").size() == 1);

        // All-empty arguments do not record a reward; they open the task screen instead.
        js(contact, "shareReward", "", "", "", "", "");
        assertEquals(QWMyTaskActivity.class.getName(), shadowOf(lottery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void taskCentreShowsTheUserAndItsButtonsWork() throws Exception {
        // The task centre reads nickname, phone, points and ptb from the cached profile, so it
        // must be cached before the screen opens.
        cacheProfile();
        ActivityController<QWMyTaskActivity> controller = Robolectric.buildActivity(QWMyTaskActivity.class).setup();
        QWMyTaskActivity task = controller.get();
        // The finished-task count comes from a server response and is shown with a leading space.
        waitFor(() -> " 0".equals(text(task, R.id.tv_finishTask)));
        assertEquals("玩家一", text(task, R.id.tv_nickname));
        assertEquals("138****0000", text(task, R.id.tv_phone));
        assertEquals("100", text(task, R.id.tv_jifen));
        assertEquals("50", text(task, R.id.tv_ptb));

        // click idles the main looper after each press. This lets the debounced listener
        // re-enable, so the next button's click is not swallowed.
        click(task, R.id.bt_jifen_detail);
        assertEquals(QWJifenDetailActivity.class.getName(), nextStarted(task).getComponent().getClassName());
        click(task, R.id.bt_sign);
        assertEquals(QWSignActivity.class.getName(), nextStarted(task).getComponent().getClassName());
        click(task, R.id.bt_pay);
        assertEquals(QWPayActivity.class.getName(), nextStarted(task).getComponent().getClassName());

        // A completed share gives points and marks the share task done when the screen comes back.
        click(task, R.id.bt_share_assistant);
        waitFor(() -> user("1").get("jifen").getAsInt() == 105);
        // Pausing and resuming makes the screen fetch again. One waitFor requires the new task
        // count and the new total together.
        controller.pause().resume();
        waitFor(() -> " 1".equals(text(task, R.id.tv_finishTask)) && "105".equals(text(task, R.id.tv_jifen)));

        click(task, R.id.bt_share_game);
        // The share-game button returns a result code to the caller and closes the task screen
        // rather than starting anything.
        assertEquals(QWMyTaskActivity.TO_GAME_FRAGMENT, shadowOf(task).getResultCode());
        assertTrue(task.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pointsDetailListsNewestFirstPagesAndRefreshes() throws Exception {
        // 33 older awards besides the seed's 12: a page 2 of 20 rows and a page 3 of 5.
        for (int i = 0; i < 33; i++) {
            JsonObject award = new JsonObject();
            award.addProperty("uid", "1");
            // ctime is in seconds and falls as i grows, so award 0 is the newest of the 33, and
            // all 33 are older than the seed's 12 rows.
            award.addProperty("ctime", String.valueOf(1690000000 - i));
            award.addProperty("amount", "5");
            award.addProperty("jf_name", "旧积分" + i);
            server.store.list("points_ledger").add(award);
        }
        QWJifenDetailActivity detail = Robolectric.buildActivity(QWJifenDetailActivity.class).setup().get();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.lv_jifendetail);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        View first = row(list, 0);
        // The newest seed entry comes first; its millisecond time is formatted month-day
        // hour:minute like the row.
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(1700954000000L)), text(first, R.id.tv_pay_time));
        assertEquals("5分", text(first, R.id.tv_pay_money));
        assertEquals("评论游戏", text(first, R.id.tv_pay_chongzhi));

        // Each scroll near the end before page 2 has come asks for no further page.
        AtomicInteger open = openRequests();
        // The 40 small scrolls pass the end of the list many times while page 2 is still loading.
        for (int i = 0; i < 40; i++) list.scrollBy(0, 50);
        waitFor(() -> open.get() == 0);
        // 40 rows rather than 60 or more means only one page-2 request was sent while the screen
        // sat idle.
        assertEquals(40, list.getAdapter().getItemCount());
        // Rows 0-11 are the seed, so row 24 is award 12. On page 3, row 40 is likewise award 28.
        assertEquals("旧积分12", text(row(list, 24), R.id.tv_pay_chongzhi));
        // One long scroll reaches the end again and loads page 3, the last 5 of the 45 rows.
        list.scrollBy(0, 5000);
        waitFor(() -> list.getAdapter().getItemCount() == 45);
        assertEquals("旧积分28", text(row(list, 40), R.id.tv_pay_chongzhi));

        // Adds an award through the model, outside the screen, so the ledger grows to 46 and the
        // list is now stale.
        new JifenModel().addJifen("1", "1", "null");
        waitFor(() -> server.store.list("points_ledger").size() == 46);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) detail.findViewById(R.id.swiprefresh_jifenDetail);
        // SwipeRefreshLayout keeps its listener in the private mListener field. Reading it lets
        // the test fire the refresh a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The refresh goes back to a single first page of 20 and stops the spinner; both are
        // required.
        waitFor(() -> list.getAdapter().getItemCount() == 20 && !refresh.isRefreshing());
        // The award just added is now the newest row, worth 5 points.
        assertEquals("签到页分享", text(row(list, 0), R.id.tv_pay_chongzhi));
        assertEquals("5分", text(row(list, 0), R.id.tv_pay_money));
    }

    @Test
    public void paySwitchesHideMethodsAndTheProfileIsShown() throws Exception {
        // Switches off WeChat app pay on the stub server. The screen learns this from a response,
        // hence the wait for the radio button to go.
        server.store.map("pay_switches").addProperty("wx_app", 0);
        cacheProfile();
        QWPayActivity pay = Robolectric.buildActivity(QWPayActivity.class).setup().get();
        // Points and ptb come straight from the cached profile, with no wait.
        assertEquals("100", text(pay, R.id.tv_charge_jifen));
        assertEquals("50", text(pay, R.id.tv_charge_ptb));
        waitFor(() -> pay.findViewById(R.id.rb_wx_pay).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rb_zfb_pay).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rb_zfbwap_pay).getVisibility());

        // The hidden WeChat app pay, the default, is no longer the method confirm starts.
        AtomicInteger open = openRequests();
        click(pay, R.id.bt_charge_confirm);
        waitFor(() -> open.get() == 0);
        // The seed holds 3 orders; the default-pay test's new order makes 4. So once every request
        // has ended, a count of 3 shows confirm created no order.
        assertEquals(3, server.store.list("pay_orders").size());
    }

    @Test
    public void alipayAppPayOfACustomAmountMakesAnUnpaidOrderAndFails() throws Exception {
        QWPayActivity pay = Robolectric.buildActivity(QWPayActivity.class).setup().get();
        pay.findViewById(R.id.rb_zfb_pay).performClick();
        // Picks the input option, then types and confirms the amount in the dialog it opens. The
        // option's label becomes "88元".
        customAmount(pay, "88");
        assertEquals("88元", text(pay, R.id.radioButtonInput));
        click(pay, R.id.bt_charge_confirm);
        // The order is created on the server, but the payment ends with the failure toast and the
        // order stays unpaid.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = lastOrder();
        assertEquals("88", order.get("amount").getAsString());
        assertEquals("支付宝", order.get("way").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
    }

    @Test
    public void wechatAppPayIsTheDefaultAndMakesAnOrderOfTwenty() throws Exception {
        QWPayActivity pay = Robolectric.buildActivity(QWPayActivity.class).setup().get();
        // Nothing is chosen, so WeChat app pay and the 20 amount are the defaults; the new order
        // is the 4th.
        click(pay, R.id.bt_charge_confirm);
        waitFor(() -> server.store.list("pay_orders").size() == 4);
        assertEquals("20", lastOrder().get("amount").getAsString());
        assertEquals("微信", lastOrder().get("way").getAsString());
        assertFalse(lastOrder().get("paid").getAsBoolean());
    }

    @Test
    public void aRefusedAmountShowsTheServersMessage() throws Exception {
        QWPayActivity pay = Robolectric.buildActivity(QWPayActivity.class).setup().get();
        // The server refuses 0. Its message becomes the toast, and the order count stays at the
        // seed's 3.
        customAmount(pay, "0");
        click(pay, R.id.bt_charge_confirm);
        waitFor(() -> "金额错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, server.store.list("pay_orders").size());
    }

    @Test
    public void alipayWapPayOpensTheOrderPageInTheBrowser() throws Exception {
        QWPayActivity pay = Robolectric.buildActivity(QWPayActivity.class).setup().get();
        pay.findViewById(R.id.rb_zfbwap_pay).performClick();
        click(pay, R.id.bt_charge_confirm);
        Intent browser = nextStarted(pay);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser is given the order's own id, so the URL is built from the order the server
        // just created.
        assertEquals("https://pay.example/alipay/wap?order=" + lastOrder().get("id").getAsString(), browser.getDataString());
    }

    @Test
    public void jdPayLoadsItsPageAndItsBridgeClosesIt() throws Exception {
        QWPayActivity pay = Robolectric.buildActivity(QWPayActivity.class).setup().get();
        // Choosing 50 before JD pay is what puts price=50 on the JD page's URL.
        pay.findViewById(R.id.radioButton50).performClick();
        pay.findViewById(R.id.rb_jd_pay).performClick();
        click(pay, R.id.bt_charge_confirm);
        Intent intent = shadowOf(pay).getNextStartedActivity();
        assertEquals(QWJDPayActivity.class.getName(), intent.getComponent().getClassName());
        QWJDPayActivity jd = Robolectric.buildActivity(QWJDPayActivity.class, intent).setup().get();
        WebView web = (WebView) jd.findViewById(R.id.wv_jdpay);
        Uri uri = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("pay.example", uri.getHost());
        assertEquals("pay/jdpay", uri.getQueryParameter("tp"));
        assertEquals("50", uri.getQueryParameter("price"));
        String page = fetch(uri.toString());
        assertEquals("京东", lastOrder().get("way").getAsString());
        // The page's pay_handler call, with its own argument, closes the JD screen.
        js(shadowOf(web).getJavascriptInterface("contact"), "pay_handler", find(page, "pay_handler\\('([^']*)'"));
        assertTrue(jd.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery decodes the saved JPEG
    public void wechatScanPayShowsTheQrAndSavesIt() throws Exception {
        QWPayActivity pay = Robolectric.buildActivity(QWPayActivity.class).setup().get();
        pay.findViewById(R.id.rb_wxscan_pay).performClick();
        click(pay, R.id.bt_charge_confirm);
        Intent intent = shadowOf(pay).getNextStartedActivity();
        // Extra "type" is "1" for WeChat scan pay.
        assertEquals("1", intent.getStringExtra("type"));
        QWScanPayActivity scan = Robolectric.buildActivity(QWScanPayActivity.class, intent).setup().get();
        WebView web = (WebView) scan.findViewById(R.id.wv_jdpay);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("aqw.example", Uri.parse(url).getHost());
        assertEquals("pay/lc_scanpay", Uri.parse(url).getQueryParameter("tp"));
        String page = fetch(url);
        assertEquals("微信扫码", lastOrder().get("way").getAsString());

        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        final Object contact = shadowOf(web).getJavascriptInterface("contact");
        final String qr = find(page, "saveImg\\('([^']*)'");
        // First where the folder cannot be made (a file has its name): nothing is saved, no success told.
        File folder = new File(Environment.getExternalStorageDirectory(), "qiangwan");
        assertTrue(folder.createNewFile());
        final int[] toastsWhenBlocked = new int[1];
        // The page calls the bridge on WebView's own JavaBridge thread.
        HandlerThread bridge = new HandlerThread("JavaBridge");
        bridge.start();
        // Assertions fail on the bridge thread, so the latch holds the test thread until both
        // calls are done. Any Throwable is kept in the array and rethrown afterwards; otherwise it
        // would be lost.
        final CountDownLatch done = new CountDownLatch(1);
        final Throwable[] failure = new Throwable[1];
        new Handler(bridge.getLooper()).post(() -> {
            try {
                js(contact, "saveImg", qr, "qr");
                // Taken after the blocked save, before the second one can show its toast; it must
                // be 0.
                toastsWhenBlocked[0] = ShadowToast.shownToastCount();
                // Removing the file lets the second save create the folder and write the image.
                assertTrue(folder.delete());
                js(contact, "saveImg", qr, "qr");
            } catch (Throwable e) {
                failure[0] = e;
            } finally {
                done.countDown();
            }
        });
        done.await();
        bridge.quit();
        if (failure[0] != null) throw new AssertionError(failure[0]);
        assertEquals(0, toastsWhenBlocked[0]);
        assertEquals("二维码保存成功，请到打开【微信】扫一扫", ShadowToast.getTextOfLatestToast());
        // The successful save left exactly one file in the folder.
        assertEquals(1, folder.list().length);
    }

    @Test
    public void wechatWapPayHandsThePayLinkToTheSystem() throws Exception {
        QWPayActivity pay = Robolectric.buildActivity(QWPayActivity.class).setup().get();
        pay.findViewById(R.id.rb_wxwap_pay).performClick();
        click(pay, R.id.bt_charge_confirm);
        Intent intent = shadowOf(pay).getNextStartedActivity();
        QWWXWapPayActivity wap = Robolectric.buildActivity(QWWXWapPayActivity.class, intent).setup().get();
        WebView web = (WebView) wap.findViewById(R.id.wv_jdpay);
        Uri uri = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("pay/wxwebpay", uri.getQueryParameter("tp"));
        assertEquals("20", uri.getQueryParameter("price"));
        // The page's first href is the WeChat pay link the page would follow.
        String link = find(fetch(uri.toString()), "href=\"([^\"]*)\"");
        // true means the WebView does not load the link itself. The screen instead hands it to the
        // system as a VIEW intent with the order id.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent out = shadowOf(wap).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("weixin://wap/pay?prepayid=" + lastOrder().get("id").getAsString(), out.getDataString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void rechargeRecordsListThePaidOrdersAndTheirTotal() throws Exception {
        // Payment is made outside the app: the test marks the seed's unpaid order paid, and adds
        // 20 older paid orders for a page 2.
        Store.find(server.store.list("pay_orders"), "id", "201711221200000003").addProperty("paid", true);
        for (int i = 0; i < 20; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("id", "2017010100000000" + i);
            order.addProperty("uid", "1");
            order.addProperty("amount", "10");
            order.addProperty("way", "微信");
            // Older than every seed order, so these 20 sort after them and spill onto page 2.
            order.addProperty("create_time", String.valueOf(1690000000 - i));
            order.addProperty("paid", true);
            server.store.list("pay_orders").add(order);
        }
        QWPayActivity pay = Robolectric.buildActivity(QWPayActivity.class).setup().get();
        click(pay, R.id.bt_pay_record);
        Intent intent = shadowOf(pay).getNextStartedActivity();
        assertEquals(QWPayRecordActivity.class.getName(), intent.getComponent().getClassName());
        QWPayRecordActivity records = Robolectric.buildActivity(QWPayRecordActivity.class, intent).setup().get();
        // The 20 added orders of 10 give 200 of the 350 total; the seed's paid orders give the
        // other 150.
        waitFor(() -> "350元".equals(text(records, R.id.tv_pay_amount)));
        RecyclerView list = (RecyclerView) records.findViewById(R.id.lv_pay_record);
        // The first page holds 20 of the 23 paid orders, newest first, starting with the 100元 JD
        // order.
        assertEquals(20, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(1700625600000L)), text(first, R.id.tv_pay_time));
        assertEquals("100元", text(first, R.id.tv_pay_money));
        assertEquals("京东", text(first, R.id.tv_pay_chongzhi));

        list.scrollBy(0, 5000);
        // The last 3 orders arrive as page 2.
        waitFor(() -> list.getAdapter().getItemCount() == 23);
    }

    /** The profile the centre tab caches before these screens open, from the server's user. */
    private static void cacheProfile() {
        // The server's record of user 1 is wrapped under "data", which is where PersonalCenterBean
        // reads it.
        JsonObject data = user("1").deepCopy();
        MyApplication.getApp().setmPersonalCenterBean(new Gson().fromJson("{\"data\":" + data + "}", PersonalCenterBean.class));
    }

    private static void customAmount(QWPayActivity pay, String amount) {
        pay.findViewById(R.id.radioButtonInput).performClick();
        // The latest dialog is the amount dialog the input option has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(amount);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }


    /** The number of the app's requests sent from now on whose answers have not been handled yet. */
    private static AtomicInteger openRequests() {
        AtomicInteger open = new AtomicInteger();
        // The count rises when a request is queued and falls when it finishes. It reaches 0 only
        // after every request queued since the call has been handled.
        MyApplication.getApp().getmQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) open.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) open.decrementAndGet();
        });
        return open;
    }

    private static JsonObject lastOrder() {
        JsonArray orders = server.store.list("pay_orders");
        // New orders are appended, so the last element is the newest order.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** A click through ButterKnife's debounced listener, which is enabled again on the main looper. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the posted re-enable of ButterKnife's debounced listener. Without it, a second
        // click in the same test would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        // The lambda stores the intent it polls for in the array, since it cannot assign a local.
        // This waits out starts that follow a server response.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Calls a method of the object a page reaches as window.contact. */
    private static void js(Object bridge, String name, String... args) throws Exception {
        for (Method m : bridge.getClass().getMethods()) {
            // Matches by name and argument count only; every argument is passed as a String.
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                // Needed to invoke public methods when the bridge's own class is not public.
                m.setAccessible(true);
                m.invoke(bridge, (Object[]) args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** What the WebView would be served for the URL. */
    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // With \A as the delimiter, the whole body is one token; an empty body gives "".
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        // Fails the test with the pattern as the message when the text lacks it; otherwise returns
        // the first group.
        assertTrue(regex, m.find());
        return m.group(1);
    }
}
