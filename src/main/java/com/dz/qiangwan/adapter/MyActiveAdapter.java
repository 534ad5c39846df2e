/*
 * Lists the user's activities, with each row wrapped in a SliderView built around an item_active
 * layout. Each bind shows the cover image and title, and the join button opens
 * QWActiveDetailActivity with the item's id as "documentId". Tapping the delete area removes the
 * item from the shared mData list. It also calls CollectModel.collect with the current user's uid,
 * "2", "2" and the item id, then redraws the list.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWActiveDetailActivity;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.MyActiveBean;
import com.dz.qiangwan.models.CollectModel;
import com.dz.qiangwan.utils.ImageLoader;
import com.dz.qiangwan.view.RoundAngleImageView;
import com.dz.qiangwan.view.SliderView;

import java.util.List;

/**
 * 我的活动
 */

public class MyActiveAdapter extends AbstractAdapter {
    public MyActiveAdapter(Context context, List data) {
        super(context, data);
    }
    /**
     * A single CollectModel serves the delete action of every row.
     */
    private CollectModel collectModel = new CollectModel();

    static class ViewHolder {
        @BindView(R.id.iv_active_img)
        RoundAngleImageView ivActive;
        @BindView(R.id.tv_active_descrip)
        TextView tvActive;
        @BindView(R.id.bt_active_join)
        Button btJoin;
        @BindView(R.id.holder)
        RelativeLayout deleteHolder;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows this adapter returns are SliderView instances built below, which is what makes this
        // cast hold for recycled views.
        SliderView slideView = (SliderView) convertView;
        final ViewHolder holder;
        if (slideView == null) {
            View itemView = inflate(R.layout.item_active);
            slideView = new SliderView(mContext);
            slideView.setContentView(itemView);
            // The holder binds against the SliderView, so its ids are looked up inside the content
            // view placed in it just above.
            holder = new ViewHolder(slideView);
            slideView.setTag(holder);
        } else {
            holder = (ViewHolder) slideView.getTag();
        }
        final MyActiveBean.DataBean dataBean = (MyActiveBean.DataBean) mData.get(position);
        // shrink runs on every bind, new or recycled, before the row's content is set.
        slideView.shrink();
        ImageLoader.load(dataBean.getCoverH5(), holder.ivActive);
        holder.tvActive.setText(dataBean.getTitle());
        holder.btJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, QWActiveDetailActivity.class);
                intent.putExtra("documentId",dataBean.getId());
                mContext.startActivity(intent);
            }
        });
        holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the item at the position captured when this row was last bound, then
                // redraws so the remaining rows move up.
                mData.remove(getItem(position));
                // Reads the uid straight from the application's user info, so that info must be
                // present whenever a row can be deleted.
                collectModel.collect(MyApplication.getApp().getmUserInfo().getUid(),"2","2",dataBean.getId());
                MyActiveAdapter.this.notifyDataSetChanged();
            }
        });
        return slideView;
    }
}
