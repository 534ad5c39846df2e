/*
 * Fills a reused row of the item_game_line layout for each game in a games-only search result. The
 * row shows the game's icon, its name, and its type and size joined by a space. A tap opens
 * QWGameDetailActivity with the game's id, name and download address. The list, the inflate helper
 * and the context come from AbstractAdapter, and this class only fills rows in getView.
 */
package com.dz.qiangwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dz.qiangwan.R;
import com.dz.qiangwan.activity.QWGameDetailActivity;
import com.dz.qiangwan.bean.SearchGameBean;
import com.dz.qiangwan.utils.ImageLoader;

import java.util.List;

/**
 * Games found by a search of games only; a tap on a row opens the game.
 */
public class SearchGameAdapter extends AbstractAdapter {

    public SearchGameAdapter(Context context, List<SearchGameBean.DataBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is filled again in place, and only a new row is inflated.
        if (convertView == null) {
            convertView = inflate(R.layout.item_game_line);
        }
        final SearchGameBean.DataBean game = mData.get(position);
        ImageLoader.load(game.getIconH5(), (ImageView) convertView.findViewById(R.id.iv_line_icon));
        ((TextView) convertView.findViewById(R.id.tv_line_name)).setText(game.getGame_name());
        ((TextView) convertView.findViewById(R.id.tv_line_info)).setText(game.getGame_type_name() + " " + game.getFile_size());
        // The listener is set on every bind and replaces the old one. A recycled row therefore
        // opens the game now at this position, not the game it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QWGameDetailActivity.class);
                intent.putExtra("gameId", game.getGame_id());
                intent.putExtra("gameName", game.getGame_name());
                intent.putExtra("gameUrl", game.getAnd_dow_address());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
