/*
 * Drives the login, registration, password, phone-binding and profile screens through Robolectric
 * against the StubServer that AppTestBase starts, then checks both the session held on
 * MyApplication and the records in the server's store. Each test builds its activity, fills
 * EditTexts with the type helpers, clicks, and calls waitFor to pump the main looper until the
 * server's answer has been handled. Tests that need an existing session skip the login screen
 * through loginAs, which copies the stored user into MyApplication. SMS codes are read back from
 * the store's sms_codes map through code(), so a code must be requested before it can be typed.
 */
package com.dz.qiangwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dz.qiangwan.activity.QWBindPhoneActivity;
import com.dz.qiangwan.activity.QWChangeBindActivity;
import com.dz.qiangwan.activity.QWLoginActivity;
import com.dz.qiangwan.activity.QWMainActivity;
import com.dz.qiangwan.activity.QWModifyPwdActivity;
import com.dz.qiangwan.activity.QWRegistActivity;
import com.dz.qiangwan.activity.QWRetrivePwdActivity;
import com.dz.qiangwan.activity.QWUserInfoActivity;
import com.dz.qiangwan.activity.QWVerifyPhoneActivity;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.PersonalCenterBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.UserInfo;
import com.dz.qiangwan.fragment.CodeLoginFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import stubserver.Store;

/** Login (password, SMS code, QQ/Weibo), registration, passwords, phone binding, profile. */
public class AccountTest extends AppTestBase {

    @Test
    public void passwordLoginSavesTheAccountAndReturnsLoggedIn() throws Exception {
        // setup() runs create, start and resume, so the views exist and can be typed into before
        // any click.
        QWLoginActivity login = Robolectric.buildActivity(QWLoginActivity.class).setup().get();
        type(login, R.id.edt_qw_account, "13800000000");
        type(login, R.id.edt_qw_pwd, "123456");
        login.findViewById(R.id.btn_qw_login).performClick();
        // The click only sends a request; waitFor idles the main looper until the answer's
        // listener has finished the activity, and fails after 15 s otherwise.
        waitFor(login::isFinishing);
        assertEquals(QWLoginActivity.RESULT_CODE_SUCCESS, shadowOf(login).getResultCode());
        // The uid and the profile nickname are both checked because the login answer and the later
        // ucenter/index answer fill separate objects on MyApplication, as the test with a non-JSON
        // profile answer shows.
        assertEquals("1", MyApplication.getApp().getmUserInfo().getUid());
        assertEquals("玩家一", MyApplication.getApp().getmPersonalCenterBean().getData().getNickname());
        // Credentials are kept in the private preferences file latest_account, under the keys
        // latest_account and latest_password, and a later auto-login reads them from there.
        assertEquals("13800000000", login.getSharedPreferences("latest_account", Context.MODE_PRIVATE).getString("latest_account", null));
        assertEquals("123456", login.getSharedPreferences("latest_account", Context.MODE_PRIVATE).getString("latest_password", null));
    }

    @Test
    public void autoLoginAnsweredWhileTheLoginScreenIsOpenKeepsTheSavedAccount() throws Exception {
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("latest_account", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the saved account is on disk before either screen is
        // created.
        saved.edit().putString("latest_account", "13800000000").putString("latest_password", "123456").commit();
        QWLoginActivity login = Robolectric.buildActivity(QWLoginActivity.class).setup().get();
        // The main screen is set up while the login screen is still open, and its answer is
        // expected to finish that login screen and set uid 1.
        Robolectric.buildActivity(QWMainActivity.class).setup();
        waitFor(login::isFinishing);
        assertEquals("1", MyApplication.getApp().getmUserInfo().getUid());
        // The stored values are read again after the answer, to show that the automatic login left
        // the saved account and password as they were.
        assertEquals("13800000000", saved.getString("latest_account", null));
        assertEquals("123456", saved.getString("latest_password", null));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        QWLoginActivity login = Robolectric.buildActivity(QWLoginActivity.class).setup().get();
        type(login, R.id.edt_qw_account, "13800000000");
        type(login, R.id.edt_qw_pwd, "000000");
        login.findViewById(R.id.btn_qw_login).performClick();
        // waitFor polls ShadowToast, so the loop ends as soon as the server's message has been
        // toasted.
        waitFor(() -> ShadowToast.showedToast("账号或密码错误"));
        // A refused login must leave the screen open and MyApplication without a user.
        assertFalse(login.isFinishing());
        assertNull(MyApplication.getApp().getmUserInfo());
    }

    @Test
    public void smsCodeLoginAndWrongCode() throws Exception {
        QWLoginActivity login = Robolectric.buildActivity(QWLoginActivity.class).setup().get();
        // The radio button swaps in CodeLoginFragment through a fragment transaction, so the test
        // waits until the fragment is attached and its view inflated before using it.
        login.findViewById(R.id.rb_codelogin).performClick();
        waitFor(() -> codeFragment(login) != null && codeFragment(login).getView() != null);
        // Views of the fragment are looked up from its own root, through the View overload of
        // type.
        View page = codeFragment(login).getView();
        type(page, R.id.edt_qw_phone, "13800000000");
        page.findViewById(R.id.btn_qw_getcode).performClick();
        waitFor(() -> ShadowToast.showedToast("发送成功，请查看！"));

        // A seven-digit code is typed first to reach the wrong-code branch before the real one is
        // tried.
        type(page, R.id.edt_qw_code, "1234567");
        page.findViewById(R.id.btn_qw_login).performClick();
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertNull(MyApplication.getApp().getmUserInfo());

        // The code the server actually issued is read from sms_codes, so this second attempt is
        // expected to succeed.
        type(page, R.id.edt_qw_code, code("13800000000"));
        page.findViewById(R.id.btn_qw_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(QWLoginActivity.RESULT_CODE_SUCCESS, shadowOf(login).getResultCode());
        assertEquals("1", MyApplication.getApp().getmUserInfo().getUid());
        // A code login records the phone under latest_phone, a different key from the password
        // login's latest_account.
        assertEquals("13800000000", login.getSharedPreferences("latest_account", Context.MODE_PRIVATE).getString("latest_phone", null));
    }

    @Test
    public void loginsShowANetworkFailure() throws Exception {
        QWLoginActivity login = Robolectric.buildActivity(QWLoginActivity.class).setup().get();
        // networkDown points the HTTPS proxy port at 1, so every request after this line fails to
        // connect while the screen stays built.
        networkDown();
        type(login, R.id.edt_qw_account, "13800000000");
        type(login, R.id.edt_qw_pwd, "123456");
        login.findViewById(R.id.btn_qw_login).performClick();
        waitFor(() -> ShadowToast.showedToast(HttpConstants.NET_ERROR));
        // The toast shadow is cleared so the next wait sees a toast from the QQ path and not the
        // one left by the password login.
        ShadowToast.reset();
        login.findViewById(R.id.btn_qw_qq).performClick();
        waitFor(() -> ShadowToast.showedToast(HttpConstants.NET_ERROR));

        login.findViewById(R.id.rb_codelogin).performClick();
        waitFor(() -> codeFragment(login) != null && codeFragment(login).getView() != null);
        View page = codeFragment(login).getView();
        type(page, R.id.edt_qw_phone, "13800000000");
        type(page, R.id.edt_qw_code, "123456");
        page.findViewById(R.id.btn_qw_login).performClick();
        // The code login is judged by its loading progress bar leaving VISIBLE, then by the screen
        // staying open without a user.
        waitFor(() -> page.findViewById(R.id.loading_progressbar).getVisibility() != View.VISIBLE);
        assertFalse(login.isFinishing());
        assertNull(MyApplication.getApp().getmUserInfo());
    }

    @Test
    public void loginSurvivesAProfileAnswerThatIsNoJson() throws Exception {
        // The ucenter/index handler is replaced with an HTML body, so the profile answer cannot be
        // parsed as JSON.
        server.api("ucenter/index", req -> "<html><body>502 Bad Gateway</body></html>");
        // The counter is registered before the login click; a listener added after the request
        // finished would never count it.
        AtomicInteger profileAnswered = answered("ucenter/index");
        QWLoginActivity login = Robolectric.buildActivity(QWLoginActivity.class).setup().get();
        type(login, R.id.edt_qw_account, "13800000000");
        type(login, R.id.edt_qw_pwd, "123456");
        login.findViewById(R.id.btn_qw_login).performClick();
        // The wait is on the finished profile request, not on isFinishing, because the assertions
        // concern the state after that listener ran.
        waitFor(() -> profileAnswered.get() > 0);
        assertEquals("1", MyApplication.getApp().getmUserInfo().getUid());
        // The session from the login answer survives while the profile bean stays unset.
        assertNull(MyApplication.getApp().getmPersonalCenterBean());
    }

    @Test
    public void qqAndWeiboLoginsLogInThePlatformsUser() throws Exception {
        // platformLogin returns the uid each platform login ends with; the two must differ, so QQ
        // and Weibo users become separate accounts.
        String qq = platformLogin(R.id.btn_qw_qq);
        PlatformDb qqUser = ShareSDK.getPlatform(QQ.NAME).getDb();
        // Icon and nickname are compared with what the ShareSDK PlatformDb holds for the platform,
        // not with fixed strings.
        assertEquals(qqUser.getUserIcon(), MyApplication.getApp().getmUserInfo().getuIcon());
        assertEquals(qqUser.getUserName(), MyApplication.getApp().getmPersonalCenterBean().getData().getNickname());
        String weibo = platformLogin(R.id.btn_qw_weibo);
        assertNotEquals(qq, weibo);
        PlatformDb weiboUser = ShareSDK.getPlatform(SinaWeibo.NAME).getDb();
        assertEquals(weiboUser.getUserIcon(), MyApplication.getApp().getmUserInfo().getuIcon());
        assertEquals(weiboUser.getUserName(), MyApplication.getApp().getmPersonalCenterBean().getData().getNickname());
    }

    @Test
    public void browsingWithoutLoginReturnsBack() throws Exception {
        QWLoginActivity look = Robolectric.buildActivity(QWLoginActivity.class).setup().get();
        // The tv_look click finishes the screen synchronously, so no waitFor is needed before the
        // result code is read.
        look.findViewById(R.id.tv_look).performClick();
        assertTrue(look.isFinishing());
        assertEquals(QWLoginActivity.RESULT_CODE_BACK, shadowOf(look).getResultCode());
        QWLoginActivity back = Robolectric.buildActivity(QWLoginActivity.class).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(QWLoginActivity.RESULT_CODE_BACK, shadowOf(back).getResultCode());
        assertNull(MyApplication.getApp().getmUserInfo());
    }

    @Test
    public void registeringANewPhoneOpensTheLoginScreen() throws Exception {
        QWRegistActivity regist = Robolectric.buildActivity(QWRegistActivity.class).setup().get();
        type(regist, R.id.edt_qw_phone, "13700000001");
        regist.findViewById(R.id.btn_qw_getcode).performClick();
        // The test waits until the store holds a code for the new number rather than for a toast.
        waitFor(() -> code("13700000001") != null);
        type(regist, R.id.edt_verifycode, code("13700000001"));
        type(regist, R.id.edt_qw_pwd, "abc123");
        regist.findViewById(R.id.btn_qw_regist).performClick();
        waitFor(regist::isFinishing);
        assertTrue(ShadowToast.showedToast("注册成功！"));
        // getNextStartedActivity pops the intent the screen started on success, which must be the
        // login screen.
        assertEquals(QWLoginActivity.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
        // The new account is looked up in the store by account; its record keeps the typed
        // password and the full number as realphone.
        JsonObject user = Store.find(server.store.list("users"), "account", "13700000001");
        assertEquals("abc123", user.get("password").getAsString());
        assertEquals("13700000001", user.get("realphone").getAsString());
    }

    @Test
    public void registeringATakenPhoneShowsTheServersMessage() throws Exception {
        QWRegistActivity regist = Robolectric.buildActivity(QWRegistActivity.class).setup().get();
        type(regist, R.id.edt_qw_phone, "13800000000");
        regist.findViewById(R.id.btn_qw_getcode).performClick();
        // A number already in use is refused before any code is issued, which is why sms_codes
        // holds nothing for it afterwards.
        waitFor(() -> ShadowToast.showedToast("该手机号已注册"));
        assertNull(code("13800000000"));
        assertFalse(regist.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        QWRetrivePwdActivity retrive = Robolectric.buildActivity(QWRetrivePwdActivity.class).setup().get();
        type(retrive, R.id.et_phone, "13800000000");
        retrive.findViewById(R.id.btn_qw_getcode).performClick();
        waitFor(() -> code("13800000000") != null);
        type(retrive, R.id.et_code, code("13800000000"));
        type(retrive, R.id.et_pwd, "newpass");
        retrive.findViewById(R.id.bt_modify_pwd).performClick();
        waitFor(retrive::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功"));
        // user("1") reads the store's record, so the check proves the new password reached the
        // server and not only the screen.
        assertEquals("newpass", user("1").get("password").getAsString());
    }

    @Test
    public void loggedInUserChangesThePassword() throws Exception {
        // loginAs puts uid 1 and its stored profile on MyApplication, standing in for the login
        // screens this test skips.
        loginAs("1");
        QWModifyPwdActivity modify = Robolectric.buildActivity(QWModifyPwdActivity.class).setup().get();
        type(modify, R.id.et_phone, "13800000000");
        modify.findViewById(R.id.btn_qw_getcode).performClick();
        waitFor(() -> code("13800000000") != null);
        type(modify, R.id.et_code, code("13800000000"));
        type(modify, R.id.et_pwd, "changed1");
        modify.findViewById(R.id.bt_modify_pwd).performClick();
        waitFor(modify::isFinishing);
        assertEquals("changed1", user("1").get("password").getAsString());
    }

    @Test
    public void userWithoutPhoneBindsOne() throws Exception {
        loginAs("2");
        QWBindPhoneActivity bind = Robolectric.buildActivity(QWBindPhoneActivity.class).setup().get();
        type(bind, R.id.edt_qw_phone, "13600000000");
        bind.findViewById(R.id.btn_qw_getcode).performClick();
        waitFor(() -> code("13600000000") != null);
        type(bind, R.id.edt_verifycode, code("13600000000"));
        bind.findViewById(R.id.btn_qw_bindphone).performClick();
        waitFor(bind::isFinishing);
        assertTrue(ShadowToast.showedToast("绑定成功！"));
        // realphone holds the full number and phone the masked form; for 13600000000 that is the
        // first three digits, four asterisks and the last four, giving 136****0000.
        assertEquals("13600000000", user("2").get("realphone").getAsString());
        assertEquals("136****0000", user("2").get("phone").getAsString());
    }

    @Test
    public void bindingWithoutNetworkShowsTheFailureAndStays() throws Exception {
        loginAs("2");
        QWBindPhoneActivity bind = Robolectric.buildActivity(QWBindPhoneActivity.class).setup().get();
        // The network is cut only after setup, so the screen builds normally and only the bind
        // request fails.
        networkDown();
        type(bind, R.id.edt_qw_phone, "13600000000");
        type(bind, R.id.edt_verifycode, "123456");
        bind.findViewById(R.id.btn_qw_bindphone).performClick();
        waitFor(() -> ShadowToast.showedToast(HttpConstants.NET_ERROR));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void boundPhoneIsVerifiedThenChanged() throws Exception {
        loginAs("1");
        QWVerifyPhoneActivity verify = Robolectric.buildActivity(QWVerifyPhoneActivity.class).setup().get();
        // The verify screen shows the bound phone already masked, read from the profile loginAs
        // stored.
        assertEquals("138****0000", ((EditText) verify.findViewById(R.id.edt_qw_phone)).getText().toString());
        verify.findViewById(R.id.btn_qw_getcode).performClick();
        waitFor(() -> code("13800000000") != null);
        type(verify, R.id.edt_verifycode, code("13800000000"));
        verify.findViewById(R.id.btn_qw_unbindphone).performClick();
        waitFor(verify::isFinishing);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(QWChangeBindActivity.class.getName(), next.getComponent().getClassName());

        // The change screen is built from the intent the verify screen started, so any extras it
        // carried reach it as they would on a device.
        QWChangeBindActivity change = Robolectric.buildActivity(QWChangeBindActivity.class, next).setup().get();
        type(change, R.id.edt_qw_phone, "13500000000");
        change.findViewById(R.id.btn_qw_getcode).performClick();
        waitFor(() -> code("13500000000") != null);
        type(change, R.id.edt_verifycode, code("13500000000"));
        change.findViewById(R.id.btn_qw_changebind).performClick();
        waitFor(change::isFinishing);
        assertTrue(ShadowToast.showedToast("换绑成功"));
        assertEquals("13500000000", user("1").get("realphone").getAsString());
    }

    @Test
    public void wrongCodeForTheOldPhoneIsShown() throws Exception {
        loginAs("1");
        QWVerifyPhoneActivity verify = Robolectric.buildActivity(QWVerifyPhoneActivity.class).setup().get();
        // No code is requested first; a seven-digit code is sent straight away and must be
        // rejected.
        type(verify, R.id.edt_verifycode, "1234567");
        verify.findViewById(R.id.btn_qw_unbindphone).performClick();
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(verify.isFinishing());
        // A rejected code must not start the change screen.
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void profileShowsTheUserAndEditsTheNickname() throws Exception {
        // Only the uid is set here; the profile screen fetches the rest itself, which is why the
        // name is awaited rather than asserted at once.
        MyApplication.getApp().setmUserInfo(new UserInfo("1"));
        QWUserInfoActivity info = Robolectric.buildActivity(QWUserInfoActivity.class).setup().get();
        TextView name = (TextView) info.findViewById(R.id.tv_user_name);
        waitFor(() -> "玩家一".equals(name.getText().toString()));
        assertEquals("138****0000", ((TextView) info.findViewById(R.id.tv_user_phone)).getText().toString());

        info.findViewById(R.id.rl_account).performClick();
        // getLatestDialog returns the edit dialog that the rl_account click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("新昵称");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "新昵称".equals(name.getText().toString()));
        // The new nickname must reach both the store's record and the profile bean on
        // MyApplication.
        assertEquals("新昵称", user("1").get("nickname").getAsString());
        assertEquals("新昵称", MyApplication.getApp().getmPersonalCenterBean().getData().getNickname());
    }

    @Test
    public void pickedAndCroppedPhotoIsUploadedAsTheAvatar() throws Exception {
        MyApplication.getApp().setmUserInfo(new UserInfo("1"));
        QWUserInfoActivity info = Robolectric.buildActivity(QWUserInfoActivity.class).setup().get();
        // The avatar flow starts only after the screen's own profile request has been answered and
        // the bean set.
        waitFor(() -> MyApplication.getApp().getmPersonalCenterBean() != null);
        info.findViewById(R.id.civ_user_img).performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the chooser is expected to start the gallery pick, which the
        // ACTION_GET_CONTENT check then confirms.
        shadowOf(choose).clickOnItem(0);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // receiveResult feeds a content URI back as if the picker had returned it, which leads the
        // screen to start the crop.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        // The crop result carries a 150×150 bitmap in the data extra, the form the screen reads
        // the cropped photo from.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        // Only the prefix of the icon URL is fixed, uid 1 followed by a dash, so the rest of the
        // upload's name is not checked.
        waitFor(() -> user("1").get("icon").getAsString().startsWith("http://img.example/avatar/1-"));
        // Exactly one file must be stored, and the bitmap handed to the screen is kept on
        // MyApplication as the new photo.
        assertEquals(1, server.store.map("avatar_files").size());
        assertEquals(photo, MyApplication.getApp().getNewPhoto());
    }

    /** Logs in through the platform's button; the finished screen is destroyed, as Android would. */
    private String platformLogin(int button) throws Exception {
        // The controller is kept so the finished screen can be taken through pause, stop and
        // destroy after its result is read.
        ActivityController<QWLoginActivity> controller = Robolectric.buildActivity(QWLoginActivity.class).setup();
        QWLoginActivity login = controller.get();
        login.findViewById(button).performClick();
        waitFor(login::isFinishing);
        assertEquals(QWLoginActivity.RESULT_CODE_SUCCESS, shadowOf(login).getResultCode());
        // Tearing down the first login screen before the second call means the Weibo login runs
        // without a live QQ screen left behind.
        controller.pause().stop().destroy();
        return MyApplication.getApp().getmUserInfo().getUid();
    }

    /**
     * Scans the framework FragmentManager and returns null until the fragment has been added,
     * which is why callers wait on it.
     */
    private static CodeLoginFragment codeFragment(Activity login) {
        for (Fragment f : login.getFragmentManager().getFragments()) {
            if (f instanceof CodeLoginFragment) return (CodeLoginFragment) f;
        }
        return null;
    }

    /** Logs in as the screens before would have: the user and the profile the server holds. */
    private static void loginAs(String uid) {
        MyApplication.getApp().setmUserInfo(new UserInfo(uid));
        JsonObject bean = new JsonObject();
        // The store's user object is placed under data, so Gson maps it onto PersonalCenterBean
        // the same way a profile answer would be parsed.
        bean.add("data", user(uid));
        MyApplication.getApp().setmPersonalCenterBean(new Gson().fromJson(bean, PersonalCenterBean.class));
    }


    /** The code the stand-in SMS gateway sent to the phone, or null. */
    private static String code(String phone) {
        // sms_codes maps each phone to the code issued for it; a missing entry gives null, the
        // sign that nothing was sent.
        JsonElement code = server.store.map("sms_codes").get(phone);
        return code == null ? null : code.getAsString();
    }

    /**
     * Activity screens are searched from the activity; the View overload below serves fragment
     * pages searched from their root.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Same as the Activity overload, for fields inside a fragment's view.
     */
    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }
}
