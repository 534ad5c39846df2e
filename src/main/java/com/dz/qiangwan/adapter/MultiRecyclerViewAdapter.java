/*
 * Shows a ranking list as a RecyclerView whose first row is a header for the top entries, followed
 * by one row per list entry. getItemViewType sends position 0 to HolderTypeTop and every later
 * position to HolderTypeList. onBindViewHolder maps position n to list index n - 1. Data comes in
 * through refresh, which replaces both lists, and addList, which appends list entries; both redraw
 * every row.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dz.qiangwan.R;
import com.dz.qiangwan.bean.RankListBean;
import com.dz.qiangwan.holder.HolderTypeList;
import com.dz.qiangwan.holder.HolderTypeTop;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合排行下拉刷新的适配器，增加了置顶的效果
 */

public class MultiRecyclerViewAdapter extends RecyclerView.Adapter {

    private Context mContext;

    public MultiRecyclerViewAdapter(Context context,
                                    List<RankListBean.DataBean.TopBean> tops,
                                    List<RankListBean.DataBean.ListBean> listBeens) {
        mContext = context;
    }

    /**
     * 定义布局类型
     */
    public static final int TYPE_TOP = 999;
    public static final int TYPE_LIST = 1000;

    /**
     * Both lists start empty and change only through refresh and addList, so a new adapter shows
     * just the header row.
     */
    private List<RankListBean.DataBean.TopBean> tops = new ArrayList<>();
    private List<RankListBean.DataBean.ListBean> listBeens = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_TOP:
                holder = new HolderTypeTop(LayoutInflater.from(mContext).inflate(
                        R.layout.holder_type_top, null));
                break;
            case TYPE_LIST:
                holder = new HolderTypeList(LayoutInflater.from(mContext).inflate
                        (R.layout.item_game_download, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // The header fills exactly three slots, so it is bound only when at least three top
            // entries exist; with fewer, it is left unbound.
            if (this.tops.size() >= 3) {
                HolderTypeTop holderTypeTop = (HolderTypeTop) holder;

                // Tags each of the three download buttons with the game id of its top entry.
                holderTypeTop.tv_download_top1.setTag(this.tops.get(0).getGame_id());
                holderTypeTop.tv_download_top2.setTag(this.tops.get(1).getGame_id());
                holderTypeTop.tv_download_top3.setTag(this.tops.get(2).getGame_id());

                holderTypeTop.bindHolder(mContext, tops);
            }
        } else {
            // The header takes position 0, so position 1 shows listBeens index 0; with 4 entries,
            // getItemCount is 5 and positions 1 to 4 map to indices 0 to 3.
            HolderTypeList holderTypeList = (HolderTypeList) holder;
            if (listBeens.get(position - 1) != null) {
                holderTypeList.tvDownload.setTag(this.listBeens.get(position - 1).getGame_id());
                holderTypeList.bindHolder(mContext, listBeens.get(position - 1));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so the count is at least 1 even with no data.
        return listBeens.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TOP : TYPE_LIST;
    }

    public void addList(List<RankListBean.DataBean.ListBean> listBeens) {
        this.listBeens.addAll(listBeens);
        notifyDataSetChanged();
    }
    /**
     * Clears before adding, so refreshed data replaces the old rows instead of being appended to
     * them.
     */
    public void refresh(List<RankListBean.DataBean.TopBean> tops, List<RankListBean.DataBean.ListBean> listBeens) {
        this.tops.clear();
        this.listBeens.clear();
        this.tops.addAll(tops);
        this.listBeens.addAll(listBeens);
        notifyDataSetChanged();
    }

}
