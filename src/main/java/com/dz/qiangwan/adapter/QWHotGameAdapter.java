/*
 * Feeds a RecyclerView of hot games, each item showing an icon, a name and a download button whose
 * text doubles as its state. A click on the button picks an action from that text: "下载" starts a
 * FileDownloader task, a percentage pauses it, "暂停" starts it again and "安装" opens the downloaded
 * APK with the system installer. Listener callbacks update the text as the download moves on, but
 * only while the holder's tag still holds the game id, because the holder may have been rebound to
 * another game. An optional item click listener reports the clicked position.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dz.qiangwan.R;
import com.dz.qiangwan.bean.FrontPageBean;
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

public class QWHotGameAdapter extends RecyclerView.Adapter<QWHotGameAdapter.ViewHolder> {

    private LayoutInflater mInflater;

    private List<FrontPageBean.DataBean.HotGameBean> games;

    private static final String TAG = "xz";

    /**
     * Shows at most two decimals and drops trailing zeros: 512 of 1024 bytes gives 50.0 and prints
     * "50", while 1 of 3 prints "33.33".
     */
    DecimalFormat df = new DecimalFormat("#.##");

    private Context context;

    public QWHotGameAdapter(Context context, List<FrontPageBean.DataBean.HotGameBean> games) {

        mInflater = LayoutInflater.from(context);

        this.games = games;
        this.context = context;
    }

    /**
     * 点击事件监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mItemClickListener;

    /**
     * Takes effect only for items bound after this call, since onBindViewHolder checks the
     * listener at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_horizontal_lv, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.mImage = (ImageView) view.findViewById(R.id.iv_game_imagee);

        viewHolder.mTvName = (TextView) view.findViewById(R.id.tv_game_name);

        viewHolder.mTvDownload = (TextView) view.findViewById(R.id.tv_download);

        return viewHolder;
    }

    /**
     * 将数据与界面进行绑定
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The holder may be a recycled one, so every field and listener is set again here.
        final FrontPageBean.DataBean.HotGameBean game = games.get(position);

        ImageLoader.load(game.getIconH5(), holder.mImage);
        // 设置游戏名
        holder.mTvName.setText(game.getGame_name());
        // The game id in the tag lets the download callbacks tell whether this holder still shows
        // the same game after recycling.
        holder.mTvDownload.setTag(game.getId());
        //初始化
        RxDownload.receiveDownLoad(context, holder.mTvDownload, game.getAnd_dow_address(), game.getId() + ".apk");
        holder.mTvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = game.getAnd_dow_address();

                // A new task object is built on each click; its path, external storage plus
                // qiangwan2/<id>.apk, is the same file the install branch opens.
                BaseDownloadTask downloadTask = FileDownloader.getImpl().create(url)
                        .setPath(Environment.getExternalStorageDirectory() + "/qiangwan2/" + game.getId() + ".apk");
                FileDownloadListener fileDownloadListener = new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        MCLog.e("下载", task.getFilename() + "准备中...");
                        if (game.getId().equals(holder.mTvDownload.getTag())) holder.mTvDownload.setText("准备中...");

                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        MCLog.e("下载", task.getFilename() + "是否断点续传--." + isContinue);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Computed in double, so a totalBytes of 0 yields NaN or infinity instead
                        // of throwing.
                        double fraction = (double) soFarBytes / totalBytes;
                        MCLog.e("下载", task.getFilename() + "的下载进度---" + df.format(fraction * 100));
                        if (game.getId().equals(holder.mTvDownload.getTag())) holder.mTvDownload.setText(df.format(fraction * 100) + "%");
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
                        // Setting "安装" is what routes the next click to the install branch.
                        if (game.getId().equals(holder.mTvDownload.getTag())) holder.mTvDownload.setText("安装");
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
                        // Resetting to "下载" lets the next click start the download again.
                        if (game.getId().equals(holder.mTvDownload.getTag())) holder.mTvDownload.setText("下载");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        MCLog.e("下载", task.getFilename() + "警告");
                    }
                };
                // Branches are tested in this order against the visible text; texts such as
                // "准备中..." match none, so a click while pending does nothing.
                if (TextUtils.equals(holder.mTvDownload.getText(), "安装")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/qiangwan2/" + game.getId() + ".apk")), "application/vnd.android.package-archive");
                    context.startActivity(intent);
                } else if (TextUtils.equals(holder.mTvDownload.getText(), "下载")) {
                    downloadTask.setListener(fileDownloadListener).start();
                } else if (holder.mTvDownload.getText().toString().contains("%")) {
                    // The text changes to "暂停" before pausing so that the next click takes the
                    // restart branch.
                    holder.mTvDownload.setText("暂停");
                    downloadTask.setListener(fileDownloadListener).pause();
                } else if (TextUtils.equals(holder.mTvDownload.getText(), "暂停")) {
                    downloadTask.setListener(fileDownloadListener).start();
                }

            }
        });


        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time, not looked up at click time.
                    mItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    // 替换全部数据并刷新
    public void notifyDataChange(List<FrontPageBean.DataBean.HotGameBean> data) {
        games.clear();
        games.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Fields are set by findViewById in onCreateViewHolder rather than in this constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImage;

        TextView mTvName, mTvDownload;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
