/*
 * Keeps a game's download button label in step with its rxdownload2 status and acts on a tap
 * according to that label. receiveDownLoad binds a TextView to the status stream of one URL,
 * replacing any earlier binding for the same view, and updateUI turns each flag into a label.
 * Installed games are shown as "打开" without a stream. download first refreshes that binding, then
 * reads the label: "下载" or "继续" start the service download, and "打开" launches the app or its
 * installer. The library instance and the per-view subscriptions are static, shared by all
 * instances.
 */
package com.dz.qiangwan.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import com.dz.qiangwan.models.DownloadModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import zlc.season.rxdownload2.entity.DownloadEvent;

public class RxDownload {
    /**
     * Label texts double as state: download compares the button text against them, so changing a
     * string changes behaviour.
     */
    public static final String RXDOWNLOAD_GOON = "继续";
    public static final String RXDOWNLOAD_DOWNLOAD = "下载";
    public static final String RXDOWNLOAD_OPEN = "打开";
    public static final String RXDOWNLOAD_INSTALL = "安装";
    public static final String RXDOWNLOAD_WAITTING = "等待中..";
    private static final String PATH = Environment.getExternalStorageDirectory() + "/qiangwan2";
    private Activity activity;
    private DownloadModel downloadModel;
    private String archiveFilePath;
    /**
     * Set by receiveDownLoad and used by start, so start relies on receiveDownLoad having run for
     * a game that is not installed.
     */
    private static zlc.season.rxdownload2.RxDownload mRxdownload;
    private String pName;
    private ArrayList names;
    /**
     * At most one live status subscription per button, keyed by the view itself.
     */
    private static Map<TextView, Disposable> mDisposables = new HashMap<>();
    private static int mState = DownloadClickController.NORMAL;

    public RxDownload(Activity activity) {
        this.activity = activity;
        downloadModel = new DownloadModel();
    }

    /**
     * Falls back to opening archiveFilePath for installation, so download must set that path
     * before calling this.
     */
    public void startOtherApp(String packageName) {
        //根据包名直接跳转，找不到则打开安装包
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(archiveFilePath)),
                    "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }

    }

    public void download(Activity activity, TextView tvDownload, String url, String apkName) {
        // Runs before the label is read; it also assigns the shared library instance that start
        // needs, and for an installed game it sets the label to "打开".
        receiveDownLoad(activity, tvDownload, url, apkName);

        String str = tvDownload.getText().toString().trim();

        // Other labels, such as the percent text, "等待中.." or "安装", lead to no action here.
        if (str.equals(RXDOWNLOAD_DOWNLOAD) || str.equals(RXDOWNLOAD_GOON)) {
            archiveFilePath = PATH + "/" + apkName;
            start(url, apkName, PATH);

        } else if (str.equals(RXDOWNLOAD_OPEN)) {
            archiveFilePath = PATH + "/" + apkName;
            PackageInfo info;
            PackageManager pManager = activity.getPackageManager();
             // The package name comes from the saved archive, so the APK file must still exist at
             // archiveFilePath for the app to be launched.
             info = pManager.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
            ApplicationInfo appInfo = info.applicationInfo;
            pName = appInfo.packageName;
            startOtherApp(pName);
        }
    }

    private void start(String downloadUrl, String saveName, String PATH) {
        // A denied storage permission is thrown as an exception in doOnNext, ending the stream in
        // the error consumer, which only logs it.
        RxPermissions.getInstance(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            throw new RuntimeException("no permission");
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .compose(mRxdownload.<Object>transformService(downloadUrl, saveName, PATH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.w("Error", throwable);
                    }
                });

    }

    /**
     * @param tvDownload
     * @param url
     * @param apkname
     */
    public static void receiveDownLoad(final Context context, final TextView tvDownload, final String url, final String apkname) {
            // The TextView now shows this game: the status subscription of the game it showed before ends.
            Disposable previous = mDisposables.remove(tvDownload);
            if (previous != null) {
                previous.dispose();
            }
            // Installed games get the "打开" label and no subscription, so their button receives no
            // status updates.
            if (!isInstalled(apkname, context)) {
                mRxdownload = zlc.season.rxdownload2.RxDownload.getInstance(context);
                mDisposables.put(tvDownload, mRxdownload.receiveDownloadStatus(url)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<DownloadEvent>() {
                            @Override
                            public void accept(DownloadEvent event) throws Exception {
                                Log.e("rx", "accept: event----> " + event.getFlag() + "id----->" + apkname);
                                if (event.getFlag() == DownloadClickController.FAILED) {
                                    Log.w("Error", event.getError());
                                }

                                // The game id is the APK name up to the first dot, e.g. "1024.apk"
                                // gives "1024"; a name without a dot makes substring throw.
                                String gameid = apkname.substring(0,apkname.indexOf("."));
                                // The view's tag must hold the game id; events for another game
                                // are ignored, which protects rows whose view now shows a
                                // different game.
                                if (tvDownload.getTag().equals(gameid)) {
                                    updateUI(tvDownload, event, apkname);

                                }
                            }
                        }));
            } else {
                tvDownload.setText(RXDOWNLOAD_OPEN);
            }



    }


    /**
     * Installed means the package named inside the saved archive is known to the package manager;
     * a missing archive or a NameNotFoundException both give false.
     */
    public static boolean isInstalled(String apkName, Context context) {
        String archiveFilePath = PATH + "/" + apkName;
        PackageManager pManager = context.getPackageManager();
        PackageInfo info = pManager.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
        if (null != info) {
            ApplicationInfo appInfo = info.applicationInfo;
            String pName = appInfo.packageName;
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(pName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                return true;
            }
        }
        return false;
    }

    private static void updateUI(final TextView tvDownload, final DownloadEvent event, String apkname) {
        // STARTED shows the percent string from the download status; FAILED, CANCELED, DELETED and
        // INSTALL leave the current label unchanged.
        switch (event.getFlag()) {
            case DownloadClickController.NORMAL:
                tvDownload.setText(RXDOWNLOAD_DOWNLOAD);
                Log.e("rx", "settex: event-->" + event.getFlag() + "id--->" + apkname + RXDOWNLOAD_DOWNLOAD);
                break;
            case DownloadClickController.WAITING:
                tvDownload.setText(RXDOWNLOAD_WAITTING);
                break;
            case DownloadClickController.STARTED:
                tvDownload.setText(event.getDownloadStatus().getPercent());
                break;
            case DownloadClickController.PAUSED:
                tvDownload.setText(RXDOWNLOAD_GOON);
                Log.e("rx", "settex: event-->" + event.getFlag() + "id--->" + apkname + RXDOWNLOAD_GOON);
                break;
            case DownloadClickController.COMPLETED:

                tvDownload.setText(RXDOWNLOAD_INSTALL);
                Log.e("rx", "settex: event-->" + event.getFlag() + "id--->" + apkname + RXDOWNLOAD_INSTALL);
                break;

            case DownloadClickController.INSTALLED:
                tvDownload.setText(RXDOWNLOAD_OPEN);
                Log.e("rx", "settex: event-->" + event.getFlag() + "id--->" + apkname + RXDOWNLOAD_OPEN);
                break;
        }
    }


}
