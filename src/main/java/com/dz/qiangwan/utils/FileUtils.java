/*
 * Reports whether the app inside a downloaded APK is already installed, by reading the archive's
 * package name and looking it up among the device's installed packages.
 */
package com.dz.qiangwan.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    private static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 已安装，则返回true;
     * @param activity
     * @param apkName
     * @return
     */
    public static boolean isContain(Activity activity, String apkName) {
        String pName = "";

        // Same /qiangwan2 directory the download code saves into; false is returned when the
        // archive there is missing or cannot be parsed.
        String archiveFilePath = PATH + "/qiangwan2/" + apkName;
        PackageManager pManager = activity.getPackageManager();
        PackageInfo info = pManager.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            pName = appInfo.packageName;
            Log.i("ym","pName----"+ pName);
            // Every installed package name is collected and then searched; a match on the
            // archive's package name yields true.
            List<PackageInfo> paklist = pManager.getInstalledPackages(0);
            ArrayList names = new ArrayList();
            Log.i("ym","-----name"+ paklist);
            for (int i=0; i<paklist.size(); i++) {
                PackageInfo pak = paklist.get(i);
                Log.i("ym","-----name"+ i);
                names.add(pak.packageName);
            }
            if (names.contains(pName)) {
                Log.i("ym","-----startOtherApp");
                return true;
            }
        }
        return false;
    }
}
