/*
 * Drives the app's screens in Robolectric and checks what each one starts, returns or shows. Each
 * test builds its activity with Robolectric.buildActivity(...).setup() and reads the result from
 * shadows: started activities and services, result codes, dialogs, toasts and the visible
 * fragment. Some tests read the server's store and write shared preferences or MyApplication's
 * user data before the screen starts, because the screens read that state as they are created.
 * Network answers arrive later, so tests wait on a condition before asserting. The helpers at the
 * end idle the main looper before each click or tab check so that pending work has run first.
 */
package com.dz.qiangwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dz.qiangwan.activity.QW5WActivity;
import com.dz.qiangwan.activity.QWAboutQWActivity;
import com.dz.qiangwan.activity.QWActiveActivity;
import com.dz.qiangwan.activity.QWBindPhoneActivity;
import com.dz.qiangwan.activity.QWChoujiangActivity;
import com.dz.qiangwan.activity.QWFeedbackActivity;
import com.dz.qiangwan.activity.QWGuideActivity;
import com.dz.qiangwan.activity.QWJifenDetailActivity;
import com.dz.qiangwan.activity.QWKaifuActivity;
import com.dz.qiangwan.activity.QWLoginActivity;
import com.dz.qiangwan.activity.QWMainActivity;
import com.dz.qiangwan.activity.QWMyCollectActivity;
import com.dz.qiangwan.activity.QWMyTaskActivity;
import com.dz.qiangwan.activity.QWMygiftActivity;
import com.dz.qiangwan.activity.QWNewsActivity;
import com.dz.qiangwan.activity.QWNewsActivity1;
import com.dz.qiangwan.activity.QWPayActivity;
import com.dz.qiangwan.activity.QWRankActivity;
import com.dz.qiangwan.activity.QWSettingActivity;
import com.dz.qiangwan.activity.QWShareActivity;
import com.dz.qiangwan.activity.QWSignActivity;
import com.dz.qiangwan.activity.QWTopMenuActivity;
import com.dz.qiangwan.activity.QWUserInfoActivity;
import com.dz.qiangwan.activity.QWVerifyPhoneActivity;
import com.dz.qiangwan.activity.QWWebActivity;
import com.dz.qiangwan.activity.QWWelcomeActivity;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.PersonalCenterBean;
import com.dz.qiangwan.entity.UserInfo;
import com.dz.qiangwan.fragment.CenterFragment;
import com.dz.qiangwan.fragment.CommonLoginFragment;
import com.dz.qiangwan.fragment.GameFragment1;
import com.dz.qiangwan.fragment.GiftFragment;
import com.dz.qiangwan.fragment.HomepageFragment1;
import com.dz.qiangwan.news.NewsFragment;
import com.dz.qiangwan.service.UpdateService;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.Store;

/**
 * The shell: start (welcome, guide), main screen and its tabs, centre tab, top menu, settings,
 * update, feedback, web and share pages, against the backend stand-in.
 */
public class ShellTest extends AppTestBase {

    /**
     * Download URL put into each release record; the update tests expect it back as the
     * Key_Down_Url extra of the UpdateService intent.
     */
    private static final String NEW_APK = "http://dl.example/qiangwan/qiangwan_1.1.0.apk";

    @Test
    public void firstLaunchShowsGuideWhoseButtonOnTheLastPageOpensMain() {
        QWWelcomeActivity welcome = Robolectric.buildActivity(QWWelcomeActivity.class).setup().get();
        // The welcome screen starts the guide on the first run. It is read from the for-result
        // list, which also holds plain starts.
        Intent guideIntent = shadowOf(welcome).getNextStartedActivityForResult().intent;
        assertEquals(QWGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The preference defaults to true, so an unset value counts as a first start; the welcome
        // screen writes false before finishing.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("isFirstStart", Context.MODE_PRIVATE).getBoolean("isFirstStart", true));

        QWGuideActivity guide = Robolectric.buildActivity(QWGuideActivity.class, guideIntent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        View join = guide.findViewById(R.id.bt_join);
        // The guide has four pages (indexes 0 to 3), and the join button stays hidden until the
        // last one, index 3, is current.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, join.getVisibility());
        // Passing false skips the smooth-scroll animation. The idle() that follows runs the
        // page-change callback that shows the button.
        pager.setCurrentItem(3, false);
        idle();
        assertEquals(View.VISIBLE, join.getVisibility());

        // A tap on the last page goes back through the welcome screen (which now skips the guide).
        guide.findViewById(R.id.rl_guide4).performClick();
        // The last page's layout is clickable too and returns to the welcome screen rather than
        // main. A second run then skips the guide, since the flag is now false.
        assertEquals(QWWelcomeActivity.class.getName(), next(guide));
        tap(guide, R.id.bt_join);
        assertEquals(QWMainActivity.class.getName(), next(guide));
    }

    @Test
    public void laterLaunchAsksIsonlineAndOpensMainAfterTwoSeconds() throws Exception {
        // commit() writes synchronously, so the flag is false before the welcome screen reads it
        // during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("isFirstStart", Context.MODE_PRIVATE).edit().putBoolean("isFirstStart", false).commit();
        QWWelcomeActivity welcome = Robolectric.buildActivity(QWWelcomeActivity.class).setup().get();
        // The answer of api/isonline schedules the move to the main screen.
        waitFor(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis() >= 2000);
        // The move is scheduled at least 2000 ms ahead. Idling 1900 ms stays short of it, so
        // nothing has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(welcome).getNextStartedActivityForResult());
        // 1900 + 200 = 2100 ms passes the 2000 ms delay, so the scheduled start of main runs and
        // the welcome screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(QWMainActivity.class.getName(), next(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterLaunchOpensTheNewsScreenWhenIsonlineAnswersZero() throws Exception {
        // Overrides the isonline handler so that it answers code 0. The welcome screen then routes
        // to QWNewsActivity instead of the main screen.
        server.api("api/isonline", req -> Store.answer(0, "ok"));
        RuntimeEnvironment.getApplication().getSharedPreferences("isFirstStart", Context.MODE_PRIVATE).edit().putBoolean("isFirstStart", false).commit();
        QWWelcomeActivity welcome = Robolectric.buildActivity(QWWelcomeActivity.class).setup().get();
        waitFor(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis() >= 2000);
        // A single step of 2100 ms clears the 2000 ms delay at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(QWNewsActivity.class.getName(), next(welcome));
    }

    @Test
    public void tabsSwitchAndResultsPickTheTabTheCodeNames() {
        QWMainActivity main = Robolectric.buildActivity(QWMainActivity.class).setup().get();
        assertEquals(HomepageFragment1.class, shownTab(main));
        // rbGame, rbGift and rbCenter are fields of QWMainActivity, so the test clicks the radio
        // buttons directly.
        main.rbGame.performClick();
        assertEquals(GameFragment1.class, shownTab(main));
        main.rbGift.performClick();
        assertEquals(GiftFragment.class, shownTab(main));

        // Logged out, the centre tab opens the login screen; its result 111 or 110 picks home.
        main.rbCenter.performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QWLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The centre tab, with no user logged in, starts the login screen for request 110.
        assertEquals(110, login.requestCode);
        // Result 111 on request 110 makes main switch back to the home tab.
        shadowOf(main).receiveResult(login.intent, 111, null);
        assertEquals(HomepageFragment1.class, shownTab(main));

        // The home page's menu (request 123): 抢礼包 returns 1 (gift tab), 玩游戏 returns 2 (game tab).
        tap(main, R.id.iv_more1);
        ShadowActivity.IntentForResult menu = shadowOf(main).getNextStartedActivityForResult();
        // The home page's more icon starts QWTopMenuActivity for request 123; its result codes
        // pick the tab.
        assertEquals(123, menu.requestCode);
        QWTopMenuActivity topMenu = Robolectric.buildActivity(QWTopMenuActivity.class, menu.intent).setup().get();
        tap(topMenu, R.id.cv_qianglibao);
        // Tapping the cv_qianglibao card sets result 1 and finishes the menu without starting
        // another screen.
        assertEquals(1, shadowOf(topMenu).getResultCode());
        assertTrue(topMenu.isFinishing());
        // The same request intent is fed back twice: result 1 selects the gift tab, then result 2
        // selects the game tab.
        shadowOf(main).receiveResult(menu.intent, 1, null);
        assertEquals(GiftFragment.class, shownTab(main));
        shadowOf(main).receiveResult(menu.intent, 2, null);
        assertEquals(GameFragment1.class, shownTab(main));
    }

    @Test
    public void recreatedScreensWithPagesShowTheirFirstPageOnce() {
        // recreate() destroys the activity and builds it again from saved state. A screen that
        // adds its first fragment on every create would then hold two.
        ActivityController<QWMainActivity> main = Robolectric.buildActivity(QWMainActivity.class).setup().recreate();
        idle();
        // Main uses the support fragment manager, while news and login below use the framework
        // one, so each count reads from its own manager.
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomepageFragment1).count());
        ActivityController<QWNewsActivity> news = Robolectric.buildActivity(QWNewsActivity.class).setup().recreate();
        idle();
        assertEquals(1, news.get().getFragmentManager().getFragments().stream().filter(f -> f instanceof NewsFragment).count());
        ActivityController<QWLoginActivity> login = Robolectric.buildActivity(QWLoginActivity.class).setup().recreate();
        idle();
        assertEquals(1, login.get().getFragmentManager().getFragments().stream().filter(f -> f instanceof CommonLoginFragment).count());
    }

    @Test
    public void autoLoginFromSavedAccountLoadsTheCentreData() throws Exception {
        // With a saved account and password, main logs in by itself at start, then loads the
        // personal-centre data.
        RuntimeEnvironment.getApplication().getSharedPreferences("latest_account", Context.MODE_PRIVATE).edit()
                .putString("latest_account", "13800000000").putString("latest_password", "123456").commit();
        Robolectric.buildActivity(QWMainActivity.class).setup();
        // The centre bean is set only after the login answer, so its presence marks the whole
        // chain as done; uid 1 is the stored user.
        waitFor(() -> MyApplication.getApp().getmPersonalCenterBean() != null);
        assertEquals("1", MyApplication.getApp().getmUserInfo().getUid());
        assertEquals("玩家一", MyApplication.getApp().getmPersonalCenterBean().getData().getNickname());
    }

    @Test
    public void newerVersionAtStartForcesTheDialogAndUpdateServiceDownloadsAndInstalls() throws Exception {
        // Adds release 1.1.0, which is newer than the app's 1.0.0 (checked in the settings test),
        // so main raises the update dialog at start.
        addRelease("1.1.0", NEW_APK, "qiangwan 1.1.0 package");
        QWMainActivity main = Robolectric.buildActivity(QWMainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，点击更新", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A dialog that cannot be cancelled leaves the positive button as the only way out.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button starts UpdateService with the release's download URL in the
        // Key_Down_Url extra.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals(NEW_APK, service.getStringExtra("Key_Down_Url"));

        // Runs the service by hand with flags 0 and start id 1, since the shadow only records the
        // start intent.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        // The install screen is started from the application context rather than the activity, so
        // it is read from the application's shadow.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install URI points to the downloaded file. Its name and bytes are checked against
        // the package text of the release record.
        File apk = new File(install.getData().getPath());
        assertEquals("抢玩.apk", apk.getName());
        assertEquals("qiangwan 1.1.0 package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void topMenuCardsOpenTheirScreens() {
        QWTopMenuActivity menu = Robolectric.buildActivity(QWTopMenuActivity.class).setup().get();
        // Each click() call takes the next started screen. Because of that, each card is checked
        // right after its own tap.
        assertEquals(QWKaifuActivity.class.getName(), click(menu, R.id.cv_kaifubiao));
        assertEquals(QWRankActivity.class.getName(), click(menu, R.id.cv_paihangbang));
        assertEquals(QWNewsActivity1.class.getName(), click(menu, R.id.cv_xinwen));
        assertEquals(QWActiveActivity.class.getName(), click(menu, R.id.cv_huodong));
        // With no user set, the h5game and choujiang cards start the login screen. Once a UserInfo
        // is set, they open their own screens.
        assertEquals(QWLoginActivity.class.getName(), click(menu, R.id.cv_h5game));
        assertEquals(QWLoginActivity.class.getName(), click(menu, R.id.cv_choujiang));
        MyApplication.getApp().setmUserInfo(new UserInfo("1"));
        assertEquals(QW5WActivity.class.getName(), click(menu, R.id.cv_h5game));
        assertEquals(QWChoujiangActivity.class.getName(), click(menu, R.id.cv_choujiang));
        tap(menu, R.id.cv_wanyouxi);
        // cv_wanyouxi starts nothing: it returns result 2, which main maps to the game tab, and
        // finishes the menu.
        assertEquals(2, shadowOf(menu).getResultCode());
        assertTrue(menu.isFinishing());

        QWTopMenuActivity back = Robolectric.buildActivity(QWTopMenuActivity.class).setup().get();
        tap(back, R.id.tv_back2hp);
        assertTrue(back.isFinishing());
    }

    @Test
    public void centreTabShowsTheUsersDataAndOpensItsScreens() throws Exception {
        MyApplication.getApp().setmUserInfo(new UserInfo("1"));
        QWMainActivity main = Robolectric.buildActivity(QWMainActivity.class).setup().get();
        main.rbCenter.performClick();
        assertEquals(CenterFragment.class, shownTab(main));
        TextView nickname = (TextView) main.findViewById(R.id.tv_user_nickname);
        // The nickname appears only after the centre data arrives from the server; the later
        // fields are read from that same bean.
        waitFor(() -> "玩家一".contentEquals(nickname.getText()));
        PersonalCenterBean.DataBean data = MyApplication.getApp().getmPersonalCenterBean().getData();
        assertEquals(data.getPhone(), text(main, R.id.tv_user_phone));
        assertEquals(data.getJifen(), text(main, R.id.tv_user_score));
        assertEquals(data.getCumulative(), text(main, R.id.tv_user_ptb));

        assertEquals(QWUserInfoActivity.class.getName(), click(main, R.id.civ_user_img));
        assertEquals(QWSignActivity.class.getName(), click(main, R.id.rl_center_sign));
        assertEquals(QWMyCollectActivity.class.getName(), click(main, R.id.rl_center_myactive));
        assertEquals(QWMygiftActivity.class.getName(), click(main, R.id.rl_center_mygift));
        assertEquals(QWPayActivity.class.getName(), click(main, R.id.rl_center_mycharge));
        // Both the recharge row and the coin block open QWPayActivity.
        assertEquals(QWPayActivity.class.getName(), click(main, R.id.ll_coin));
        assertEquals(QWFeedbackActivity.class.getName(), click(main, R.id.rl_center_feedback));
        assertEquals(QWJifenDetailActivity.class.getName(), click(main, R.id.ll_jifen));

        // The task centre (request 115): result 20 goes to the game tab.
        tap(main, R.id.rl_center_mytask);
        ShadowActivity.IntentForResult task = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QWMyTaskActivity.class.getName(), task.intent.getComponent().getClassName());
        assertEquals(115, task.requestCode);
        // Result 20 on the task-centre request 115 selects the game tab.
        shadowOf(main).receiveResult(task.intent, 20, null);
        assertEquals(GameFragment1.class, shownTab(main));

        // Chosen again, the centre tab shows the page it had (one, not one more) with fresh data.
        user("1").addProperty("jifen", 120);
        main.rbCenter.performClick();
        assertEquals(CenterFragment.class, shownTab(main));
        // Re-selecting a tab shows the existing CenterFragment instead of adding another, so the
        // count stays 1.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CenterFragment).count());
        waitFor(() -> "120".equals(text(main, R.id.tv_user_score)));

        // Settings (request 110): a logout (result 110) goes to the home tab.
        tap(main, R.id.iv_setting);
        ShadowActivity.IntentForResult setting = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QWSettingActivity.class.getName(), setting.intent.getComponent().getClassName());
        assertEquals(110, setting.requestCode);
        // Result 110 is the settings logout code, and main answers it with the home tab.
        shadowOf(main).receiveResult(setting.intent, 110, null);
        assertEquals(HomepageFragment1.class, shownTab(main));
    }

    @Test
    public void settingsPhoneRowRoutesByTheProfilesPhone() {
        // An empty phone in the profile labels the row for binding and opens QWBindPhoneActivity.
        // A masked number labels it for rebinding and opens QWVerifyPhoneActivity.
        loginWithProfile("");
        QWSettingActivity noPhone = Robolectric.buildActivity(QWSettingActivity.class).setup().get();
        assertEquals("绑定手机号", text(noPhone, R.id.tv_changebind));
        assertEquals(QWBindPhoneActivity.class.getName(), click(noPhone, R.id.ll_changebind));

        loginWithProfile("138****0000");
        QWSettingActivity phone = Robolectric.buildActivity(QWSettingActivity.class).setup().get();
        assertEquals("换绑手机号", text(phone, R.id.tv_changebind));
        assertEquals("138****0000", text(phone, R.id.tv_setting_phone));
        assertEquals(QWVerifyPhoneActivity.class.getName(), click(phone, R.id.ll_changebind));
        assertEquals(QWAboutQWActivity.class.getName(), click(phone, R.id.ll_about_qw));
        // The version row ends with the app's version, 1.0.0.
        assertTrue(text(phone, R.id.tx_version).endsWith("1.0.0"));
    }

    @Test
    public void settingsClearsTheCache() throws Exception {
        loginWithProfile("138****0000");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 200 * 1024 = 204800 bytes into the cache directory.
            out.write(new byte[200 * 1024]);
        }
        QWSettingActivity setting = Robolectric.buildActivity(QWSettingActivity.class).setup().get();
        // 204800 bytes / 1024 = 200.0, shown as "200.0KB". After the clean, the size reads "0B"
        // and the file is gone.
        assertEquals("200.0KB", text(setting, R.id.tx_datacache));
        tap(setting, R.id.ll_dataclean);
        assertFalse(cached.exists());
        assertEquals("0B", text(setting, R.id.tx_datacache));
    }

    @Test
    public void settingsLogoutClearsTheAccountAndReturns110() {
        loginWithProfile("138****0000");
        // A saved account is written so that the logout can be seen clearing it.
        RuntimeEnvironment.getApplication().getSharedPreferences("latest_account", Context.MODE_PRIVATE).edit()
                .putString("latest_account", "13800000000").putString("latest_password", "123456").commit();
        QWSettingActivity setting = Robolectric.buildActivity(QWSettingActivity.class).setup().get();
        tap(setting, R.id.ll_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出抢玩?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Logout overwrites the saved account with "" instead of removing it. The default null
        // passed to getString would show a removal.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("latest_account", Context.MODE_PRIVATE).getString("latest_account", null));
        assertNull(MyApplication.getApp().getmUserInfo());
        assertNull(MyApplication.getApp().getmPersonalCenterBean());
        // Logout clears the user and centre data in MyApplication, then finishes with result 110
        // for main.
        assertEquals(110, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void settingsUpdateCheckToastsWhenCurrentAndOffersANewerVersion() throws Exception {
        loginWithProfile("138****0000");
        QWSettingActivity setting = Robolectric.buildActivity(QWSettingActivity.class).setup().get();
        tap(setting, R.id.ll_check_update);
        // With no newer release in the store, the check only shows a toast.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        addRelease("1.1.0", NEW_APK, "qiangwan 1.1.0 package");
        tap(setting, R.id.ll_check_update);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The manual check names the new version in its message, unlike the fixed text of the
        // start-up dialog.
        assertEquals("有新版本：1.1.0是否更新？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent service = shadowOf(setting).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals(NEW_APK, service.getStringExtra("Key_Down_Url"));
    }

    @Test
    public void feedbackIsSentAndStored() throws Exception {
        MyApplication.getApp().setmUserInfo(new UserInfo("1"));
        QWFeedbackActivity feedback = Robolectric.buildActivity(QWFeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("礼包领取太慢");
        tap(feedback, R.id.bt_feedback_submit);
        waitFor(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The submitted feedback is read back from the shell_feedback list in the server's store,
        // along with the uid of the logged-in user.
        JsonArray stored = server.store.list("shell_feedback");
        assertEquals(1, stored.size());
        assertEquals("礼包领取太慢", stored.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("1", stored.get(0).getAsJsonObject().get("uid").getAsString());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        MyApplication.getApp().setmUserInfo(new UserInfo("1"));
        QWFeedbackActivity feedback = Robolectric.buildActivity(QWFeedbackActivity.class).setup().get();
        // Submitting with the text box left empty shows the failure toast, and nothing is added to
        // the store.
        tap(feedback, R.id.bt_feedback_submit);
        waitFor(() -> "提交失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.store.list("shell_feedback").size());
    }

    @Test
    public void webPageLoadsItsUrlAndKeepsLinksInside() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QWWebActivity.class)
                .putExtra("url", "http://h5.app-host.example/help.html");
        QWWebActivity web = Robolectric.buildActivity(QWWebActivity.class, intent).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.webView);
        assertEquals("http://h5.app-host.example/help.html", shadowOf(webView).getLastLoadedUrl());
        // The client returns true and loads the link in the same WebView itself, so the last
        // loaded URL becomes faq.html.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://h5.app-host.example/faq.html"));
        assertEquals("http://h5.app-host.example/faq.html", shadowOf(webView).getLastLoadedUrl());

        // The share screen stays open after setup.
        assertFalse(Robolectric.buildActivity(QWShareActivity.class).setup().get().isFinishing());
    }



    /**
     * Appends a release record to shell_releases. ver_num and down_url are what the update checks
     * read, and package holds the bytes the download test expects in the saved file.
     */
    private void addRelease(String version, String url, String content) {
        JsonObject release = new JsonObject();
        release.addProperty("ver_num", version);
        release.addProperty("down_url", url);
        release.addProperty("package", content);
        server.store.list("shell_releases").add(release);
    }

    /**
     * Sets user 1 and a centre bean parsed by Gson from a small JSON object, without a server
     * call. Fields other than id, nickname and phone stay unset in the bean.
     */
    private static void loginWithProfile(String phone) {
        MyApplication.getApp().setmUserInfo(new UserInfo("1"));
        JsonObject data = new JsonObject();
        data.addProperty("id", "1");
        data.addProperty("nickname", "玩家一");
        data.addProperty("phone", phone);
        JsonObject bean = new JsonObject();
        bean.add("data", data);
        MyApplication.getApp().setmPersonalCenterBean(new Gson().fromJson(bean, PersonalCenterBean.class));
    }

    /**
     * Returns the class of the last non-hidden fragment in fragment_container, or null if none is
     * shown. It idles first so that pending fragment transactions have been committed, and it
     * skips null entries in the list.
     */
    private static Class<?> shownTab(QWMainActivity main) {
        idle();
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.fragment_container && !f.isHidden()) shown = f.getClass();
        }
        return shown;
    }

    /** Clicks the view and returns the class name of the screen it opened. */
    private static String click(Activity activity, int id) {
        tap(activity, id);
        return next(activity);
    }

    /** Clicks the view once the click debouncing of the last click has run out. */
    private static void tap(Activity activity, int id) {
        idle();
        activity.findViewById(id).performClick();
    }

    /** The screen the activity opened last. Robolectric lists every start also as one for a result, so this reads that list. */
    private static String next(Activity activity) {
        // Each call removes the entry it reads, so calls return the screens in the order they were
        // started. If nothing was started, the null result makes this throw.
        return shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs only tasks already due on the paused main looper without moving the clock. The
        // tests with 2000 ms delays therefore use idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
