/*
 * Feeds a RecyclerView from a list of server-open entries: each row shows the game icon, the game
 * name, and the server name with its opening time, and a tap opens QWGameDetailActivity for that
 * game. The adapter keeps the caller's list object, so add appends to that same list, and rows
 * read it by position on every bind. Holders look up their three views once at creation, and
 * onBindViewHolder only fills them.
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
import com.dz.qiangwan.bean.KaifubiaoBean;
import com.dz.qiangwan.utils.ImageLoader;

import java.util.List;

/**
 * The server-open list: one row per server that opens, with its game, server name and opening time. The list is
 * the caller's, which clears it itself when the day changes.
 */
public class KaifuVerticalAdapter extends RecyclerView.Adapter<KaifuVerticalAdapter.ViewHolder> {
    private List<KaifubiaoBean.DataBean> data;
    private Context context;
    private LayoutInflater mInflater;

    public KaifuVerticalAdapter(List<KaifubiaoBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_game_line, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImage = (ImageView) view.findViewById(R.id.iv_line_icon);
        viewHolder.mTvName = (TextView) view.findViewById(R.id.tv_line_name);
        viewHolder.mTvInfo = (TextView) view.findViewById(R.id.tv_line_info);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final KaifubiaoBean.DataBean server = data.get(position);
        ImageLoader.load(server.getIconH5(), holder.mImage);
        holder.mTvName.setText(server.getGame_name());
        // Two spaces separate the fields, e.g. server name S1 and time 10:00 give "S1  10:00".
        holder.mTvInfo.setText(server.getServer_name() + "  " + server.getOpen_time());
        // A new listener is set on every bind because holders are reused, so the captured server
        // is the entry last bound to this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QWGameDetailActivity.class);
                // These three extras are all the tap passes; the download address travels as
                // gameUrl.
                intent.putExtra("gameId", server.getGame_id());
                intent.putExtra("gameName", server.getGame_name());
                intent.putExtra("gameUrl", server.getAnd_dow_address());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends to the list the caller passed in and redraws every row; an empty list still triggers
     * a full redraw.
     */
    public void add(List<KaifubiaoBean.DataBean> servers) {
        data.addAll(servers);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mTvName, mTvInfo;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
