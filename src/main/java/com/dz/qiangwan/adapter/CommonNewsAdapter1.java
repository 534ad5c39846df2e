/*
 * Shows the same news rows as CommonNewsAdapter, but in a RecyclerView. A holder is created per
 * inflated item_news row, and onBindViewHolder fills it with the formatted time, the title and the
 * cover image. Tapping the image or the title opens QWNewsDetailActivity with the item's id as
 * "news_id". add appends more items to the list held by the adapter and redraws every row.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWNewsDetailActivity;
import com.dz.qiangwan.bean.CommonNewsBean;
import com.dz.qiangwan.utils.ImageLoader;
import com.dz.qiangwan.utils.TimeStampUtil;

import java.util.List;

/**
 * 最新消息
 */
public class CommonNewsAdapter1 extends RecyclerView.Adapter<CommonNewsAdapter1.ViewHolder> {

    /**
     * The list given to the constructor is kept as it is, and add appends into that same list, so
     * it must be non-null and modifiable before add is called.
     */
    private List<CommonNewsBean.DataBean> dataBeens;
    private Context mContext;

    public CommonNewsAdapter1(Context context, List<CommonNewsBean.DataBean> dataBeens) {
        mContext = context;
        this.dataBeens = dataBeens;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView without being added to it here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CommonNewsBean.DataBean dataBean = dataBeens.get(position);
        holder.tvDate.setText("发布时间：" + TimeStampUtil.getFormatedTime(dataBean.getCreate_time()));
        holder.tvTitle.setText(dataBean.getTitle());
        // Items without a cover URL show icon_qw, so a recycled holder does not keep the previous
        // item's picture.
        if (!TextUtils.isEmpty(dataBean.getCover_url()) && dataBean.getCover_url() != null) {
            ImageLoader.load(dataBean.getCover_url(), holder.ivImg);
        } else {
            ImageLoader.load(R.mipmap.icon_qw, holder.ivImg);
        }
        // Listeners capture this position's dataBean and are replaced on every bind, so a recycled
        // holder opens the item it currently shows.
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String news_id = dataBean.getId();
                Intent intent = new Intent(mContext, QWNewsDetailActivity.class);
                intent.putExtra("news_id", news_id);
                mContext.startActivity(intent);
            }
        });
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String news_id = dataBean.getId();
                Intent intent = new Intent(mContext, QWNewsDetailActivity.class);
                intent.putExtra("news_id", news_id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return dataBeens == null ? 0 : dataBeens.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_news_title)
        TextView tvTitle;
        @BindView(R.id.tv_news_date)
        TextView tvDate;
        @BindView(R.id.iv_news)
        ImageView ivImg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Redraws every row rather than only the new range; for example, 10 items plus 5 more makes
     * getItemCount return 15.
     */
    public void add(List<CommonNewsBean.DataBean> dataBeens) {
        this.dataBeens.addAll(dataBeens);
        notifyDataSetChanged();
    }

}
