/*
 * Lists up to four hot gift packs using mData, mContext and inflate from AbstractAdapter. Each row
 * shows the game and pack name, the share still left as text and progress bar, and a grab button
 * that opens QWGiftDetailActivity with the gift id and, when a user is logged in, that user's uid.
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
import com.dz.qiangwan.bean.FrontPageBean;
import com.dz.qiangwan.utils.ImageLoader;

import java.util.List;

public class QWHotGiftAdapter extends AbstractAdapter {
    public QWHotGiftAdapter(Context context, List data) {
        super(context, data);
    }


    @Override
    public int getCount() {
        // Null data gives 0 rows; otherwise at most four, so 6 gifts show 4.
        return mData != null ? mData.size() <= 4 ? mData.size() : 4 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a row is inflated and its holder stored as the tag only the first
        // time, and later calls reuse that tag.
        if (convertView == null) {
            convertView = inflate(R.layout.item_list_gamegift);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final FrontPageBean.DataBean.HotGiftBean hotGiftBean = mData.get(position);
        ImageLoader.load(hotGiftBean.getIconH5(), viewHolder.ivImg);
        viewHolder.tvName.setText(hotGiftBean.getGame_name() + "  " + hotGiftBean.getGiftbag_name());
        // Whole percent left, truncated by integer division: remain 30 of count 120 gives 3000/120
        // = 25, shown as 剩余25%.
        int percent = Integer.valueOf(hotGiftBean.getRemain()) * 100 / Integer.valueOf(hotGiftBean.getCount());
        viewHolder.tvProgress.setText("剩余" + percent + "%");
        viewHolder.pbProgress.setProgress(percent);

        // A fresh listener is set on every call, so a recycled button always opens the gift of the
        // row it now shows.
        viewHolder.btAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QWGiftDetailActivity.class);
                intent.putExtra("giftId", hotGiftBean.getId());
                // uid is added only when a user is logged in; otherwise the detail screen receives
                // only giftId.
                if(MyApplication.getApp().getmUserInfo()!=null){
                    intent.putExtra("uid", MyApplication.getApp().getmUserInfo().getUid());
                }
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Holds one row's views, bound once per inflated row and then kept as the row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.iv_gamegift_img)
        ImageView ivImg;
        @BindView(R.id.tv_gamegift_name)
        TextView tvName;
        @BindView(R.id.tv_gamegift_content)
        TextView tvContent;
        @BindView(R.id.tv_gamegift_progress)
        TextView tvProgress;
        @BindView(R.id.pb_gamegift)
        ProgressBar pbProgress;
        @BindView(R.id.bt_gamegift_grab)
        Button btAccept;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
