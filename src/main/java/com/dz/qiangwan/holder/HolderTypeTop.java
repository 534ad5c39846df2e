/*
 * Shows the first three ranked games as a header block, each with a name, an icon and a download
 * button, using the same label-driven download flow as the list rows. bindHolder reads exactly
 * three entries from the list and wires each slot in the same way: a click on the icon opens the
 * detail screen, and a click on the button passes that button's current label to down. down builds
 * a new download task and listener for each click. The listener writes progress, "安装" or "下载" back
 * into the slot's label while the view's tag matches the game id, and the next click reads that
 * label to choose between install, start, pause and resume.
 */
package com.dz.qiangwan.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWGameDetailActivity;
import com.dz.qiangwan.bean.RankListBean;
import com.dz.qiangwan.utils.ImageLoader;
import com.dz.qiangwan.utils.MCLog;
import com.dz.qiangwan.utils.RxDownload;
import com.dz.qiangwan.utils.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class HolderTypeTop extends RecyclerView.ViewHolder {

    private TextView tv_name_top1;
    private ImageView iv_img_top1;
    public TextView tv_download_top1;

    private TextView tv_name_top2;
    private ImageView iv_img_top2;
    public TextView tv_download_top2;

    private TextView tv_name_top3;
    private ImageView iv_img_top3;
    public TextView tv_download_top3;
    /**
     * bindHolder sets this field on each bind, but down and the click handlers use the captured
     * context parameter.
     */
    Context context;
    /**
     * One formatter is shared by every listener this holder creates; "#.##" prints at most two
     * decimals and drops trailing zeros, so 25.0 shows as 25.
     */
    DecimalFormat df = new DecimalFormat("#.##");


    public HolderTypeTop(View itemView) {
        super(itemView);
        tv_name_top1 = (TextView) itemView.findViewById(R.id.tv_top1);
        tv_download_top1 = (TextView) itemView.findViewById(R.id.tv_top1_download);
        iv_img_top1 = (ImageView) itemView.findViewById(R.id.iv_top1_img);

        tv_name_top2 = (TextView) itemView.findViewById(R.id.tv_top2);
        tv_download_top2 = (TextView) itemView.findViewById(R.id.tv_top2_download);
        iv_img_top2 = (ImageView) itemView.findViewById(R.id.iv_top2_img);
        tv_name_top3 = (TextView) itemView.findViewById(R.id.tv_top3);
        tv_download_top3 = (TextView) itemView.findViewById(R.id.tv_top3_download);
        iv_img_top3 = (ImageView) itemView.findViewById(R.id.iv_top3_img);
    }

    public void bindHolder(final Context context, List<RankListBean.DataBean.TopBean> tops) {
        this.context = context;
        //TOP1的。。。。
        final RankListBean.DataBean.TopBean top1 = tops.get(0);
        // Together with get(0) above, these calls need at least three entries: a shorter list
        // throws IndexOutOfBoundsException here before any view is filled, and entries after the
        // third are ignored.
        final RankListBean.DataBean.TopBean top2 = tops.get(1);
        final RankListBean.DataBean.TopBean top3 = tops.get(2);

        tv_name_top1.setText(top1.getGame_name());
        ImageLoader.load(top1.getIconH5(), iv_img_top1);
        // Passes this slot's button, url and "<game id>.apk" name to RxDownload; it is the same
        // file name that down writes and installs.
        RxDownload.receiveDownLoad(context, tv_download_top1, top1.getAnd_dow_address(),
                top1.getGame_id() + ".apk");
        tv_download_top1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read when the click happens, so the branch in down follows whatever
                // the callbacks last wrote into this slot's button.
                down(context, top1.getAnd_dow_address(), tv_download_top1.getText().toString(),
                        top1.getGame_id(), tv_download_top1);
            }
        });
        // In this block only the icon opens the detail screen, not the whole header, and it passes
        // the gameId, gameUrl and gameName extras.
        iv_img_top1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QWGameDetailActivity.class);
                intent.putExtra("gameId", top1.getGame_id());
                intent.putExtra("gameUrl", top1.getAnd_dow_address());
                intent.putExtra("gameName", top1.getGame_name());
                context.startActivity(intent);
            }
        });

        //top2的。。。。。。。
        tv_name_top2.setText(top2.getGame_name());
        ImageLoader.load(top2.getIconH5(), iv_img_top2);

        // Slot two repeats slot one's wiring with its own views and top2, so a change to one
        // slot's flow must be made in the other two as well.
        RxDownload.receiveDownLoad(context, tv_download_top2, top2.getAnd_dow_address(),
                top2.getGame_id() + ".apk");
        tv_download_top2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                down(context, top2.getAnd_dow_address(), tv_download_top2.getText().toString(),
                        top2.getGame_id(), tv_download_top2);
            }
        });
        iv_img_top2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QWGameDetailActivity.class);
                intent.putExtra("gameId", top2.getGame_id());
                intent.putExtra("gameUrl", top2.getAnd_dow_address());
                intent.putExtra("gameName", top2.getGame_name());
                context.startActivity(intent);
            }
        });

        //TOP3
        tv_name_top3.setText(top3.getGame_name());
        ImageLoader.load(top3.getIconH5(), iv_img_top3);

        RxDownload.receiveDownLoad(context, tv_download_top3, top3.getAnd_dow_address(),
                top3.getGame_id() + ".apk");
        // Each slot has its own label and its own click handler, so the three downloads can be in
        // different states at the same time.
        tv_download_top3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                down(context, top3.getAnd_dow_address(), tv_download_top3.getText().toString(),
                        top3.getGame_id(), tv_download_top3);
            }
        });
        iv_img_top3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QWGameDetailActivity.class);
                intent.putExtra("gameId", top3.getGame_id());
                intent.putExtra("gameUrl", top3.getAnd_dow_address());
                intent.putExtra("gameName", top3.getGame_name());
                context.startActivity(intent);
            }
        });
    }

    /*
    -----------------------filedownload下载------------------------------------------*/

    /**
     * Installs, starts, pauses or resumes the game download depending on the button text.
     */
    private void down(Context context, String url, String tvStatus, String game_id, TextView tv) {
        // Each click builds a fresh task and listener for the path <external
        // storage>/qiangwan2/<game id>.apk; for game id 7 that is qiangwan2/7.apk, the same file
        // the install branch opens.
        BaseDownloadTask downloadTask = FileDownloader.getImpl().create(url).setPath(Environment.getExternalStorageDirectory() +
                "/qiangwan2/" + game_id + ".apk");
        FileDownloadListener downloadListener = new FileDownloadListener() {


            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                MCLog.e("下载", task.getFilename() + "准备中...");
                // This and the later label updates happen only while the slot view's tag equals
                // this game id; for any other tag only the log line runs.
                if (game_id.equals(tv.getTag())) tv.setText("准备中...");
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                MCLog.e("下载", task.getFilename() + "是否断点续传--." + isContinue);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Percent of bytes received: 512 of 2048 gives 25 and the label "25%", and 2 of 3
                // gives 66.666…, printed as "66.67%".
                double size = (soFarBytes / (double) totalBytes) * 100;
                MCLog.e("下载", task.getFilename() + "的下载进度---" + df.format(size));
                if (game_id.equals(tv.getTag())) tv.setText(df.format(size) + "%");
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                MCLog.e("下载", task.getFilename() + "准备下载完成");
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                MCLog.e("下载", task.getFilename() + "重试中...");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // With the label set to "安装", the next click on this slot opens the installer.
                if (game_id.equals(tv.getTag())) tv.setText("安装");
                MCLog.e("下载", task.getFilename() + "下载完成");
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                MCLog.e("下载", task.getFilename() + "暂停");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                MCLog.e("下载", task.getFilename() + "错误" + e.getMessage());
                // The error is shown as a toast, and resetting the label to "下载" lets the next
                // click start over.
                ToastUtil.showToast(context, "下载错误！！！！", Toast.LENGTH_SHORT);
                if (game_id.equals(tv.getTag())) tv.setText("下载");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                MCLog.e("下载", task.getFilename() + "警告");
            }
        };
        // The label picks the branch: "安装" opens the saved apk with the package-installer intent,
        // "下载" starts the download, a label containing "%" becomes "暂停" and the download is
        // paused, and "暂停" starts it again. A label such as "准备中..." matches no branch, so the
        // click does nothing.
        if (TextUtils.equals(tvStatus, "安装")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() +
                            "/qiangwan2/" + game_id + ".apk")),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);

        } else if (TextUtils.equals(tvStatus, "下载")) {
            downloadTask.setListener(downloadListener).start();
        } else if (tv.getText().toString().contains("%")) {
            // The label is set here because paused only logs, so the next click sees "暂停" and
            // resumes.
            tv.setText("暂停");
            downloadTask.setListener(downloadListener).pause();
        } else if (TextUtils.equals(tv.getText(), "暂停")) {
            downloadTask.setListener(downloadListener).start();
        }


    }


}
