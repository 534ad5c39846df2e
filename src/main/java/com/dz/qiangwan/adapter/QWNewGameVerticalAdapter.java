/*
 * Shows at most four new-game entries in a RecyclerView, each row with an icon, name, type and
 * size, introduction, score and a download button. The button's label doubles as its state. A
 * click reads the label to choose between installing the saved APK, starting a download, pausing
 * it or resuming it. FileDownloader callbacks write status text back into that same label. The
 * button's tag holds the game id, and every label update first checks that the tag still matches,
 * because a recycled holder may by then show a different game.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dz.qiangwan.R;
import com.dz.qiangwan.bean.FrontPageBean;
import com.dz.qiangwan.constant.EventMsg;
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

import org.greenrobot.eventbus.EventBus;

public class QWNewGameVerticalAdapter extends RecyclerView.Adapter<QWNewGameVerticalAdapter.ViewHolder> {
    private static final String TAG = "xz";
    /**
     * Formats progress with at most two decimals, e.g. 12.3456 becomes "12.35" and 50.0 becomes
     * "50".
     */
    DecimalFormat df = new DecimalFormat("#.##");
    /**
     * Kept by reference, so notifyDataChange clears and refills the very list the caller passed
     * in.
     */
    private List<FrontPageBean.DataBean.NewGameBean> games;
    private Context context;
    private LayoutInflater mInflater;

    /**
     * When this is null, rows get no item click handler; it must be set before rows are bound
     * because onBindViewHolder checks it only at bind time.
     */
    private OnItemClickListener mItemClickListener;


    public QWNewGameVerticalAdapter(Context context, List<FrontPageBean.DataBean.NewGameBean> games) {
        this.games = games;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_game_download, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Declared final so the click handler and download callbacks below can capture this row's
        // game.
        final FrontPageBean.DataBean.NewGameBean game = games.get(position);
        ImageLoader.load(game.getIconH5(), holder.iv_img);
        holder.tv_name.setText(game.getGame_name());
        holder.tv_type.setText(game.getGame_type_name() + " " + game.getFile_size());
        holder.tv_info.setText(game.getIntroduction());
        holder.tv_score.setText(game.getGame_score());

        // The listeners compare this tag with their own game id before touching the label, so a
        // recycled view is not overwritten by another game's download.
        holder.tv_download.setTag(game.getId());//绑定游戏id
        //下载监听
        RxDownload.receiveDownLoad(context, holder.tv_download, game.getAnd_dow_address(), game.getId() + ".apk");
        holder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = game.getAnd_dow_address();
                // A fresh listener is built on every click; only the start, pause and resume
                // branches attach it to a task.
                FileDownloadListener fileDownloadListener = new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        MCLog.e("下载", task.getFilename() + "准备中...");
                        if (game.getId().equals(holder.tv_download.getTag())) holder.tv_download.setText("准备中...");
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        MCLog.e("下载", task.getFilename() + "是否断点续传--." + isContinue);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Percent done as a double, e.g. 512 of 2048 bytes gives 25.0, shown as
                        // "25%".
                        double currentSize = ((double) soFarBytes / (double) totalBytes) * 100;
                        MCLog.e("下载", task.getFilename() + "的下载进度---" + df.format(currentSize));
                        // The "%" suffix matters: the click handler treats any label containing
                        // "%" as a running download and pauses it.
                        if (game.getId().equals(holder.tv_download.getTag())) holder.tv_download.setText(df.format(currentSize) + "%");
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
                        // "安装" makes the next click take the install branch; an EventMsg with the
                        // same text is also posted on the default EventBus.
                        if (game.getId().equals(holder.tv_download.getTag())) holder.tv_download.setText("安装");
                        MCLog.e("下载", task.getFilename() + "下载完成");
                        EventBus.getDefault().post(new EventMsg("安装"));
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
                        if (game.getId().equals(holder.tv_download.getTag())) holder.tv_download.setText("下载");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        MCLog.e("下载", task.getFilename() + "警告");
                    }
                };
                // The task is created even when the click only installs; its path is the same
                // external-storage file the install branch opens.
                BaseDownloadTask downloadTask = FileDownloader.getImpl().create(url)
                        .setPath(Environment.getExternalStorageDirectory() + "/qiangwan2/" + game.getId() + ".apk");
                // Branch order: "安装" installs, "下载" starts, a label with "%" pauses, and "暂停"
                // resumes; any other label, such as "准备中...", makes the click do nothing.
                if (TextUtils.equals(holder.tv_download.getText(), "安装")) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/qiangwan2/" + game.getId() + ".apk"));
                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                    // Opens the saved file with the APK MIME type so the system package installer
                    // handles it.
                    context.startActivity(install);
                } else if (TextUtils.equals(holder.tv_download.getText(), "下载")) {
                    downloadTask.setListener(fileDownloadListener).start();
                } else if (holder.tv_download.getText().toString().contains("%")) {
                    // The label is set before pausing because the paused callback only logs, and
                    // the "暂停" text is what routes the next click to the resume branch.
                    holder.tv_download.setText("暂停");
                    downloadTask.setListener(fileDownloadListener).pause();
                } else if (TextUtils.equals(holder.tv_download.getText(), "暂停")) {
                    // Resumes by starting a task with the same URL and path; connected logs
                    // whether the download continued from where it stopped.
                    downloadTask.setListener(fileDownloadListener).start();
                }
            }
        });
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time, not looked up when the click
                    // happens.
                    mItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Caps the row count at four, e.g. a list of 10 shows 4 rows and a list of 3 shows 3.
        if (games.size() < 4) {
            return games.size();
        } else {
            return 4;
        }

    }

    /**
     * Replaces the contents of the held list and redraws everything; if the same list object is
     * passed in, clear empties it before addAll and no rows remain.
     */
    public void notifyDataChange(List<FrontPageBean.DataBean.NewGameBean> list) {
        games.clear();
        games.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching generated
     * binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the row view and the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);

    }
}
