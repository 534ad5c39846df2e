/*
 * Fills a list of news items from CommonNewsBean.DataBean objects through the AbstractAdapter
 * base. getView reuses a row when one is passed in and keeps its ViewHolder in the view's tag. It
 * then shows the formatted creation time, the title and the cover image. Tapping the image or the
 * title opens QWNewsDetailActivity with the item's id as the "news_id" extra.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
 * 新闻列表
 */

public class CommonNewsAdapter extends AbstractAdapter {

    public CommonNewsAdapter(Context context, List<CommonNewsBean.DataBean> data) {
        super(context, data);
    }

    static class ViewHolder {
        @BindView(R.id.tv_news_title)
        TextView tvTitle;
        @BindView(R.id.tv_news_date)
        TextView tvDate;
        @BindView(R.id.iv_news)
        ImageView ivImg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available, so a new item_news row is inflated and
        // its holder stored in the tag; otherwise the stored holder is reused.
        if (view == null) {
            view = inflate(R.layout.item_news);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // getItem comes from AbstractAdapter, and the cast expects the list to hold only DataBean
        // items.
        final CommonNewsBean.DataBean dataBean = (CommonNewsBean.DataBean) getItem(position);
        holder.tvDate.setText("发布时间：" + TimeStampUtil.getFormatedTime(dataBean.getCreate_time()));
        holder.tvTitle.setText(dataBean.getTitle());
        if (!TextUtils.isEmpty(dataBean.getCover_url()) && dataBean.getCover_url() != null) {
            ImageLoader.load(dataBean.getCover_url(), holder.ivImg);
        } else {
            ImageLoader.load(R.mipmap.icon_qw, holder.ivImg);
        }
        // Listeners are set again on every bind, so a reused row opens the item it now shows, not
        // the one it held before.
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
        return view;
    }
}
