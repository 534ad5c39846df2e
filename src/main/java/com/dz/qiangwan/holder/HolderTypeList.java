/*
 * Shows one ranked game as a list row and runs its download button. bindHolder fills the name,
 * score, feature text and icon, passes the button to RxDownload.receiveDownLoad and sets the click
 * handlers. The button's current label acts as the download state: down reads it to decide whether
 * to install, start, pause or resume, and down's listener writes progress or a final state back
 * into it while the view's tag matches the game id.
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

public class HolderTypeList extends RecyclerView.ViewHolder {
    private TextView tvName;
    private ImageView ivImg;
    private TextView tvinfo;
    private TextView tvScore;
    public TextView tvDownload;
    private View itemView;

    public HolderTypeList(View itemView) {
        super(itemView);
        this.itemView=itemView;
        tvName = (TextView) itemView.findViewById(R.id.tv_rank_name);
        tvScore = (TextView) itemView.findViewById(R.id.tv_rank_score);
        tvinfo = (TextView) itemView.findViewById(R.id.tv_rank_info);
        ivImg = (ImageView) itemView.findViewById(R.id.iv_rank_game);
        tvDownload = (TextView) itemView.findViewById(R.id.tv_downloadgame);
    }

    public void bindHolder(final Context context, final RankListBean.DataBean.ListBean listBean) {
        tvName.setText(listBean.getGame_name());
        tvScore.setText(listBean.getGame_score());
        tvinfo.setText(listBean.getFeatures());
        ImageLoader.load(listBean.getIconH5(), ivImg);

        // This runs before the click handler is set and gets the same url and a "<game id>.apk"
        // name (game id 42 gives 42.apk), which is the file name down saves and installs.
        RxDownload.receiveDownLoad(context, tvDownload, listBean.getAnd_dow_address(), listBean.getGame_id() + ".apk");
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read when the click happens, not at bind time, so the branch taken
                // in down follows whatever the download callbacks last wrote.
                down(context, listBean.getAnd_dow_address(), tvDownload.getText().toString(), listBean.getGame_id(), tvDownload);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the game id, download url and name under the keys gameId,
                // gameUrl and gameName.
                Intent intent = new Intent(context, QWGameDetailActivity.class);
                intent.putExtra("gameId", listBean.getGame_id());
                intent.putExtra("gameUrl", listBean.getAnd_dow_address());
                intent.putExtra("gameName", listBean.getGame_name());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Installs, starts, pauses or resumes the game download depending on the button text.
     */
    private void down(Context context, String url, String tvStatus, String game_id, TextView tv) {
        // A new task and listener are built on every click for the path <external
        // storage>/qiangwan2/<game id>.apk, which is the same file the install branch opens.
        BaseDownloadTask downloadTask = FileDownloader.getImpl().create(url).setPath(Environment.getExternalStorageDirectory() +
                "/qiangwan2/" + game_id + ".apk");
        DecimalFormat df = new DecimalFormat("#.##");
        FileDownloadListener downloadListener = new FileDownloadListener() {


            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                MCLog.e("下载", task.getFilename() + "准备中...");
                // This and the later label updates happen only while the view's tag equals this
                // game id; for any other tag only the log line runs.
                if (game_id.equals(tv.getTag())) tv.setText("准备中...");
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                MCLog.e("下载", task.getFilename() + "是否断点续传--." + isContinue);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Percent of bytes received, printed with at most two decimals: 512 of 2048 gives
                // 25 and the label "25%", and 1 of 3 gives "33.33%".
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
                // With the label set to "安装", the next click takes the install branch.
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
                ToastUtil.showToast(context, "下载错误！！！！", Toast.LENGTH_SHORT);
                // Resetting the label to "下载" lets the next click start the download again.
                if (game_id.equals(tv.getTag())) tv.setText("下载");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                MCLog.e("下载", task.getFilename() + "警告");
            }
        };
        // The label picks the branch: "安装" opens the saved apk with the package-installer intent,
        // "下载" starts the download, a label containing "%" is switched to "暂停" and the download is
        // paused, and "暂停" starts it again. Any other label, such as "准备中...", matches no branch,
        // so the click does nothing.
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
