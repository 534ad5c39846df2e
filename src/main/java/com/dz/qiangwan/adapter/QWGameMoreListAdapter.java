/*
 * Lists games as rows with an icon, a name and a download label whose text also records the
 * download state. getView binds each GameMoreBean.DataBean.ListBean, opens QWGameDetailActivity
 * when the icon is tapped, tags the label with the game id and passes label clicks to down. down
 * reads the label's current text: one value starts a FileDownloader task that writes the apk to
 * external storage, and another launches the package installer on that file. The listener
 * callbacks rewrite the label while the download runs, but only while the label's tag still
 * matches the game.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWGameDetailActivity;
import com.dz.qiangwan.bean.GameMoreBean;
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

/**
 * 游戏列表适配器，支持下载与安装
 */

public class QWGameMoreListAdapter extends AbstractAdapter {

    public QWGameMoreListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_game_download);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The item is cast from mData to ListBean, so the list given to the constructor must hold
        // only that type.
        final GameMoreBean.DataBean.ListBean listBean = (GameMoreBean.DataBean.ListBean) mData.get(position);
        holder = (ViewHolder) convertView.getTag();
        ImageLoader.load(listBean.getIconH5(), holder.iv_img);
        holder.tv_type.setText(listBean.getGame_name());
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, QWGameDetailActivity.class);
                intent.putExtra("gameId", listBean.getGame_id());
                intent.putExtra("gameName", listBean.getGame_name());
                intent.putExtra("gameUrl", listBean.getAnd_dow_address());
                mContext.startActivity(intent);
            }
        });
        // The tag marks which game currently owns this label. Download callbacks compare it with
        // their own game id, so once the row is recycled for another game, a running download
        // stops writing into it.
        holder.tv_download.setTag(listBean.getGame_id());
        RxDownload.receiveDownLoad(mContext, holder.tv_download, listBean.getAnd_dow_address(), listBean.getGame_id()+".apk");
            final ViewHolder finalHolder = holder;
            holder.tv_download.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("xz", "onClick: downloadurl----->"+listBean.getAnd_dow_address() );
                // The label's text at the moment of the click, not any stored state, decides what
                // down does.
                down(mContext, listBean.getAnd_dow_address(), finalHolder.tv_download.getText().toString(), listBean.getGame_id(), finalHolder.tv_download);
            }
        });
        return convertView;
    }

    /**
     * Chooses the action from tvStatus: "安装" installs and "下载" downloads. Any other text, such as
     * a progress number or "准备中...", makes the click do nothing, so clicks on this label during an
     * active download are ignored.
     */
    private void down(Context context, String url, String tvStatus, String game_id, TextView tv) {
        if (TextUtils.equals(tvStatus, "安装")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // This path must match the setPath target used for the download below (external
            // storage plus qiangwan2/<game_id>.apk), or the installer is pointed at a file that
            // was never written.
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/qiangwan2/"+game_id+".apk")), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else if (TextUtils.equals(tvStatus, "下载")) {
            // Formats progress with at most two decimals and no trailing zeros: a ratio of 0.25
            // shows as 25 and one of 1/3 as 33.33.
            final DecimalFormat df = new DecimalFormat("#.##");
            FileDownloader.getImpl().create(url)
                    .setPath(Environment.getExternalStorageDirectory()+"/qiangwan2/"+game_id+".apk")
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            MCLog.e("下载", task.getFilename() + "准备中...");
                            if (game_id.equals(tv.getTag())) tv.setText("准备中...");
                        }

                        @Override
                        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                            MCLog.e("下载", task.getFilename() + "是否断点续传--." + isContinue);
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // The cast comes before the division so the ratio keeps its fraction:
                            // 512 of 2048 bytes gives 0.25, shown as 25.
                            double size = (double) soFarBytes / totalBytes;
                            MCLog.e("下载", task.getFilename() + "的下载进度---" + df.format(size * 100));
                            if (game_id.equals(tv.getTag())) tv.setText(df.format(size * 100) + "");
                        }

                        @Override
                        protected void blockComplete(BaseDownloadTask task) {
                            MCLog.e("下载", task.getFilename() + "准备下载完成");
                        }

                        @Override
                        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                            MCLog.e("下载", task.getFilename() + "重试中...");
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // Switching the label to "安装" is what sends the next click into the
                            // install branch of down.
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
                            ToastUtil.showToast(mContext,"下载错误！！！！", Toast.LENGTH_SHORT);
                            // On error the label returns to "下载", so a later click starts a new
                            // download.
                            if (game_id.equals(tv.getTag())) tv.setText("下载");
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                            MCLog.e("下载", task.getFilename() + "警告");
                        }
                    }).start();
        }
    }
    static class ViewHolder {
        @BindView(R.id.iv_rank_game)
        ImageView iv_img;
        @BindView(R.id.tv_rank_name)
        TextView tv_name;
        @BindView(R.id.tv_rank_info)
        TextView tv_info;
        @BindView(R.id.tv_rank_score)
        TextView tv_score;
        @BindView(R.id.tv_rank_type)
        TextView tv_type;
        @BindView(R.id.tv_downloadgame)
        TextView tv_download;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
