/*
 * Application subclass that initialises the MobSDK, JPush and MobclickAgent libraries and a
 * CrashHandler once per process, then holds process-wide state. onCreate stores the instance in a
 * static field that getApp hands out. The current user, the personal-center bean, a photo bitmap,
 * the set of open screens and a Volley queue live only in memory and vanish with the process.
 * exitApp finishes every registered screen and then kills the process.
 */
package com.dz.qiangwan.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dz.qiangwan.activity.QWBaseActivity;
import com.dz.qiangwan.bean.PersonalCenterBean;
import com.dz.qiangwan.constant.HttpConstants;
import com.dz.qiangwan.entity.UserInfo;
import com.dz.qiangwan.utils.CrashHandler;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

public class MyApplication extends Application {    private static MyApplication app;
    private UserInfo mUserInfo;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private PersonalCenterBean mPersonalCenterBean;
    private Bitmap newPhoto;
    /**
     * Filled by addActivity and read by exitApp; created on the first add, and as a HashSet it
     * ignores a repeat add of the same screen.
     */
    private Set<QWBaseActivity> allActivites;

    public String isonline = "0";
    public String isDbOpen = "0";
    private TelephonyManager tmManager;
    /**
     * Public but null until getmQueue first runs, so reading the field directly can give null.
     */
    public RequestQueue mQueue;
    private boolean isFirstStart = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getApp returns null only before this point in the process.
        app = this;
        MobSDK.init(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        MobclickAgent.setDebugMode(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Becomes null if the package lookup fails, or the text "null" if the package has no
        // versionName.
        HttpConstants.VERSION = getVersion();
        // Installed after the SDK setup above, so a failure inside those calls happens before this
        // handler is in place.
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);

    }

    public static synchronized MyApplication getApp() {
        return app;
    }

    public void setNewPhoto(Bitmap newPhoto) {
        this.newPhoto = newPhoto;
    }

    public Bitmap getNewPhoto() {
        return newPhoto;
    }

    /**
     * 缓存Activity
     *
     * @param activity
     */
    public void addActivity(QWBaseActivity activity) {
        if (allActivites == null)
            allActivites = new HashSet<>();
        allActivites.add(activity);
    }

    public void removeActivity(QWBaseActivity activity) {
        if (allActivites != null)
            allActivites.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void exitApp() {
        // Finishes each registered screen while holding the set's lock, then kills the process, so
        // control never comes back to the caller.
        if (allActivites != null)
            synchronized (allActivites) {
                for (QWBaseActivity mActivity : allActivites) {
                    mActivity.finish();
                }
            }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public String getImei() {
        if (tmManager == null)
            tmManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission; without it the platform throws
        // SecurityException.
        return tmManager.getDeviceId();
    }

    public RequestQueue getmQueue() {
        if (mQueue == null)
            mQueue = Volley.newRequestQueue(this);
        return mQueue;
    }


    public void setmUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    public UserInfo getmUserInfo() {
        return mUserInfo;
    }

    /**
     * ---个人中心数据
     */
    public void setmPersonalCenterBean(PersonalCenterBean PCB) {
        mPersonalCenterBean = PCB;
    }

    public PersonalCenterBean getmPersonalCenterBean() {
        return mPersonalCenterBean;
    }

    public String getVersion() {
        String version = null;
        PackageManager packageManager = getApplicationContext().getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(getApplicationContext().getPackageName(), 0);
            version = packInfo.versionName + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
