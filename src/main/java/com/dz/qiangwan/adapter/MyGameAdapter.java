/*
 * Feeds a list of MyGameBean.DataBean records into swipeable rows. getView wraps each inflated
 * item layout in a SliderView, keeps a ButterKnife-bound ViewHolder in the row's tag, fills the
 * icon and texts, and attaches two listeners. Tapping the row opens QWGameDetailActivity for that
 * game. Tapping the delete holder removes the record from the shared mData list, reports it
 * through collectModel with the current user's id, and redraws the list.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWGameDetailActivity;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.MyGameBean;
import com.dz.qiangwan.models.CollectModel;
import com.dz.qiangwan.utils.ImageLoader;
import com.dz.qiangwan.view.SliderView;

import java.util.List;

public class MyGameAdapter extends AbstractAdapter {
    /**
     * One CollectModel per adapter, shared by the delete listener of every row.
     */
    private CollectModel collectModel = new CollectModel();
    public MyGameAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ListView hands back only views this method returned earlier, so the cast holds; a new
        // row is built only when nothing is offered for reuse.
        SliderView slideView =  (SliderView) convertView;
        if (slideView == null) {
            View itemView = inflate(R.layout.item_game_download);
            slideView = new SliderView(mContext);
            slideView.setContentView(itemView);
            // The holder is bound after setContentView, and storing it in the tag lets later calls
            // for a recycled row skip the id lookups.
            ViewHolder holder = new ViewHolder(slideView);
            slideView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) slideView.getTag();

        final MyGameBean.DataBean dataBean = (MyGameBean.DataBean) mData.get(position);
        slideView.shrink();
        ImageLoader.load(dataBean.getIconH5(), holder.ivImg);
        holder.tvGameName.setText(dataBean.getGame_name());
        holder.tvScore.setText(dataBean.getGame_score());
        holder.tvType.setText(dataBean.getGame_type_name());
        holder.tvInfo.setText(dataBean.getIntroduction());

        slideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QWGameDetailActivity.class);
                intent.putExtra("gameId", dataBean.getGame_id());
                intent.putExtra("gameName", dataBean.getGame_name());
                intent.putExtra("gameUrl", dataBean.getGame_address());
                mContext.startActivity(intent);
            }
        });
        holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound. After the removal,
                // notifyDataSetChanged rebinds the visible rows, so each listener is re-created
                // with its shifted position. For example, deleting row 2 of 5 makes the former row
                // 3 rebind as position 2.
                mData.remove(getItem(position));
                collectModel.collect( MyApplication.getApp().getmUserInfo().getUid(), "2", "1", dataBean.getGame_id());
                notifyDataSetChanged();
            }
        });
        return slideView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_rank_game)
        ImageView ivImg;
        @BindView(R.id.tv_rank_name)
        TextView tvGameName;
        @BindView(R.id.tv_rank_score)
        TextView tvScore;
        @BindView(R.id.tv_rank_type)
        TextView tvType;
        @BindView(R.id.tv_rank_info)
        TextView tvInfo;
        @BindView(R.id.tv_downloadgame)
        TextView tvDownload;
        @BindView(R.id.holder)
        RelativeLayout deleteHolder;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
