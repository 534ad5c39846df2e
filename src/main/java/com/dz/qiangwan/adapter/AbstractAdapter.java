package com.dz.qiangwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter base over the caller's own list: the subclasses only write getView.
 * mData keeps the list object the caller passed, so a caller that changes its list and calls
 * notifyDataSetChanged() shows the change.
 */
public abstract class AbstractAdapter extends BaseAdapter {

    protected Context mContext;
    protected Data mData;

    public AbstractAdapter(Context context, List data) {
        mContext = context;
        mData = data == null ? null : new Data(data);
    }

    protected View inflate(int layoutRes) {
        return LayoutInflater.from(mContext).inflate(layoutRes, null);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The caller's list; get is generic so the raw subclasses can assign an item to their bean type.
     */
    protected static class Data {
        private final List list;

        Data(List list) {
            this.list = list;
        }

        @SuppressWarnings("unchecked")
        public <E> E get(int position) {
            return (E) list.get(position);
        }

        public int size() {
            return list.size();
        }

        public boolean remove(Object item) {
            return list.remove(item);
        }
    }
}
