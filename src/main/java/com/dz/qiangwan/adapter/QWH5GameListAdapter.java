/*
 * Fills one ListView row per H5 game from home page data: icon, game name, and the game's
 * introduction as the info line. A recycled row is refilled in place, and the item comes by
 * position from AbstractAdapter's Data, whose generic get lets it land in the H5gameBean variable
 * without a cast.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.bean.FrontPageBean;
import com.dz.qiangwan.utils.ImageLoader;

import java.util.List;

/**
 * The home page's H5 games; a tap is handled by HomepageFragment1.
 */
public class QWH5GameListAdapter extends AbstractAdapter {

    public QWH5GameListAdapter(Context context, List<FrontPageBean.DataBean.H5gameBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflate(R.layout.item_game_line);
        }
        FrontPageBean.DataBean.H5gameBean h5game = mData.get(position);
        ImageLoader.load(h5game.getIconH5(), (ImageView) convertView.findViewById(R.id.iv_line_icon));
        ((TextView) convertView.findViewById(R.id.tv_line_name)).setText(h5game.getGame_name());
        ((TextView) convertView.findViewById(R.id.tv_line_info)).setText(h5game.getIntroduction());
        return convertView;
    }
}
