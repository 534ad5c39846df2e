/*
 * Lists payment records in a RecyclerView, each row showing the formatted time, the amount with a
 * "元" suffix and the payment way. Views are looked up once when a holder is created, and binding
 * only sets text. The add method appends more records to the held list and redraws the whole list.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.bean.PayRecordSuccessBean;
import com.dz.qiangwan.utils.TimeStampUtil;

import java.util.List;

public class QWPayRecordAdapter extends RecyclerView.Adapter<QWPayRecordAdapter.ViewHolder> {
    private Context mContext;
    /**
     * This is the caller's list held by reference, so add also grows the list the caller passed
     * in.
     */
    private List<PayRecordSuccessBean.DataBean.PaylistBean> paylistBeens;

    public QWPayRecordAdapter(Context mContext, List<PayRecordSuccessBean.DataBean.PaylistBean> paylist) {
        this.mContext = mContext;
        paylistBeens = paylist;
    }

    @Override
    public QWPayRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_record, parent, false);
        QWPayRecordAdapter.ViewHolder viewHolder = new QWPayRecordAdapter.ViewHolder(view);
        // The lookups happen once per created holder, so recycled holders reuse these references
        // and onBindViewHolder only sets text.
        viewHolder.tvTime = (TextView) view.findViewById(R.id.tv_pay_time);
        viewHolder.tvMoney = (TextView) view.findViewById(R.id.tv_pay_money);
        viewHolder.tvPayType = (TextView) view.findViewById(R.id.tv_pay_chongzhi);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(QWPayRecordAdapter.ViewHolder holder, int position) {
        PayRecordSuccessBean.DataBean.PaylistBean paylist = paylistBeens.get(position);
        // The raw create_time is turned into display text by TimeStampUtil.getFormatedTime.
        holder.tvTime.setText(TimeStampUtil.getFormatedTime(paylist.getCreate_time()));
        // Appends the currency suffix, e.g. an amount of "30" shows as "30元".
        holder.tvMoney.setText(paylist.getPay_amount() + "元");
        String payWay = paylist.getPay_way();
        holder.tvPayType.setText(payWay);
    }

    @Override
    public int getItemCount() {
        return paylistBeens.size();
    }

    /**
     * Appends without clearing, so successive pages accumulate; every call refreshes all rows.
     */
    public void add(List<PayRecordSuccessBean.DataBean.PaylistBean> lists) {
        paylistBeens.addAll(lists);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvMoney;
        TextView tvPayType;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
