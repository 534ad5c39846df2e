/*
 * Shows game gift packs as list rows built from GameGiftBean.DataBean items. getView inflates
 * item_list_gamegift only when no row view is passed in for reuse and keeps a ViewHolder in the
 * view's tag. It fills the icon, game name, gift name, a remaining-stock bar and its percentage
 * text. Tapping the row or the grab button opens QWGiftDetailActivity with the gift id, and adds
 * the user's uid only when the application holds user info.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWGiftDetailActivity;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.GameGiftBean;
import com.dz.qiangwan.utils.ImageLoader;

import java.util.List;

public class QWGameGiftAdapter extends AbstractAdapter {
    public QWGameGiftAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_list_gamegift);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The holder is read from the tag on both paths, so for a new row this yields the same
        // object created just above.
        holder = (ViewHolder) convertView.getTag();
        final GameGiftBean.DataBean dataBean = mData.get(position);
        ImageLoader.load(dataBean.getIconH5(),holder.ivGameGiftImg);
        holder.tvGameGiftName.setText(dataBean.getGame_name());
        holder.tvGameGiftContent.setText(dataBean.getGiftbag_name());
        // remain and count arrive as strings and are parsed to int. Multiplying before dividing
        // keeps integer division from collapsing the result to 0: remain 30 and count 120 give
        // 3000/120 = 25, while remain 1 and count 3 give 33 after truncation.
        int percent = Integer.valueOf(dataBean.getRemain())*100/Integer.valueOf(dataBean.getCount());
        holder.progressBar.setProgress(percent);
        holder.tvProgress.setText("剩余"+percent+"%");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, QWGiftDetailActivity.class);
                intent.putExtra("giftId",dataBean.getGift_id());
                // Without user info the intent carries only giftId, so the detail screen gets no
                // uid extra.
                if(MyApplication.getApp().getmUserInfo() != null) {
                    intent.putExtra("uid",MyApplication.getApp().getmUserInfo().getUid());
                }
                mContext.startActivity(intent);
            }
        });
        holder.btGameGiftGrab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,QWGiftDetailActivity.class);
                intent.putExtra("giftId",dataBean.getGift_id());
                if(MyApplication.getApp().getmUserInfo() != null) {
                    intent.putExtra("uid",MyApplication.getApp().getmUserInfo().getUid());
                }
                mContext.startActivity(intent);
            }
        });
        // The flag icon is loaded on every bind, for reused rows as well as new ones.
        ImageLoader.load(dataBean.getFlagIcon(),holder.ivFlagIcon);

        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.tv_gamegift_name)
        TextView tvGameGiftName;
        @BindView(R.id.tv_gamegift_content)
        TextView tvGameGiftContent;
        @BindView(R.id.bt_gamegift_grab)
        Button btGameGiftGrab;
        @BindView(R.id.iv_gamegift_img)
        ImageView ivGameGiftImg;
        @BindView(R.id.pb_gamegift)
        ProgressBar progressBar;
        @BindView(R.id.tv_gamegift_progress)
        TextView tvProgress;
        @BindView(R.id.iv_flagicon)
        ImageView ivFlagIcon;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
