/*
 * Lists points-record entries in a RecyclerView using the pay-record row layout: each row shows
 * the formatted time, the amount followed by 分, and the entry's name. Views are looked up by id
 * once when a holder is created, so binding only sets text. add appends a page of entries to the
 * same list and redraws.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.bean.JifenDetailBean;
import com.dz.qiangwan.utils.TimeStampUtil;

import java.util.List;

public class QWJifenDetailAdapter extends RecyclerView.Adapter<QWJifenDetailAdapter.ViewHolder> {
    private Context mContext;
    private List<JifenDetailBean.DataBean> dataBeens;

    public QWJifenDetailAdapter(Context context, List<JifenDetailBean.DataBean> dataBeens) {
        this.mContext = context;
        this.dataBeens = dataBeens;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_record, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The holder's fields are filled here rather than in its constructor, so they stay null
        // for any holder not created through this method.
        viewHolder.tvTime = (TextView) view.findViewById(R.id.tv_pay_time);
        viewHolder.tvMoney = (TextView) view.findViewById(R.id.tv_pay_money);
        viewHolder.tvPayType = (TextView) view.findViewById(R.id.tv_pay_chongzhi);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JifenDetailBean.DataBean dataBeen = dataBeens.get(position);
        holder.tvTime.setText(TimeStampUtil.getFormatedTime(dataBeen.getCtime()));
        // An amount of 50 shows as 50分.
        holder.tvMoney.setText(dataBeen.getAmount()+"分");
            holder.tvPayType.setText(dataBeen.getJf_name());

    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows, but add needs a non-null list.
        return dataBeens == null ? 0:dataBeens.size();
    }

    /**
     * Appends to the list given to the constructor, so the caller's list grows as well, and every
     * row is redrawn.
     */
    public void add(List<JifenDetailBean.DataBean> dataBeens) {
        this.dataBeens.addAll(dataBeens);
        notifyDataSetChanged();
    }

    /**
     * Holds plain view fields that onCreateViewHolder fills right after construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvMoney, tvPayType;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
