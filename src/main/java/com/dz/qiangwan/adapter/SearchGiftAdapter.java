/*
 * Fills each gift pack of a gifts-only search into the same item_game_line layout that games use.
 * The name line shows the game's name and the info line shows the pack's name. A tap opens
 * QWGiftDetailActivity with the gift id, and with the user's uid when someone is logged in.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWGiftDetailActivity;
import com.dz.qiangwan.app.MyApplication;
import com.dz.qiangwan.bean.SearchGiftBean;
import com.dz.qiangwan.utils.ImageLoader;

import java.util.List;

/**
 * Gift packs found by a search of gifts only; a tap on a row opens the gift.
 */
public class SearchGiftAdapter extends AbstractAdapter {

    public SearchGiftAdapter(Context context, List<SearchGiftBean.DataBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a row that is not being recycled gets inflated, and a reused row keeps its views
        // and is filled again.
        if (convertView == null) {
            convertView = inflate(R.layout.item_game_line);
        }
        final SearchGiftBean.DataBean gift = mData.get(position);
        ImageLoader.load(gift.getIconH5(), (ImageView) convertView.findViewById(R.id.iv_line_icon));
        ((TextView) convertView.findViewById(R.id.tv_line_name)).setText(gift.getGame_name());
        ((TextView) convertView.findViewById(R.id.tv_line_info)).setText(gift.getGiftbag_name());
        // The listener is set again on each bind, so it always holds the gift of the current
        // position and not a gift the recycled row showed earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QWGiftDetailActivity.class);
                intent.putExtra("giftId", gift.getGift_id());
                // When no user is logged in, the intent carries only giftId. The check also keeps
                // getUid from being called on a null user.
                if (MyApplication.getApp().getmUserInfo() != null) {
                    intent.putExtra("uid", MyApplication.getApp().getmUserInfo().getUid());
                }
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
