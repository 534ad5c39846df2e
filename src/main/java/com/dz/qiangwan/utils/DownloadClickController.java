/*
 * Turns a tap on a download button into the next action for one APK. init either launches the
 * installed app or subscribes to the rxdownload2 status of the URL. It keeps only the first
 * event's flag in the static mDownloadState and calls doClick, which starts, pauses, installs,
 * reports failure or opens the app according to that flag. Files are kept under the shared
 * /qiangwan2 directory, which startOtherApp also reads to find the saved archive.
 */
package com.dz.qiangwan.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

import zlc.season.rxdownload2.entity.DownloadEvent;

/**
 * 下载控制类
 * 思路：
 * 1.需定义mdownloadState下载状态变量，通过receiveDownloadStatus监听中修改，通过doClick控制，
 * 2.receiveDownloadStatus和doClick放一起，flag给mdownloadState赋值，doClick执行开关
 * 3.init 控制TextView为其他的状态就执行doClick, 为打开的话就直接打开..
 */
public class DownloadClickController {
    /**
     * Flag codes compared with DownloadEvent.getFlag(); RxDownload.updateUI switches on the same
     * values, and only seven of them have a branch in doClick.
     */
    public static final int NORMAL = 9990;
    public static final int WAITING = 9991;
    public static final int STARTED = 9992;
    public static final int PAUSED = 9993;
    public static final int COMPLETED = 9995;
    public static final int FAILED = 9996;
    public static final int INSTALL = 9997;
    public static final int INSTALLED = 9998;
    public static final int DELETED = 9999;
    public static final int CANCELED = 9994;

    /**
     * startOtherApp looks for the archive here, while downloads are saved through mSavePath, which
     * init sets to this same directory.
     */
    private static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qiangwan2";
    /**
     * Written by the first status event in init and read by doClick; its initial 0 matches no
     * case, so doClick does nothing before an event arrives.
     */
    public static int mDownloadState = 0;
    public static DownloadClickController mDownloadController;

    private zlc.season.rxdownload2.RxDownload mRxdownload;

    private String mDownloadUrl = "";
    private String mSaveName = "";
    private String mSavePath = "";

    /**
     * 单例
     *
     * @return
     */
    public static DownloadClickController getInstance() {
        if (mDownloadController == null) {
            mDownloadController = new DownloadClickController();
        }

        return mDownloadController;
    }

    /**
     * rxDownload实例的回调是非固定的，
     * 1.用disposable避免在执行下载过程中不断地调用doClick.
     * 2.用disposable避免mDownloadState被RxDownload赋值覆盖
     */
    private Disposable mDisposable = null;
    private Context mContext;

    /**
     * 文本为"打开"时直接打开应用并返回null，否则监听一次下载状态并执行doClick
     *
     * @param downloadUrl
     * @param saveName
     */
    public DownloadClickController init(TextView tvDownload, String downloadUrl, String saveName, Context context) {
        // On "打开" none of the fields below are updated, and the caller receives null instead of
        // the controller.
        if (tvDownload.getText().equals("打开")) {
            startOtherApp(saveName, context);
            return null;
        }

        // Set before subscribing because doClick and the start, pause and install helpers read
        // these fields instead of taking parameters.
        mDownloadUrl = downloadUrl;
        mSaveName = saveName;
        mSavePath = PATH;
        mContext = context;

        mRxdownload = zlc.season.rxdownload2.RxDownload.getInstance(context)
                .maxDownloadNumber(2);

        mDisposable = mRxdownload.receiveDownloadStatus(downloadUrl)
                .subscribe(new Consumer<DownloadEvent>() {
                    @Override
                    public void accept(DownloadEvent downloadEvent) throws Exception {
                        // 先更新状态，再执行翻转的操作
                        mDownloadState = downloadEvent.getFlag();
                        doClick();
                        Log.e("rxdownload", "accept: ----->doClick");
                        // 只处理第一次收到的状态
                        mDisposable.dispose();
                    }
                });

        return mDownloadController;
    }

    /**
     * 根据当前下载状态执行对应操作
     */
    public void doClick() {
        // Example: a paused download (flag 9993) resumes through start, while a started (9992) or
        // waiting (9991) one is paused; CANCELED, DELETED, INSTALL and the initial 0 fall through
        // with no action.
        switch (mDownloadState) {
            case NORMAL:
            case PAUSED:
                start();
                break;
            case WAITING:
            case STARTED:
                pause();
                break;
            case COMPLETED:  //适用于刚开始就已经下载过的情况
                installApk();
                break;
            case FAILED:
                ToastUtil.showToast(mContext, "下载失败", Toast.LENGTH_SHORT);
                break;
            case INSTALLED:
                startOtherApp(mSaveName, mContext);
                break;
        }
    }

    private void start() {
        // A refused storage permission is turned into an exception in doOnNext, so the stream ends
        // in the error consumer and shows the failure toast instead of starting the download.
        RxPermissions.getInstance(mContext)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            throw new RuntimeException("no permission");
                        }
                    }
                })
                .compose(mRxdownload.transformService(mDownloadUrl, mSaveName, mSavePath))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast(mContext, "下载失败", Toast.LENGTH_SHORT);
                    }
                });

    }

    private void pause() {
        mRxdownload.pauseServiceDownload(mDownloadUrl)
                .subscribe();
    }

    private void installApk() {
        // Element 0 of the files returned for this name and directory is taken as the APK and
        // opened with the package-archive MIME type for installation.
        Uri contentUri = Uri.fromFile(mRxdownload.getRealFiles(mSaveName, mSavePath)[0]);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");//安装类型
        mContext.startActivity(intent);
    }

    //关于打开app(DetailActivity):
    public static void startOtherApp(String apkName, Context context) {
        // The package name is read from the downloaded archive itself; if the file is absent or
        // unparseable, pName stays empty for the launch lookup below.
        String pName = "";

        String archiveFilePath = PATH + "/" + apkName;
        PackageManager pManager = context.getPackageManager();
        PackageInfo info = pManager.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            pName = appInfo.packageName;
        }

        //根据包名直接跳转，找不到则打开安装包
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pName);
        // Without a launch intent the archive at the same path is opened for installation instead
        // of launching the app.
        if (intent == null) {
            intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(archiveFilePath)),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
        }

    }
}
