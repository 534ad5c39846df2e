/*
 * Drives a horizontal RecyclerView of new games: each row binds an icon, a name and a download
 * text, a tap on the row opens QWGameDetailActivity, and a tap on the download text posts the game
 * on the default EventBus. The adapter remembers the download text and game id tapped last, and
 * updateStatus writes progress only to that text. Each bind also hands the download text to
 * RxDownload.receiveDownLoad with the game's address and an id-based apk file name.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWGameDetailActivity;
import com.dz.qiangwan.bean.FrontPageBean;
import com.dz.qiangwan.utils.ImageLoader;
import com.dz.qiangwan.utils.RxDownload;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The home page's horizontal strip of new games. A tap on 下载 posts the game, and
 * HomepageFragment1 downloads it and reports the progress through updateStatus.
 */
public class QWNewGameAdapter extends RecyclerView.Adapter<QWNewGameAdapter.ViewHolder> {

    private LayoutInflater mInflater;

    private List<FrontPageBean.DataBean.NewGameBean> games;

    private Context context;

    /**
     * The download text of the game last tapped, which the progress goes to, and that game's id.
     */
    private TextView tvDownloading;
    private String idDownloading;

    public QWNewGameAdapter(Context context, List<FrontPageBean.DataBean.NewGameBean> games) {
        mInflater = LayoutInflater.from(context);
        this.games = games;
        this.context = context;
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

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FrontPageBean.DataBean.NewGameBean game = games.get(position);
        ImageLoader.load(game.getIconH5(), holder.mImage);
        holder.mTvName.setText(game.getGame_name());
        // The tag records which game the reused view currently shows; updateStatus compares it
        // with idDownloading.
        holder.mTvDownload.setTag(game.getId());
        // The file name is the game id plus ".apk", e.g. id 12 becomes "12.apk".
        RxDownload.receiveDownLoad(context, holder.mTvDownload, game.getAnd_dow_address(), game.getId() + ".apk");
        holder.mTvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the latest tap is tracked, so starting a second download moves the progress
                // display to the newer row.
                tvDownloading = holder.mTvDownload;
                idDownloading = game.getId();
                // The post carries the whole NewGameBean; the tap itself starts nothing in this
                // class.
                EventBus.getDefault().post(game);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, QWGameDetailActivity.class);
                intent.putExtra("gameId", game.getId());
                intent.putExtra("gameName", game.getGame_name());
                intent.putExtra("gameUrl", game.getAnd_dow_address());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * Shows the percentage of the running download, e.g. "37.5", while its row still shows that game.
     */
    public void updateStatus(String status) {
        // Before any download text has been tapped, tvDownloading is null and the update is
        // dropped.
        if (tvDownloading != null && idDownloading.equals(tvDownloading.getTag())) {
            tvDownloading.setText(status + "%");
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImage;

        TextView mTvName, mTvDownload;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
