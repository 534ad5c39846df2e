/*
 * Shows the user's claimed gift packs, one MyGiftBean.DataBean per item_my_gift row. getView
 * reuses or inflates the row, takes its ButterKnife-bound ViewHolder from the tag, and writes the
 * game name, gift name, code and validity period. Tapping the icon opens QWGiftDetailActivity for
 * that pack and the current user. The button copies the pack's code to the clipboard and shows a
 * toast.
 */
package com.dz.qiangwan.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWGiftDetailActivity;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.MyGiftBean;
import com.dz.qiangwan.utils.ImageLoader;
import com.dz.qiangwan.utils.TimeStampUtil;
import com.dz.qiangwan.utils.ToastUtil;

import java.util.List;

public class MyGiftAdapter extends AbstractAdapter {

    public MyGiftAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflate(R.layout.item_my_gift);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final MyGiftBean.DataBean dataBean = (MyGiftBean.DataBean) mData.get(position);
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        ImageLoader.load(dataBean.getIconH5(), holder.ivImg);
        holder.tvGiftName.setText(dataBean.getGame_name());
        holder.tvGiftContent.setText(dataBean.getGift_name());
        // The code is trimmed here and again when copied, so the label and the clipboard hold the
        // same text; if getNovice returns null, this line throws.
        holder.tvMygiftCode.setText("礼包码：" + dataBean.getNovice().trim());
        // Listeners are set on every call, so a recycled row never keeps the previous record's
        // dataBean.
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read at click time, not at bind time, so it belongs to whoever is
                // logged in when the icon is tapped.
                String uid = MyApplication.getApp().getmUserInfo().getUid();
                String giftId = dataBean.getPackage_id();
                Intent intent = new Intent(mContext, QWGiftDetailActivity.class);
                intent.putExtra("uid",uid);
                intent.putExtra("giftId",giftId);
                mContext.startActivity(intent);
            }
        });
        holder.btMygiftAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(dataBean.getNovice().trim());
                ToastUtil.showToast(mContext, "礼包码已复制到剪切板!", Toast.LENGTH_SHORT);
            }
        });
        // The start and end timestamps are each formatted by TimeStampUtil and joined with "--"
        // after a fixed label.
        holder.tvMygiftPeriod.setText("有效期：" + TimeStampUtil.getFormatedTime(dataBean.getStart_time())+"--"+TimeStampUtil.getFormatedTime(dataBean.getEnd_time()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_item_my_gift)
        ImageView ivImg;
        @BindView(R.id.tv_mygift_name)
        TextView tvGiftName;
        @BindView(R.id.tv_mygift_content)
        TextView tvGiftContent;
        @BindView(R.id.tv_mygift_code)
        TextView tvMygiftCode;
        @BindView(R.id.tv_mygift_period)
        TextView tvMygiftPeriod;
        @BindView(R.id.bt_mygift_accept)
        Button btMygiftAccept;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
