/*
 * Fills one ListView row per gift pack from a mixed search result: the game icon, the game name,
 * and the gift pack's name as the info line.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.bean.SearchMixBean;
import com.dz.qiangwan.utils.ImageLoader;

import java.util.List;

/**
 * Gift packs found by a search of games and gifts together; a tap is handled by QWSearchActivity.
 */
public class MixSearchGiftAdapter extends AbstractAdapter {

    public MixSearchGiftAdapter(Context context, List<SearchMixBean.DataBean.GiftbagListBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Gift rows reuse the game row layout and keep no holder, so findViewById runs on
            // every call and a recycled view just has its icon and both texts overwritten.
            convertView = inflate(R.layout.item_game_line);
        }
        SearchMixBean.DataBean.GiftbagListBean gift = mData.get(position);
        ImageLoader.load(gift.getIconH5(), (ImageView) convertView.findViewById(R.id.iv_line_icon));
        ((TextView) convertView.findViewById(R.id.tv_line_name)).setText(gift.getGame_name());
        ((TextView) convertView.findViewById(R.id.tv_line_info)).setText(gift.getGiftbag_name());
        return convertView;
    }
}
