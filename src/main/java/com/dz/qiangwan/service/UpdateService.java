/*
 * Runs on the IntentService worker thread: it reads the app name and download URL extras, streams
 * the HTTP response body into qiangwan2/<name>.apk on external storage, then starts the system
 * installer on that file. A non-200 status or an IOException logs and returns before the install
 * intent is built, so the installer only opens after the whole body was copied.
 */
package com.dz.qiangwan.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本：把 Key_Down_Url 的安装包下载到 SD 卡 qiangwan2/<Key_App_Name>.apk，下载完成后交给系统安装
 */
public class UpdateService extends IntentService {

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String appName = intent.getStringExtra("Key_App_Name");
        String downUrl = intent.getStringExtra("Key_Down_Url");
        File dir = new File(Environment.getExternalStorageDirectory(), "qiangwan2");
        // Creates the folder and any missing parents; an existing folder is left as it is.
        dir.mkdirs();
        File apk = new File(dir, appName + ".apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downUrl).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e("xzz", "UpdateService: 下载失败---->" + connection.getResponseCode());
                return;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int len; (len = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // A Service has no activity task of its own, so the installer must be started in a new
        // task.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(install);
    }
}
