/*
 * RecyclerView counterpart of MyGiftAdapter, using the same item_my_gift layout and
 * MyGiftBean.DataBean records. onCreateViewHolder inflates a row and binds its views once,
 * onBindViewHolder fills them for a position, and getItemCount tells RecyclerView how many
 * positions exist. The constructor keeps the caller's list by reference, so later changes to that
 * list reach the screen only after the caller notifies the adapter. Tapping the icon opens
 * QWGiftDetailActivity, and the button copies the gift code.
 */
package com.dz.qiangwan.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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

public class MyGiftAdapter1 extends RecyclerView.Adapter<MyGiftAdapter1.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<MyGiftBean.DataBean> dataBeens ;
    private Context mContext;
    public MyGiftAdapter1(Context context,List<MyGiftBean.DataBean> dataBeens){
        this.dataBeens =dataBeens;
        this.mContext = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        View  view = LayoutInflater.from(mContext).inflate(R.layout.item_my_gift,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listeners below are replaced on each bind, so a recycled holder acts on the record
        // it currently shows; none of them uses the captured position.
        final MyGiftBean.DataBean dataBean = dataBeens.get(position);
        ImageLoader.load(dataBean.getIconH5(), holder.ivImg);
        holder.tvGiftName.setText(dataBean.getGame_name());
        holder.tvGiftContent.setText(dataBean.getGift_name());
        holder.tvMygiftCode.setText("礼包码：" + dataBean.getNovice().trim());
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                ToastUtil.showToast(mContext, "礼包码已复制到剪切板", Toast.LENGTH_SHORT);
            }
        });
        // Unlike MyGiftAdapter, this joins the two formatted dates with "---".
        holder.tvMygiftPeriod.setText("有效期：" + TimeStampUtil.getFormatedTime(dataBean.getStart_time())+"---"+TimeStampUtil.getFormatedTime(dataBean.getEnd_time()));
    }

    @Override
    public int getItemCount() {
        return dataBeens==null?0:dataBeens.size();
    }

    static class ViewHolder extends  RecyclerView.ViewHolder {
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
            // ButterKnife searches the same view that was just passed to super as itemView, so the
            // bound fields belong to this holder's row.
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
