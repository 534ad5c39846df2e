/*
 * Feeds a list of ActiveBean.DataBean items into rows that are wrapped in a SliderView. getView
 * builds or reuses the slider, whose tag carries the ViewHolder, and fills in the image and title.
 * It also attaches click handlers: the image and the join button both open QWActiveDetailActivity
 * with the item id as documentId. The delete area removes the item, passes its id and the user's
 * uid to CollectModel.collect, and refreshes the list.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWActiveDetailActivity;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.ActiveBean;
import com.dz.qiangwan.models.CollectModel;
import com.dz.qiangwan.utils.ImageLoader;
import com.dz.qiangwan.view.RoundAngleImageView;
import com.dz.qiangwan.view.SliderView;

import java.util.List;

public class QWActiveAdapter extends AbstractAdapter {
    /**
     * One CollectModel instance is shared by every row's delete handler.
     */
    private CollectModel collectModel = new CollectModel();
    public QWActiveAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is cast straight to SliderView, so every view this adapter hands back must
        // be one; getView only ever returns slideView.
        SliderView slideView = (SliderView) convertView;
        ViewHolder holder;
        if (slideView == null) {
            View itemView = inflate(R.layout.item_active);
            slideView = new SliderView(mContext);
            slideView.setContentView(itemView);
            // The holder is bound against the slider rather than itemView, so its lookups search
            // every view the slider contains after setContentView.
            holder = new ViewHolder(slideView);
            slideView.setTag(holder);
        } else {
            holder = (ViewHolder) slideView.getTag();
        }
        final ActiveBean.DataBean dataBean = mData.get(position);
        // shrink runs on every bind, for new and reused sliders alike, before the row's data is
        // applied.
        slideView.shrink();
        ImageLoader.load(dataBean.getScreenshot(),holder.ivImg);
        holder.tvDescrip.setText(dataBean.getTitle());
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, QWActiveDetailActivity.class);
                intent.putExtra("documentId",dataBean.getId());
                mContext.startActivity(intent);
            }
        });
        holder.btJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,QWActiveDetailActivity.class);
                intent.putExtra("documentId",dataBean.getId());
                mContext.startActivity(intent);
            }
        });
        holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed from mData first and notifyDataSetChanged runs last, so the
                // redraw no longer includes it; position is the value captured when this row was
                // last bound.
                mData.remove(getItem(position));
                collectModel.collect(MyApplication.getApp().getmUserInfo().getUid(),"2","2",dataBean.getId());
                notifyDataSetChanged();
            }
        });
        return slideView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_active_img)
        RoundAngleImageView ivImg;
        @BindView(R.id.holder)
        ViewGroup deleteHolder;
        @BindView(R.id.tv_active_descrip)
        TextView tvDescrip;
        @BindView(R.id.bt_active_join)
        Button btJoin;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
