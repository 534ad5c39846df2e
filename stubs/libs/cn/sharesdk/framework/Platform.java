/*
 * Stand-in for ShareSDK's Platform (not served by any registry). Sign-in is a third-party service
 * that is not rebuilt here: authorize() signs in a stand-in user of this platform (user id,
 * nickname, icon http://img.example/<platform>.png, token) without a callback, and showUser()
 * reports that user to the listener with ACTION_USER_INFOR. Every callback runs on the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        signIn();
    }

    /** Reports the signed-in user (signing in first when needed); account null means that user. */
    public void showUser(String account) {
        if (db.getToken() == null) {
            signIn();
        }
        report(ACTION_USER_INFOR, db.toMap());
    }

    private void signIn() {
        db.put("userID", name + "-user-1");
        db.put("nickname", name + "用户");
        db.put("icon", "http://img.example/" + name + ".png");
        db.put("token", name + "-token-1");
    }

    void report(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }
}
