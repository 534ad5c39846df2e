/*
 * Supplies RecyclerView cards for a list of GameMoreBean.DataBean.ListBean games; each card shows
 * an icon and the game name, and its download label is tagged with the game id. onCreateViewHolder
 * inflates item_game_download_card and looks up the three views once per holder, and
 * onBindViewHolder fills them from the game at the given position. Item clicks go to an
 * OnItemClickListener, which must be registered before rows are bound. add appends further games
 * to the held list.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.bean.GameMoreBean;
import com.dz.qiangwan.utils.ImageLoader;

import java.util.List;

public class QWGameMoreAdapter extends RecyclerView.Adapter<QWGameMoreAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    List<GameMoreBean.DataBean.ListBean> games;
    private OnItemClickListener mItemClickListener;
    private static final String TAG = "xz";

    public QWGameMoreAdapter(Context context, List<GameMoreBean.DataBean.ListBean> games) {
        // The list is kept by reference, so add and any outside changes both act on the caller's
        // list.
        this.games = games;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_game_download_card,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImage = (ImageView) view.findViewById(R.id.iv_rank_game);
        viewHolder.mTvName = (TextView) view.findViewById(R.id.tv_rank_type);
        viewHolder.mTvDownload = (TextView) view.findViewById(R.id.tv_downloadgame);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GameMoreBean.DataBean.ListBean game = games.get(position);
        // Setting the launcher icon first replaces whatever picture a recycled holder still shows
        // before ImageLoader is asked for this game's icon.
        holder.mImage.setImageResource(R.mipmap.ic_launcher);
        ImageLoader.load(game.getIconH5(),holder.mImage);
        holder.mTvName.setText(game.getGame_name());
        holder.mTvDownload.setTag(game.getGame_id());
        // The listener is read at bind time, so rows bound before setOnItemClickListener get no
        // click handler until they are bound again.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public void add(List<GameMoreBean.DataBean.ListBean> games) {
        this.games.addAll(games);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImage;
        TextView mTvName;
        TextView mTvDownload;
        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
