/*
 * Lists successful payment records. getView reuses or inflates an item_pay_record row, takes its
 * ButterKnife-bound ViewHolder from the tag, and fills it from the PaylistBean at that position in
 * mData. The time is formatted by TimeStampUtil, the amount gets a fixed unit suffix, and the
 * payment way is shown exactly as the record returns it.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dz.qiangwan.R;
import com.dz.qiangwan.bean.PayRecordSuccessBean;
import com.dz.qiangwan.utils.TimeStampUtil;

import java.util.List;

public class PayRecordAdapter extends AbstractAdapter {
    public PayRecordAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= inflate(R.layout.item_pay_record);
            ViewHolder holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder= (ViewHolder) convertView.getTag();
        // mData holds untyped elements, so each one must be a
        // PayRecordSuccessBean.DataBean.PaylistBean or this cast throws ClassCastException.
        PayRecordSuccessBean.DataBean.PaylistBean listBean= (PayRecordSuccessBean.DataBean.PaylistBean) mData.get(position);
        holder.tvTime.setText(TimeStampUtil.getFormatedTime(listBean.getCreate_time()));
        holder.tvMoney.setText(listBean.getPay_amount()+"元");
        String payWay = listBean.getPay_way();
        holder.tvPayType.setText(payWay);
        return convertView;
    }
    static class ViewHolder{
        @BindView(R.id.tv_pay_time)
        TextView tvTime;
        @BindView(R.id.tv_pay_money)
        TextView tvMoney;
        @BindView(R.id.tv_pay_chongzhi)
        TextView tvPayType;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
